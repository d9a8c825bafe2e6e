package com.velritia.stub.routes;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velritia.stub.StubServer;
import com.velritia.stub.StubServer.Reply;
import com.velritia.stub.StubServer.Req;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static com.velritia.stub.StubServer.fail;
import static com.velritia.stub.StubServer.find;
import static com.velritia.stub.StubServer.list;
import static com.velritia.stub.StubServer.map;
import static com.velritia.stub.StubServer.ok;
import static com.velritia.stub.StubServer.page;
import static com.velritia.stub.StubServer.requireUser;

/**
 * The stand-in server's answers for the me tab: sugar points, points, coupons, share
 * vouchers, VIP cards and their (unpaid) orders, and the settings: profile changes, phone change
 * with an SMS code, notification switch, regions, and the picture upload that stands in for
 * Qiniu's form upload (POST / with token, file, crc32).
 * Store (seed-me.json): sugar_types, sugar_records, credit_types, credit_records, credit_pages,
 * coupons, share_cards, vip_cards, vip_members {user id: {vipcard_id, level_at}}, vip_payments,
 * vip_merchant, vip_orders, uploads {key: {size, hash}}, regions.
 */
public class MeRoutes implements StubServer.Routes {

    /** Signs the upload tokens this server hands out (the stand-in for the Qiniu account's secret key). */
    private static final byte[] UPLOAD_SECRET = "me-routes-upload-secret".getBytes(StandardCharsets.UTF_8);
    private static final String UPLOAD_ACCESS_KEY = "stub";

    /** The user with this mobile as JSON text, or null (for tests, whose classes cannot share the store's objects). */
    public static String user(String mobile) {
        synchronized (StubServer.instance().store()) {
            JSONObject user = find(list(StubServer.instance().store(), "users"), "mobile", mobile);
            return user == null ? null : user.toJSONString();
        }
    }

    /** The records of the user with this mobile in a store list, as JSON text (for tests). */
    public static String records(String mobile, String name) {
        JSONObject store = StubServer.instance().store();
        synchronized (store) {
            String id = find(list(store, "users"), "mobile", mobile).getString("id");
            JSONArray mine = new JSONArray();
            for (Object o : list(store, name)) {
                if (id.equals(((JSONObject) o).getString("user_id"))) {
                    mine.add(o);
                }
            }
            return mine.toJSONString();
        }
    }

    /**
     * Sets up a case (for tests): json {"user": {fields to set}, "<store list>": [records]}; each
     * record is given the user's id and added to that list.
     */
    public static void setUp(String mobile, String json) {
        JSONObject store = StubServer.instance().store();
        synchronized (store) {
            JSONObject user = find(list(store, "users"), "mobile", mobile);
            JSONObject changes = JSON.parseObject(json);
            for (String name : changes.keySet()) {
                if ("user".equals(name)) {
                    user.putAll(changes.getJSONObject(name));
                } else {
                    for (Object o : changes.getJSONArray(name)) {
                        ((JSONObject) o).put("user_id", user.getString("id"));
                        list(store, name).add(o);
                    }
                }
            }
        }
    }

    @Override
    public void register(StubServer s) {
        s.seed("seed-me.json");
        s.get("/api/sugar/info", MeRoutes::sugarInfo);
        s.get("/api/sugar/list", req -> records(req, "sugar_records", "crystal"));
        s.get("/api/credit/types", req -> {
            JSONObject data = new JSONObject();
            data.put("data", list(req.store, "credit_types"));
            return ok(data);
        });
        s.get("/api/credit/records", MeRoutes::creditRecords);
        s.get("/api/coupon/list", MeRoutes::coupons);
        s.get("/api/share-card/list", MeRoutes::shareCards);
        s.get("/api/vip-card/mine", MeRoutes::myVipCard);
        s.get("/api/vip-card/list", req -> {
            requireUser(req);
            JSONObject data = new JSONObject();
            data.put("data", list(req.store, "vip_cards"));
            data.put("payments", list(req.store, "vip_payments"));
            return ok(data);
        });
        s.post("/api/vip-card/order", MeRoutes::vipOrder);
        s.post("/api/user/modify", MeRoutes::modifyUser);
        s.post("/api/user/phone", MeRoutes::modifyPhone);
        s.post("/api/user/notify", req -> {
            JSONObject user = requireUser(req);
            String status = req.param("status", "");
            if (!"0".equals(status) && !"1".equals(status)) {
                return fail(20301, "状态不正确");
            }
            user.put("notify_status", status);
            return ok();
        });
        s.get("/api/region/{parent_id}", MeRoutes::regions);
        s.get("/api/upload/token", MeRoutes::uploadToken);
        s.post("/", MeRoutes::upload);
    }

