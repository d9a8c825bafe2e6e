package cn.veltelio.common.http;

import org.json.JSONObject;

/**
 * A request whose reply is a JSON object.
 */
public class JsonRequest extends Request<JSONObject> {

    public JsonRequest(HttpMethod method, String url, ResponseListener<JSONObject> listener) {
        super(method, url, listener);
    }

    @Override
    protected JSONObject parse(String body) throws Exception {
        // A body that is not a JSON object throws JSONException, which the manager delivers as a
        // failure.
        return new JSONObject(body);
    }
}
