package com.velritia.rrdcommon.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * String checks and lenient number parsing: text that is not a number counts as 0.
 */
public class StringUtil {

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    /**
     * True for a non-empty string of digits only.
     */
    public static boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            // Character.isDigit also counts digits of other scripts; a sign or a point gives
            // false.
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static int parseInt(String str) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            // Falls back to the float value, cut toward zero: "12.7" gives 12, "abc" and null give
            // 0.
            return (int) parseFloat(str);
        }
    }

    public static float parseFloat(String str) {
        try {
            return Float.parseFloat(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * An amount with two decimals, e.g. "12.5" gives "12.50"; not a number gives "0.00".
     */
    public static String parseAmountToStr(String amount) {
        try {
            // Half up: "2.345" gives "2.35"; toPlainString keeps "1E3" as "1000.00", not exponent
            // form.
            return new BigDecimal(amount.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (Exception e) {
            return "0.00";
        }
    }
}
