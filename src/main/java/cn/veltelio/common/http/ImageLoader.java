/*
 * A load is answered either at once from a 4 MiB in-memory LRU of decoded bitmaps, or after an
 * OkHttp fetch that is decoded on OkHttp's callback thread and then posted to the handler. The
 * cache is filled only after a successful decode, so an address that failed is fetched again on
 * every load. An address OkHttp cannot parse is reported synchronously; any later error is posted
 * to the handler.
 */
package cn.veltelio.common.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.LruCache;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Loads images by address, keeping the recent ones in memory: a kept image is answered at once,
 * others are fetched and decoded off the main thread and answered on it.
 */
public class ImageLoader {

    private final OkHttpClient client;
    private final Handler handler;
    /**
     * The budget is counted in bytes through sizeOf: 4 * 1024 * 1024 = 4,194,304, so a single
     * 1000x1000 ARGB_8888 bitmap (4,000,000 bytes) nearly fills it.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    ImageLoader(OkHttpClient client, Handler handler) {
        this.client = client;
        this.handler = handler;
    }

    public void load(final String url, final ImageLoadListener listener) {
        Bitmap kept = cache.get(url);
        // A hit calls the listener on the caller's own thread, with isImmediate true, before load
        // returns.
        if (kept != null) {
            listener.onResponse(new ImageResult(kept), true);
            return;
        }
        okhttp3.Request request;
        try {
            request = new okhttp3.Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            listener.onError(e);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(listener, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-success reply, a missing body or undecodable bytes each give a null bitmap
                // and end as the same IOException.
                byte[] bytes = response.body() == null ? new byte[0] : response.body().bytes();
                final Bitmap bitmap = response.isSuccessful()
                        ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length) : null;
                if (bitmap == null) {
                    deliverError(listener, new IOException("no image at " + url));
                    return;
                }
                cache.put(url, bitmap);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResponse(new ImageResult(bitmap), false);
                    }
                });
            }
        });
    }

    private void deliverError(final ImageLoadListener listener, final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(e);
            }
        });
    }
}