    private static Object sugarInfo(Req req) {
        JSONObject user = requireUser(req);
        JSONObject data = new JSONObject();
        data.put("mycrystal", user.getString("crystal_balance"));
        data.put("type_list", list(req.store, "sugar_types"));
        return ok(data);
    }

    /** The user's records of the given store list, newest first, of the `type` param (none or "0": all), paged. */
    private static JSONArray userRecords(Req req, String name) {
        JSONObject user = requireUser(req);
        String type = req.param("type", "0");
        List<Object> mine = new ArrayList<>();
        for (Object o : list(req.store, name)) {
            JSONObject r = (JSONObject) o;
            if (user.getString("id").equals(r.getString("user_id")) && ("0".equals(type) || type.equals(r.getString("type")))) {
                mine.add(0, r);
            }
        }
        return page(mine, req.params);
    }

    private static Object records(Req req, String name, String amountKey) {
        JSONArray shown = new JSONArray();
        for (Object o : userRecords(req, name)) {
            JSONObject r = (JSONObject) o;
            JSONObject row = new JSONObject();
            row.put("memo", r.getString("memo"));
            row.put(amountKey, signed(r.getString(amountKey)));
            row.put("created_at", r.getString("created_at"));
            shown.add(row);
        }
        JSONObject data = new JSONObject();
        data.put("data", shown);
        return ok(data);
    }

    /** Points: the balance is the user's settled points; records not yet settled make up the expected points. */
    private static Object creditRecords(Req req) {
        JSONObject user = requireUser(req);
        JSONObject reply = (JSONObject) records(req, "credit_records", "credit");
        BigDecimal expect = BigDecimal.ZERO;
        for (Object o : list(req.store, "credit_records")) {
            JSONObject r = (JSONObject) o;
            if (user.getString("id").equals(r.getString("user_id")) && "0".equals(r.getString("settled"))) {
                expect = expect.add(new BigDecimal(r.getString("credit")));
            }
        }
        JSONObject data = reply.getJSONObject("data");
        data.put("myCredit", user.getString("credit"));
        data.put("expectCredit", expect.toPlainString());
        reply.putAll(map(req.store, "credit_pages"));
        return reply;
    }

    /** A coupon can be used while it is unused and not past its end day. */
    private static Object coupons(Req req) {
        JSONObject user = requireUser(req);
        String today = LocalDate.now().toString();
        List<Object> mine = new ArrayList<>();
        int valid = 0;
        for (Object o : list(req.store, "coupons")) {
            JSONObject c = (JSONObject) o;
            if (user.getString("id").equals(c.getString("user_id"))) {
                JSONObject row = (JSONObject) c.clone();
                boolean usable = "0".equals(c.getString("status")) && today.compareTo(c.getString("end_time")) <= 0;
                row.put("validate", usable ? "1" : "0");
                row.put("member_id", user.getString("id"));
                valid += usable ? 1 : 0;
                mine.add(row);
            }
        }
        JSONObject data = new JSONObject();
        data.put("_valid_count", String.valueOf(valid));
        data.put("data", page(mine, req.params));
        return ok(data);
    }

    /** A share voucher's status: "1" usable, "2" not started yet, "0" used or past its end day. */
    private static Object shareCards(Req req) {
        JSONObject user = requireUser(req);
        String today = LocalDate.now().toString();
        List<Object> mine = new ArrayList<>();
        int valid = 0;
        for (Object o : list(req.store, "share_cards")) {
            JSONObject c = (JSONObject) o;
            if (user.getString("id").equals(c.getString("user_id"))) {
                JSONObject row = (JSONObject) c.clone();
                String status = "1".equals(c.getString("is_use")) || today.compareTo(c.getString("end_time")) > 0 ? "0"
                        : today.compareTo(c.getString("start_time")) < 0 ? "2" : "1";
                row.put("status", status);
                valid += "1".equals(status) ? 1 : 0;
                mine.add(row);
            }
        }
        JSONObject data = new JSONObject();
        data.put("valid_count", String.valueOf(valid));
        data.put("data", page(mine, req.params));
        return ok(data);
    }

