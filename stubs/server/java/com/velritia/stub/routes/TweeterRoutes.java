package com.velritia.stub.routes;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velritia.stub.StubServer;
import com.velritia.stub.StubServer.Req;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static com.velritia.stub.StubServer.fail;
import static com.velritia.stub.StubServer.find;
import static com.velritia.stub.StubServer.list;
import static com.velritia.stub.StubServer.map;
import static com.velritia.stub.StubServer.ok;
import static com.velritia.stub.StubServer.page;
import static com.velritia.stub.StubServer.requireUser;

/**
 * The stand-in server's answers for the tweeter (推客) centre, posters and team.
 * Store: guider (the shop's tweeter settings: threshold switch, threshold goods (marked
 * threshold "1" in goods, which GoodsRoutes lists), centre entries, application design),
 * poster_templates, posters (made per user and template), team_orders
 * (orders of team members with the bonus of the buyer's referee and of that referee's referee).
 * A user's team is read from users: members have the user as referee_id, sub-team members have a
 * member as referee_id. A user is a tweeter when is_guider is "true".
 */
public class TweeterRoutes implements StubServer.Routes {

    /**
     * The shop's back office: the user of this mobile becomes a tweeter (isGuider "true") or not,
     * with the tweeter identity disabled ("1") or not ("0").
     */
    public static void setGuider(String mobile, String isGuider, String disable) {
        JSONObject store = StubServer.instance().store();
        synchronized (store) {
            JSONObject user = find(list(store, "users"), "mobile", mobile);
            user.put("is_guider", isGuider);
            user.put("is_guider_disable", disable);
        }
    }

    /** The shop's back office: opens or closes becoming a tweeter by buying threshold goods. */
    public static void setThresholdOpen(boolean open) {
        JSONObject store = StubServer.instance().store();
        synchronized (store) {
            map(store, "guider").put("threshold_is_open", open ? "1" : "0");
        }
    }

    /** The shop's back office: publishes the threshold goods application page, or takes it down. */
    public static void publishDesign(boolean published) {
        JSONObject store = StubServer.instance().store();
        synchronized (store) {
            map(store, "guider").put("design_published", published ? "1" : "0");
        }
    }

    /**
     * A new user signs up through the share link of the user of refereeMobile (who joins the
     * team); the new user's mobile.
     */
    public static String joinTeam(String mobile, String refereeMobile) {
        JSONObject store = StubServer.instance().store();
        synchronized (store) {
            JSONArray users = list(store, "users");
            JSONObject user = (JSONObject) map(store, "user_defaults").clone();
            user.put("id", "m" + mobile);
            user.put("mobile", mobile);
            user.put("member_account", "3" + mobile.substring(6));
            user.put("name", "用户" + mobile.substring(7));
            user.put("referee_id", find(users, "mobile", refereeMobile).getString("id"));
            user.put("created_at", "2019-05-01 10:00:00");
            users.add(user);
        }
        return mobile;
    }

    @Override
    public void register(StubServer s) {
        s.seed("seed-tweeter.json");
        JSONArray users = list(s.store(), "users");
        for (Object o : list(s.store(), "team_users")) {
            if (find(users, "id", ((JSONObject) o).getString("id")) == null) {
                users.add(o);
            }
        }
        s.store().remove("team_users");
        for (Object id : list(map(s.store(), "guider"), "threshold_goods")) {
            JSONObject goods = find(list(s.store(), "goods"), "id", id);
            if (goods != null) {
                goods.put("threshold", "1");
            }
        }

        s.get("/api/guider/switch", req -> {
            JSONObject data = new JSONObject();
            data.put("threshold_is_open", map(req.store, "guider").getString("threshold_is_open"));
            return ok(data);
        });
        s.get("/api/guider/center", TweeterRoutes::center);
        s.get("/api/guider/design", TweeterRoutes::design);
        s.get("/api/poster/templates", req -> {
            JSONObject data = new JSONObject();
            data.put("list", page(list(req.store, "poster_templates"), req.params));
            return ok(data);
        });
        s.get("/api/poster/{template_id}", TweeterRoutes::poster);
        s.get("/img/poster/{name}", TweeterRoutes::posterImage);
        s.get("/api/team/summary", TweeterRoutes::teamSummary);
        s.get("/api/team/members", TweeterRoutes::teamMembers);
        s.get("/api/team/sub", TweeterRoutes::subTeam);
        s.get("/api/team/orders", TweeterRoutes::teamOrders);
        s.get("/api/team/orders/{id}", TweeterRoutes::teamOrderDetail);
    }

