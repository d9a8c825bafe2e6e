package com.velritia.rrdcommon.widget;

import android.text.TextUtils;
import android.widget.Toast;

import com.velritia.rrdcommon.base.app.App;

/**
 * A short toast; an empty message shows nothing.
 */
public class BaseToast {

    public static void showShort(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // Uses the application context, so no activity is needed.
            Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
