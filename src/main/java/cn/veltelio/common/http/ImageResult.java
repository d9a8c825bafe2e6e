/*
 * Wraps a bitmap; only this package can create one, and the getter returns it unchanged.
 */
package cn.veltelio.common.http;

import android.graphics.Bitmap;

/**
 * A loaded image.
 */
public class ImageResult {

    private final Bitmap bitmap;

    ImageResult(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
