/*
 * load fetches the picture over HttpURLConnection with 15-second connect and read timeouts and
 * decodes it with BitmapFactory. download runs load on a new thread per call and posts the result
 * through a Handler on the main looper.
 */
package com.velritia.rrdcommon.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a picture off the main thread; the listener gets the bitmap, or null when the
 * download or the decoding fails, on the main thread.
 */
public class BitmapDownloader {

    public interface ImageLoadedListener {
        void imageLoaded(Bitmap bitmap);
    }

    public void download(final String url, final ImageLoadedListener listener) {
        // The Handler is bound to the main looper explicitly, so download may be called from any
        // thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // load turns every failure into null, so the listener is called exactly once per
                // download.
                final Bitmap bitmap = load(url);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.imageLoaded(bitmap);
                    }
                });
            }
        }).start();
    }

    static Bitmap load(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream()) {
                // decodeStream gives null for data that is not an image, which the listener sees
                // as a failure.
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            ExceptionUtil.showException(e);
            return null;
        }
    }
}
