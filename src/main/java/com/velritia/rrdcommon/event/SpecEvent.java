/*
 * Event raised when a spec selection changes.
 */
package com.velritia.rrdcommon.event;

/**
 * 规格改变时事件
 */
public class SpecEvent extends BaseEvent {
    public static final int SPEC_CHANGED = 0;
    public SpecEvent(int event) {
        super(event);
    }

}