    private static Object center(Req req) {
        JSONObject user = requireUser(req);
        if (!"true".equals(user.getString("is_guider"))) {
            return fail(30001, "您还不是推客");
        }
        JSONObject guider = map(req.store, "guider");
        String shopName = user.getString("shop_name");
        String level = user.getString("guider_level");
        JSONObject data = new JSONObject();
        data.put("is_disable", user.getString("is_guider_disable"));
        data.put("shop_name", shopName == null || shopName.isEmpty() ? user.getString("name") + "的小店" : shopName);
        data.put("share_content", guider.getString("share_content"));
        data.put("share_img", guider.getString("share_img"));
        data.put("share_url", guider.getString("share_url") + user.getString("id"));
        data.put("logo", user.getString("avatar"));
        data.put("level_name", level == null || level.isEmpty() ? guider.getString("default_level") : level);
        data.put("level_url", guider.getString("level_url"));
        BigDecimal settled = BigDecimal.ZERO;
        BigDecimal expect = BigDecimal.ZERO;
        for (int type = 1; type <= 2; type++) {
            for (JSONObject order : teamOrdersOf(req.store, user.getString("id"), type)) {
                int status = order.getIntValue("status");
                if (status == 1) {
                    settled = settled.add(bonus(order, type));
                } else if (status == 0) {
                    expect = expect.add(bonus(order, type));
                }
            }
        }
        data.put("total_comission", settled.toPlainString());
        data.put("expect_comission", expect.toPlainString());
        data.put("expect_comission_url", guider.getString("expect_comission_url"));
        data.put("items", list(guider, "items"));
        return ok(data);
    }

    /**
     * The application page by threshold goods: the shop's design with the user's own header; no
     * data while the shop has not published it.
     */
    private static Object design(Req req) {
        JSONObject user = requireUser(req);
        if (!"1".equals(map(req.store, "guider").getString("design_published"))) {
            return ok(null);
        }
        JSONObject data = (JSONObject) map(map(req.store, "guider"), "design").clone();
        data.put("avatar", user.getString("avatar"));
        data.put("nickname", user.getString("name"));
        String refereeId = user.getString("referee_id");
        JSONObject referee = find(list(req.store, "users"), "id", refereeId);
        data.put("show_recommend", refereeId == null || refereeId.isEmpty() ? "0" : "1");
        data.put("recommend_name", referee != null ? referee.getString("name")
                : "0".equals(refereeId) ? map(req.store, "shop").getString("name") : "");
        return ok(data);
    }

    /** The user's poster of a template, made on first request. */
    private static Object poster(Req req) {
        JSONObject user = requireUser(req);
        String templateId = req.pathParams.get("template_id");
        if (find(list(req.store, "poster_templates"), "template_id", templateId) == null) {
            return fail(40402, "模板不存在");
        }
        String name = templateId + "-" + user.getString("id") + "-" + req.param("type", "0") + ".png";
        String url = StubServer.instance().url() + "/img/poster/" + name;
        JSONArray posters = list(req.store, "posters");
        if (find(posters, "spread_img", url) == null) {
            JSONObject poster = new JSONObject();
            poster.put("template_id", templateId);
            poster.put("user_id", user.getString("id"));
            poster.put("spread_img", url);
            posters.add(poster);
        }
        JSONObject data = new JSONObject();
        data.put("spread_img", url);
        return ok(data);
    }

