package com.velritia.rrdcommon.net.callback;

import com.alibaba.fastjson.JSONObject;

/**
 * Request callback; every method runs on the main thread. onSuccess gets the whole JSON body,
 * onFail a transport or parse error. onStart comes first and onStop last.
 */
public interface Callback {

    /**
     * Called from send on the thread that sends the request, before it is enqueued.
     */
    void onStart();

    void onSuccess(JSONObject response);

    void onFail(int errorCode, String errorMessage);

    void onStop();
}
