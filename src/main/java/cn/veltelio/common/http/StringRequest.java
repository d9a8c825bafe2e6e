package cn.veltelio.common.http;

/**
 * A request whose reply is taken as text.
 */
public class StringRequest extends Request<String> {

    public StringRequest(HttpMethod method, String url, ResponseListener<String> listener) {
        super(method, url, listener);
    }

    @Override
    protected String parse(String body) {
        // Returned as is, so an empty body gives an empty string, never a failure.
        return body;
    }
}
