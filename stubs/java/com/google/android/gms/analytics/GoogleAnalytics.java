// Stand-in for Google Analytics (play-services-analytics, which no registry here serves). No analytics
// service is reached: trackers queue their hits, and a dispatch (every setLocalDispatchPeriod seconds
// or on dispatchLocalHits) writes each queued hit to the log under the tag "GAv4" and drops it.
package com.google.android.gms.analytics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoogleAnalytics {
    static final String TAG = "GAv4";

    private static GoogleAnalytics instance;

    private final List<Map<String, String>> queue = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Nothing is scheduled until setLocalDispatchPeriod is called, whereas Google Analytics
     * dispatches every 1800 s from the start.
     */
    private int dispatchPeriod = 1800;
    private final Runnable periodic = new Runnable() {
        @Override
        public void run() {
            dispatchLocalHits();
            schedule();
        }
    };

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(this, trackingId);
    }

    /** Seconds between dispatches; 0 or less: only on dispatchLocalHits. */
    public void setLocalDispatchPeriod(int seconds) {
        dispatchPeriod = seconds;
        schedule();
    }

    public void dispatchLocalHits() {
        List<Map<String, String>> hits;
        synchronized (queue) {
            hits = new ArrayList<>(queue);
            queue.clear();
        }
        for (Map<String, String> hit : hits) {
            Log.i(TAG, "hit " + hit);
        }
    }

    void enqueue(Map<String, String> hit) {
        synchronized (queue) {
            queue.add(hit);
        }
    }

    private void schedule() {
        handler.removeCallbacks(periodic);
        if (dispatchPeriod > 0) {
            handler.postDelayed(periodic, dispatchPeriod * 1000L);
        }
    }
}
