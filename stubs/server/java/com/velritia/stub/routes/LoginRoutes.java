package com.velritia.stub.routes;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velritia.stub.StubServer;
import com.velritia.stub.StubServer.Req;

import java.math.BigInteger;
import java.security.SecureRandom;

import static com.velritia.stub.StubServer.fail;
import static com.velritia.stub.StubServer.find;
import static com.velritia.stub.StubServer.list;
import static com.velritia.stub.StubServer.map;
import static com.velritia.stub.StubServer.ok;
import static com.velritia.stub.StubServer.requireUser;

/**
 * Start and login: SMS codes, phone and WeChat login, referee, push client id, logout, user info.
 * Store: users, tokens {token: user id}, sms_codes {mobile: code}, wechat_keys {key: WeChat account}.
 */
public class LoginRoutes implements StubServer.Routes {

    private static final SecureRandom RANDOM = new SecureRandom();

    /** The user fields that GET /api/user/info shows. */
    private static final String[] ACCOUNT_FIELDS = {"avatar", "name", "member_account", "mobile", "city",
            "gender", "balance", "credit", "coupon", "sign_status", "sign_url", "is_guider", "is_guider_disable",
            "is_crystal", "crystal_balance", "vipcard", "level_name"};

    /** The last SMS code sent to this number and not yet used, as the user would read it; or null. */
    public static String lastCode(String mobile) {
        StubServer server = StubServer.instance();
        if (server == null) {
            return null;
        }
        synchronized (server.store()) {
            return map(server.store(), "sms_codes").getString(mobile);
        }
    }

    @Override
    public void register(StubServer s) {
        s.post("/api/login/sms-code", LoginRoutes::smsCode);
        s.post("/api/login/phone", LoginRoutes::phoneLogin);
        s.post("/api/login/wechat", LoginRoutes::wechatLogin);
        s.get("/api/referee/info", LoginRoutes::refereeInfo);
        s.post("/api/referee/bind", LoginRoutes::bindReferee);
        s.post("/api/push/client-id", LoginRoutes::clientId);
        s.get("/api/logout", req -> {
            map(req.store, "tokens").remove(req.param("token"));
            return ok();
        });
        s.get("/api/user/info", LoginRoutes::userInfo);
    }

