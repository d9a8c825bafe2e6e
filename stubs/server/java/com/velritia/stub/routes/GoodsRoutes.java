package com.velritia.stub.routes;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velritia.stub.StubServer;
import com.velritia.stub.StubServer.Req;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import static com.velritia.stub.StubServer.fail;
import static com.velritia.stub.StubServer.find;
import static com.velritia.stub.StubServer.list;
import static com.velritia.stub.StubServer.map;
import static com.velritia.stub.StubServer.ok;
import static com.velritia.stub.StubServer.page;
import static com.velritia.stub.StubServer.requireUser;

/**
 * The stand-in server's answers for goods: detail, specs, comments, tracking, search, add-on goods,
 * add to cart and buy now.
 * Store: goods [{id, title, price, stock, is_sku, sku {goods_props, products}, ...}] (seed-goods.json
 * adds fields and goods to the shared list), goods_comments {goods id: [comment]}, discounts
 * [{id, title, discription, activity_url, goods_ids}], carts {user id: [cart item]}, orders (shared:
 * buy now adds one; tracking reads logis_name, logis_no, traces, goods).
 */
public class GoodsRoutes implements StubServer.Routes {

    /** The goods fields a list row shows. */
    private static final String[] LIST_FIELDS = {"id", "title", "original_price", "price", "img", "stock",
            "total_csale", "is_sku", "created_at", "discount_type", "has_recode", "link_url"};

    /** The page a goods' share link and detail page open. */
    private static final String GOODS_PAGE = "https://shop.example/goods/";

    /** The cart lines ("carts") or orders ("orders") of the mobile's user, as JSON text; for tests. */
    public static String userData(String mobile, String key) {
        JSONObject store = StubServer.instance().store();
        synchronized (store) {
            String userId = find(list(store, "users"), "mobile", mobile).getString("id");
            if ("carts".equals(key)) {
                return list(map(store, "carts"), userId).toJSONString();
            }
            JSONArray mine = new JSONArray();
            for (Object o : list(store, key)) {
                if (userId.equals(((JSONObject) o).getString("user_id"))) {
                    mine.add(o);
                }
            }
            return mine.toJSONString();
        }
    }

    @Override
    public void register(StubServer server) {
        server.seed("seed-goods.json");
        merge(server.store(), "goods_seed", "goods");
        merge(server.store(), "orders_seed", "orders");

        server.get("/api/goods/sku", GoodsRoutes::sku);
        server.get("/api/goods/list", req -> ok(listData(filter(list(req.store, "goods"), req), req)));
        server.get("/api/goods/{id}", GoodsRoutes::info);
        server.get("/api/goods/{id}/comments", GoodsRoutes::comments);
        server.get("/api/discount/goods", GoodsRoutes::discountGoods);
        server.post("/api/cart/add", GoodsRoutes::addToCart);
        server.post("/api/order/buy-now", GoodsRoutes::buyNow);
        server.get("/api/order/logistics", GoodsRoutes::logistics);
    }

    /** Adds the seed's items to the shared list: new ids are added, known ones get the fields they lack. */
    private static void merge(JSONObject store, String seedKey, String key) {
        JSONArray target = list(store, key);
        for (Object o : list(store, seedKey)) {
            JSONObject item = (JSONObject) o;
            JSONObject known = find(target, "id", item.getString("id"));
            if (known == null) {
                target.add(item);
            } else {
                for (String field : item.keySet()) {
                    known.putIfAbsent(field, item.get(field));
                }
            }
        }
        store.remove(seedKey);
    }

    private static JSONObject goods(Req req, String id) {
        JSONObject goods = find(list(req.store, "goods"), "id", id);
        if (goods == null) {
            throw new StubServer.Reply(fail(40004, "商品不存在"));
        }
        return goods;
    }

    private static Object info(Req req) {
        JSONObject goods = goods(req, req.pathParams.get("id"));
        JSONObject data = JSON.parseObject(goods.toJSONString());
        data.remove("sku");
        data.putIfAbsent("is_sku", "0");
        data.putIfAbsent("app_show", "1");
        data.putIfAbsent("vip", "0");
        data.putIfAbsent("repurchase", "0");
        data.putIfAbsent("postage", "0.00");
        data.putIfAbsent("total_csale", "0");
        if (!data.containsKey("imgs")) {
            JSONObject img = new JSONObject();
            img.put("img", goods.getString("img"));
            data.put("imgs", new JSONArray(Arrays.<Object>asList(img)));
        }
        data.put("url", GOODS_PAGE + goods.getString("id"));
        data.put("shop_name", map(req.store, "shop").getString("name"));
        JSONArray all = comments(req.store, goods.getString("id"));
        JSONObject comment = new JSONObject();
        comment.put("comment_count", String.valueOf(all.size()));
        comment.put("comment_list", new JSONArray(new ArrayList<Object>(all.subList(0, Math.min(2, all.size())))));
        data.put("comment", comment);
        return ok(data);
    }