    private static Object myVipCard(Req req) {
        JSONObject user = requireUser(req);
        JSONObject data = new JSONObject();
        data.put("avatar", user.getString("avatar"));
        data.put("name", user.getString("name"));
        JSONObject member = map(req.store, "vip_members").getJSONObject(user.getString("id"));
        JSONObject card = member == null ? null : find(list(req.store, "vip_cards"), "id", member.getString("vipcard_id"));
        data.put("level_name", card == null ? "" : card.getString("level_name"));
        data.put("level_at", member == null ? "" : member.getString("level_at"));
        data.put("description", card == null ? "" : card.getString("description"));
        data.put("discount", card == null ? "" : card.getString("discount"));
        return ok(data);
    }

    /**
     * Creates the order of a card for a duration at its current price; it stays unpaid (no payment
     * can be made here). WeChat gets a prepay order to send to the WeChat app, Alipay its pay page.
     */
    private static Object vipOrder(Req req) {
        JSONObject user = requireUser(req);
        JSONObject card = find(list(req.store, "vip_cards"), "id", req.param("vipcard_id"));
        if (card == null) {
            return fail(20401, "会员卡不存在");
        }
        JSONObject month = find(card.getJSONArray("month"), "member_time", req.param("member_time"));
        if (month == null) {
            return fail(20402, "请选择会员时长");
        }
        if (!month.getString("price").equals(req.param("price"))) {
            return fail(20403, "价格已变动，请重新选择");
        }
        JSONObject payment = find(list(req.store, "vip_payments"), "id", req.param("payment_id"));
        if (payment == null) {
            return fail(20404, "请选择支付方式");
        }
        JSONArray orders = list(req.store, "vip_orders");
        JSONObject order = new JSONObject();
        order.put("id", String.valueOf(orders.size() + 1));
        order.put("user_id", user.getString("id"));
        order.put("vipcard_id", card.getString("id"));
        order.put("member_time", month.getString("member_time"));
        order.put("price", month.getString("price"));
        order.put("payment_id", payment.getString("id"));
        order.put("status", "unpaid");
        orders.add(order);

        JSONObject data = new JSONObject();
        data.put("code", payment.getString("code"));
        data.put("status", "true");
        data.put("pay", "1");
        if ("alipay".equals(payment.getString("code"))) {
            data.put("html", "https://shop.example/pay/alipay?order_id=" + order.getString("id"));
        } else {
            JSONObject merchant = map(req.store, "vip_merchant");
            JSONObject prepay = new JSONObject();
            prepay.put("return_code", "SUCCESS");
            prepay.put("return_msg", "OK");
            prepay.put("appid", merchant.getString("appid"));
            prepay.put("mch_id", merchant.getString("mch_id"));
            prepay.put("prepay_id", "wx" + System.currentTimeMillis() + order.getString("id"));
            prepay.put("nonce_str", hex(sha1(order.toJSONString().getBytes(StandardCharsets.UTF_8))).substring(0, 16));
            prepay.put("timestamp", System.currentTimeMillis() / 1000);
            // This sign is a SHA-1 of the JSON text followed by mch_id. WeChat Pay signs the
            // sorted key=value pairs plus the merchant's API key with MD5 or HMAC-SHA256, so the
            // WeChat app would reject this order's signature.
            prepay.put("sign", hex(sha1((prepay.toJSONString() + merchant.getString("mch_id")).getBytes(StandardCharsets.UTF_8))));
            prepay.put("trade_type", "APP");
            order.put("prepay_id", prepay.getString("prepay_id"));
            data.put("html", prepay);
        }
        return ok(data);
    }

    /** Changes the given profile fields; an avatar must be a picture uploaded here. */
    private static Object modifyUser(Req req) {
        JSONObject user = requireUser(req);
        String avatar = req.param("avatar", "");
        if (!avatar.isEmpty()) {
            String prefix = StubServer.instance().url() + "/img/";
            if (!avatar.startsWith(prefix) || !map(req.store, "uploads").containsKey(avatar.substring(prefix.length()))) {
                return fail(20202, "头像图片不存在");
            }
        }
        boolean changed = false;
        for (String field : new String[]{"name", "avatar", "country", "province", "city"}) {
            String value = req.param(field, "");
            if (!value.isEmpty()) {
                user.put(field, value);
                changed = true;
            }
        }
        return changed ? ok() : fail(20201, "没有要修改的信息");
    }

