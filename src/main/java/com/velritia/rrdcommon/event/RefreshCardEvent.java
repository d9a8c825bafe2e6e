package com.velritia.rrdcommon.event;

/**
 * The bank cards changed: load them again.
 */
public class RefreshCardEvent extends BaseEvent {
}
