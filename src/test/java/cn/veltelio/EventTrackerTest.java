/*
 * Robolectric tests that EventTracker calls reach the recording routes of AdRoutes. The first test
 * loads the feed_campaign ad so that later events carry its activity key. It then checks page
 * view, social, mlink, impression and window-key events, including that a key in
 * ConfigStore.IGNORED_WINDOW_KEYS is not sent. The second test points rrd.server at a closed port
 * and checks that a held click is sent exactly once after the server is restored.
 */
package cn.veltelio;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcustomize.AppTestBase;
import com.velritia.stub.routes.AdRoutes;

import cn.veltelio.common.util.ConfigStore;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.Collections;

import static cn.veltelio.FeedAdTest.load;
import static cn.veltelio.FeedAdTest.tracked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class EventTrackerTest extends AppTestBase {

    /**
     * Matches on a substring of the raw record text, not on a parsed field, so any record
     * containing the text counts.
     */
    private static boolean anyEvent(String kind, String text) {
        for (String record : AdRoutes.events(kind)) {
            if (record.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Before
    public void setUpSdk() {
        MWConfiguration.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void pageViewSocialMLinkImpressionAndWindowKeyEventsReachTheService() throws Exception {
        // After this load, events about feed_campaign are expected to carry the campaign's
        // activity key, act_may.
        load("feed_campaign");
        Context page = RuntimeEnvironment.getApplication();

        EventTracker.onPageResume(page, "feed_campaign");
        // Leaves time between resume and pause, so the view record's start time can be compared
        // with its end time.
        settle(50);
        EventTracker.onPagePause(page, "feed_campaign");
        JSONObject view = tracked("action_view", "l", "feed_campaign");
        assertEquals("五一特惠", view.getString("t"));
        assertEquals("act_may", view.getString("ak"));
        assertTrue(view.getLongValue("st") <= view.getLongValue("et"));

        EventTracker.sendSocialEvent("feed_campaign", "wechat_moments");
        JSONObject social = tracked("social", "sa", "wechat_moments");
        assertEquals("act_may", social.getString("ak"));
        assertFalse(social.getString("nw").isEmpty());

        EventTracker.trackMLink("velritia://activity/may", new org.json.JSONObject().put("from", "push"));
        JSONObject mlink = tracked("mlink", "l", "velritia://activity/may");
        assertEquals("act_may", mlink.getString("ak"));
        assertEquals("from=push", mlink.getString("ps"));
        // Expects five comma-separated fields: the link key, an empty field, the record's own pp
        // value and two more empty fields.
        assertEquals("feed_campaign,," + mlink.getString("pp") + ",,", mlink.getString("p"));

        EventTracker.trackImpression("feed_campaign");
        assertEquals("act_may", tracked("impression", "l", "feed_campaign").getString("ak"));

        // commit writes the ignore set synchronously, so it is in place before trackWindowKey
        // runs.
        page.getSharedPreferences(ConfigStore.PREFS, Context.MODE_PRIVATE).edit()
                .putStringSet(ConfigStore.IGNORED_WINDOW_KEYS, Collections.singleton("win_ignored")).commit();
        EventTracker.trackWindowKey("win_ignored");
        EventTracker.trackWindowKey("win_top");
        // win_top is tracked after win_ignored, so waiting for it first gives the ignored key its
        // chance to be sent before the check that it was not.
        tracked("window_key", "p", "win_top");
        assertFalse(anyEvent("window_key", "win_ignored"));
    }

    @Test
    public void aTrackingEventThatCannotBeSentIsSentAgainUntilTheServiceTakesIt() throws Exception {
        String server = System.getProperty("rrd.server");
        int closedPort;
        // Port 0 asks for a free port, and closing the socket at once leaves nothing listening
        // there, so every send to it fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("rrd.server", "http://127.0.0.1:" + closedPort);
        try {
            EventTracker.sendClickEvent("retry_probe", "act_retry");
            // About 750 ms of retries while the service cannot be reached.
            for (int i = 0; i < 5; i++) {
                Thread.sleep(50);
                settle(100);
            }
            assertFalse(anyEvent("click", "retry_probe"));
        } finally {
            // Restored in finally so that the later assertions and other tests use the real server
            // even if this check fails.
            System.setProperty("rrd.server", server);
        }
        assertEquals("act_retry", tracked("click", "l", "retry_probe").getString("ak"));
        // Waits a further 500 ms before counting, so a duplicate resend would have time to show
        // up.
        settle(500);
        int sent = 0;
        for (String record : AdRoutes.events("click")) {
            sent += record.contains("retry_probe") ? 1 : 0;
        }
        // Exactly one record means the held click was delivered once after the server came back,
        // not once per failed try.
        assertEquals(1, sent);
    }
}
