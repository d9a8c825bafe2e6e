package com.velritia.rrdcommon.management.push;

/**
 * 收到推送消息时发出，首页据此刷新消息红点。
 */
public class PushEvent {
}