    /** The goods' specs; single-spec goods have none. Every value starts unselected. */
    private static Object sku(Req req) {
        JSONObject goods = goods(req, req.param("id", ""));
        JSONObject sku = goods.getJSONObject("sku");
        JSONObject data = new JSONObject();
        data.put("id", goods.getString("id"));
        data.put("price", goods.getString("price"));
        data.put("stock", goods.getString("stock"));
        data.put("img", goods.getString("img"));
        JSONArray props = sku == null ? new JSONArray() : JSON.parseArray(sku.getJSONArray("goods_props").toJSONString());
        for (Object group : props) {
            for (Object value : ((JSONObject) group).getJSONArray("gps")) {
                ((JSONObject) value).put("status", "0");
            }
        }
        JSONArray products = sku == null ? new JSONArray() : JSON.parseArray(sku.getJSONArray("products").toJSONString());
        for (Object product : products) {
            ((JSONObject) product).put("goods_id", goods.getString("id"));
        }
        data.put("goods_props", props);
        data.put("products", products);
        return ok(data);
    }

    private static JSONArray comments(JSONObject store, String goodsId) {
        return list(map(store, "goods_comments"), goodsId);
    }

    private static Object comments(Req req) {
        JSONObject goods = goods(req, req.pathParams.get("id"));
        return ok(listOf(page(comments(req.store, goods.getString("id")), req.params)));
    }

    /** Goods matching the params: threshold=1, new=1 and a title part; sorted by column and direction. */
    private static List<JSONObject> filter(JSONArray all, Req req) {
        String title = req.param("title", "");
        List<JSONObject> found = new ArrayList<>();
        for (Object o : all) {
            JSONObject g = (JSONObject) o;
            if ("1".equals(req.param("threshold")) && !"1".equals(g.getString("threshold"))
                    || "1".equals(req.param("new")) && !"1".equals(g.getString("is_new"))
                    || !title.isEmpty() && !g.getString("title").contains(title)) {
                continue;
            }
            found.add(g);
        }
        String column = req.param("column", "");
        if (!column.isEmpty()) {
            Comparator<JSONObject> order = "created_at".equals(column)
                    ? Comparator.comparing(g -> String.valueOf(g.getString(column)))
                    : Comparator.comparingDouble(g -> g.getDoubleValue(column));
            found.sort("asc".equals(req.param("direction")) ? order : order.reversed());
        }
        return found;
    }

    private static JSONObject listData(List<JSONObject> goods, Req req) {
        JSONArray rows = new JSONArray();
        for (Object o : page(goods, req.params)) {
            JSONObject g = (JSONObject) o;
            JSONObject row = new JSONObject();
            for (String field : LIST_FIELDS) {
                row.put(field, g.get(field));
            }
            row.putIfAbsent("link_url", GOODS_PAGE + g.getString("id"));
            rows.add(row);
        }
        return listOf(rows);
    }

    private static JSONObject listOf(JSONArray rows) {
        JSONObject data = new JSONObject();
        data.put("data", rows);
        return data;
    }

    private static Object discountGoods(Req req) {
        JSONObject discount = find(list(req.store, "discounts"), "id", req.param("discount_id", ""));
        if (discount == null) {
            return fail(40004, "活动不存在");
        }
        JSONArray inDiscount = new JSONArray();
        for (Object id : discount.getJSONArray("goods_ids")) {
            JSONObject g = find(list(req.store, "goods"), "id", id);
            if (g != null) {
                inDiscount.add(g);
            }
        }
        JSONObject data = listData(filter(inDiscount, req), req);
        data.put("discription", discount.getString("discription"));
        data.put("activity_url", discount.getString("activity_url"));
        return ok(data);
    }

    /** What a buyer asks for: the goods, its spec (the product whose props are the given ones) and the count. */
    private static final class Choice {
        JSONObject goods;
        JSONObject product;
        int quantity;

        int stock() {
            return (product == null ? goods : product).getIntValue("stock");
        }

        String price() {
            return (product == null ? goods : product).getString("price");
        }
    }

