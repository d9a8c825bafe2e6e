package com.velritia.rrdcommon.utils;

import java.util.Locale;

/**
 * Time spans as shown to the user.
 */
public class DateUtil {

    /**
     * A number of seconds as "hh:mm:ss" (hours are not wrapped at a day), e.g. 3725 gives "01:02:05".
     */
    public static String secondToTime(long second) {
        // Only minutes and seconds wrap at 60, so 90000 gives "25:00:00".
        return String.format(Locale.US, "%02d:%02d:%02d", second / 3600, second / 60 % 60, second % 60);
    }
}
