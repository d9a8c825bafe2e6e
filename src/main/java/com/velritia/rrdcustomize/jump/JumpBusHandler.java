/*
 * Turns JumpEvent messages from the default EventBus into activity launches. The handler registers
 * itself when constructed and stays subscribed until unregister is called. Each event's integer
 * action is mapped to an activity class. Its bundle may be extended with a page URL for the web
 * action, and the activity is started from the stored context. Actions with no mapped class are
 * dropped silently.
 */
package com.velritia.rrdcustomize.jump;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velritia.rrdcommon.business.jump.JumpEvent;
import com.velritia.rrdcustomize.account.view.activity.BalanceActivity;
import com.velritia.rrdcustomize.account.view.activity.IntegralActivity;
import com.velritia.rrdcustomize.account.view.activity.MyAuctionActivity;
import com.velritia.rrdcustomize.account.view.activity.MyGroupActivity;
import com.velritia.rrdcustomize.account.view.activity.MyGuessActivity;
import com.velritia.rrdcustomize.account.view.activity.MyPromotionActivity;
import com.velritia.rrdcustomize.account.view.activity.MyTeamActivity;
import com.velritia.rrdcustomize.account.view.activity.MyTweetActivity;
import com.velritia.rrdcustomize.account.view.activity.SettingsActivity;
import com.velritia.rrdcustomize.account.view.activity.StairBuyActivity;
import com.velritia.rrdcustomize.account.view.activity.TweeterCenterActivity;
import com.velritia.rrdcustomize.account.view.activity.VipCardActivity;
import com.velritia.rrdcustomize.goods.view.activity.OrderActivity;
import com.velritia.rrdcustomize.goods.view.activity.SellOrderActivity;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JumpBusHandler {

    /**
     * Used both to build each Intent and to start the activity.
     */
    private Context mContext;

    public JumpBusHandler(Context context) {
        // Registration happens at construction, so the default bus keeps a reference to this
        // handler and its context until unregister runs.
        EventBus.getDefault().register(this);
        mContext = context;
    }

    /**
     * MAIN thread mode makes EventBus deliver on the main thread even when the event is posted
     * from a background thread, so startActivity runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jump(JumpEvent event) {
        Class clazz = getActivityClass(event.getAction());
        // An action with no case in getActivityClass yields null, and the event is ignored.
        if (clazz != null) {
            Intent intent = new Intent(mContext, clazz);
            Bundle bundle = makeBundle(event.getAction(), event.getBundle());
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            mContext.startActivity(intent);
        }
    }

    /**
     * Maps each known action constant to one activity class. An unknown value leaves clazz null
     * through the default case.
     */
    private Class getActivityClass(int action) {
        Class clazz = null;
        switch (action) {
            case JumpEvent.ACTION_MyGroupActivity:
                clazz = MyGroupActivity.class;
                break;
            case JumpEvent.ACTION_MyAuctionActivity:
                clazz = MyAuctionActivity.class;
                break;
            case JumpEvent.ACTION_MyGuessActivity:
                clazz = MyGuessActivity.class;
                break;
            case JumpEvent.ACTION_StairBuyActivity:
                clazz = StairBuyActivity.class;
                break;
            case JumpEvent.ACTION_MyTweetActivity:
                clazz = MyTweetActivity.class;
                break;
            case JumpEvent.ACTION_TweeterCenterActivity:
                clazz = TweeterCenterActivity.class;
                break;
            case JumpEvent.ACTION_MyTeamActivity:
                clazz = MyTeamActivity.class;
                break;
            case JumpEvent.ACTION_SettingsActivity:
                clazz = SettingsActivity.class;
                break;
            case JumpEvent.ACTION_BalanceActivity:
                clazz = BalanceActivity.class;
                break;
            case JumpEvent.ACTION_IntegralActivity:
                clazz = IntegralActivity.class;
                break;
            case JumpEvent.ACTION_MyPromotionActivity:
                clazz = MyPromotionActivity.class;
                break;
            case JumpEvent.ACTION_VipCardActivity:
                clazz = VipCardActivity.class;
                break;
            case JumpEvent.ACTION_SellOrderActivity:
                clazz = SellOrderActivity.class;
                break;
            case JumpEvent.ACTION_WebActivity:
                clazz = WebActivity.class;
                break;
            case JumpEvent.ACTION_OrderActivity:
                clazz = OrderActivity.class;
                break;
            case JumpEvent.ACTION_MainActivity:
                clazz = MainActivity.class;
                break;
            default:
                break;
        }
        return clazz;
    }

    /**
     * Returns the same bundle it received, edited in place. A null bundle stays null, so the
     * Intent gets no extras. Only the web action gets a "param_url" entry added.
     */
    private Bundle makeBundle(int action, Bundle bundle) {
        if (bundle == null) {
            bundle = null;
        } else if (action == JumpEvent.ACTION_WebActivity) {
            // Bundle.getInt returns 0 when the key is absent; if the value matches neither URL
            // constant, the bundle is returned unchanged.
            int urlType = bundle.getInt(JumpEvent.KEY_WEB_UEL);
            switch (urlType) {
                case JumpEvent.DATA_SIGN_URL:
                    bundle.putString("param_url", URLConstant.SIGN_URL);
                    break;
                case JumpEvent.DATA_CONFIRM_ORDER_URL:
                    String order_id = bundle.getString("order_id");
                    // With order_id "A1" the result is CONFIRM_ORDER_URL followed by
                    // "?_=13334190&order_id=A1". An absent order_id is concatenated as the text
                    // "null".
                    String url = URLConstant.CONFIRM_ORDER_URL + "?_=13334190&order_id=" + order_id;
                    // When the "threshold" flag is true, the threshold URL base replaces the
                    // standard one and the query string stays the same.
                    if (bundle.getBoolean("threshold", false)) {
                        url = URLConstant.CONFIRM_threshold_URL + "?_=13334190&order_id=" + order_id;
                    }
                    bundle.putString("param_url", url);
                    break;
            }
        }
        return bundle;
    }

    /**
     * Must be called by the owner to stop receiving JumpEvents and release this handler from the
     * default bus.
     */
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

}
