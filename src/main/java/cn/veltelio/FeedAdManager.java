/*
 * Loads feed ads per ad key, caches them in the static feedAdCache, and builds views that rotate
 * through the cached ads. loadFeedAd either returns cached pojos or posts a marketing request, and
 * FeedAdRequestCallback fills the cache entry from the reply. getFeedAdView must then run on the
 * main thread: it picks an ad index for the list position, creates a layout by ad type, binds the
 * text and starts the image loads. Each cache entry holds the pojos, the raw marketing list, a
 * rotation cursor and a position-to-index map, and all these methods read and write that entry.
 */
package cn.veltelio;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;

import cn.veltelio.advertisement.domain.FeedAdListener;
import cn.veltelio.advertisement.domain.FeedAdViewPojo;
import cn.veltelio.advertisement.feed.AdViewWith3Pic;
import cn.veltelio.advertisement.feed.AdViewWithBottomPic;
import cn.veltelio.advertisement.feed.AdViewWithLeftPic;
import cn.veltelio.advertisement.feed.AdViewWithRightPic;
import cn.veltelio.advertisement.feed.FeedAdEntry;
import cn.veltelio.common.ActivityRouter;
import cn.veltelio.common.domain.response.Marketing;
import cn.veltelio.common.http.JsonRequest;
import cn.veltelio.common.http.Request;
import cn.veltelio.common.http.RequestManager;
import cn.veltelio.common.http.ResponseListener;
import cn.veltelio.common.log.Logger;
import cn.veltelio.common.util.EmptyUtils;
import cn.veltelio.common.util.TrackUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FeedAdManager {

    /**
     * Shared with FeedAdRequestCallback, which stores fetched lists here and resets the cursor.
     */
    static FeedAdMap<String, FeedAdEntry> feedAdCache = new FeedAdMap<>();

    static void loadFeedAd(String adKey, final FeedAdListener listener) {
        if (listener != null) {
            final FeedAdEntry cachedAd = feedAdCache.get(adKey);

            // A non-null pojo list counts as cached, even the empty one stored after a failed
            // reply, so no new request is made for that key.
            if (cachedAd.pojos != null) {
                listener.success(cachedAd.pojos);
            } else {
                // The listener is passed both weakly and strongly; the strong copy keeps it
                // reachable until the response arrives.
                WeakReference<FeedAdListener> listenerRef = new WeakReference<FeedAdListener>(listener);
                requestFeedAd(adKey, new FeedAdRequestCallback(adKey, listenerRef, listener));
            }
        }
    }

    static FeedAdView getFeedAdView(String adKey, int position) {
        if (EmptyUtils.isEmpty(adKey)) {
            return null;
        }

        // The window key is tracked before it is known whether a view can be built, so null
        // results are counted too.
        EventTracker.trackWindowKey(adKey);
        return createFeedAdView(adKey, position);
    }

    static boolean isLastFeedAd(String adKey) {
        FeedAdEntry cachedAd = feedAdCache.get(adKey);
        // The cursor holds the index the next new position will receive; e.g. with 3 ads this is
        // true when currentIndex is 2, and false before any ads are cached.
        return cachedAd.pojos != null && cachedAd.currentIndex == cachedAd.pojos.size() - 1;
    }

    static FeedAdView bindFeedAdView(FeedAdView adView, FeedAdViewPojo adViewPojo) {
        adView.setTitleText(adViewPojo.getTitle());
        adView.setCompanyText(adViewPojo.getCompany());
        if (EmptyUtils.isNotEmpty(adViewPojo.getImgUrls())) {
            // Three or more URLs fill image slots 0 to 2 and any further URLs are ignored; one or
            // two URLs fill only slot 0.
            if (adViewPojo.getImgUrls().size() > 2) {
                loadAdImage(0, adViewPojo.getImgUrls().get(0), adView);
                loadAdImage(1, adViewPojo.getImgUrls().get(1), adView);
                loadAdImage(2, adViewPojo.getImgUrls().get(2), adView);
            } else if (adViewPojo.getImgUrls().size() > 0) {
                loadAdImage(0, adViewPojo.getImgUrls().get(0), adView);
            }
        }
        return adView;
    }

    private static void requestFeedAd(final String adKey, final ResponseListener<JSONObject> callback) {
        // The request runs asynchronously, and the callback gets either the JSON reply or the
        // failure.
        Request request = new JsonRequest(Request.HttpMethod.POST, "https://stats.analytics.example/marketing/v2", callback);
        request.setParams(TrackUtils.buildMarketingParams(adKey));
        RequestManager.getInstance(MWConfiguration.getContext()).add(request);
    }

    /**
     * Keeps the input order, so pojo i and marketing i describe the same ad; a record without a
     * URL list gets a one-item list holding its single image URL.
     */
    static List<FeedAdViewPojo> toFeedAdPojos(List<Marketing> marketings) {
        List<FeedAdViewPojo> pojos = new ArrayList<>();
        if (EmptyUtils.isNotEmpty(marketings)) {
            for (Marketing marketing : marketings) {
                FeedAdViewPojo pojo = new FeedAdViewPojo();
                pojo.setAdType(marketing.rt);
                pojo.setTitle(marketing.t);
                pojo.setCompany(marketing.bn);
                if (EmptyUtils.isNotEmpty(marketing.ius)) {
                    pojo.setImgUrls(marketing.ius);
                } else {
                    ArrayList<String> imgUrls = new ArrayList<>();
                    imgUrls.add(marketing.iu);
                    pojo.setImgUrls(imgUrls);
                }
                pojos.add(pojo);
            }
        }
        return pojos;
    }

    private static boolean isAd(String adKey, android.content.Context context) {
        return MarketingHelper.currentMarketing(context).isAD(adKey);
    }

    static void onFeedAdClick(String adKey, View view, Marketing marketing) {
        if (view == null || marketing == null || EmptyUtils.isEmpty(adKey)) {
            return;
        }

        // Non-ad keys hand the click to the marketing helper. Ads open the deep link if there is
        // one, otherwise the web URL in the web view screen, and the click is tracked in either
        // case, even when neither link exists.
        android.content.Context context = view.getContext();
        if (!isAd(adKey, context)) {
            MarketingHelper.currentMarketing(context).click(context, adKey);
        } else {
            if (EmptyUtils.isNotEmpty(marketing.getDu())) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketing.getDu()));
                // NEW_TASK lets the activity start from a context that is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            } else if (EmptyUtils.isNotEmpty(marketing.getAu())) {
                String url = marketing.getAu();
                new ActivityRouter(context, "WebViewActivity").open(adKey, url);
            }
            AdTrack.onActionClick(marketing);
        }
    }


    private static FeedAdView createFeedAdView(final String adKey, int position) {
        FeedAdView adView = null;
        FeedAdEntry cachedAd = feedAdCache.get(adKey);
        List<FeedAdViewPojo> pojos = cachedAd.pojos;
        if (EmptyUtils.isEmpty(pojos)) {
            return null;
        }

        // The same index selects both pojo and marketing, which depends on toFeedAdPojos keeping
        // the order.
        int idx = getAdIndex(adKey, position);
        FeedAdViewPojo pojo = pojos.get(idx);
        Marketing marketing = cachedAd.marketings.get(idx);

        // Views are built only on the main thread; elsewhere a warning is logged and null
        // returned, after this position has already been given an index.
        if (Looper.myLooper() == Looper.getMainLooper()) {

            if (pojo != null) {
                // Types 3, 5 and 6 and any unknown value all use the bottom-picture layout.
                switch (pojo.getAdType()) {
                    case 1:
                        //left
                        adView = new AdViewWithLeftPic(MWConfiguration.getContext());
                        break;
                    case 2:
                        //right
                        adView = new AdViewWithRightPic(MWConfiguration.getContext());
                        break;
                    case 3:
                        //bottom
                        adView = new AdViewWithBottomPic(MWConfiguration.getContext());
                        break;
                    case 4:
                        //three
                        adView = new AdViewWith3Pic(MWConfiguration.getContext());
                        break;
                    case 5:
                        adView = new AdViewWithBottomPic(MWConfiguration.getContext());
                        break;
                    case 6:
                        adView = new AdViewWithBottomPic(MWConfiguration.getContext());
                        break;
                    default:
                        adView = new AdViewWithBottomPic(MWConfiguration.getContext());
                        break;
                }

                // The click listener gets the marketing record at the same index as the bound
                // pojo.
                adView.setOnClickListener(new FeedAdClickListener(adKey, marketing));
                return bindFeedAdView(adView, pojo);
            }
        } else {
            Logger.warn("Can't set a bitmap into view. You should call ImageLoader on UI thread for it.");
        }
        return null;
    }

    private static void loadAdImage(int idx, String url, FeedAdView adView) {
        // The view is held weakly so a pending image load does not keep a discarded view alive.
        WeakReference<FeedAdView> adViewRef = new WeakReference<FeedAdView>(adView);
        AdImageCallback cb = new AdImageCallback(adViewRef, idx);

        RequestManager.getInstance(adView.getContext().getApplicationContext())
                .getImageLoader()
                .load(url, cb);
    }

    /**
     * Returns the current cursor and moves it on, wrapping to 0; e.g. with size 3, a cursor of 2
     * returns 2 and resets to 0. position is not used.
     */
    private static int nextAdIndex(final String adKey, int position, int size) {
        int idx = feedAdCache.get(adKey).currentIndex;
        int next = idx < (size - 1) ? (idx + 1) : 0;

        FeedAdEntry cachedAd = feedAdCache.get(adKey);
        cachedAd.currentIndex = next;
        feedAdCache.put(adKey, cachedAd);

        return idx;
    }

    /**
     * Each list position is pinned to one ad index the first time it is seen, so rebinding a
     * position shows the same ad while new positions take the next ad in rotation. With 3 ads,
     * positions 0, 5, 9 and 12 get 0, 1, 2 and 0, and asking for 5 again returns 1.
     */
    private static int getAdIndex(final String adKey, int position) {
        int idx;
        FeedAdEntry cachedAd = feedAdCache.get(adKey);
        List<FeedAdViewPojo> pojos = cachedAd.pojos;
        if (EmptyUtils.isNotEmpty(pojos)) {
            int size = pojos.size();
            SparseIntArray cachedIdx = cachedAd.positionIndexes;
            if (cachedIdx == null) {
                idx = nextAdIndex(adKey, position, size);
                cachedIdx = new SparseIntArray();
                cachedIdx.put(position, idx);
                cachedAd.positionIndexes = cachedIdx;
                feedAdCache.put(adKey, cachedAd);
            } else {
                // -1 marks an unseen position, because valid indexes are never negative.
                if (EmptyUtils.isNotEmpty(cachedIdx) && cachedIdx.get(position, -1) != -1) {
                    idx = cachedIdx.get(position);
                } else {
                    idx = nextAdIndex(adKey, position, size);
                    cachedIdx.put(position, idx);
                    cachedAd.positionIndexes = cachedIdx;
                    feedAdCache.put(adKey, cachedAd);
                }
            }
        } else {
            // With no ads the index is 0; createFeedAdView returns before reaching this case.
            idx = 0;
        }

        return idx;
    }

    static void onFeedAdImpression(String adKey) {

        if (feedAdCache == null) {
            return;
        }

        if (feedAdCache.get(adKey) == null) {
            return;
        }

        if (!EmptyUtils.isNotEmpty(feedAdCache.get(adKey).marketings)) {
            return;
        }

        // Only the first marketing record is reported, whichever ad was shown.
        AdTrack.onImpression(feedAdCache.get(adKey).marketings.get(0));
    }
}
