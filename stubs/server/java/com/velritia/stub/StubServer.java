// Stand-in for the app's backend server: answers the app's API paths from an in-memory store.
package com.velritia.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.velritia.stub.routes.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    /** The routes of each area: one line per area. */
    private static final List<Routes> ROUTES = Arrays.<Routes>asList(
            new LoginRoutes(),
            new HomeRoutes(),
            new GoodsRoutes(),
            new CartRoutes(),
            new MeRoutes(),
            new ActivityRoutes(),
            new TweeterRoutes(),
            new WithdrawRoutes(),
            new MessageRoutes(),
            new AdRoutes());

    public interface Routes {
        void register(StubServer server);
    }

    public interface Handler {
        /** The reply: a JSONObject/Map (sent as JSON), a String (sent as it is) or a byte[] (a PNG image). */
        Object handle(Req req) throws Exception;
    }

    /** One request. params holds the query and form parameters together; files the uploaded files. */
    public static class Req {
        public final String method;
        public final String path;
        public final Map<String, String> pathParams;
        public final Map<String, String> params;
        public final Map<String, byte[]> files;
        /** The user of the `token` param, or null. */
        public final JSONObject user;
        public final JSONObject store;

        Req(String method, String path, Map<String, String> pathParams, Map<String, String> params,
            Map<String, byte[]> files, JSONObject user, JSONObject store) {
            this.method = method;
            this.path = path;
            this.pathParams = pathParams;
            this.params = params;
            this.files = files;
            this.user = user;
            this.store = store;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String def) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? def : v;
        }
    }

    /** Thrown by a handler (or requireUser) to answer with the given reply (and HTTP status) at once. */
    public static class Reply extends RuntimeException {
        public final JSONObject reply;
        public final int status;

        public Reply(JSONObject reply) {
            this(200, reply);
        }

        public Reply(int status, JSONObject reply) {
            super(reply.getString("errmsg"), null, false, false);
            this.reply = reply;
            this.status = status;
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final Handler handler;

        Route(String method, Pattern pattern, List<String> names, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.names = names;
            this.handler = handler;
        }
    }

    private static final Pattern PATH_PARAM = Pattern.compile("\\{(\\w+)}");
    private static StubServer running;

    private final HttpServer http;
    private final JSONObject store;
    private final List<Route> routes = new ArrayList<>();

    private StubServer(int port) throws IOException {
        store = JSON.parseObject(new String(readAll(StubServer.class.getResourceAsStream("/stub-seed.json")),
                StandardCharsets.UTF_8));
        for (Routes r : ROUTES) {
            r.register(this);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts this class loader's server if it is not running, points `rrd.server` at it, gives its URL. */
    public static synchronized String ensureStarted() {
        return start(0).url();
    }

    /** Starts the server on the given port (0: a free one) unless one is running already. */
    public static synchronized StubServer start(int port) {
        if (running == null) {
            try {
                running = new StubServer(port);
            } catch (IOException e) {
                throw new IllegalStateException("stub server did not start", e);
            }
        }
        if (!running.url().equals(System.getProperty("rrd.server"))) {
            System.setProperty("rrd.server", running.url());
        }
        return running;
    }

    /** The running server, or null. */
    public static synchronized StubServer instance() {
        return running;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public JSONObject store() {
        return store;
    }

    /** Adds an area's seed data (a JSON object on the class path) to the store. */
    public void seed(String resource) {
        try {
            store.putAll(JSON.parseObject(new String(readAll(StubServer.class.getResourceAsStream("/" + resource)),
                    StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new IllegalStateException(resource, e);
        }
    }

    public void get(String path, Handler h) {
        add("GET", path, h);
    }

    public void post(String path, Handler h) {
        add("POST", path, h);
    }

    public void put(String path, Handler h) {
        add("PUT", path, h);
    }

    public void delete(String path, Handler h) {
        add("DELETE", path, h);
    }

    private void add(String method, String path, Handler h) {
        List<String> names = new ArrayList<>();
        StringBuilder re = new StringBuilder();
        Matcher m = PATH_PARAM.matcher(path);
        int last = 0;
        while (m.find()) {
            re.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+?)");
            names.add(m.group(1));
            last = m.end();
        }
        re.append(Pattern.quote(path.substring(last)));
        routes.add(new Route(method, Pattern.compile(re.toString()), names, h));
    }

    public static JSONObject ok(Object data) {
        JSONObject o = new JSONObject();
        o.put("errcode", 0);
        o.put("errmsg", "");
        o.put("data", data);
        return o;
    }

    public static JSONObject ok() {
        return ok(new JSONObject());
    }

    public static JSONObject fail(int errcode, String errmsg) {
        JSONObject o = new JSONObject();
        o.put("errcode", errcode);
        o.put("errmsg", errmsg);
        o.put("data", new JSONObject());
        return o;
    }

    /** The request's user; with no valid token the request is answered with errcode 10001. */
    public static JSONObject requireUser(Req req) {
        if (req.user == null) {
            throw new Reply(fail(10001, "登录已失效，请重新登录"));
        }
        return req.user;
    }

    /** The page of `all` chosen by the params offset (default 0) and limit (default 10). */
    public static JSONArray page(List<?> all, Map<String, String> params) {
        int offset = Math.max(0, toInt(params.get("offset"), 0));
        int limit = Math.max(0, toInt(params.get("limit"), 10));
        int from = Math.min(offset, all.size());
        return new JSONArray(new ArrayList<Object>(all.subList(from, Math.min(all.size(), from + limit))));
    }

    /** The first item of `list` whose `key` equals `value` (as strings), or null. */
    public static JSONObject find(JSONArray list, String key, Object value) {
        for (int i = 0; i < list.size(); i++) {
            JSONObject o = list.getJSONObject(i);
            if (value != null && Objects.equals(o.getString(key), String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    /** The array `name` of `parent`, made empty if absent. */
    public static JSONArray list(JSONObject parent, String name) {
        if (parent.getJSONArray(name) == null) {
            parent.put(name, new JSONArray());
        }
        return parent.getJSONArray(name);
    }

    /** The object `name` of `parent`, made empty if absent. */
    public static JSONObject map(JSONObject parent, String name) {
        if (parent.getJSONObject(name) == null) {
            parent.put(name, new JSONObject());
        }
        return parent.getJSONObject(name);
    }

    private static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object reply;
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, byte[]> files = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(ex.getRequestBody());
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params, files);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            System.out.println("[stub] " + method + " " + path + " " + params);
            Route route = null;
            Matcher match = null;
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(path);
                if (r.method.equals(method) && m.matches() && (route == null || r.names.size() < route.names.size())) {
                    route = r;
                    match = m;
                }
            }
            if (route == null) {
                status = 404;
                reply = fail(404, "no route for " + method + " " + path);
            } else {
                Map<String, String> pathParams = new LinkedHashMap<>();
                for (int i = 0; i < route.names.size(); i++) {
                    pathParams.put(route.names.get(i), match.group(i + 1));
                }
                synchronized (store) {
                    String userId = map(store, "tokens").getString(params.get("token"));
                    JSONObject user = find(list(store, "users"), "id", userId);
                    reply = route.handler.handle(new Req(method, path, pathParams, params, files, user, store));
                }
            }
        } catch (Reply r) {
            status = r.status;
            reply = r.reply;
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = fail(500, String.valueOf(e));
        }
        byte[] body = reply instanceof byte[] ? (byte[]) reply
                : (reply instanceof String ? (String) reply : JSON.toJSONString(reply)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply instanceof byte[] ? "image/png" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseForm(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            if (!name.isEmpty()) {
                into.put(URLDecoder.decode(name, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** A multipart/form-data body: its text fields into params, its file fields into files. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params,
                                       Map<String, byte[]> files) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (headerEnd < 0 || !name.find() || name.start() > headerEnd) {
                continue;
            }
            byte[] content = part.substring(headerEnd + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0))
                    .getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, headerEnd).contains("filename=")) {
                files.put(name.group(1), content);
            } else {
                params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stub server at " + server.url());
    }
}
