// The start command: runs the app under Robolectric against the stand-in server, launches
// StartActivity, follows the screens it opens and prints what the screen it reaches shows.
// With -Dlogin=<mobile> it logs that user in by phone on the login screen first.
package com.velritia.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.main.view.activity.StartActivity;
import com.velritia.stub.StubServerRunner;
import com.velritia.stub.routes.LoginRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(StubServerRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity screen = follow(Robolectric.buildActivity(StartActivity.class).setup().get());
        String mobile = System.getProperty("login");
        if (mobile != null && screen.findViewById(R.id.et_phone) != null) {
            ((EditText) screen.findViewById(R.id.et_phone)).setText(mobile);
            click(screen.findViewById(R.id.tv_send_code));
            while (LoginRoutes.lastCode(mobile) == null) {
                run(100);
            }
            ((EditText) screen.findViewById(R.id.et_code)).setText(LoginRoutes.lastCode(mobile));
            click(screen.findViewById(R.id.b_login));
            for (int i = 0; i < 50 && shadowOf(screen).peekNextStartedActivity() == null; i++) {
                run(100);
            }
            screen = follow(screen);
        }
        run(1000);
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView(), "");
    }

    /** The screens each one opens, until one opens no other. */
    private static Activity follow(Activity screen) throws Exception {
        Intent next;
        while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
            run(500);
        }
        return screen;
    }

    private static void click(View view) {
        run(700);
        view.performClick();
        run(100);
    }

    private static void run(long millis) {
        try {
            Thread.sleep(millis / 10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The texts the user sees (on the screen, not on the pager's other pages), indented by nesting. */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() == null ? "" : "(" + text.getHint() + ")";
            if (!shown.isEmpty()) {
                System.out.println(indent + "[" + view.getClass().getSimpleName() + "] " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + " ");
            }
        }
    }
}
