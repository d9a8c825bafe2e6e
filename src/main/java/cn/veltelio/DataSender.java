package cn.veltelio;

import cn.veltelio.common.http.Request;
import cn.veltelio.common.http.RequestManager;
import cn.veltelio.common.http.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends tracking records to the tracking service (POST e: the event's kind, d: the record); a
 * record whose send fails is sent again (RetryStringCallback).
 */
public final class DataSender {

    static final String TRACK_URL = "https://stats.analytics.example/track";

    private static final DataSender INSTANCE = new DataSender();

    public static DataSender getInstance() {
        return INSTANCE;
    }

    /**
     * Each call builds a fresh POST; the callback gets this sender and the same kind and record,
     * so a failed send can be repeated.
     */
    public void send(String key, String value) {
        Request<String> request = new StringRequest(Request.HttpMethod.POST, TRACK_URL,
                new RetryStringCallback(this, key, value));
        Map<String, String> params = new HashMap<>();
        params.put("e", key);
        params.put("d", value);
        request.setParams(params);
        // getInstance ignores its context, so sending works even before MWConfiguration has one.
        RequestManager.getInstance(MWConfiguration.getContext()).add(request);
    }
}
