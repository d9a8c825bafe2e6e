/*
 * Event that signals a change to the logged-in account's information.
 */
package com.velritia.rrdcommon.event;

/**
 * 登录账户信息更改事件
 */
public class AccountEvent extends BaseEvent {
	
	public static final int REFRESHED = 0;

	public AccountEvent(int event) {
		super(event);
	}

}
