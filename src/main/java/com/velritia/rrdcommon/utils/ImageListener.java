package com.velritia.rrdcommon.utils;

import android.graphics.Bitmap;

/**
 * Answer of ImageUtil.getBitmap, on the main thread.
 */
public interface ImageListener {

    /**
     * For one getBitmap request exactly one of onFail and onSuccess is called.
     */
    void onFail(Throwable throwable);

    void onSuccess(Bitmap bitmap);
}
