package cn.veltelio.common.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Sends the SDK's requests and loads its images, answering on the main thread. A request for an
 * outside host goes to the server named by the setting `rrd.server` when it is given (this
 * machine's stand-in), as the app's own HTTP client does.
 */
public class RequestManager {

    private static final String SERVER_PROPERTY = "rrd.server";

    private static RequestManager instance;

    private final OkHttpClient client;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ImageLoader imageLoader;

    /** One manager for the process; the context is not kept. */
    public static synchronized RequestManager getInstance(Context context) {
        // Created lazily under the class lock, so concurrent first calls share one instance.
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    private RequestManager() {
        // 15 s to connect and 15 s per read; a slower server ends in onFailure.
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Every call, image loads included, goes through redirect, because the
                        // loader shares this client.
                        return chain.proceed(redirect(chain.request()));
                    }
                })
                .build();
        imageLoader = new ImageLoader(client, handler);
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * Sends the request; its listener hears the parsed reply, or the failure (no answer, an HTTP
     * error or a reply it cannot parse).
     */
    public <T> void add(final Request<T> request) {
        client.newCall(request.toHttpRequest()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(request, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                // Any non-2xx status is a failure carrying only the code, as "HTTP 503".
                if (!response.isSuccessful()) {
                    deliverFailure(request, new IOException("HTTP " + response.code()));
                    return;
                }
                final T result;
                try {
                    // Parsing runs on OkHttp's thread; only the result is posted to the main
                    // thread.
                    result = request.parse(body);
                } catch (Exception e) {
                    deliverFailure(request, e);
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null listener means the reply is dropped without notice.
                        if (request.listener != null) {
                            request.listener.onSuccess(result);
                        }
                    }
                });
            }
        });
    }

    private void deliverFailure(final Request<?> request, final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (request.listener != null) {
                    request.listener.onFailure(e);
                }
            }
        });
    }

    /**
     * Points a request for an outside host at the server the setting names, if it names one.
     */
    static okhttp3.Request redirect(okhttp3.Request request) {
        // Read on every request, so the setting can change while the app runs; unset means no
        // redirect.
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null) {
            return request;
        }
        // HttpUrl.get throws IllegalArgumentException unless the setting is a full http or https
        // address.
        HttpUrl target = HttpUrl.get(server);
        HttpUrl url = request.url();
        // A request already aimed at the server's host and port passes unchanged, so it is not
        // rewritten again.
        if (url.host().equals(target.host()) && url.port() == target.port()) {
            return request;
        }
        // Only scheme, host and port change: a request to host A on 443 goes to server B on 8080
        // with the same path, query and headers.
        return request.newBuilder().url(url.newBuilder().scheme(target.scheme()).host(target.host())
                .port(target.port()).build()).build();
    }
}
