// Stand-in for Google Analytics' Tracker (see GoogleAnalytics): adds the tracking id and the current
// screen name to each hit and queues it for the next dispatch.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final GoogleAnalytics analytics;
    private final String trackingId;
    private String screenName;
    private boolean exceptionReporting;

    Tracker(GoogleAnalytics analytics, String trackingId) {
        this.analytics = analytics;
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        hit.put("tid", trackingId);
        if (screenName != null) {
            hit.put("cd", screenName);
        }
        analytics.enqueue(hit);
    }

    /** Reports uncaught exceptions as exception hits (sent at once), then hands them on. */
    public void enableExceptionReporting(boolean enable) {
        if (enable && !exceptionReporting) {
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    if (exceptionReporting) {
                        Map<String, String> hit = new HashMap<>();
                        hit.put("t", "exception");
                        hit.put("exd", String.valueOf(e));
                        hit.put("exf", "1");
                        send(hit);
                        analytics.dispatchLocalHits();
                    }
                    if (previous != null) {
                        previous.uncaughtException(t, e);
                    }
                }
            });
        }
        exceptionReporting = enable;
    }
}
