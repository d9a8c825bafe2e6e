/*
 * Robolectric tests for FeedAdManager against the AdRoutes stub. They load feed ads per key, check
 * which view class each ad type produces, check which ad each position keeps, and check the deep
 * link or page a click opens and the events it records. The static helpers load, tracked and
 * nextStarted are also used by EventTrackerTest. MWConfiguration is initialised before each test.
 */
package cn.veltelio;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcustomize.AppTestBase;
import com.velritia.stub.routes.AdRoutes;

import cn.veltelio.advertisement.domain.FeedAdListener;
import cn.veltelio.advertisement.domain.FeedAdViewPojo;
import cn.veltelio.advertisement.feed.AdViewWith3Pic;
import cn.veltelio.advertisement.feed.AdViewWithBottomPic;
import cn.veltelio.advertisement.feed.AdViewWithLeftPic;
import cn.veltelio.advertisement.feed.AdViewWithRightPic;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeedAdTest extends AppTestBase {

    /** A feed ad listener that keeps what it heard. */
    static class Answer implements FeedAdListener {
        /**
         * Stays null until the manager calls success, which is how load and the tests tell that an
         * answer arrived.
         */
        List<FeedAdViewPojo> pojos;
        String failed;

        @Override
        public void success(List<FeedAdViewPojo> pojos) {
            this.pojos = pojos;
        }

        @Override
        public void failed(String msg) {
            failed = msg;
        }
    }

    /**
     * Waits through AppTestBase.waitFor until success has set pojos, then returns that list.
     */
    static List<FeedAdViewPojo> load(String key) {
        Answer answer = new Answer();
        FeedAdManager.loadFeedAd(key, answer);
        waitFor(() -> answer.pojos != null);
        return answer.pojos;
    }

    /** Waits for the service to have an event of that kind whose field has that value. */
    static JSONObject tracked(String kind, String field, String value) {
        // A one-element array lets the lambda hand out the matching event. Each raw record is
        // parsed as JSON, the field is compared as a string, and the first match wins.
        JSONObject[] found = new JSONObject[1];
        waitFor(() -> {
            for (String record : AdRoutes.events(kind)) {
                JSONObject event = JSON.parseObject(record);
                if (value.equals(event.getString(field))) {
                    found[0] = event;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static Intent nextStarted() {
        // Robolectric's record of the next activity started from the application; reading it
        // removes it from the queue.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Before
    public void setUpSdk() {
        MWConfiguration.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void feedAdLoadsForItsKeyShowsItsViewAndOpensItsDeepLinkOnClick() {
        // The stub answers feed_home with two ads.
        assertEquals(2, load("feed_home").size());

        FeedAdView view = FeedAdManager.getFeedAdView("feed_home", 0);
        assertTrue(view instanceof AdViewWithLeftPic);
        assertEquals("有机燕麦片限时直降", view.titleView.getText().toString());
        assertEquals("谷物小铺", view.companyView.getText().toString());
        // The picture loads asynchronously, so the test waits for a drawable instead of checking
        // at once.
        waitFor(() -> view.imageViews[0].getDrawable() != null);
        // Showing the view is expected to record a window_key event whose p field is the feed key.
        tracked("window_key", "p", "feed_home");

        // The impression and the click are both recorded under the ad's deep link, not under the
        // feed key.
        FeedAdManager.onFeedAdImpression("feed_home");
        tracked("impression", "l", "velritia://goods/101");

        view.performClick();
        Intent opened = nextStarted();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("velritia://goods/101", opened.getDataString());
        tracked("click", "l", "velritia://goods/101");
    }

    @Test
    public void theAdTypeChoosesTheViewAndEachPositionKeepsItsAd() {
        load("feed_types");
        // Positions step by 3, so the views checked are 0, 3, 6, 9, 12 and 15.
        Class<?>[] expected = {AdViewWithLeftPic.class, AdViewWithRightPic.class, AdViewWithBottomPic.class,
                AdViewWith3Pic.class, AdViewWithBottomPic.class, AdViewWithBottomPic.class};
        FeedAdView[] views = new FeedAdView[expected.length];
        for (int position = 0; position < expected.length; position++) {
            views[position] = FeedAdManager.getFeedAdView("feed_types", position * 3);
            assertSame(expected[position], views[position].getClass());
        }
        // views[3] is position 9; the three-picture view fills all three image slots before the
        // check below.
        FeedAdView threePictures = views[3];
        waitFor(() -> threePictures.imageViews[0].getDrawable() != null
                && threePictures.imageViews[1].getDrawable() != null && threePictures.imageViews[2].getDrawable() != null);

        // the rotation starts again after the last ad; a position shown before keeps its ad
        assertEquals("左图", FeedAdManager.getFeedAdView("feed_types", 100).titleView.getText().toString());
        // Position 9 was shown earlier as the three-picture ad, so it keeps that ad here.
        assertEquals("三图", FeedAdManager.getFeedAdView("feed_types", 9).titleView.getText().toString());
    }

    @Test
    public void aKeyWithNoMarketingFailsOnceAndIsNotAskedForAgain() {
        Answer first = new Answer();
        FeedAdManager.loadFeedAd("feed_nothing", first);
        waitFor(() -> first.failed != null);
        // A key with no content fails once with this message.
        assertEquals("Can not get Feed content!", first.failed);

        Answer second = new Answer();
        // The second load answers at once with an empty list, with no wait and no failure.
        // getFeedAdView then gives null for the key.
        FeedAdManager.loadFeedAd("feed_nothing", second);
        assertTrue(second.pojos.isEmpty());
        assertNull(FeedAdManager.getFeedAdView("feed_nothing", 0));
    }

    @Test
    public void aCampaignOpensItsPageAndIsTrackedUnderItsActivityKey() {
        load("feed_campaign");
        FeedAdView view = FeedAdManager.getFeedAdView("feed_campaign", 0);
        // A campaign ad opens its page rather than a deep link.
        view.performClick();
        // the app has no WebViewActivity: the page opens in whatever shows it
        assertEquals("https://shop.example/activity/may", nextStarted().getDataString());
        // Campaign clicks are recorded under the feed key with the campaign's activity key, unlike
        // the deep-link ad above.
        assertEquals("act_may", tracked("click", "l", "feed_campaign").getString("ak"));
    }
}