    private static Object smsCode(Req req) {
        String mobile = req.param("mobile", "");
        if (!mobile.matches("\\d{11}")) {
            return fail(20001, "手机号码格式不正确");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        map(req.store, "sms_codes").put(mobile, code);
        // The code is only printed to standard output and kept in sms_codes for lastCode to read;
        // no text message is sent, unlike the login service this imitates, which delivers the code
        // to the phone by SMS.
        System.out.println("[sms] " + mobile + " code " + code);
        return ok();
    }

    private static Object phoneLogin(Req req) {
        String mobile = req.param("mobile", "");
        JSONObject codes = map(req.store, "sms_codes");
        if (!req.param("sms_str", "").equals(codes.getString(mobile))) {
            return fail(20009, "验证码错误");
        }
        String key = req.param("key", "");
        JSONObject keys = map(req.store, "wechat_keys");
        String wechat = keys.getString(key);
        if (!key.isEmpty() && wechat == null) {
            return fail(20005, "微信授权已失效，请重新登录");
        }
        JSONArray users = list(req.store, "users");
        JSONObject user = find(users, "mobile", mobile);
        if (wechat != null) {
            JSONObject owner = find(users, "wechat", wechat);
            String bound = user == null ? "" : user.getString("wechat");
            if (owner != null && owner != user || !bound.isEmpty() && !bound.equals(wechat)) {
                return fail(20012, "该手机号或微信已绑定其他账号");
            }
        }
        boolean created = user == null;
        if (created) {
            user = (JSONObject) map(req.store, "user_defaults").clone();
            user.put("id", String.valueOf(users.size() + 1));
            user.put("member_account", String.valueOf(100001 + users.size()));
            user.put("mobile", mobile);
            user.put("name", "用户" + mobile.substring(7));
            users.add(user);
        }
        if (wechat != null) {
            user.put("wechat", wechat);
            keys.remove(key);
        }
        codes.remove(mobile);
        boolean invitation = created && user.getString("referee_id").isEmpty() && key.isEmpty();
        String token = newKey();
        map(req.store, "tokens").put(token, user.getString("id"));
        return loginReply("1", invitation, "", token, user);
    }

    /** The WeChat code stands for a WeChat account. */
    private static Object wechatLogin(Req req) {
        String code = req.param("code", "");
        if (code.isEmpty()) {
            return fail(20011, "微信授权失败");
        }
        JSONObject user = find(list(req.store, "users"), "wechat", code);
        if (user != null) {
            String token = newKey();
            map(req.store, "tokens").put(token, user.getString("id"));
            return loginReply("1", false, "", token, user);
        }
        String key = newKey();
        map(req.store, "wechat_keys").put(key, code);
        return loginReply("2", false, key, "", null);
    }

    /** Login answers are read from the top level, not from data. */
    private static JSONObject loginReply(String status, boolean invitation, String key, String token,
                                         JSONObject user) {
        JSONObject o = new JSONObject();
        o.put("errcode", 0);
        o.put("errmsg", "");
        o.put("status", status);
        o.put("is_invitation", String.valueOf(invitation));
        o.put("key", key);
        o.put("token", token);
        o.put("mobile", user == null ? "" : user.getString("mobile"));
        o.put("is_guider", user == null ? "false" : user.getString("is_guider"));
        o.put("is_guider_disable", user == null ? "0" : user.getString("is_guider_disable"));
        o.put("is_recommend", user == null || user.getString("referee_id").isEmpty() ? "0" : "1");
        return o;
    }

    /** Member account "0" stands for the shop itself. */
    private static Object refereeInfo(Req req) {
        String account = req.param("member_account", "");
        JSONObject data = new JSONObject();
        if ("0".equals(account)) {
            JSONObject shop = map(req.store, "shop");
            data.put("id", "0");
            data.put("title", shop.getString("name"));
            data.put("logo", shop.getString("logo"));
            return ok(data);
        }
        JSONObject referee = find(list(req.store, "users"), "member_account", account);
        if (referee == null) {
            return fail(20101, "推荐人不存在");
        }
        data.put("id", referee.getString("id"));
        data.put("title", referee.getString("name"));
        data.put("logo", referee.getString("avatar"));
        return ok(data);
    }

    private static Object bindReferee(Req req) {
        JSONObject user = requireUser(req);
        String guiderId = req.param("guider_id", "");
        if (!"0".equals(guiderId) && find(list(req.store, "users"), "id", guiderId) == null) {
            return fail(20101, "推荐人不存在");
        }
        user.put("referee_id", guiderId);
        return ok();
    }

    private static Object clientId(Req req) {
        if (req.user != null) {
            req.user.put("client_id", req.param("client_id", ""));
            req.user.put("device_id", req.param("device_id", ""));
            req.user.put("device_type", req.param("device_type", ""));
        }
        return ok();
    }

    private static Object userInfo(Req req) {
        JSONObject user = requireUser(req);
        JSONObject info = new JSONObject();
        for (String field : ACCOUNT_FIELDS) {
            info.put(field, user.get(field));
        }
        info.put("order_info", orderInfo(req.store, user.getString("id")));
        JSONObject mine = map(req.store, "mine");
        info.put("activity", list(mine, "activity"));
        info.put("other", list(mine, "other"));
        return ok(info);
    }

    /** Counts the user's orders: status 1 to pay, 2 to send, 3 sent, 5 done; refund_status not 0: refund. */
    private static JSONObject orderInfo(JSONObject store, String userId) {
        int[] byStatus = new int[6];
        int refund = 0;
        for (Object o : list(store, "orders")) {
            JSONObject order = (JSONObject) o;
            if (userId.equals(order.getString("user_id"))) {
                int status = order.getIntValue("status");
                byStatus[status >= 0 && status < 6 ? status : 0]++;
                String refundStatus = order.getString("refund_status");
                if (refundStatus != null && !refundStatus.isEmpty() && !"0".equals(refundStatus)) {
                    refund++;
                }
            }
        }
        JSONObject o = new JSONObject();
        o.put("toPayCount", String.valueOf(byStatus[1]));
        o.put("toSendCount", String.valueOf(byStatus[2]));
        o.put("sendCount", String.valueOf(byStatus[3]));
        o.put("sussCount", String.valueOf(byStatus[5]));
        o.put("refundCount", String.valueOf(refund));
        return o;
    }

    private static String newKey() {
        return String.format("%032x", new BigInteger(128, RANDOM));
    }
}
