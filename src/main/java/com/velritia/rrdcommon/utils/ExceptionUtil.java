package com.velritia.rrdcommon.utils;

import android.util.Log;

/**
 * Logs a caught exception.
 */
public class ExceptionUtil {

    public static void showException(Exception e) {
        // Logged at warning level with its stack trace, under the same tag as LogUtils.
        Log.w("rrd", e);
    }
}
