package com.velritia.rrdcustomize.account;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velritia.rrdcustomize.AppTestBase;
import com.velritia.stub.routes.ActivityRoutes;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers for the "my activity" list screens: opening a screen as JumpBusHandler does,
 * rows, fresh users with their own records in the stand-in server's store.
 */
public abstract class ActivityListTestBase extends AppTestBase {

    /**
     * One generator for every test in the run, so each call to freshUser draws a different mobile
     * number.
     */
    private static final Random RANDOM = new Random();

    /** The screen as JumpBusHandler starts it for its JumpEvent: a plain intent, no extras. */
    protected static <A extends Activity> ActivityController<A> jump(Class<A> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** Logs a new user in and gives its id. */
    protected static String freshUser() {
        // "139" followed by the draw zero-padded to eight digits always makes eleven digits. For
        // example, 4521 gives "13900004521". Two draws can match, at one chance in a hundred
        // million.
        String mobile = "139" + String.format("%08d", RANDOM.nextInt(100000000));
        login(mobile);
        // The id is read back by mobile, so it belongs to the user that login has just signed in.
        return ActivityRoutes.field("users", "mobile", mobile, "id");
    }

    /** The row at the position, scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // The scroll only takes effect after a layout pass. Without settling, the holder below is
        // null and itemView throws.
        settle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Whether a TextView in the tree shows the text. */
    protected static boolean shows(View root, String text) {
        // The text must also be on screen. A hidden view with the same text does not count.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())
                && root.isShown()) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Asserts that the screen started the web page with the url and title. */
    protected static void assertOpenedWeb(Activity from, String url, String title) {
        // This takes the next started intent off the queue, so each call checks a later start. If
        // nothing was started, it is null and the component lookup throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals("com.velritia.rrdcustomize.main.view.activity.WebActivity", intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("param_url"));
        assertEquals(title, intent.getStringExtra("param_title"));
    }
}
