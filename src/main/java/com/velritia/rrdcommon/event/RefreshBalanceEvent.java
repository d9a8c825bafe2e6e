package com.velritia.rrdcommon.event;

/**
 * The balance changed: load it again.
 */
public class RefreshBalanceEvent extends BaseEvent {
}
