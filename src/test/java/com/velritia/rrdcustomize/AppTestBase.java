package com.velritia.rrdcustomize;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.business.login.model.UserCache;
import com.velritia.rrdcommon.net.RequestClient;
import com.velritia.rrdcustomize.jump.JumpBusHandler;
import com.velritia.stub.StubServer;
import com.velritia.stub.StubServerRunner;
import com.velritia.stub.routes.LoginRoutes;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the app under Robolectric against the stand-in server, and the
 * waits and taps a user's steps need.
 */
@RunWith(StubServerRunner.class)
public abstract class AppTestBase {

    public static final String SEED_MOBILE = "13800138000";

    private static int testCount;

    /**
     * Each test's clock starts later than the last one's did, as a device's clock does, so the
     * app's double-tap guards (which remember the last tap) see no earlier taps ahead of them.
     */
    @Before
    public void laterThanTheLastTest() {
        // Test n moves the clock on by n times ten minutes, e.g. the third test by thirty minutes
        // more, which is far past any tap guard.
        settle(600000L * ++testCount);
    }

    /**
     * The screens a test opened (and the main screen's JumpBusHandler) are gone with it, as they
     * would be with the app's process: the answers to their requests reach them within the test,
     * and none of them hears a later test's events.
     */
    @After
    public void screensLeaveTheEventBus() throws Exception {
        // Pending replies are delivered first, while their screens still listen.
        answered();
        Field field = EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        // The keys are copied because unregistering changes the map being walked.
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) field.get(EventBus.getDefault())).keySet())) {
            // Only screens and JumpBusHandler are removed; other subscribers stay for later tests.
            if (subscriber instanceof Activity || subscriber instanceof Fragment || subscriber instanceof JumpBusHandler) {
                EventBus.getDefault().unregister(subscriber);
            }
        }
    }

    /** Runs the main thread until the app's requests, and those their answers send, are answered. */
    public static void answered() throws Exception {
        Field client = RequestClient.class.getDeclaredField("mClient");
        client.setAccessible(true);
        Dispatcher requests = ((OkHttpClient) client.get(RequestClient.getInstance())).dispatcher();
        // An answer may send further requests, so check again after letting it run.
        do {
            waitFor(() -> requests.runningCallsCount() == 0);
            settle(100);
        } while (requests.runningCallsCount() > 0);
    }

    /** Runs the main thread for the given time, as the app would while the user waits. */
    public static void settle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main thread until the condition holds (the server answers on other threads). */
    public static void waitFor(Callable<Boolean> condition) {
        // Thirty seconds of real time, not of the main looper's clock.
        long end = System.currentTimeMillis() + 30000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting");
                }
                // The sleep gives the server's threads time to answer, and settle then delivers
                // what they posted.
                Thread.sleep(5);
                settle(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A user's tap, after a pause long enough for the app's double-tap guards. */
    public static void tap(View view) {
        // The 700 ms pause clears the app's double-tap guards.
        settle(700);
        view.performClick();
        // Runs what the click posted to the main thread.
        ShadowLooper.idleMainLooper();
    }

    public static void type(TextView view, String text) {
        view.setText(text);
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The activity the given one started last, built and shown. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A next(Activity from, Class<A> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A missing start or another screen fails the test, naming what did start.
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Logs the mobile's user in at the server and keeps the user as the app does. */
    public static User login(String mobile) {
        try {
            OkHttpClient client = new OkHttpClient();
            String url = StubServer.ensureStarted();
            client.newCall(new Request.Builder().url(url + "/api/login/sms-code")
                    .post(new FormBody.Builder().add("mobile", mobile).build()).build()).execute().close();
            String body = client.newCall(new Request.Builder().url(url + "/api/login/phone")
                    .post(new FormBody.Builder().add("mobile", mobile).add("sms_str", LoginRoutes.lastCode(mobile)).build())
                    .build()).execute().body().string();
            User user = JSON.parseObject(body, User.class);
            // Saved as the app keeps it, so the app's own requests go as this user.
            UserCache.save(user);
            return user;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
