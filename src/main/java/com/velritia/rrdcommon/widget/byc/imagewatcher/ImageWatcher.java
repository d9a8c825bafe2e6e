package com.velritia.rrdcommon.widget.byc.imagewatcher;

import android.widget.ImageView;

/**
 * The picture viewer's hooks; screens that show comment pictures take its long-press callback.
 */
public class ImageWatcher {

    /**
     * Screens implement this to act on a long-pressed picture; they get its view, url and
     * position.
     */
    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView v, String url, int pos);
    }
}
