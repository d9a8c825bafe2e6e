package com.velritia.rrdcommon.event;

/**
 * The cart changed: load it again.
 */
public class RefreshShoppingCartEvent extends BaseEvent {
}
