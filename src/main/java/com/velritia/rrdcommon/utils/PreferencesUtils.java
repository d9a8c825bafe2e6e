/*
 * Every value lives in the default shared preferences of the given context. Writes use apply, so
 * later reads see them at once while the disk write is queued.
 */
package com.velritia.rrdcommon.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings (e.g. the push client id, the notification switch).
 */
public class PreferencesUtils {

    private static SharedPreferences get(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void putSharePre(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    public static void putSharePre(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).apply();
    }

    public static String getSharePreStr(Context context, String key) {
        // A missing key reads as an empty string. A key stored as a boolean throws
        // ClassCastException.
        return get(context).getString(key, "");
    }

    public static boolean getSharePreBoolean(Context context, String key) {
        // A missing key reads as false.
        return get(context).getBoolean(key, false);
    }
}
