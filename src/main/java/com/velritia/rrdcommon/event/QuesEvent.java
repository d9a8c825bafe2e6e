/*
 * Carries the failure message of one withdrawal record, passed through as given. The record
 * adapter's question icon posts it.
 */
package com.velritia.rrdcommon.event;

/**
 * Show why a withdrawal failed.
 */
public class QuesEvent extends BaseEvent {

    private String status_faild_msg;

    public QuesEvent(String status_faild_msg) {
        this.status_faild_msg = status_faild_msg;
    }

    public String getStatus_faild_msg() {
        return status_faild_msg;
    }
}
