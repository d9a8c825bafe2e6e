package com.velritia.stub.routes;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velritia.stub.StubServer;
import com.velritia.stub.StubServer.Req;

import static com.velritia.stub.StubServer.fail;
import static com.velritia.stub.StubServer.find;
import static com.velritia.stub.StubServer.list;
import static com.velritia.stub.StubServer.map;
import static com.velritia.stub.StubServer.ok;
import static com.velritia.stub.StubServer.requireUser;

/**
 * The stand-in server's answers for home, web pages, share, customer service, push and gift:
 * the home page's blocks, the message red dot, gift query and claim, the remote ("DW") config, and
 * the customer-service chat's order pushes.
 * Store: index {id, is_open, blocks[{type, ...}]} (goods blocks name goods by id), gifts, gift_claims
 * {user id: [gift id]}, dw_config, kefu_orders {order no: order}; the red dot reads MessageRoutes' messages.
 */
public class HomeRoutes implements StubServer.Routes {

    private static final String WEB = "https://shop.example/";

    @Override
    public void register(StubServer server) {
        server.seed("seed-home.json");
        server.get("/api/index", HomeRoutes::index);
        server.get("/api/message/red-dot", HomeRoutes::redDot);
        server.get("/api/gift/query", HomeRoutes::queryGift);
        server.post("/api/gift/claim", HomeRoutes::claimGift);
        server.get("/static-web-server/rrd/rrd_mall180_remote_config", req -> map(req.store, "dw_config"));
        server.get("/api/order/detail", HomeRoutes::orderDetail);
        server.get("/bs/ecNewOrder.htm", HomeRoutes::kefuNewOrder);
        server.get("/bs/ecUpdateOrderStatus.htm", HomeRoutes::kefuOrderStatus);
    }

    /** data: {id, is_open, data: [{type, content}]}, content being the block as a JSON string. */
    private static Object index(Req req) {
        JSONObject index = map(req.store, "index");
        JSONArray blocks = new JSONArray();
        for (Object o : list(index, "blocks")) {
            JSONObject block = (JSONObject) ((JSONObject) o).clone();
            String type = block.getString("type");
            JSONArray ids = (JSONArray) block.remove("goods_ids");
            if (ids != null) {
                JSONArray goodsList = new JSONArray();
                for (Object id : ids) {
                    JSONObject goods = find(list(req.store, "goods"), "id", id);
                    if (goods != null) {
                        JSONObject cell = new JSONObject();
                        cell.put("img", goods.getString("img"));
                        cell.put("title", goods.getString("title"));
                        cell.put("price", goods.getString("price"));
                        cell.put("link_url", WEB + "goods/" + goods.getString("id"));
                        goodsList.add(cell);
                    }
                }
                block.put("goods_list", goodsList);
            }
            block.remove("type");
            JSONObject item = new JSONObject();
            item.put("type", type);
            item.put("content", JSON.toJSONString(block));
            blocks.add(item);
        }
        JSONObject data = new JSONObject();
        data.put("id", index.getString("id"));
        data.put("is_open", index.getString("is_open"));
        data.put("data", blocks);
        return ok(data);
    }

    /** is_red "1" while the user has a message not yet shown to them (the message centre's store). */
    private static Object redDot(Req req) {
        JSONObject user = requireUser(req);
        JSONObject data = new JSONObject();
        data.put("is_red", MessageRoutes.hasUnread(req.store, user.getString("id")) ? "1" : "0");
        return ok(data);
    }

    /** The first gift the user has not claimed; a visitor or a user with none gets errcode 20301. */
    private static Object queryGift(Req req) {
        if (req.user != null) {
            JSONArray claimed = list(map(req.store, "gift_claims"), req.user.getString("id"));
            for (Object o : list(req.store, "gifts")) {
                JSONObject gift = (JSONObject) o;
                if (!claimed.contains(gift.getString("id"))) {
                    return ok(gift);
                }
            }
        }
        return fail(20301, "暂无可领取的礼包");
    }

    private static Object claimGift(Req req) {
        JSONObject user = requireUser(req);
        String id = req.param("id", "");
        if (find(list(req.store, "gifts"), "id", id) == null) {
            return fail(20302, "礼包不存在");
        }
        JSONArray claimed = list(map(req.store, "gift_claims"), user.getString("id"));
        if (claimed.contains(id)) {
            return fail(20303, "您已领取过该礼包");
        }
        claimed.add(id);
        JSONObject reply = ok();
        reply.put("errmsg", "领取成功，礼包已放入您的账户");
        return reply;
    }

