package com.velritia.stub.routes;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velritia.stub.StubServer;
import com.velritia.stub.StubServer.Req;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static com.velritia.stub.StubServer.find;
import static com.velritia.stub.StubServer.list;
import static com.velritia.stub.StubServer.ok;
import static com.velritia.stub.StubServer.page;
import static com.velritia.stub.StubServer.requireUser;

/**
 * The stand-in server's answers for the message centre: each user's reminders (type "1")
 * and notices (type "2"), newest first, paged; the messages of a page the user has been shown are
 * read. Store: messages [{id, user_id, type, title, content, img, create_time, read}]. The home red
 * dot (IS_RED) is true to hasUnread.
 */
public class MessageRoutes implements StubServer.Routes {

    public static final String TYPE_REMIND = "1";
    public static final String TYPE_AD = "2";

    @Override
    public void register(StubServer s) {
        s.seed("seed-message.json");
        s.get("/api/message/remind", req -> messages(req, TYPE_REMIND));
        s.get("/api/message/ad", req -> messages(req, TYPE_AD));
    }

    /** Whether the user has a message not yet shown to them. */
    public static boolean hasUnread(JSONObject store, String userId) {
        for (Object o : list(store, "messages")) {
            JSONObject m = (JSONObject) o;
            if (m.getString("user_id").equals(userId) && !m.getBooleanValue("read")) {
                return true;
            }
        }
        return false;
    }

    /** Whether the user of this mobile has a message not yet shown to them. */
    public static boolean hasUnread(String mobile) {
        JSONObject store = StubServer.instance().store();
        synchronized (store) {
            return hasUnread(store, find(list(store, "users"), "mobile", mobile).getString("id"));
        }
    }

    /** Sends the user of this mobile a new unread message of the given type (as the backend's push does). */
    public static void send(String mobile, String type, String title, String content, String img) {
        JSONObject store = StubServer.instance().store();
        synchronized (store) {
            String userId = find(list(store, "users"), "mobile", mobile).getString("id");
            JSONArray messages = list(store, "messages");
            JSONObject m = new JSONObject();
            m.put("id", String.valueOf(messages.size() + 1));
            m.put("user_id", userId);
            m.put("type", type);
            m.put("title", title);
            m.put("content", content);
            m.put("img", img);
            m.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            m.put("read", false);
            messages.add(m);
        }
    }

    private static Object messages(Req req, String type) {
        String userId = requireUser(req).getString("id");
        JSONArray mine = new JSONArray();
        JSONArray all = list(req.store, "messages");
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject m = all.getJSONObject(i);
            if (m.getString("user_id").equals(userId) && type.equals(m.getString("type"))) {
                mine.add(m);
            }
        }
        JSONArray rows = new JSONArray();
        for (Object o : page((List<?>) mine, req.params)) {
            JSONObject m = (JSONObject) o;
            m.put("read", true);
            JSONObject row = new JSONObject();
            for (String field : new String[]{"id", "title", "content", "img", "create_time"}) {
                row.put(field, m.get(field));
            }
            rows.add(row);
        }
        JSONObject data = new JSONObject();
        data.put("data", rows);
        return ok(data);
    }
}
