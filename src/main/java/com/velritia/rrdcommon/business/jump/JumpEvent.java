/*
 * Carries a navigation request: an int action code plus an optional Bundle of extras. The codes
 * come from the ACTION_ constants (1 to 9, then 16 to 22) or the DATA_ constants (0x1001, 0x1002).
 * It extends BaseEvent, the same type the order fragment receives in onEvent, and the setters let
 * one instance be changed after it is built.
 */
package com.velritia.rrdcommon.business.jump;

import android.os.Bundle;

import com.velritia.rrdcommon.event.BaseEvent;

/**
 * 模块：跳转事件
 */
public class JumpEvent extends BaseEvent {
    int action;
    Bundle bundle;
    /**
     * A String constant; every other constant here is an int code.
     */
    public static final String KEY_WEB_UEL = "KEY_WEB_UEL";
    //我的拼团界面
    public static final int ACTION_MyGroupActivity = 1;
    //我的竞拍界面
    public static final int ACTION_MyAuctionActivity = 2;
    //我的竞猜界面
    public static final int ACTION_MyGuessActivity = 3;
    //阶梯购衣控制页面
    public static final int ACTION_StairBuyActivity = 4;
    //推主动态界面
    public static final int ACTION_MyTweetActivity = 5;
    //推主中心界面
    public static final int ACTION_TweeterCenterActivity = 6;
    //我的团队界面
    public static final int ACTION_MyTeamActivity = 7;
    //主动点击系统设置事件
    public static final int ACTION_SettingsActivity = 8;
    //我的余额提现页面
    public static final int ACTION_BalanceActivity = 9;
    /**
     * 积分中心跳转
     */
    public static final int ACTION_IntegralActivity = 16;

    /**
     * 我的优惠券跳转
     */
    public static final int ACTION_MyPromotionActivity = 17;

    /**
     * 会员卡
     */
    public static final int ACTION_VipCardActivity = 18;

    /**
     * 卖货订单
     */
    public static final int ACTION_SellOrderActivity = 19;

    /**
     * 通用web界面
     */
    public static final int ACTION_WebActivity = 20;

    /**
     * 订单查看界面
     */
    public static final int ACTION_OrderActivity = 21;

    /**
     * 直接跳转到首页界面，不经过判断
     */
    public static final int ACTION_MainActivity = 22;
    /**
     * 签到跳转url
     */
    public static final int DATA_SIGN_URL = 0x1001;
    /**
     * 确认订单跳转url
     */
    public static final int DATA_CONFIRM_ORDER_URL = 0x1002;


    /**
     * With this constructor, action stays 0, which matches no ACTION_ constant, and bundle stays
     * null until the setters run.
     */
    public JumpEvent() {
        super();
    }

    /**
     * The bundle stays null; a receiver must handle a missing Bundle.
     */
    public JumpEvent(int action) {
        super();
        this.action = action;
    }

    public JumpEvent(int action, Bundle bundle) {
        this.action = action;
        this.bundle = bundle;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
