package com.velritia.rrdcommon.event;

/**
 * Close the bank card list.
 */
public class FinishCardListEvent extends BaseEvent {
}
