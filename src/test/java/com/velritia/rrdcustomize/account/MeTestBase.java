package com.velritia.rrdcustomize.account;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.business.jump.JumpEvent;
import com.velritia.rrdcustomize.AppTestBase;
import com.velritia.stub.routes.MeRoutes;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the me tab's tests.
 */
public abstract class MeTestBase extends AppTestBase {

    /** Catches the JumpEvents a screen posts (JumpBusHandler turns them into screens). */
    public static class Jumps {
        /**
         * Only catches events once the instance is registered on the bus that JumpEvents are
         * posted to.
         */
        public final List<JumpEvent> events = new ArrayList<>();

        @Subscribe
        public void on(JumpEvent event) {
            events.add(event);
        }

        public JumpEvent last() {
            // Throws IndexOutOfBoundsException when no event has been caught.
            return events.get(events.size() - 1);
        }
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The server's record of the user with this mobile, or null. */
    public static JSONObject serverUser(String mobile) {
        String user = MeRoutes.user(mobile);
        // A mobile with no server record gives null, not a parse error.
        return user == null ? null : JSON.parseObject(user);
    }

    /** The view under root showing this text, or null. */
    public static View tagNamed(View root, String name) {
        // Unlike shows, this ignores visibility and returns the first match, depth first.
        if (root instanceof TextView && name.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = tagNamed(group.getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
