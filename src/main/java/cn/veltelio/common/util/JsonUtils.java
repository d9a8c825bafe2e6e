package cn.veltelio.common.util;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.Iterator;

/**
 * JSON helpers: a usable object, an object as URL parameters, an object as a bean.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    /** Not null and holding at least one name. */
    public static boolean isValid(JSONObject object) {
        return object != null && object.length() > 0;
    }

    /** The object's names and values as "a=1&b=2", URL-encoded. */
    public static String toParams(JSONObject object) throws Exception {
        StringBuilder sb = new StringBuilder();
        // object must not be null. Names come in keys() order and values go through getString, so
        // {"a":1,"b":"x y"} gives "a=1&b=x+y".
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(key, "UTF-8")).append('=')
                    .append(URLEncoder.encode(object.getString(key), "UTF-8"));
        }
        return sb.toString();
    }

    public static <T> T fromJson(JSONObject object, Class<T> type) {
        // Goes through the object's JSON text, so fastjson fills the bean by matching names.
        return JSON.parseObject(object.toString(), type);
    }
}
