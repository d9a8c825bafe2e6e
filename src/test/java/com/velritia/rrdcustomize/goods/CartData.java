package com.velritia.rrdcustomize.goods;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.business.jump.JumpEvent;
import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcustomize.AppTestBase;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;
import com.velritia.stub.StubServer;
import com.velritia.stub.routes.CartRoutes;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;

/**
 * Data for the cart and order tests, put in at the stand-in server: cart lines, orders, referees.
 */
final class CartData {

    /**
     * Shared by all tests. closeAll() empties it, so each test destroys only its own screens.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private CartData() {
    }

    /** Puts goods into the user's cart; gives the cart line id. */
    static String addToCart(User user, String goodsId, int quantity) {
        // An empty product id means goods without a spec.
        return addToCart(user, goodsId, "", quantity);
    }

    /** Puts goods of a spec (product) into the user's cart; gives the cart line id. */
    static String addToCart(User user, String goodsId, String productId, int quantity) {
        return CartRoutes.addToCart(user.getToken(), goodsId, productId, quantity);
    }

    /** The user's cart lines as the cart screen reads them, group after group. */
    static JSONArray cartLines(User user) {
        JSONArray lines = new JSONArray();
        // The response nests groups under data.data, each group with its own "list" of lines.
        // These are flattened in order.
        JSONArray groups = call("GET", "/api/cart", user).getJSONObject("data").getJSONArray("data");
        for (int i = 0; i < groups.size(); i++) {
            lines.addAll(groups.getJSONObject(i).getJSONArray("list"));
        }
        return lines;
    }

    /** The user buys the goods through the cart; gives the order id (an order to pay). */
    static String order(User user, String goodsId, int quantity) {
        String line = addToCart(user, goodsId, quantity);
        // Settling the single new cart line yields exactly one order to pay.
        return call("POST", "/api/cart/settle", user, "ids", line).getJSONObject("data").getString("order_id");
    }

    /** The shop moves the order on (2 paid, 3 shipped). */
    static void setStatus(String orderId, int status) {
        CartRoutes.setOrderStatus(orderId, status);
    }

    /** The consumer names the guide as referee, by member account as the app does. */
    static void bindReferee(User consumer, User guide) {
        // The guide's member account is looked up, then the referee id behind it, and the bind
        // takes that id.
        String account = call("GET", "/api/user/info", guide).getJSONObject("data").getString("member_account");
        String id = call("GET", "/api/referee/info", consumer, "member_account", account).getJSONObject("data").getString("id");
        call("POST", "/api/referee/bind", consumer, "guider_id", id);
    }

    /** The screen a tap on the me tab's shortcut opens, started as JumpBusHandler starts it. */
    static <A extends Activity> A fromMeTab(int shortcut, int action, Class<A> screen) {
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppTestBase.tap(main.findViewById(R.id.rb_mine));
        Jumps jumps = new Jumps();
        // Registered only around this tap, so only this shortcut's event is caught. If the tap
        // posts none, last stays null and the next line fails.
        EventBus.getDefault().register(jumps);
        AppTestBase.tap(main.findViewById(shortcut));
        EventBus.getDefault().unregister(jumps);
        assertEquals(action, jumps.last.getAction());
        // This starts the screen directly, with the event's bundle as extras when it has one,
        // instead of leaving it to JumpBusHandler.
        Intent intent = new Intent(main, screen);
        if (jumps.last.getBundle() != null) {
            intent.putExtras(jumps.last.getBundle());
        }
        return open(screen, intent);
    }

    /** Opens a screen; closeAll closes it after the test. */
    static <A extends Activity> A open(Class<A> screen, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(screen, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /**
     * Closes the screens the test opened, so that their pages stop answering the app's events
     * (a later test's spec change or refresh) with requests of their own.
     */
    static void closeAll() {
        for (ActivityController<?> controller : OPENED) {
            controller.pause().stop().destroy();
        }
        // Cleared so the next test does not destroy these controllers a second time.
        OPENED.clear();
    }

    /** Catches the JumpEvent the app posts for JumpBusHandler. */
    public static class Jumps {
        JumpEvent last;

        @Subscribe
        public void on(JumpEvent event) {
            last = event;
        }
    }

    /**
     * Calls the server as the given user. form holds name, value pairs, and an odd count throws
     * out of bounds. The token is always sent first. Any failure, including a reply that is not
     * JSON, becomes an AssertionError that fails the test.
     */
    static JSONObject call(String method, String path, User user, String... form) {
        FormBody.Builder body = new FormBody.Builder().add("token", user.getToken());
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        try {
            Request.Builder request = new Request.Builder();
            if ("GET".equals(method)) {
                // For GET, the form is built only to reuse its encoding for the query, e.g.
                // "/api/order/list?token=t&status=5".
                FormBody query = body.build();
                StringBuilder url = new StringBuilder(StubServer.instance().url() + path);
                for (int i = 0; i < query.size(); i++) {
                    url.append(i == 0 ? '?' : '&').append(query.encodedName(i)).append('=').append(query.encodedValue(i));
                }
                request.url(url.toString());
            } else {
                request.url(StubServer.instance().url() + path).method(method, body.build());
            }
            return JSON.parseObject(new OkHttpClient().newCall(request.build()).execute().body().string());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
