package com.velritia.rrdcommon.business.withdraw;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.business.withdraw.model.BankCardManager;
import com.velritia.rrdcommon.business.withdraw.view.activity.CardListActivity;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.AppTestBase;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.activity.BalanceActivity;
import com.velritia.rrdcustomize.account.view.fragment.WithdrawMethodFragment;
import com.velritia.stub.StubServer;
import com.velritia.stub.routes.WithdrawRoutes;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the balance and withdrawal tests: a new user with money, the server calls that set up
 * what a test starts from (cards and withdrawals made as the app makes them), and the way from the
 * balance screen to the withdraw screens.
 */
public abstract class WithdrawTestBase extends AppTestBase {

    /**
     * Random start so each run draws other mobiles; incrementAndGet keeps them distinct within a
     * run. The counter stays under seven digits, e.g. 42 gives "13770000042".
     */
    private static final AtomicInteger NEXT = new AtomicInteger(new Random().nextInt(5000000));

    /** A new user, logged in, with the given balance paid in. */
    public static User newUser(String balance) {
        User user = login(String.format("1377%07d", NEXT.incrementAndGet()));
        // With a null balance the user is only logged in, with nothing paid in.
        if (balance != null) {
            WithdrawRoutes.credit(user.getMobile(), balance);
        }
        return user;
    }

    /** A server call as the user, given its path and form fields name, value, ...; the reply. */
    public static JSONObject call(User user, String method, String path, String... fields) {
        // The token always comes first, ahead of the given fields.
        FormBody.Builder form = new FormBody.Builder().add("token", user.getToken());
        // Fields come in name, value pairs; an odd count throws on the last name.
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        FormBody body = form.build();
        // A GET sends the same fields as a query, built from the form's encoded names and values,
        // so both methods encode them alike, e.g. "?token=...&method_type=2".
        StringBuilder query = new StringBuilder();
        for (int i = 0; i < body.size(); i++) {
            query.append(i == 0 ? "?" : "&").append(body.encodedName(i)).append('=').append(body.encodedValue(i));
        }
        Request.Builder request = new Request.Builder();
        if ("GET".equals(method)) {
            request.url(StubServer.ensureStarted() + path + query);
        } else {
            request.url(StubServer.ensureStarted() + path).post(body);
        }
        try {
            // Any failure, from the network or a reply that is not JSON, fails the test with its
            // cause.
            return JSON.parseObject(new OkHttpClient().newCall(request.build()).execute().body().string());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Adds a complete card of the method type (the ID fields only where it asks for them). */
    public static void addCard(User user, String methodType, String bankCode, String number) {
        // Every field goes with every method type; which ones count is up to the server.
        JSONObject reply = call(user, "POST", "/api/bank-card/add", "method_type", methodType,
                "account_name", "张三", "account_no", number, "bank_code", bankCode,
                "brabank_name", "徐汇支行", "district_code", "310104", "city_code", "310100",
                "province_code", "310000", "IDentity", "310104199001011234",
                "frontfile_url", "http://img/front.jpg", "backfile_url", "http://img/back.jpg");
        // A refused card fails the set-up at once, showing the reply, rather than a later step.
        if (reply.getIntValue("errcode") != 0) {
            throw new AssertionError(reply.toJSONString());
        }
    }

    /** Withdraws the amount to the user's first card of the method type, with the SMS code. */
    public static void withdraw(User user, String methodType, String amount) {
        // Takes the first card of the type, and throws if the user has none.
        String cardId = call(user, "GET", "/api/bank-card/list", "method_type", methodType)
                .getJSONObject("data").getJSONArray("data").getJSONObject(0).getString("id");
        // The code must be asked for before lastCode is read, or there may be no code yet.
        call(user, "POST", "/api/withdraw/sms-code", "mobile", user.getMobile(), "type", "15");
        JSONObject reply = call(user, "POST", "/api/withdraw", "method_type", methodType, "amount", amount,
                "bank_id", cardId, "type", "0", "sms_str", WithdrawRoutes.lastCode(user.getMobile()));
        if (reply.getIntValue("errcode") != 0) {
            throw new AssertionError(reply.toJSONString());
        }
    }

    /** The balance screen as JumpBusHandler opens it for JumpEvent 9 (no extras), once loaded. */
    public static BalanceActivity openBalance() {
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BalanceActivity.class)).setup().get();
        SmartRefreshLayoutWrapper refresh = balance.findViewById(R.id.refresh_layout);
        // Wait for the first refresh to end so the balance is loaded before the test reads or
        // taps.
        waitFor(() -> !refresh.isRefreshing());
        return balance;
    }

    /** Taps 提现 and picks the named method in the dialog of withdraw methods. */
    public static void pickMethod(BalanceActivity balance, String name) {
        tap(balance.findViewById(R.id.btn_withdraw));
        // The methods dialog appears some time after the tap. The check retries until its list
        // shows the named row, and returning true after the tap keeps it to one tap.
        waitFor(() -> {
            for (Fragment f : balance.getSupportFragmentManager().getFragments()) {
                if (f instanceof WithdrawMethodFragment && f.getView() != null) {
                    RecyclerView methods = f.getView().findViewById(R.id.rv_methods);
                    // Only rows laid out as children are searched.
                    for (int i = 0; i < methods.getChildCount(); i++) {
                        TextView row = (TextView) methods.getChildAt(i);
                        if (name.equals(row.getText().toString())) {
                            tap(row);
                            return true;
                        }
                    }
                }
            }
            return false;
        });
    }

    /** Picks the bank method on the balance screen and gives the screen that opens. */
    public static <A extends Activity> A withdrawToBank(BalanceActivity balance, Class<A> expected) {
        pickMethod(balance, "提现到银行卡");
        waitFor(() -> shadowOf(balance).peekNextStartedActivity() != null);
        return next(balance, expected);
    }

    /**
     * The card list for a method type other than the server's: what picking the bank method leaves
     * in BankCardManager (the type, no cards) and the balance handed on, as BalancePresenter does.
     */
    public static CardListActivity openCardList(User user, String methodType) {
        BankCardManager manager = BankCardManager.getInstance();
        // Type and cleared cards are set before the activity is built, since it reads them as it
        // starts.
        manager.setMethodType(methodType);
        manager.clearCardList();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardListActivity.class);
        intent.putExtra("balance", call(user, "GET", "/api/balance/list").getJSONObject("data").getString("balance"));
        return Robolectric.buildActivity(CardListActivity.class, intent).setup().get();
    }
}
