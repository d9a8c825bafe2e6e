/*
 * Sends analytics hits to a Google Analytics tracker and starts Crashlytics crash reporting
 * through Fabric. The single instance is created on the first getInstance call, and its
 * constructor sets up both services with the application context. Screen-view and timing names are
 * prefixed with "Android_" and the app name so that hits from different apps can be told apart.
 * Event hits are sent with the category exactly as given.
 */
package com.velritia.rrdcommon.management.analysis;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.velritia.rrdcommon.base.app.App;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.utils.StringUtil;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.fabric.sdk.android.Fabric;

public class AnalyticsManager {
    private static AnalyticsManager instance;
    private final String appName;
    private static final String TAG = AnalyticsManager.class.getSimpleName();
    private Tracker mTracker;

    /**
     * Creates the instance on first use, so App.getContext() must already return a valid context
     * at that point.
     */
    public static AnalyticsManager getInstance() {
        if (instance == null) {
            instance = new AnalyticsManager();
        }
        return instance;
    }

    private AnalyticsManager() {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(App.getContext());
        // Sends any hits still stored on the device first, then dispatches stored hits every 30
        // seconds.
        analytics.dispatchLocalHits();
        analytics.setLocalDispatchPeriod(30);
        mTracker = analytics.newTracker("UA-XXXXXXXXX-X");
        // Lets the tracker report uncaught exceptions as well as the hits sent explicitly.
        mTracker.enableExceptionReporting(true);
        appName = AppTools.getAppName(App.getContext());

        // Crash reporting is started here, so every path that uses analytics also turns on
        // Crashlytics.
        crashlytics(App.getContext());
    }

    public void traceWithPageTitle(String pageTitle) {
        LogUtils.i(TAG, "Setting screen name: " + pageTitle);
        if (mTracker != null) {
            // An empty title is only logged and no hit is sent.
            if (StringUtil.isEmpty(pageTitle)) {
                LogUtils.w(TAG, "pageTitle is null.");
            } else {
                // For example, appName "Shop" and pageTitle "Home" give the screen name
                // "Android_Shop_Home".
                mTracker.setScreenName("Android_" + appName + "_" + pageTitle);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                // Clears the screen name so later event or timing hits are not tagged with this
                // screen.
                mTracker.setScreenName(null);
            }
        }
    }

    /**
     * @param category 为事件组合分类名称。
     * @param action   事件动作名称
     */
    public void traceWithCategoryAndAction(String category, String action) {
        LogUtils.d(TAG, "trace category : " + category + " action : " + action);

        if (mTracker != null) {
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .build());

        }
    }

    /**
     * 进行时间跟踪
     *
     * @param category timing的分类名称
     * @param value    timing的时间(在1分钟内)
     * @param name     timing的变量名称
     * @param label    timing的标签
     */
    public void traceWithTimer(String category, long value, String name, String label) {
        LogUtils.d(TAG, "traceWithTimer : " + category + " value : " + value + " name : " + name + " label : " + label);

        // Only durations up to 60000 ms are sent, so a value of 75000 is dropped with only the log
        // line.
        if (!StringUtil.isEmpty(category) && value <= 60 * 1000) {
            if (mTracker != null) {
                mTracker.send(new HitBuilders.TimingBuilder()
                        .setCategory("Android_" + appName + "_" + category)
                        .setValue(value)
                        .setVariable(name)
                        .setLabel(label)
                        .build());
            }
        }
    }

    public void crashlytics(Context ctx) {
        // Debuggable is off, so Fabric is set up the same way in every build.
        Fabric fabric = new Fabric.Builder(ctx)
                .kits(new Crashlytics())
                .debuggable(false)
                .build();
        Fabric.with(fabric);
    }
}
