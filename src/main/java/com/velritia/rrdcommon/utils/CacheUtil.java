package com.velritia.rrdcommon.utils;

import android.content.Context;

import com.velritia.rrdcommon.base.app.App;

/**
 * Keeps small strings (the user, the account info, cached pages) across starts.
 */
public class CacheUtil {

    private static final String NAME = "rrd_cache";

    public static void putCache(String key, String value) {
        // apply writes to disk in the background; a getCache right after still sees the new value.
        App.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getCache(String key, String defValue) {
        return App.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
