/*
 * Sends every request through one OkHttp client, created once in getInstance. An interceptor can
 * re-point each request at the host named by SERVER_PROPERTY. The get, post, put and delete
 * methods all build a Request and hand it to send. send enqueues the call and turns its outcome
 * into either a parsed JSON object or an error code and message. deliver then posts that result to
 * the main thread, first checking the body for the token-invalid errcode, and calls the callback's
 * onSuccess or onFail, then onStop.
 */
package com.velritia.rrdcommon.net;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.event.LogoutEvent;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's HTTP client. Every JSON body goes to Callback.onSuccess, whatever its errcode; the
 * callbacks run on the main thread. A request to an outside host goes to the stand-in server when
 * the server setting (BaseURLConstant.SERVER_PROPERTY) is given.
 */
public class RequestClient {

    /** The net error code: no answer from the server, or an answer that is not JSON. */
    public static final int ERRCODE_NET = -14002111;
    /** The server's code for a token it no longer accepts: the account is logged out. */
    public static final int ERRCODE_TOKEN_INVALID = 10001;

    /**
     * Created lazily in getInstance under the class lock, then shared for the life of the process.
     */
    private static RequestClient instance;

    private final OkHttpClient mClient;
    /**
     * Bound to the main looper, so everything deliver posts runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static synchronized RequestClient getInstance() {
        if (instance == null) {
            instance = new RequestClient();
        }
        return instance;
    }

    private RequestClient() {
        // Connect and read each time out after 15 seconds. The interceptor passes every request
        // through redirect before it goes out.
        mClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        return chain.proceed(redirect(chain.request()));
                    }
                })
                .build();
    }

    public void sendGetRequest(String url, Callback callback) {
        send(new Request.Builder().url(url).get().build(), callback);
    }

    public void sendGetRequest(String url, Map<String, String> params, Callback callback) {
        // HttpUrl.get throws IllegalArgumentException for a malformed url. That happens before
        // send, so no callback method runs.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        send(new Request.Builder().url(builder.build()).get().build(), callback);
    }

    public void sendPostRequest(String url, Map<String, String> params, Callback callback) {
        send(new Request.Builder().url(url).post(formBody(params)).build(), callback);
    }

    public void sendPutRequest(String url, FormBody body, Callback callback) {
        send(new Request.Builder().url(url).put(body).build(), callback);
    }

    public void sendDeleteRequest(String url, FormBody body, Callback callback) {
        send(new Request.Builder().url(url).delete(body).build(), callback);
    }

    /**
     * A null map gives an empty form body. Entries whose value is null are left out instead of
     * being sent.
     */
    private static FormBody formBody(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }
        }
        return builder.build();
    }

    /**
     * Points a request for an outside host at the stand-in server, when the setting names one.
     */
    private static Request redirect(Request request) {
        // Read on every request, unlike BaseURLConstant.HOST, so setting the property at runtime
        // takes effect at once. Without it, requests go out unchanged.
        String server = System.getProperty(BaseURLConstant.SERVER_PROPERTY);
        if (server == null) {
            return request;
        }
        HttpUrl target = HttpUrl.get(server);
        HttpUrl url = request.url();
        // A request already aimed at the target's host and port is left alone. Any other request
        // keeps its path and query but gets the target's scheme, host and port.
        if (url.host().equals(target.host()) && url.port() == target.port()) {
            return request;
        }
        return request.newBuilder().url(url.newBuilder().scheme(target.scheme()).host(target.host())
                .port(target.port()).build()).build();
    }

    private void send(Request request, final Callback callback) {
        // onStart is called directly on the thread that called send, not posted through mHandler.
        // It runs before the call is queued.
        if (callback != null) {
            callback.onStart();
        }
        LogUtils.d("RequestClient", request.method() + " " + request.url());
        mClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Any transport error, including a connect failure or a timeout, becomes
                // ERRCODE_NET with the generic network message.
                deliver(callback, null, ERRCODE_NET, "网络不给力，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    // The body is read before the status is checked. A read error goes through the
                    // same onFailure path as a transport error.
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                // A non-2xx status passes the HTTP status code itself, for example 500, as the
                // error code. The body is dropped.
                if (!response.isSuccessful()) {
                    deliver(callback, null, response.code(), "服务器繁忙，请稍后重试");
                    return;
                }
                JSONObject json;
                try {
                    // A fastjson parse exception and a null result both end in the ERRCODE_NET
                    // "数据异常" branch below.
                    json = JSON.parseObject(body);
                } catch (Exception e) {
                    json = null;
                }
                if (json == null) {
                    deliver(callback, null, ERRCODE_NET, "数据异常，请稍后重试");
                } else {
                    // The errcode is not checked here: any JSON object goes to onSuccess, and the
                    // callback decides what a non-zero errcode means.
                    deliver(callback, json, 0, null);
                }
            }
        });
    }

    private void deliver(final Callback callback, final JSONObject json, final int errorCode,
                         final String errorMessage) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The logout event is posted before the callback runs, and also when callback is
                // null. Listeners can react even to requests sent without a callback.
                if (json != null && json.getIntValue("errcode") == ERRCODE_TOKEN_INVALID) {
                    EventBus.getDefault().post(new LogoutEvent());
                }
                if (callback == null) {
                    return;
                }
                if (json != null) {
                    callback.onSuccess(json);
                } else {
                    callback.onFail(errorCode, errorMessage);
                }
                // onStop follows exactly one of onSuccess or onFail, and is skipped only when
                // there is no callback.
                callback.onStop();
            }
        });
    }
}
