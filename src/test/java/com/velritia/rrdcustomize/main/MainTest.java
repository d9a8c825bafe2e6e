package com.velritia.rrdcustomize.main;

import android.content.Intent;

import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.event.JumpMainEvent;
import com.velritia.rrdcustomize.AppTestBase;
import com.velritia.rrdcustomize.main.App.MyGuestApp;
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
        Intent intent = shadowOf(start).getNextStartedActivity();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                intent.putExtra(MainActivity.EXTRA_CURRENT_ITEM, 2)).setup();
        MainActivity main = controller.get();
        assertEquals(2, main.getCurrentTab());

        EventBus.getDefault().post(new JumpMainEvent(3));
        settle(100);
        assertEquals(3, main.getCurrentTab());

        controller.newIntent(new Intent(main, MainActivity.class).putExtra(MainActivity.EXTRA_CURRENT_ITEM, 0));
        assertEquals(0, main.getCurrentTab());
    }

    @Test
    public void logoutClearsTheAccountAndOpensLogin() {
        login(SEED_MOBILE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyGuestApp.logout(main);
        assertNull(AccountManager.getInstance().getToken());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(main.isFinishing());
    }
}
