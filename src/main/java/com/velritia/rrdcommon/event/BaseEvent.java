package com.velritia.rrdcommon.event;

/**
 * Base of the app's EventBus events; the type tells events of one class apart.
 */
public class BaseEvent {

    /**
     * Stays 0 when the no-argument constructor is used.
     */
    private int eventType;

    public BaseEvent() {
    }

    public BaseEvent(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
