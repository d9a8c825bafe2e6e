package com.velritia.rrdcommon.event;

/**
 * WeChat pay's answer: 0 paid, -1 failed, -2 cancelled by the user.
 */
public class WeChatPayResultEvent extends BaseEvent {

    /**
     * Kept as received. Only 0, -1 and -2 have a meaning given in this class.
     */
    private int result;

    public WeChatPayResultEvent(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
