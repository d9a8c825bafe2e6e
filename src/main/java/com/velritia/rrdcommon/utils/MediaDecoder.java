package com.velritia.rrdcommon.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Takes a frame of a video (a comment's clip) on a worker thread and hands it to the listener on
 * the main thread, keyed by the video's address. Type 2 takes the frame at the start of the clip;
 * other types the frame nearest one second in.
 */
public class MediaDecoder {

    /**
     * Called only when a frame was taken; a failure gives no callback at all.
     */
    public interface OnMediaDecoderListener {
        void onDecodeFrame(String key, Bitmap bitmap);
    }

    private int type;
    private OnMediaDecoderListener listener;

    public static MediaDecoder create() {
        return new MediaDecoder();
    }

    public MediaDecoder setType(int type) {
        this.type = type;
        return this;
    }

    public MediaDecoder setListener(OnMediaDecoderListener listener) {
        this.listener = listener;
        return this;
    }

    public void start(final String url) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    // The header overload accepts network addresses, not only file paths.
                    retriever.setDataSource(url, new HashMap<String, String>());
                    // Time is in microseconds, 1000000 being one second; by default the nearest
                    // sync frame is taken.
                    final Bitmap frame = retriever.getFrameAtTime(type == 2 ? 0 : 1000000);
                    // type and listener are read on this worker thread, so set them before start.
                    if (frame != null && listener != null) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onDecodeFrame(url, frame);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Failures are only logged; the listener is never told.
                    LogUtils.d("MediaDecoder", "no frame from " + url + ": " + e);
                } finally {
                    try {
                        // release can throw itself; it is swallowed so the thread ends without an
                        // error.
                        retriever.release();
                    } catch (Exception ignored) {
                    }
                }
            }
        }).start();
    }
}
