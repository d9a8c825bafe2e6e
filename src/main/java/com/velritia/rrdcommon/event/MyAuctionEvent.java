/*
 * Event raised when the status of the user's own auction bid changes.
 */
package com.velritia.rrdcommon.event;

/**
 * 我的拍卖出价状态改变时事件
 */
public class MyAuctionEvent extends BaseEvent {
    public static final int depositChanged = 0;
    public MyAuctionEvent(int event) {
        super(event);
    }

}
