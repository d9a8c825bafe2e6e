package com.velritia.rrdcommon.event;

/**
 * 支付宝返回: the Alipay page was left with back.
 */
public class AlipayBackEvent extends BaseEvent {
}