    /**
     * The user's order as the order detail shows it: its goods as order_goods, the detail's status
     * codes (10 closed, 20 paid, 30 sent, 40 received, 50 done; refund 10 refunding, 31 refunded)
     * for the order list's (0 closed, 1 to pay, 2 to send, 3 sent, 5 done; refund "1", "2"), and
     * the receiver from the user.
     */
    private static Object orderDetail(Req req) {
        JSONObject user = requireUser(req);
        JSONObject order = find(list(req.store, "orders"), "id", req.param("id"));
        if (order == null || !user.getString("id").equals(order.getString("user_id"))) {
            return fail(20401, "订单不存在");
        }
        String[] statuses = {"10", "1", "20", "30", "40", "50"};
        int status = order.getIntValue("status");
        String refund = "1".equals(order.getString("refund_status")) ? "10"
                : "2".equals(order.getString("refund_status")) ? "31" : "0";
        JSONObject detail = new JSONObject();
        for (String key : new String[]{"id", "order_sn", "amount", "created_at"}) {
            detail.put(key, order.getString(key));
        }
        detail.put("status", status >= 0 && status < statuses.length ? statuses[status] : String.valueOf(status));
        detail.put("refund_status", refund);
        detail.put("consignee", user.getString("name"));
        detail.put("mobile", user.getString("mobile"));
        detail.put("city_name", user.getString("city"));
        detail.put("district_name", "");
        detail.put("address", "");
        detail.put("payment_name", order.getString("payment_name") == null ? "" : order.getString("payment_name"));
        JSONArray goods = new JSONArray();
        for (Object o : list(order, "goods")) {
            JSONObject item = (JSONObject) ((JSONObject) o).clone();
            item.put("refund_status", refund);
            goods.add(item);
        }
        detail.put("order_goods", goods);
        detail.put("order_package_goods", new JSONArray());
        return ok(detail);
    }

    /** The chat service keeps the order (ecInfo {ecv, eco}) under its order number. */
    private static Object kefuNewOrder(Req req) {
        JSONObject ecInfo = JSON.parseObject(req.param("ecInfo", "{}"));
        JSONObject eco = ecInfo.getJSONObject("eco");
        if (eco == null || eco.getString("orderNo") == null) {
            return fail(1, "ecInfo.eco.orderNo missing");
        }
        eco.put("vipNo", ecInfo.getJSONObject("ecv") == null ? null : ecInfo.getJSONObject("ecv").getString("vipNo"));
        map(req.store, "kefu_orders").put(eco.getString("orderNo"), eco);
        return ok();
    }

    /** Updates the kept order's status, or keeps the order if the chat service has not seen it. */
    private static Object kefuOrderStatus(Req req) {
        JSONObject ecInfo = JSON.parseObject(req.param("ecInfo", "{}"));
        JSONObject eco = ecInfo.getJSONObject("eco");
        if (eco == null || eco.getString("orderNo") == null) {
            return fail(1, "ecInfo.eco.orderNo missing");
        }
        JSONObject orders = map(req.store, "kefu_orders");
        JSONObject kept = orders.getJSONObject(eco.getString("orderNo"));
        if (kept == null) {
            return kefuNewOrder(req);
        }
        kept.put("status", eco.getString("status"));
        return ok();
    }

    /** The chat service's copy of an order as JSON text, or null (for tests). */
    public static String kefuOrder(String orderNo) {
        StubServer server = StubServer.instance();
        synchronized (server.store()) {
            JSONObject order = map(server.store(), "kefu_orders").getJSONObject(orderNo);
            return order == null ? null : order.toJSONString();
        }
    }

    /** The push client id bound to the mobile's user (for tests). */
    public static String clientId(String mobile) {
        StubServer server = StubServer.instance();
        synchronized (server.store()) {
            return find(list(server.store(), "users"), "mobile", mobile).getString("client_id");
        }
    }

    /**
     * Gives the mobile's user an order of one piece of the goods in the given order-list status (as
     * the order routes keep orders); answers its id and order number as "id,order_sn" (for tests).
     */
    public static String addOrder(String mobile, int status, String goodsId) {
        StubServer server = StubServer.instance();
        synchronized (server.store()) {
            JSONObject store = server.store();
            JSONObject goods = find(list(store, "goods"), "id", goodsId);
            JSONArray orders = list(store, "orders");
            String id = String.valueOf(80000 + orders.size());
            JSONObject item = new JSONObject();
            item.put("goods_id", goodsId);
            item.put("goods_img", goods.getString("img"));
            item.put("goods_name", goods.getString("title"));
            item.put("price", goods.getString("price"));
            item.put("quantity", "1");
            item.put("props", "");
            JSONObject order = new JSONObject();
            order.put("id", id);
            order.put("order_sn", "K" + id);
            order.put("user_id", find(list(store, "users"), "mobile", mobile).getString("id"));
            order.put("status", String.valueOf(status));
            order.put("refund_status", "0");
            order.put("goods", new JSONArray(java.util.Collections.<Object>singletonList(item)));
            order.put("goods_num", "1");
            order.put("amount", goods.getString("price"));
            order.put("shipment_fee", "0.00");
            if (status >= 2) {
                order.put("payment_name", "微信支付");
            }
            // Every order added here gets the same fixed created_at, whereas a live order would
            // carry the time it was made.
            order.put("created_at", "2026-12-01 10:00:00");
            orders.add(order);
            return id + "," + "K" + id;
        }
    }
}
