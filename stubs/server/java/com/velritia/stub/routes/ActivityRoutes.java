package com.velritia.stub.routes;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velritia.stub.StubServer;
import com.velritia.stub.StubServer.Req;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.velritia.stub.StubServer.fail;
import static com.velritia.stub.StubServer.find;
import static com.velritia.stub.StubServer.list;
import static com.velritia.stub.StubServer.ok;
import static com.velritia.stub.StubServer.page;
import static com.velritia.stub.StubServer.requireUser;

/**
 * The stand-in server's answers for my group buys, auctions, guesses, stair buy, tweets.
 * Store (seed-activity.json), each record of a user carries member_id: pins (group buys), auctions
 * (shared) with auction_entries (a user's bids; status 0 bidding, 1 won, 2 lost) and
 * auction_earnests (deposits; status 0 unpaid, 1 paid, 20 refunding, 2 refunded, 3 forfeited),
 * guesses (expire_at: epoch second by which a won guess must be ordered; expire_in in the seed is
 * counted from the server's start), stair_buys, articles (shared) and spreads (the tweets a user
 * pushed, with their points). Goods title and picture come from the shared goods list; lists are
 * newest first.
 */
public class ActivityRoutes implements StubServer.Routes {

    private static final String WEB = "https://shop.example/";
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    @Override
    public void register(StubServer server) {
        server.seed("seed-activity.json");
        long now = System.currentTimeMillis() / 1000;
        for (Object o : list(server.store(), "guesses")) {
            JSONObject guess = (JSONObject) o;
            if (guess.containsKey("expire_in")) {
                guess.put("expire_at", now + guess.getLongValue("expire_in"));
                guess.remove("expire_in");
            }
        }
        server.get("/api/pin/mine", ActivityRoutes::myGroups);
        server.get("/api/auction/mine", ActivityRoutes::myAuctions);
        server.get("/api/auction/refund", ActivityRoutes::refundEarnest);
        server.get("/api/guess/mine", ActivityRoutes::myGuesses);
        server.get("/api/stair-buy/mine", ActivityRoutes::myStairBuys);
        server.get("/api/tweet/mine", ActivityRoutes::myTweets);
        server.get("/api/tweet/{id}", ActivityRoutes::tweetDetail);
        server.get("/api/tweet/{id}/exchange", ActivityRoutes::exchangePoints);
        server.get("/api/tweet/{id}/shared", ActivityRoutes::tweetShared);
    }

    /** Adds a record (JSON text) to the store list `name`, as the shop's back office would. */
    public static void add(String name, String json) {
        synchronized (StubServer.instance().store()) {
            list(StubServer.instance().store(), name).add(JSON.parseObject(json));
        }
    }

    /** Removes the records of the store list `name` whose `key` is `value`, as the shop's back office would. */
    public static void remove(String name, String key, String value) {
        synchronized (StubServer.instance().store()) {
            list(StubServer.instance().store(), name).removeIf(o -> value.equals(((JSONObject) o).getString(key)));
        }
    }

    /** The `field` of the first record of the store list `name` whose `key` is `value`, or null. */
    public static String field(String name, String key, String value, String field) {
        synchronized (StubServer.instance().store()) {
            JSONObject record = find(list(StubServer.instance().store(), name), key, value);
            return record == null ? null : record.getString(field);
        }
    }

