/*
 * Robolectric tests of push handling. push delivers a raw JSON message through the Getui
 * PushManager, and runPush then drains the started-services queue, running PushService for each
 * Intent aimed at it. notifications reads what reached the shadow NotificationManager. target
 * returns the last Intent saved in a notification's PendingIntent, which is the screen a tap
 * opens. The tests check that the client id is bound to the logged-in user, that each message type
 * gets its own title and target, and that nothing is posted while notifications are switched off.
 */
package com.velritia.rrdcustomize.home;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.PushManager;
import com.velritia.rrdcommon.utils.PreferencesUtils;
import com.velritia.rrdcustomize.AppTestBase;
import com.velritia.rrdcustomize.main.service.PushService;
import com.velritia.rrdcustomize.main.view.activity.StartActivity;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.velritia.rrdcustomize.message.view.activity.MessageActivity;
import com.velritia.stub.routes.HomeRoutes;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTestBase {

    /** Runs the push service for each Intent Getui has started it with so far. */
    static void runPush() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        // Drains the whole queue; services other than PushService are popped and skipped.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (PushService.class.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildService(PushService.class, intent).create().startCommand(0, 1);
            }
        }
    }

    static void push(String json) {
        // Encoded as UTF-8 so the Chinese titles arrive intact.
        PushManager.getInstance().deliverMessage(json.getBytes(StandardCharsets.UTF_8));
        runPush();
    }

    static List<Notification> notifications() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications();
    }

    /** The screen a tap on the notification opens (the last of its back stack). */
    static Intent target(Notification n) {
        Intent[] intents = shadowOf(n.contentIntent).getSavedIntents();
        // A PendingIntent made from several activities saves them as a back stack, and the last
        // one is the screen shown.
        return intents[intents.length - 1];
    }

    @Test
    public void clientIdIsBoundAndMessagesBecomeNotifications() {
        String mobile = "13900030051";
        login(mobile);
        // Running the services Getui started at login delivers the client id, which the stub then
        // binds to this mobile number.
        runPush();
        waitFor(() -> !HomeRoutes.clientId(mobile).isEmpty());

        // A dx_type message with a url becomes a notification that opens WebActivity on that url.
        push("{\"dx_type\":\"1\",\"title\":\"限时特惠\",\"content\":\"全场8折\",\"url\":\"https://shop.example/feature/9\"}");
        Notification web = notifications().get(0);
        assertEquals("限时特惠", web.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(WebActivity.class.getName(), target(web).getComponent().getClassName());
        assertEquals("https://shop.example/feature/9", target(web).getStringExtra("param_url"));

        push("{\"msgType\":\"2\",\"title\":\"新通知\",\"message\":\"五一特惠\"}");
        push("{\"msgType\":\"1\",\"title\":\"订单已发货\",\"message\":\"您的订单已发货\"}");
        push("{\"msgType\":\"9\",\"title\":\"你好\",\"message\":\"欢迎\"}");
        // Four messages in total: the web one plus the three msgType messages, whether the type is
        // 2, 1 or the unknown 9.
        assertEquals(4, notifications().size());
        // each keeps its own target
        int notices = 0, reminders = 0, starts = 0;
        for (Notification n : notifications()) {
            Intent t = target(n);
            String title = n.extras.getString(Notification.EXTRA_TITLE);
            if ("新通知".equals(title)) {
                // Type 2 opens the messages screen on tab 1; for this message only the tab index
                // is checked.
                assertEquals(1, t.getIntExtra("msg_tab_index", -1));
                notices++;
            } else if ("订单已发货".equals(title)) {
                assertEquals(MessageActivity.class.getName(), t.getComponent().getClassName());
                assertEquals(0, t.getIntExtra("msg_tab_index", -1));
                reminders++;
            } else if ("你好".equals(title)) {
                // An unrecognised msgType such as 9 falls back to opening the start screen.
                assertEquals(StartActivity.class.getName(), t.getComponent().getClassName());
                starts++;
            }
        }
        // The web notification matches none of the branches, so a total of 3 shows each of the
        // other three matched a branch.
        assertEquals(3, notices + reminders + starts);
    }

    @Test
    public void nothingIsShownWithNotificationsSwitchedOff() {
        login("13900030052");
        // The switch is set before the push, and the message is then dropped rather than shown.
        PreferencesUtils.putSharePre(RuntimeEnvironment.getApplication(), "notification_switch_closed", true);
        runPush();
        push("{\"msgType\":\"1\",\"title\":\"订单已发货\",\"message\":\"您的订单已发货\"}");
        assertTrue(notifications().isEmpty());
    }
}
