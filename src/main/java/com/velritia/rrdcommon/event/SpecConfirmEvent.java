package com.velritia.rrdcommon.event;

/**
 * The spec picker was confirmed.
 */
public class SpecConfirmEvent extends BaseEvent {
}
