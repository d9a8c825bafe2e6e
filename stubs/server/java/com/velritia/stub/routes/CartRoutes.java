package com.velritia.stub.routes;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velritia.stub.StubServer;
import com.velritia.stub.StubServer.Req;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.velritia.stub.StubServer.fail;
import static com.velritia.stub.StubServer.find;
import static com.velritia.stub.StubServer.list;
import static com.velritia.stub.StubServer.map;
import static com.velritia.stub.StubServer.ok;
import static com.velritia.stub.StubServer.page;
import static com.velritia.stub.StubServer.requireUser;

/**
 * The stand-in server's answers for cart and orders.
 * Store: carts {user id: [{id, goods_id, product_id, quantity, ...}]} (GoodsRoutes adds to it; title,
 * img, price, stock and spec are read from the goods and its sku products, the line's own copies
 * standing in for goods that are gone; a line whose goods is gone or sold out is invalid),
 * discounts [{id, type "0" 满减 / "1" 满件, title, threshold (amount / count), reduce, goods_ids,
 * activity_url}] (seed-cart.json adds the cart's fields to GoodsRoutes' list), orders [{id, order_sn,
 * user_id, status "1" to pay / "2" to send / "3" sent / "5" done / "0" closed, refund_status "0" none /
 * "1" refunding / "2" refunded, goods [{goods_id, product_id, goods_img, goods_name, price, quantity,
 * props}], goods_num, amount, shipment_fee, payment_name, created_at, reminded, delayed, logis_name, logis_no, traces}].
 */
public class CartRoutes implements StubServer.Routes {

    private static final String DETAIL_URL = "https://shop.example/order/detail?id=";

    @Override
    public void register(StubServer s) {
        s.seed("seed-cart.json");
        JSONObject store = s.store();
        for (Object o : list(store, "cart_discounts")) {
            JSONObject discount = (JSONObject) o;
            JSONObject known = find(list(store, "discounts"), "id", discount.getString("id"));
            if (known == null) {
                list(store, "discounts").add(discount);
            } else {
                known.putAll(discount);
            }
        }
        list(store, "orders").addAll(list(store, "cart_seed_orders"));
        store.remove("cart_discounts");
        store.remove("cart_seed_orders");

        s.get("/api/cart", req -> {
            JSONObject data = new JSONObject();
            data.put("data", groups(req.store, requireUser(req).getString("id")));
            return ok(data);
        });
        s.post("/api/cart/amount", req -> {
            JSONObject data = new JSONObject();
            data.put("_price", money(amount(req.store, lines(req, req.param("ids", "")))));
            return ok(data);
        });
        s.put("/api/cart/update/{id}.json", CartRoutes::update);
        s.delete("/api/cart/delete", req -> {
            List<JSONObject> lines = lines(req, req.param("ids", ""));
            if (lines.isEmpty()) {
                return fail(30001, "请选择商品");
            }
            cart(req.store, requireUser(req).getString("id")).removeAll(lines);
            return ok();
        });
        s.post("/api/cart/settle", CartRoutes::settle);
        s.get("/api/order/list", req -> {
            String userId = requireUser(req).getString("id");
            String status = req.param("status", "");
            List<JSONObject> orders = new ArrayList<>();
            for (Object o : list(req.store, "orders")) {
                JSONObject order = (JSONObject) o;
                if (userId.equals(order.getString("user_id")) && (status.isEmpty() || status.equals(order.getString("status")))) {
                    orders.add(0, orderView(order));
                }
            }
            JSONObject data = new JSONObject();
            data.put("data", page(orders, req.params));
            return ok(data);
        });
        s.post("/api/order/confirm-accept", req -> {
            JSONObject order = order(req, req.param("order_id"));
            if (order.getIntValue("status") != 3) {
                return fail(30011, "该订单不能确认收货");
            }
            order.put("status", "5");
            return ok();
        });
        s.put("/api/order/{id}/delay", req -> {
            JSONObject order = order(req, req.pathParams.get("id"));
            if (order.getIntValue("status") != 3 || order.getBooleanValue("delayed")) {
                return fail(30012, "已延长过收货时间");
            }
            order.put("delayed", true);
            return ok();
        });
        s.post("/api/order/remind", req -> {
            JSONObject order = order(req, req.param("order_id"));
            if (order.getIntValue("status") != 2 || order.getBooleanValue("reminded")) {
                return fail(30013, "已提醒过卖家发货");
            }
            order.put("reminded", true);
            return ok();
        });
        s.get("/api/guider/orders", req -> {
            String guiderId = requireUser(req).getString("id");
            String type = req.param("type", "");
            List<JSONObject> orders = new ArrayList<>();
            for (Object o : list(req.store, "orders")) {
                JSONObject order = (JSONObject) o;
                JSONObject buyer = find(list(req.store, "users"), "id", order.getString("user_id"));
                if (buyer != null && guiderId.equals(buyer.getString("referee_id"))
                        && (type.isEmpty() || type.equals(order.getString("status")))) {
                    JSONObject view = new JSONObject();
                    for (String key : Arrays.asList("order_sn", "goods_num", "amount", "created_at")) {
                        view.put(key, order.getString(key));
                    }
                    view.put("order_status_text", statusText(order));
                    view.put("nickname", buyer.getString("name"));
                    orders.add(0, view);
                }
            }
            JSONObject data = new JSONObject();
            data.put("data", page(orders, req.params));
            return ok(data);
        });
    }

