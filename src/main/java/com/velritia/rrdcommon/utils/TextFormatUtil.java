/*
 * Both methods pass the price through StringUtil.parseAmountToStr, so text that is not a number
 * shows as "¥0.00".
 */
package com.velritia.rrdcommon.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;

/**
 * Prices as shown: "¥12.50" with a smaller "¥" and cents; an old price struck through.
 */
public class TextFormatUtil {

    public static SpannableString formatPrice(String price) {
        String text = "¥" + StringUtil.parseAmountToStr(price);
        SpannableString spannable = new SpannableString(text);
        // Characters 0 to 1 cover only the "¥".
        spannable.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A scale-2 plain string always has a dot. For "¥12.50", ".50" (indices 3 to 6) is shrunk.
        spannable.setSpan(new RelativeSizeSpan(0.7f), text.indexOf('.'), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static SpannableString formatOldPrice(String price) {
        String text = "¥" + StringUtil.parseAmountToStr(price);
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new StrikethroughSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