    /** The user's records of the store list `name`, newest (by `time`) first. */
    private static List<JSONObject> mine(Req req, String name, String time) {
        String userId = requireUser(req).getString("id");
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : list(req.store, name)) {
            JSONObject row = (JSONObject) o;
            if (userId.equals(row.getString("member_id"))) {
                rows.add(row);
            }
        }
        rows.sort((a, b) -> String.valueOf(b.getString(time)).compareTo(String.valueOf(a.getString(time))));
        return rows;
    }

    /** A page of rows as the list screens read it: data.data. */
    private static JSONObject pageReply(Req req, List<JSONObject> rows) {
        JSONObject data = new JSONObject();
        data.put("_count", rows.size());
        data.put("data", page(rows, req.params));
        return ok(data);
    }

    /** Copies the goods' title and full picture address into `row`. */
    private static void joinGoods(Req req, String goodsId, JSONObject row, String titleKey, String imgKey) {
        JSONObject goods = find(list(req.store, "goods"), "id", goodsId);
        row.put(titleKey, goods == null ? "" : goods.getString("title"));
        row.put(imgKey, goods == null ? "" : image(goods.getString("img")));
    }

    private static String image(String path) {
        return path == null || path.startsWith("http") ? String.valueOf(path) : StubServer.instance().url() + "/img/" + path;
    }

    private static Object myGroups(Req req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject pin : mine(req, "pins", "begin_at")) {
            JSONObject row = (JSONObject) pin.clone();
            joinGoods(req, pin.getString("goods_id"), row, "goods_title", "goods_img");
            row.put("tuan_detail_url", WEB + "pin/detail?id=" + pin.getString("id"));
            row.put("order_detail_url", WEB + "order/detail?order_id=" + pin.getString("order_id"));
            rows.add(row);
        }
        return pageReply(req, rows);
    }

    /** type 0: every auction the user entered; type 1: those the user won. */
    private static Object myAuctions(Req req) {
        String type = req.param("type", "0");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject entry : mine(req, "auction_entries", "created_at")) {
            if ("1".equals(type) && !"1".equals(entry.getString("status"))) {
                continue;
            }
            JSONObject auction = (JSONObject) find(list(req.store, "auctions"), "id", entry.getString("auction_id")).clone();
            JSONObject goods = new JSONObject();
            goods.put("id", auction.getString("goods_id"));
            joinGoods(req, auction.getString("goods_id"), goods, "title", "img");
            auction.put("goods", goods);
            JSONArray earnests = new JSONArray();
            for (JSONObject earnest : mine(req, "auction_earnests", "pay_at")) {
                if (entry.getString("auction_id").equals(earnest.getString("auction_id"))) {
                    earnests.add(earnest);
                }
            }
            JSONObject row = (JSONObject) entry.clone();
            row.put("type", type);
            row.put("auction", auction);
            row.put("auction_earnest", JSON.toJSONString(earnests));
            row.put("detail_url", WEB + "auction/detail?id=" + auction.getString("id"));
            row.put("order_url", WEB + "order/detail?order_id=" + entry.getString("order_id"));
            rows.add(row);
        }
        return pageReply(req, rows);
    }

    /** Only a paid deposit can be asked back; it is then being refunded. */
    private static Object refundEarnest(Req req) {
        String userId = requireUser(req).getString("id");
        JSONObject earnest = find(list(req.store, "auction_earnests"), "id", req.param("earnest_id"));
        if (earnest == null || !userId.equals(earnest.getString("member_id"))) {
            return fail(40401, "保证金记录不存在");
        }
        if (!"1".equals(earnest.getString("status"))) {
            return fail(40402, "该保证金不能退回");
        }
        earnest.put("status", "20");
        return ok();
    }

    /** remaining_time: seconds left to order a won guess, counted now. */
    private static Object myGuesses(Req req) {
        long now = System.currentTimeMillis() / 1000;
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject guess : mine(req, "guesses", "created_at")) {
            JSONObject row = (JSONObject) guess.clone();
            joinGoods(req, guess.getString("goods_id"), row, "goods_title", "goods_img");
            row.put("remaining_time", Math.max(0, guess.getLongValue("expire_at") - now));
            row.put("detail_url", WEB + "guess/detail?id=" + guess.getString("guess_id"));
            rows.add(row);
        }
        return pageReply(req, rows);
    }

    /** is_over "1": the activity still runs (not closed by hand and its end not reached). */
    private static Object myStairBuys(Req req) {
        String now = new SimpleDateFormat(TIME, Locale.US).format(new Date());
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject buy : mine(req, "stair_buys", "start_time")) {
            JSONObject row = (JSONObject) buy.clone();
            joinGoods(req, buy.getString("goods_id"), row, "goods_title", "goods_img");
            boolean running = !"1".equals(buy.getString("manual_close")) && now.compareTo(buy.getString("end_time")) < 0;
            row.put("is_over", running ? "1" : "0");
            row.put("order_detail_url", WEB + "order/detail?order_id=" + buy.getString("order_id"));
            row.put("goods_detail_url", WEB + "goods/detail?id=" + buy.getString("goods_id"));
            rows.add(row);
        }
        return pageReply(req, rows);
    }

    /**
     * type 0: all the shop's articles (id = article id); type 1: the user's pushed ones (id = the
     * push, article_id = the article) with their points. _count counts the articles, spread_count
     * the user's pushes.
     */
    private static Object myTweets(Req req) {
        String userId = requireUser(req).getString("id");
        List<JSONObject> spreads = mine(req, "spreads", "created_at");
        List<JSONObject> rows = new ArrayList<>();
        if ("1".equals(req.param("type", "0"))) {
            for (JSONObject spread : spreads) {
                JSONObject row = article(req, spread.getString("article_id"));
                row.putAll(spread);
                row.put("createdFormat", spread.getString("created_at").substring(0, 10));
                row.put("is_spread_string", "已推");
                rows.add(row);
            }
        } else {
            for (Object o : list(req.store, "articles")) {
                JSONObject row = (JSONObject) ((JSONObject) o).clone();
                row.put("img", image(row.getString("img")));
                row.put("createdFormat", row.getString("created_at").substring(0, 10));
                row.put("tMid", userId);
                boolean pushed = false;
                for (JSONObject spread : spreads) {
                    pushed |= row.getString("id").equals(spread.getString("article_id"));
                }
                row.put("is_spread_string", pushed ? "已推" : "");
                rows.add(row);
            }
            rows.sort((a, b) -> b.getString("created_at").compareTo(a.getString("created_at")));
        }
        JSONObject data = new JSONObject();
        data.put("_count", list(req.store, "articles").size());
        data.put("spread_count", spreads.size());
        data.put("_data", page(rows, req.params));
        return ok(data);
    }

    private static JSONObject article(Req req, String id) {
        JSONObject row = (JSONObject) find(list(req.store, "articles"), "id", id).clone();
        row.put("img", image(row.getString("img")));
        return row;
    }

    /** The article to share; img is its path on the picture CDN, as the share reads it. */
    private static Object tweetDetail(Req req) {
        String userId = requireUser(req).getString("id");
        JSONObject article = find(list(req.store, "articles"), "id", req.pathParams.get("id"));
        if (article == null) {
            return fail(40403, "推文不存在");
        }
        JSONObject data = new JSONObject();
        for (String key : new String[]{"id", "img", "title", "description"}) {
            data.put(key, article.getString(key));
        }
        data.put("tMid", userId);
        return ok(data);
    }

    /** Moves a push's available points to the user's account points. */
    private static Object exchangePoints(Req req) {
        JSONObject user = requireUser(req);
        JSONObject spread = find(list(req.store, "spreads"), "id", req.pathParams.get("id"));
        if (spread == null || !user.getString("id").equals(spread.getString("member_id"))) {
            return fail(40404, "推文不存在");
        }
        int points = spread.getIntValue("available_point");
        if (points <= 0) {
            return fail(40405, "暂无可兑换积分");
        }
        spread.put("exchange_point", String.valueOf(spread.getIntValue("exchange_point") + points));
        spread.put("available_point", "0");
        user.put("credit", String.valueOf(user.getIntValue("credit") + points));
        JSONObject reply = ok();
        reply.put("errmsg", "成功兑换" + points + "积分");
        return reply;
    }

    /** A share by the user makes the article pushed (once). */
    private static Object tweetShared(Req req) {
        String userId = requireUser(req).getString("id");
        String articleId = req.pathParams.get("id");
        if (find(list(req.store, "articles"), "id", articleId) == null) {
            return fail(40403, "推文不存在");
        }
        for (Object o : list(req.store, "spreads")) {
            JSONObject spread = (JSONObject) o;
            if (userId.equals(spread.getString("member_id")) && articleId.equals(spread.getString("article_id"))) {
                JSONObject reply = ok();
                reply.put("errmsg", "该推文已推过");
                return reply;
            }
        }
        JSONObject spread = new JSONObject();
        int id = 0;
        for (Object o : list(req.store, "spreads")) {
            id = Math.max(id, ((JSONObject) o).getIntValue("id"));
        }
        spread.put("id", String.valueOf(id + 1));
        spread.put("member_id", userId);
        spread.put("article_id", articleId);
        spread.put("tMid", req.param("tMid", userId));
        spread.put("total_browse", "0");
        spread.put("total_favority_count", "0");
        spread.put("total_point", "0");
        spread.put("exchange_point", "0");
        spread.put("available_point", "0");
        spread.put("created_at", new SimpleDateFormat(TIME, Locale.US).format(new Date()));
        list(req.store, "spreads").add(spread);
        JSONObject reply = ok();
        reply.put("errmsg", "分享成功");
        return reply;
    }
}
