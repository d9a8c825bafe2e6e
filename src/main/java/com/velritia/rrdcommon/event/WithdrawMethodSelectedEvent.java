package com.velritia.rrdcommon.event;

/**
 * A withdraw method was picked: its type, "bank" or "wechat".
 */
public class WithdrawMethodSelectedEvent extends BaseEvent {

    /**
     * Stored as given. It is not checked against "bank" or "wechat".
     */
    private String type;

    public WithdrawMethodSelectedEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
