package com.velritia.rrdcommon.event;

/**
 * The server no longer accepts the account's token: log out.
 */
public class LogoutEvent extends BaseEvent {
}
