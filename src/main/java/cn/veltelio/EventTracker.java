/*
 * Builds tracking events of several kinds (deep link, click, page view time, social, impression,
 * window key) and hands each to saveAndSend. Each event gets the page, an activity key looked up
 * in the current marketing data, and timestamps. Page view time depends on call order:
 * onPageResume stores a start time for the page in the shared static timeMap, and onPagePause
 * reads and removes it to pair with the end time.
 */
package cn.veltelio;

import android.text.TextUtils;

import cn.veltelio.common.domain.trackEvent.ActionViewEvent;
import cn.veltelio.common.domain.trackEvent.ClickEvent;
import cn.veltelio.common.domain.trackEvent.ImpressionEvent;
import cn.veltelio.common.domain.trackEvent.MLinkEvent;
import cn.veltelio.common.domain.trackEvent.SocialEvent;
import cn.veltelio.common.domain.trackEvent.WindowKeyEvent;
import cn.veltelio.common.util.ConfigStore;
import cn.veltelio.common.util.DeviceUtils;
import cn.veltelio.common.util.EmptyUtils;
import cn.veltelio.common.util.JsonUtils;
import cn.veltelio.common.util.TimeMap;
import cn.veltelio.common.util.TrackUtils;

import org.json.JSONObject;

public class EventTracker {

    /**
     * Keys are the page name plus a fixed suffix, so each page has its own start slot.
     */
    private static final TimeMap timeMap = new TimeMap();

    public static void trackMLink(final String deepLinkList, final JSONObject paramsMap) {

        // Empty input sends nothing; otherwise the value is both the event location and the lookup
        // key for the activity key and global key.
        if (TextUtils.isEmpty(deepLinkList)) {
            return;
        }

        MLinkEvent mLinkEvent = new MLinkEvent();
        mLinkEvent.l = deepLinkList;
        mLinkEvent.ak = MarketingHelper.currentMarketing(MWConfiguration.getContext()).getActivityKey(deepLinkList);

        // Extra parameters are optional, and a failed conversion leaves ps unset while the event
        // is still sent.
        if (JsonUtils.isValid(paramsMap)) {
            try {
                mLinkEvent.ps = JsonUtils.toParams(paramsMap);
            } catch (Exception e) {
                // no op
            }
        }
        // p joins the global key and a timestamp with double-comma separators and ends with an
        // empty field, e.g. key,,ts,,.
        mLinkEvent.p = MarketingHelper.currentMarketing(MWConfiguration.getContext()).getMLinkGlobalKey(deepLinkList) + ",," + TrackUtils.timestamp() + ",,";
        mLinkEvent.pp = TrackUtils.timestamp();

        mLinkEvent.saveAndSend();
    }

    static void trackClick(String page) {
        sendClickEvent(page, MarketingHelper.currentMarketing(MWConfiguration.getContext()).getActivityKey(page));
    }

    static void sendClickEvent(String page, String ak) {
        ClickEvent clickEvent = new ClickEvent();
        clickEvent.st = TrackUtils.currentTime();
        clickEvent.l = page;
        clickEvent.ak = ak;
        clickEvent.saveAndSend();
    }

    private static void markActionViewStart(String activity) {
        timeMap.put(activity + "action_view_time_start", TrackUtils.currentTime());
    }

    private static void sendActionViewEvent(String activity, String endTime) {
        ActionViewEvent actionView = new ActionViewEvent();
        // The start is removed once read, so the next view of this page needs a new resume to get
        // a start time.
        actionView.st = timeMap.get(activity + "action_view_time_start");
        timeMap.remove(activity + "action_view_time_start");
        actionView.et = endTime;
        actionView.l = activity;
        actionView.t = MarketingHelper.currentMarketing(MWConfiguration.getContext()).getTitle(activity);
        actionView.ak = MarketingHelper.currentMarketing(MWConfiguration.getContext()).getActivityKey(activity);
        actionView.saveAndSend();
    }

    static void sendSocialEvent(String l, String sa) {
        SocialEvent shareEvent = new SocialEvent();
        shareEvent.nw = DeviceUtils.getNetworkType(MWConfiguration.getContext());
        shareEvent.ak = MarketingHelper.currentMarketing(MWConfiguration.getContext()).getActivityKey(l);
        shareEvent.l = l;
        shareEvent.sa = sa;
        shareEvent.st = TrackUtils.currentTime();
        shareEvent.saveAndSend();
    }

    static void trackImpression(String page) {
        sendImpressionEvent(page, MarketingHelper.currentMarketing(MWConfiguration.getContext()).getActivityKey(page));
    }

    static void sendImpressionEvent(String page, String ak) {
        // Impressions with an empty page are dropped without notice.
        if (!EmptyUtils.isEmpty(page)) {
            ImpressionEvent impressionEvent = new ImpressionEvent();
            impressionEvent.ak = ak;
            impressionEvent.l = page;
            impressionEvent.st = TrackUtils.currentTime();
            impressionEvent.saveAndSend();
        }
    }

    static void onPageResume(android.content.Context context, String page) {
        markActionViewStart(page);
        TrackAgent.currentEvent().onResume(context);
    }

    static void onPagePause(android.content.Context context, String page) {
        // The agent is paused before the end time is taken and the view event sent.
        TrackAgent.currentEvent().onPause(context);
        sendActionViewEvent(page, TrackUtils.currentTime());
    }

    static void trackWindowKey(final String wk) {
        WindowKeyEvent event = new WindowKeyEvent();
        // Window keys marked as ignored in the config store send nothing.
        if (ConfigStore.getInstance().isWindowKeyIgnored(wk)) {
            return;
        }

        event.p = wk;
        event.saveAndSend();
    }
}
