package com.velritia.rrdcommon.event;

/**
 * The tweets changed: load them again.
 */
public class TweetRefreshEvent extends BaseEvent {
}
