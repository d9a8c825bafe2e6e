package com.velritia.rrdcommon.event;

/**
 * Show the main screen at a tab; the event type is the tab index.
 */
public class JumpMainEvent extends BaseEvent {

    /**
     * The tab index is kept as the event type, so receivers read it with getEventType().
     */
    public JumpMainEvent(int tabIndex) {
        super(tabIndex);
    }
}
