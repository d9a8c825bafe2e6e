/*
 * Passes each message to android.util.Log at the level its method names; String.valueOf turns a
 * null message into the text "null".
 */
package cn.veltelio.common.log;

import android.util.Log;

/**
 * The SDK's log, under one tag.
 */
public final class Logger {

    private static final String TAG = "veltelio";

    private Logger() {
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
