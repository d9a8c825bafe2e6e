/*
 * Handles the reply to a feed ad request for one ad key. A successful, non-empty reply is
 * converted to pojos and stored with the raw marketing list in FeedAdManager.feedAdCache, with the
 * cursor reset to 0, and then passed to the listener. Any other reply, including one that fails to
 * parse, stores an empty pojo list and reports failure. After that, later loadFeedAd calls return
 * the empty list without requesting again.
 */
package cn.veltelio;

import cn.veltelio.advertisement.domain.FeedAdListener;
import cn.veltelio.advertisement.domain.FeedAdViewPojo;
import cn.veltelio.advertisement.feed.FeedAdEntry;
import cn.veltelio.common.domain.response.MarketingResponse;
import cn.veltelio.common.http.ResponseListener;
import cn.veltelio.common.log.Logger;
import cn.veltelio.common.util.EmptyUtils;
import cn.veltelio.common.util.JsonUtils;
import cn.veltelio.common.util.ResponseUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

final class FeedAdRequestCallback implements ResponseListener<JSONObject> {

    final String adKey;
    final WeakReference<FeedAdListener> listenerRef;
    /**
     * Strong reference to the same listener as listenerRef, used when the weak one has been
     * cleared, so a listener is always notified.
     */
    final FeedAdListener listener;

    FeedAdRequestCallback(String adKey, WeakReference<FeedAdListener> listenerRef, FeedAdListener listener) {
        this.adKey = adKey;
        this.listenerRef = listenerRef;
        this.listener = listener;
    }

    @Override
    public void onSuccess(JSONObject object) {

        // Exceptions from parsing or conversion fall through to the failure path below.
        try {
            if (JsonUtils.isValid(object)) {
                Logger.debug(object.toString());
                MarketingResponse response = JsonUtils.fromJson(object, MarketingResponse.class);

                if (ResponseUtils.isSuccess(response) && EmptyUtils.isNotEmpty(response.getData())) {
                    final List<FeedAdViewPojo> pojos = FeedAdManager.toFeedAdPojos(response.getData());
                    FeedAdEntry cachedAd = FeedAdManager.feedAdCache.get(adKey);
                    cachedAd.pojos = pojos;
                    cachedAd.marketings = response.getData();
                    cachedAd.currentIndex = 0;
                    FeedAdManager.feedAdCache.put(adKey, cachedAd);
                    FeedAdListener listener = listenerRef.get();
                    if (listener != null) {
                        listener.success(pojos);
                    } else {
                        this.listener.success(pojos);
                    }
                    // Returning here skips the failure handling that follows.
                    return;
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        FeedAdEntry cachedAd = FeedAdManager.feedAdCache.get(adKey);
        cachedAd.pojos = new ArrayList<>();
        cachedAd.currentIndex = 0;
        FeedAdManager.feedAdCache.put(adKey, cachedAd);
        FeedAdListener listener = listenerRef.get();
        String msg = "Can not get Feed content!";
        if(listener != null){
            listener.failed(msg);
        } else {
            this.listener.failed(msg);
        }
        Logger.info(msg);
    }

    @Override
    public void onFailure(Exception exception) {
        FeedAdListener listener = listenerRef.get();
        if(listener != null){
            listener.failed(exception.getMessage());
        } else {
            this.listener.failed(exception.getMessage());
        }
        Logger.error(exception.getMessage());
    }
}