    private static Choice choice(Req req) {
        Choice c = new Choice();
        c.goods = goods(req, req.param("goods_id", ""));
        c.quantity = toInt(req.param("quantity"));
        if (c.quantity < 1) {
            throw new StubServer.Reply(fail(40001, "购买数量不正确"));
        }
        JSONObject sku = c.goods.getJSONObject("sku");
        if ("1".equals(c.goods.getString("is_sku")) && sku != null) {
            String props = req.param("props", "");
            for (Object o : sku.getJSONArray("products")) {
                JSONObject p = (JSONObject) o;
                if (new HashSet<>(Arrays.asList(p.getString("props").split(";")))
                        .equals(new HashSet<>(Arrays.asList(props.split(";"))))) {
                    c.product = p;
                }
            }
            if (c.product == null) {
                throw new StubServer.Reply(fail(40002, "请选择规格"));
            }
        }
        return c;
    }

    private static Object addToCart(Req req) {
        JSONObject user = requireUser(req);
        Choice c = choice(req);
        JSONArray cart = list(map(req.store, "carts"), user.getString("id"));
        String productId = c.product == null ? "" : c.product.getString("id");
        JSONObject item = null;
        for (Object o : cart) {
            JSONObject i = (JSONObject) o;
            if (c.goods.getString("id").equals(i.getString("goods_id")) && productId.equals(i.getString("product_id"))) {
                item = i;
            }
        }
        int inCart = item == null ? 0 : item.getIntValue("quantity");
        if (inCart + c.quantity > c.stock()) {
            return fail(40003, "库存不足");
        }
        if (item == null) {
            item = new JSONObject();
            int last = 0;
            for (Object o : map(req.store, "carts").values()) {
                for (Object i : (JSONArray) o) {
                    last = Math.max(last, ((JSONObject) i).getIntValue("id"));
                }
            }
            item.put("id", String.valueOf(last + 1));
            item.put("goods_id", c.goods.getString("id"));
            item.put("product_id", productId);
            item.put("props", c.product == null ? "" : c.product.getString("props"));
            item.put("prop", c.product == null ? "" : c.product.getString("props_str"));
            item.put("goods_title", c.goods.getString("title"));
            item.put("img", c.goods.getString("img"));
            item.put("status", "0");
            cart.add(item);
        }
        item.put("quantity", String.valueOf(inCart + c.quantity));
        item.put("price", c.price());
        item.put("stock", String.valueOf(c.stock()));
        return ok();
    }

    /** Buying now makes an order to pay (status 1) with the one line. */
    private static Object buyNow(Req req) {
        JSONObject user = requireUser(req);
        Choice c = choice(req);
        if (c.quantity > c.stock()) {
            return fail(40003, "库存不足");
        }
        JSONArray orders = list(req.store, "orders");
        String id = String.valueOf(10001 + orders.size());
        JSONObject line = new JSONObject();
        line.put("goods_id", c.goods.getString("id"));
        line.put("product_id", c.product == null ? "" : c.product.getString("id"));
        line.put("goods_img", c.goods.getString("img"));
        line.put("goods_name", c.goods.getString("title"));
        line.put("price", c.price());
        line.put("quantity", String.valueOf(c.quantity));
        line.put("props", c.product == null ? "" : c.product.getString("props_str"));
        JSONObject order = new JSONObject();
        order.put("id", id);
        order.put("order_sn", "R" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
        order.put("user_id", user.getString("id"));
        order.put("status", "1");
        order.put("order_status_text", "待付款");
        order.put("refund_status", "0");
        order.put("threshold", req.param("threshold", "0"));
        order.put("goods_num", String.valueOf(c.quantity));
        BigDecimal postage = CartRoutes.postage(c.goods);
        order.put("amount", CartRoutes.money(new BigDecimal(c.price()).multiply(BigDecimal.valueOf(c.quantity)).add(postage)));
        order.put("shipment_fee", CartRoutes.money(postage));
        order.put("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.put("goods", new JSONArray(Arrays.<Object>asList(line)));
        orders.add(order);
        JSONObject data = new JSONObject();
        data.put("order_id", id);
        return ok(data);
    }

    private static Object logistics(Req req) {
        JSONObject user = requireUser(req);
        JSONObject order = find(list(req.store, "orders"), "id", req.param("order_id", ""));
        if (order == null || !user.getString("id").equals(order.getString("user_id"))) {
            return fail(40004, "订单不存在");
        }
        JSONObject info = new JSONObject();
        info.put("logis_name", order.getString("logis_name"));
        info.put("logis_no", order.getString("logis_no"));
        JSONObject data = new JSONObject();
        data.put("info", info);
        data.put("goods", list(order, "goods"));
        data.put("data", list(order, "traces"));
        return ok(data);
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