    /**
     * Puts the goods (product "" when it has no specs) into the cart of the token's user, adding to
     * a line already there; gives the line id.
     */
    public static String addToCart(String token, String goodsId, String productId, int quantity) {
        JSONObject store = StubServer.instance().store();
        synchronized (store) {
            JSONArray cart = cart(store, map(store, "tokens").getString(token));
            for (Object o : cart) {
                JSONObject line = (JSONObject) o;
                if (goodsId.equals(line.getString("goods_id")) && productId.equals(line.getString("product_id"))) {
                    line.put("quantity", String.valueOf(line.getIntValue("quantity") + quantity));
                    return line.getString("id");
                }
            }
            int last = 0;
            for (Object lines : map(store, "carts").values()) {
                for (Object o : (JSONArray) lines) {
                    last = Math.max(last, ((JSONObject) o).getIntValue("id"));
                }
            }
            JSONObject line = new JSONObject();
            line.put("id", String.valueOf(last + 1));
            line.put("goods_id", goodsId);
            line.put("product_id", productId);
            line.put("quantity", String.valueOf(quantity));
            cart.add(line);
            return line.getString("id");
        }
    }

    /** The shop's side of an order: it was paid (2), shipped (3, with a parcel number) or closed (0). */
    public static void setOrderStatus(String orderId, int status) {
        JSONObject store = StubServer.instance().store();
        synchronized (store) {
            JSONObject order = find(list(store, "orders"), "id", orderId);
            order.put("status", String.valueOf(status));
            if (status >= 2) {
                order.put("payment_name", "微信支付");
            }
            if (status == 3 && !order.containsKey("logis_no")) {
                order.put("logis_name", "顺丰速运");
                order.put("logis_no", "SF" + order.getString("order_sn"));
                JSONObject trace = new JSONObject();
                trace.put("context", "卖家已发货");
                trace.put("ftime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                trace.put("status", "在途");
                list(order, "traces").add(trace);
            }
        }
    }

    private static JSONArray cart(JSONObject store, String userId) {
        return list(map(store, "carts"), userId);
    }

    /** PUT update/{id}.json: the line's quantity and product (spec). */
    private static Object update(Req req) {
        String userId = requireUser(req).getString("id");
        JSONObject line = find(cart(req.store, userId), "id", req.pathParams.get("id"));
        if (line == null) {
            return fail(30002, "购物车中没有该商品");
        }
        String productId = req.param("product_id", line.getString("product_id"));
        JSONObject goods = goods(req.store, line.getString("goods_id"));
        JSONObject product = product(goods, productId);
        if (goods == null || !productId.isEmpty() && product == null) {
            return fail(30003, "商品已失效");
        }
        int quantity = toInt(req.param("quantity"));
        if (quantity < 1) {
            return fail(30004, "商品数量不能少于1件");
        }
        if (quantity > stock(goods, product)) {
            return fail(30005, "库存不足");
        }
        line.put("product_id", productId);
        line.put("quantity", String.valueOf(quantity));
        return ok();
    }

    /** POST settle: the checked lines become an order to pay and leave the cart. */
    private static Object settle(Req req) {
        String userId = requireUser(req).getString("id");
        List<JSONObject> lines = lines(req, req.param("ids", ""));
        if (lines.isEmpty()) {
            return fail(30006, "请选择要结算的商品");
        }
        JSONArray goodsList = new JSONArray();
        int count = 0;
        BigDecimal postage = BigDecimal.ZERO;
        Set<String> charged = new HashSet<>();
        for (JSONObject line : lines) {
            JSONObject view = lineView(req.store, line);
            if ("1".equals(view.getString("status"))) {
                return fail(30003, view.getString("goods_title") + " 已失效");
            }
            if (line.getIntValue("quantity") > view.getIntValue("stock")) {
                return fail(30005, view.getString("goods_title") + " 库存不足");
            }
            JSONObject item = new JSONObject();
            item.put("goods_id", line.getString("goods_id"));
            item.put("product_id", line.getString("product_id"));
            item.put("goods_img", view.getString("img"));
            item.put("goods_name", view.getString("goods_title"));
            item.put("price", view.getString("price"));
            item.put("quantity", line.getString("quantity"));
            item.put("props", view.getString("prop"));
            goodsList.add(item);
            count += line.getIntValue("quantity");
            if (charged.add(line.getString("goods_id"))) {
                postage = postage.add(postage(goods(req.store, line.getString("goods_id"))));
            }
        }
        JSONArray orders = list(req.store, "orders");
        int id = nextId(orders);
        JSONObject order = new JSONObject();
        order.put("id", String.valueOf(id));
        order.put("order_sn", new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", id));
        order.put("user_id", userId);
        order.put("status", "1");
        order.put("refund_status", "0");
        order.put("goods", goodsList);
        order.put("goods_num", String.valueOf(count));
        order.put("amount", money(amount(req.store, lines).add(postage)));
        order.put("shipment_fee", money(postage));
        order.put("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        orders.add(order);
        cart(req.store, userId).removeAll(lines);
        JSONObject data = new JSONObject();
        data.put("order_id", order.getString("id"));
        return ok(data);
    }

    /**
     * The user's cart as groups, in the order their first lines were added: the lines of one
     * discount together, the lines of none in a group of type "-1".
     */
    private static JSONArray groups(JSONObject store, String userId) {
        Map<String, List<JSONObject>> byDiscount = new LinkedHashMap<>();
        for (Object o : cart(store, userId)) {
            JSONObject discount = discountOf(store, ((JSONObject) o).getString("goods_id"));
            String key = discount == null ? "-1" : discount.getString("id");
            byDiscount.computeIfAbsent(key, k -> new ArrayList<>()).add((JSONObject) o);
        }
        JSONArray groups = new JSONArray();
        for (Map.Entry<String, List<JSONObject>> entry : byDiscount.entrySet()) {
            List<JSONObject> lines = entry.getValue();
            JSONObject discount = find(list(store, "discounts"), "id", entry.getKey());
            if (discount == null) {
                groups.add(group(store, "-1", null, lines));
                continue;
            }
            JSONObject info = new JSONObject();
            info.put("id", discount.getString("id"));
            info.put("title", discount.getString("title"));
            info.put("url", discount.getString("activity_url"));
            BigDecimal difference = new BigDecimal(discount.getString("threshold")).subtract(reached(store, discount, valid(store, lines)));
            info.put("difference", money(difference.max(BigDecimal.ZERO)));
            groups.add(group(store, discount.getString("type"), info, lines));
        }
        return groups;
    }

    private static JSONObject group(JSONObject store, String type, JSONObject info, List<JSONObject> lines) {
        JSONObject group = new JSONObject();
        group.put("activity_type", type);
        group.put("activity_info", info);
        JSONArray list = new JSONArray();
        for (JSONObject line : lines) {
            list.add(lineView(store, line));
        }
        group.put("list", list);
        return group;
    }

    /** A cart line as the app reads it. */
    private static JSONObject lineView(JSONObject store, JSONObject line) {
        JSONObject goods = goods(store, line.getString("goods_id"));
        JSONObject product = product(goods, line.getString("product_id"));
        JSONObject view = new JSONObject();
        view.put("id", line.getString("id"));
        view.put("goods_id", line.getString("goods_id"));
        view.put("product_id", line.getString("product_id"));
        view.put("quantity", line.getString("quantity"));
        view.put("goods_title", goods == null ? line.getString("goods_title") : goods.getString("title"));
        view.put("img", goods == null ? line.getString("img") : goods.getString("img"));
        view.put("price", money(price(goods, product, line)));
        int stock = goods == null ? 0 : stock(goods, product);
        view.put("stock", String.valueOf(stock));
        view.put("status", stock > 0 ? "0" : "1");
        view.put("prop", product == null ? "" : product.getString("props_str"));
        JSONObject sku = goods == null ? null : goods.getJSONObject("sku");
        view.put("attributes_list", sku == null ? new JSONArray() : sku.getJSONArray("goods_props"));
        return view;
    }

    /** The money to pay for the lines: their valid goods, less each discount the lines reach. */
    private static BigDecimal amount(JSONObject store, List<JSONObject> lines) {
        List<JSONObject> valid = valid(store, lines);
        BigDecimal amount = total(store, valid);
        for (Object d : list(store, "discounts")) {
            JSONObject discount = (JSONObject) d;
            List<JSONObject> inDiscount = new ArrayList<>();
            for (JSONObject line : valid) {
                if (discount == discountOf(store, line.getString("goods_id"))) {
                    inDiscount.add(line);
                }
            }
            if (!inDiscount.isEmpty() && reached(store, discount, inDiscount)
                    .compareTo(new BigDecimal(discount.getString("threshold"))) >= 0) {
                amount = amount.subtract(new BigDecimal(discount.getString("reduce")));
            }
        }
        return amount.max(BigDecimal.ZERO);
    }

    /** The first discount the goods is in, or null. */
    private static JSONObject discountOf(JSONObject store, String goodsId) {
        for (Object d : list(store, "discounts")) {
            if (list((JSONObject) d, "goods_ids").contains(goodsId)) {
                return (JSONObject) d;
            }
        }
        return null;
    }

    /** What the lines count towards the discount: their amount (满减) or their number of items (满件). */
    private static BigDecimal reached(JSONObject store, JSONObject discount, List<JSONObject> lines) {
        return "1".equals(discount.getString("type")) ? new BigDecimal(count(lines)) : total(store, lines);
    }

    private static List<JSONObject> valid(JSONObject store, List<JSONObject> lines) {
        List<JSONObject> valid = new ArrayList<>();
        for (JSONObject line : lines) {
            if ("0".equals(lineView(store, line).getString("status"))) {
                valid.add(line);
            }
        }
        return valid;
    }

    private static BigDecimal total(JSONObject store, List<JSONObject> lines) {
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject line : lines) {
            JSONObject goods = goods(store, line.getString("goods_id"));
            BigDecimal price = price(goods, product(goods, line.getString("product_id")), line);
            total = total.add(price.multiply(new BigDecimal(line.getIntValue("quantity"))));
        }
        return total;
    }

    private static int count(List<JSONObject> lines) {
        int count = 0;
        for (JSONObject line : lines) {
            count += line.getIntValue("quantity");
        }
        return count;
    }

    /** The user's lines of the comma-separated ids. */
    private static List<JSONObject> lines(Req req, String ids) {
        JSONArray cart = cart(req.store, requireUser(req).getString("id"));
        List<JSONObject> lines = new ArrayList<>();
        for (String id : ids.split(",")) {
            JSONObject line = find(cart, "id", id.trim());
            if (line != null && !lines.contains(line)) {
                lines.add(line);
            }
        }
        return lines;
    }

    /** The user's order of that id; answers "no such order" otherwise. */
    private static JSONObject order(Req req, String id) {
        JSONObject order = find(list(req.store, "orders"), "id", id);
        if (order == null || !requireUser(req).getString("id").equals(order.getString("user_id"))) {
            throw new StubServer.Reply(fail(30010, "订单不存在"));
        }
        return order;
    }

    /** An order as the order list shows it: status texts and which buttons apply. */
    private static JSONObject orderView(JSONObject order) {
        JSONObject view = new JSONObject();
        for (String key : Arrays.asList("id", "order_sn", "refund_status", "goods_num", "amount", "shipment_fee", "goods")) {
            view.put(key, order.get(key));
        }
        int status = order.getIntValue("status");
        view.put("order_status_text", statusText(order));
        view.put("refund_finished_txt", "2".equals(order.getString("refund_status")) ? "已退款" : "退款中");
        view.put("detail_url", DETAIL_URL + order.getString("id"));
        view.put("btn_toPay", flag(status == 1));
        view.put("btn_deliver", flag(status == 2 && !order.getBooleanValue("reminded")));
        view.put("btn_receipt", flag(status == 3));
        view.put("btn_delaySend", flag(status == 3 && !order.getBooleanValue("delayed")));
        view.put("btn_viewLogistics", flag((status == 3 || status == 5) && order.containsKey("logis_no")));
        return view;
    }

    private static String statusText(JSONObject order) {
        switch (order.getIntValue("status")) {
            case 1:
                return "待付款";
            case 2:
                return "待发货";
            case 3:
                return "待收货";
            case 5:
                return "已完成";
            default:
                return "已关闭";
        }
    }

    /** The goods' postage, as its page shows it; an order pays it once for each goods it holds. */
    static BigDecimal postage(JSONObject goods) {
        return new BigDecimal(goods.getString("postage") == null ? "0.00" : goods.getString("postage"));
    }

    private static JSONObject goods(JSONObject store, String goodsId) {
        return find(list(store, "goods"), "id", goodsId);
    }

    /** The goods' product (spec) of that id, if the goods has specs. */
    private static JSONObject product(JSONObject goods, String productId) {
        JSONObject sku = goods == null ? null : goods.getJSONObject("sku");
        return sku == null || productId == null || productId.isEmpty() ? null : find(sku.getJSONArray("products"), "id", productId);
    }

    private static BigDecimal price(JSONObject goods, JSONObject product, JSONObject line) {
        String price = product != null ? product.getString("price") : goods != null ? goods.getString("price") : line.getString("price");
        return new BigDecimal(price == null || price.isEmpty() ? "0" : price);
    }

    private static int stock(JSONObject goods, JSONObject product) {
        return (product != null ? product : goods).getIntValue("stock");
    }

    private static int nextId(JSONArray items) {
        int max = 0;
        for (Object o : items) {
            max = Math.max(max, toInt(((JSONObject) o).getString("id")));
        }
        return max + 1;
    }

    private static String flag(boolean on) {
        return on ? "1" : "0";
    }

    static String money(BigDecimal amount) {
        return amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
