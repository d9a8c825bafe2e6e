package cn.veltelio.common.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Times as the tracking service takes them, and the parameters of a marketing request.
 */
public final class TrackUtils {

    private TrackUtils() {
    }

    /** Now, in seconds since 1970. */
    public static String timestamp() {
        // Integer division truncates, e.g. 1500000123456 ms gives "1500000123".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** Now, in milliseconds since 1970. */
    public static String currentTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** The marketing (feed ads) asked for the key: k key, os, ts time. */
    public static Map<String, String> buildMarketingParams(String key) {
        // A new map on each call, so callers may add to it. ts is in seconds, not milliseconds.
        Map<String, String> params = new HashMap<>();
        params.put("k", key);
        params.put("os", "android");
        params.put("ts", timestamp());
        return params;
    }
}
