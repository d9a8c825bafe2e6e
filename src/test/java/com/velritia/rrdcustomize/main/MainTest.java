/*
 * Checks MainActivity's tab selection, its handling of jump events, and the logout path that
 * leaves it. Tabs are driven three ways: the EXTRA_CURRENT_ITEM extra at launch, a JumpMainEvent
 * posted on EventBus, and the extra again through onNewIntent. Jump events go through the jump
 * helper, which posts a JumpEvent, settles and pops the one activity it started. Each action is
 * therefore checked against its target class, and web actions also against the URL they pass.
 */
package com.velritia.rrdcustomize.main;

import android.content.Intent;
import android.os.Bundle;

import com.velritia.rrdcommon.business.jump.JumpEvent;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.event.JumpMainEvent;
import com.velritia.rrdcustomize.AppTestBase;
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
import com.velritia.rrdcustomize.main.App.MyGuestApp;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.velritia.rrdcustomize.main.view.activity.LoginActivity;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;
import com.velritia.rrdcustomize.main.view.activity.StartActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainTest extends AppTestBase {

    @Test
    public void aLoggedInUserStartsOnMainAndTabsFollowExtraAndEvent() {
        login(SEED_MOBILE);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Reuses the intent StartActivity sends a logged-in user on, so main launches as start
        // would launch it, plus the tab extra.
        Intent intent = shadowOf(start).getNextStartedActivity();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                intent.putExtra(MainActivity.EXTRA_CURRENT_ITEM, 2)).setup();
        MainActivity main = controller.get();
        assertEquals(2, main.getCurrentTab());

        EventBus.getDefault().post(new JumpMainEvent(3));
        settle(100);
        assertEquals(3, main.getCurrentTab());

        // newIntent delivers the intent to the running activity, so the extra must switch the tab
        // without a restart.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra(MainActivity.EXTRA_CURRENT_ITEM, 0));
        assertEquals(0, main.getCurrentTab());
    }

    @Test
    public void jumpEventsOpenTheirScreens() {
        login(SEED_MOBILE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops anything setup started so that jump reads only the screen each event opens.
        shadowOf(main).clearNextStartedActivities();
        Class<?>[] screens = {MyGroupActivity.class, MyAuctionActivity.class, MyGuessActivity.class,
                StairBuyActivity.class, MyTweetActivity.class, TweeterCenterActivity.class, MyTeamActivity.class,
                SettingsActivity.class, BalanceActivity.class};
        for (int action = 1; action <= 9; action++) {
            // Actions 1 to 9 map in order onto screens; for example action 4 gives screens[3],
            // StairBuyActivity.
            assertEquals(screens[action - 1].getName(), jump(main, action, null).getComponent().getClassName());
        }
        Class<?>[] more = {IntegralActivity.class, MyPromotionActivity.class, VipCardActivity.class,
                SellOrderActivity.class, WebActivity.class, OrderActivity.class, MainActivity.class};
        for (int action = 16; action <= 22; action++) {
            // Actions 16 to 22 map onto more; action 20 is more[4], WebActivity, which the bundles
            // below steer.
            assertEquals(more[action - 16].getName(), jump(main, action, null).getComponent().getClassName());
        }
        // Action 12 starts nothing, so jump returns null.
        assertNull(jump(main, 12, null));

        Bundle sign = new Bundle();
        // KEY_WEB_UEL picks which URL action 20 opens; DATA_SIGN_URL gives URLConstant.SIGN_URL
        // unchanged.
        sign.putInt(JumpEvent.KEY_WEB_UEL, JumpEvent.DATA_SIGN_URL);
        assertEquals(URLConstant.SIGN_URL, jump(main, 20, sign).getStringExtra("param_url"));
        Bundle order = new Bundle();
        order.putInt(JumpEvent.KEY_WEB_UEL, JumpEvent.DATA_CONFIRM_ORDER_URL);
        order.putString("order_id", "9");
        // The confirm-order URL gets the "_" parameter and then order_id from the bundle, here
        // "9".
        assertEquals(URLConstant.CONFIRM_ORDER_URL + "?_=13334190&order_id=9", jump(main, 20, order).getStringExtra("param_url"));
        // threshold true switches only the base URL to CONFIRM_threshold_URL; the query stays the
        // same.
        order.putBoolean("threshold", true);
        assertEquals(URLConstant.CONFIRM_threshold_URL + "?_=13334190&order_id=9", jump(main, 20, order).getStringExtra("param_url"));
    }

    private static Intent jump(MainActivity main, int action, Bundle bundle) {
        EventBus.getDefault().post(new JumpEvent(action, bundle));
        settle(10);
        // Returns null when the event started nothing; only one intent is taken, so an event that
        // started two would leave one behind for the next call.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void logoutClearsTheAccountAndOpensLogin() {
        login(SEED_MOBILE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyGuestApp.logout(main);
        assertNull(AccountManager.getInstance().getToken());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK makes login replace the whole task, not just main.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(main.isFinishing());
    }
}
