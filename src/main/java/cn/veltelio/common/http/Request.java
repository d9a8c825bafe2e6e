/*
 * Holds a request's settings until the manager calls toHttpRequest, which builds the OkHttp
 * request; params may be set or replaced any time before then, since they are read only at that
 * point.
 */
package cn.veltelio.common.http;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;

/**
 * A request to a service: method, address and parameters (a form for POST, the query for GET);
 * the subclass turns the reply's body into the listener's type.
 */
public abstract class Request<T> {

    public enum HttpMethod {
        GET, POST
    }

    private final HttpMethod method;
    private final String url;
    /**
     * Package-visible so the manager can call it back; it may be null, and the manager checks for
     * that.
     */
    final ResponseListener<T> listener;
    private Map<String, String> params;

    public Request(HttpMethod method, String url, ResponseListener<T> listener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    protected abstract T parse(String body) throws Exception;

    okhttp3.Request toHttpRequest() {
        if (method == HttpMethod.GET) {
            // HttpUrl.get throws IllegalArgumentException on an address it cannot parse, so a bad
            // GET address fails here.
            HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    builder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            return new okhttp3.Request.Builder().url(builder.build()).get().build();
        }
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // For POST, an entry with a null value is left out of the form; GET keeps every
                // entry.
                if (entry.getValue() != null) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
        }
        return new okhttp3.Request.Builder().url(url).post(form.build()).build();
    }
}