    /** A made poster as a PNG: the template's colour with a block pattern of the user's id. */
    private static Object posterImage(Req req) throws IOException {
        String name = req.pathParams.get("name");
        JSONObject poster = null;
        for (Object o : list(req.store, "posters")) {
            if (((JSONObject) o).getString("spread_img").endsWith("/img/poster/" + name)) {
                poster = (JSONObject) o;
            }
        }
        if (poster == null) {
            return fail(404, "no poster " + name);
        }
        JSONObject template = find(list(req.store, "poster_templates"), "template_id", poster.getString("template_id"));
        BufferedImage image = new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(Integer.parseInt(template.getString("color"), 16)));
        g.fillRect(0, 0, 90, 160);
        g.setColor(Color.WHITE);
        int bits = poster.getString("user_id").hashCode();
        for (int i = 0; i < 25; i++) {
            if ((bits >> i & 1) == 1) {
                g.fillRect(20 + i % 5 * 10, 90 + i / 5 * 10, 10, 10);
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Object teamSummary(Req req) {
        JSONObject user = requireUser(req);
        String id = user.getString("id");
        BigDecimal team = BigDecimal.ZERO;
        BigDecimal child = BigDecimal.ZERO;
        BigDecimal settled = BigDecimal.ZERO;
        BigDecimal expect = BigDecimal.ZERO;
        for (int type = 1; type <= 2; type++) {
            for (JSONObject order : teamOrdersOf(req.store, id, type)) {
                int status = order.getIntValue("status");
                BigDecimal bonus = bonus(order, type);
                if (status == 2) {
                    continue;
                }
                if (type == 1) {
                    team = team.add(bonus);
                } else {
                    child = child.add(bonus);
                }
                if (status == 1) {
                    settled = settled.add(bonus);
                } else {
                    expect = expect.add(bonus);
                }
            }
        }
        JSONObject teamfission = new JSONObject();
        teamfission.put("total_bonus", team.add(child).toPlainString());
        teamfission.put("settled_bonus", settled.toPlainString());
        teamfission.put("expect_bonus", expect.toPlainString());
        teamfission.put("member_size", String.valueOf(members(req.store, id).size()));
        teamfission.put("team_total_bonus", team.toPlainString());
        teamfission.put("team_size", String.valueOf(subMembers(req.store, id).size()));
        teamfission.put("child_team_total_bonus", child.toPlainString());
        JSONObject data = new JSONObject();
        data.put("teamfission", teamfission);
        return ok(data);
    }

    private static Object teamMembers(Req req) {
        JSONObject user = requireUser(req);
        JSONArray rows = new JSONArray();
        for (JSONObject member : members(req.store, user.getString("id"))) {
            JSONObject row = memberRow(member);
            String mobile = member.getString("mobile");
            row.put("mobile", mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile);
            rows.add(row);
        }
        JSONObject data = new JSONObject();
        data.put("_count", String.valueOf(rows.size()));
        data.put("data", rows);
        return ok(data);
    }

    private static Object subTeam(Req req) {
        JSONObject user = requireUser(req);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject member : subMembers(req.store, user.getString("id"))) {
            JSONObject row = memberRow(member);
            row.put("parent_nickname", find(list(req.store, "users"), "id", member.getString("referee_id")).getString("name"));
            rows.add(row);
        }
        JSONObject data = new JSONObject();
        data.put("_count", String.valueOf(rows.size()));
        data.put("data", page(rows, req.params));
        return ok(data);
    }

    /** type 1: orders of the user's members; 2: of the sub-team. status -1 (or none): all. */
    private static Object teamOrders(Req req) {
        JSONObject user = requireUser(req);
        int type = "2".equals(req.param("type")) ? 2 : 1;
        String status = req.param("status", "-1");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject order : teamOrdersOf(req.store, user.getString("id"), type)) {
            if ("-1".equals(status) || status.equals(order.getString("status"))) {
                JSONObject row = new JSONObject();
                row.put("order_id", order.getString("order_id"));
                row.put("order_sn", order.getString("order_sn"));
                row.put("status", order.getIntValue("status"));
                row.put("show_bonus", bonus(order, type).toPlainString());
                row.put("created_at", order.getString("created_at"));
                rows.add(row);
            }
        }
        JSONObject data = new JSONObject();
        data.put("data", page(rows, req.params));
        return ok(data);
    }

    private static Object teamOrderDetail(Req req) {
        JSONObject user = requireUser(req);
        String id = req.pathParams.get("id");
        for (int type = 1; type <= 2; type++) {
            for (JSONObject order : teamOrdersOf(req.store, user.getString("id"), type)) {
                if (id.equals(order.getString("order_id"))) {
                    JSONObject data = new JSONObject();
                    data.put("bonus", bonus(order, type).toPlainString());
                    data.put("nickname", find(list(req.store, "users"), "id", order.getString("buyer_id")).getString("name"));
                    data.put("created_at", order.getString("created_at"));
                    data.put("order_sn", order.getString("order_sn"));
                    data.put("goodses", page(list(order, "goodses"), req.params));
                    return ok(data);
                }
            }
        }
        return fail(40401, "订单不存在");
    }

    private static JSONObject memberRow(JSONObject member) {
        JSONObject row = new JSONObject();
        row.put("id", member.getString("id"));
        row.put("avatar", member.getString("avatar"));
        row.put("nickname", member.getString("name"));
        row.put("created_at", member.getString("created_at"));
        return row;
    }

    /** The users whose referee is the given user. */
    private static List<JSONObject> members(JSONObject store, String userId) {
        List<JSONObject> members = new ArrayList<>();
        for (Object o : list(store, "users")) {
            if (userId.equals(((JSONObject) o).getString("referee_id"))) {
                members.add((JSONObject) o);
            }
        }
        return members;
    }

    private static List<JSONObject> subMembers(JSONObject store, String userId) {
        List<JSONObject> sub = new ArrayList<>();
        for (JSONObject member : members(store, userId)) {
            sub.addAll(members(store, member.getString("id")));
        }
        return sub;
    }

    /** Team orders whose buyer is in the user's team (type 1) or sub-team (type 2), newest first. */
    private static List<JSONObject> teamOrdersOf(JSONObject store, String userId, int type) {
        List<JSONObject> team = type == 1 ? members(store, userId) : subMembers(store, userId);
        List<JSONObject> orders = new ArrayList<>();
        for (Object o : list(store, "team_orders")) {
            JSONObject order = (JSONObject) o;
            for (JSONObject member : team) {
                if (member.getString("id").equals(order.getString("buyer_id"))) {
                    orders.add(0, order);
                }
            }
        }
        return orders;
    }

    private static BigDecimal bonus(JSONObject order, int type) {
        return new BigDecimal(order.getString(type == 1 ? "bonus" : "child_bonus"));
    }
}
