/*
 * Receives one image load result and puts the bitmap into the ad view's image slot given by index;
 * errors are dropped.
 */
package cn.veltelio;

import cn.veltelio.common.http.ImageLoadListener;
import cn.veltelio.common.http.ImageResult;

import java.lang.ref.WeakReference;

final class AdImageCallback implements ImageLoadListener {
    final WeakReference<FeedAdView> viewRef;
    final int index;

    AdImageCallback(WeakReference<FeedAdView> viewRef, int index) {
        this.viewRef = viewRef;
        this.index = index;
    }

    @Override
    public void onResponse(ImageResult response, boolean isImmediate) {

        if (response.getBitmap() != null) {
            // The view is held weakly, so it may be gone before the image arrives, and then the
            // bitmap is discarded.
            FeedAdView view = viewRef.get();
            if (view != null) {
                view.setImage(index, response.getBitmap());
            }
        }
    }

    @Override
    public void onError(Exception exception) {
        // no op
    }
}
