package cn.veltelio;

import android.content.Context;

import cn.veltelio.advertisement.feed.FeedAdEntry;
import cn.veltelio.common.ActivityRouter;
import cn.veltelio.common.domain.response.Marketing;
import cn.veltelio.common.util.EmptyUtils;

import java.util.AbstractMap;
import java.util.Map;

/**
 * What the SDK knows of the marketing loaded so far (FeedAdManager's cache), asked by key or by a
 * marketing's deep link: its activity key and title, the key it was loaded for, whether it is an
 * ad (no activity key) or a campaign, and opening a campaign.
 */
final class MarketingHelper {

    private static final MarketingHelper INSTANCE = new MarketingHelper();

    /** The marketing of the context's app; sets the SDK up with it if the app has not. */
    static MarketingHelper currentMarketing(Context context) {
        // Only fills in a missing setup; an app that called initialize first keeps its own
        // context.
        if (MWConfiguration.getContext() == null && context != null) {
            MWConfiguration.initialize(context);
        }
        return INSTANCE;
    }

    String getActivityKey(String key) {
        Marketing marketing = marketing(find(key));
        // A key with no marketing and a marketing without activity key both give an empty string,
        // never null.
        return marketing == null || marketing.ak == null ? "" : marketing.ak;
    }

    /** The key the marketing with this deep link (or this key's marketing) was loaded for. */
    String getMLinkGlobalKey(String deepLink) {
        Map.Entry<String, Marketing> found = find(deepLink);
        return found == null ? "" : found.getKey();
    }

    String getTitle(String key) {
        Marketing marketing = marketing(find(key));
        return marketing == null || marketing.t == null ? "" : marketing.t;
    }

    boolean isAD(String key) {
        Marketing marketing = marketing(find(key));
        // True only for found marketing with an empty activity key; an unknown key is not an ad.
        return marketing != null && EmptyUtils.isEmpty(marketing.ak);
    }

    /** Opens the campaign's page (in the app's WebViewActivity if it has one) and tracks the click. */
    void click(Context context, String key) {
        Marketing marketing = marketing(find(key));
        // Without a page address nothing opens, yet the click is still tracked.
        if (marketing != null && EmptyUtils.isNotEmpty(marketing.getAu())) {
            new ActivityRouter(context, "WebViewActivity").open(key, marketing.getAu());
        }
        EventTracker.trackClick(key);
    }

    private static Marketing marketing(Map.Entry<String, Marketing> found) {
        return found == null ? null : found.getValue();
    }

    /** The key's first marketing, else the marketing whose deep link this is, with its key; or null. */
    private static Map.Entry<String, Marketing> find(String keyOrLink) {
        if (EmptyUtils.isEmpty(keyOrLink)) {
            return null;
        }
        FeedAdMap<String, FeedAdEntry> cache = FeedAdManager.feedAdCache;
        // Locks the same monitor as FeedAdMap's synchronized get and put, so stores cannot change
        // the map during the scan.
        synchronized (cache) {
            // containsKey comes first because FeedAdMap.get stores an empty entry for an unknown
            // key; without it every deep link looked up would add one.
            if (cache.containsKey(keyOrLink) && EmptyUtils.isNotEmpty(cache.get(keyOrLink).marketings)) {
                return new AbstractMap.SimpleEntry<>(keyOrLink, cache.get(keyOrLink).marketings.get(0));
            }
            // Deep links are searched across all keys in HashMap order, which is unspecified; a
            // link under two keys may match either.
            for (Map.Entry<String, FeedAdEntry> entry : cache.entrySet()) {
                if (entry.getValue().marketings != null) {
                    for (Marketing marketing : entry.getValue().marketings) {
                        if (keyOrLink.equals(marketing.getDu())) {
                            return new AbstractMap.SimpleEntry<>(entry.getKey(), marketing);
                        }
                    }
                }
            }
        }
        return null;
    }
}
