package com.velritia.rrdcommon.event;

/**
 * Read the message red dot again.
 */
public class RefreshMsgRedotEvent extends BaseEvent {
}