    /** Binds a new phone, proved by the SMS code sent to it; a phone of another account is refused. */
    private static Object modifyPhone(Req req) {
        JSONObject user = requireUser(req);
        String mobile = req.param("mobile", "");
        if (!mobile.matches("\\d{11}")) {
            return fail(20001, "手机号码格式不正确");
        }
        JSONObject codes = map(req.store, "sms_codes");
        if (!req.param("sms_str", "").equals(codes.getString(mobile))) {
            return fail(20009, "验证码错误");
        }
        JSONObject owner = find(list(req.store, "users"), "mobile", mobile);
        if (owner != null && owner != user) {
            return fail(20012, "该手机号已绑定其他账号");
        }
        user.put("mobile", mobile);
        codes.remove(mobile);
        return ok();
    }

    /** Parent "1" (the country) gives the provinces with their cities and counties; an area id its sub-areas. */
    private static Object regions(Req req) {
        requireUser(req);
        String parent = req.pathParams.get("parent_id");
        JSONArray children = "1".equals(parent) ? list(req.store, "regions") : null;
        for (Object p : list(req.store, "regions")) {
            JSONObject province = (JSONObject) p;
            if (parent.equals(province.getString("area_id"))) {
                children = province.getJSONArray("cities");
            }
            for (Object c : province.getJSONArray("cities")) {
                JSONObject city = (JSONObject) c;
                if (parent.equals(city.getString("area_id"))) {
                    children = city.getJSONArray("counties");
                }
            }
        }
        if (children == null) {
            return fail(20501, "地区不存在");
        }
        JSONObject data = new JSONObject();
        data.put("data", children);
        return ok(data);
    }

    /** An upload token in Qiniu's form: access key, signature and the encoded put policy (scope, deadline). */
    private static Object uploadToken(Req req) {
        requireUser(req);
        JSONObject policy = new JSONObject();
        policy.put("scope", "avatar");
        policy.put("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = base64(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
        JSONObject data = new JSONObject();
        data.put("token", UPLOAD_ACCESS_KEY + ":" + sign(encoded) + ":" + encoded);
        return ok(data);
    }

    /**
     * Qiniu's form upload: the token must be one of ours and in date, the file's CRC32 must match
     * the crc32 field. Keeps the file under the given key or one made from its content, and answers
     * the key, hash and url (the path under the picture host).
     */
    private static Object upload(Req req) {
        String[] token = req.param("token", "").split(":");
        if (token.length != 3 || !UPLOAD_ACCESS_KEY.equals(token[0]) || !sign(token[2]).equals(token[1])) {
            throw new Reply(401, uploadError("bad token"));
        }
        JSONObject policy = JSON.parseObject(new String(Base64.getUrlDecoder().decode(token[2]), StandardCharsets.UTF_8));
        if (policy.getLongValue("deadline") < System.currentTimeMillis() / 1000) {
            throw new Reply(401, uploadError("expired token"));
        }
        byte[] file = req.files.get("file");
        if (file == null || file.length == 0) {
            throw new Reply(400, uploadError("file is empty"));
        }
        CRC32 crc = new CRC32();
        crc.update(file);
        if (req.param("crc32") != null && !String.valueOf(crc.getValue()).equals(req.param("crc32"))) {
            throw new Reply(406, uploadError("crc32 not match"));
        }
        // The hash is the file's SHA-1 in hex. Qiniu instead answers its etag, which is URL-safe
        // Base64 text.
        String hash = hex(sha1(file));
        // Without a key, this stub makes one from the scope, the first 16 hex digits of the hash
        // and ".jpg". Qiniu, with no saveKey in the policy, uses the file's hash as the key.
        String key = req.param("key", policy.getString("scope") + "/" + hash.substring(0, 16) + ".jpg");
        JSONObject stored = new JSONObject();
        stored.put("size", file.length);
        stored.put("hash", hash);
        map(req.store, "uploads").put(key, stored);
        JSONObject reply = new JSONObject();
        reply.put("key", key);
        reply.put("hash", hash);
        // The url field is added by this stub. With no returnBody in the policy, Qiniu answers
        // only hash and key.
        reply.put("url", key);
        return reply;
    }

    private static JSONObject uploadError(String error) {
        JSONObject o = fail(400, error);
        o.put("error", error);
        return o;
    }

    /** Gains are shown with a plus sign. */
    private static String signed(String amount) {
        return amount == null || amount.startsWith("-") || amount.startsWith("+") ? amount : "+" + amount;
    }

    private static String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(UPLOAD_SECRET, "HmacSHA1"));
            return base64(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }

    private static byte[] sha1(byte[] bytes) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(bytes);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
