package com.velritia.rrdcommon.business.withdraw;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.business.withdraw.model.BankCardManager;
import com.velritia.rrdcommon.business.withdraw.model.CardBean;
import com.velritia.rrdcommon.business.withdraw.view.activity.CardListActivity;
import com.velritia.rrdcommon.business.withdraw.view.activity.WithdrawActivity;
import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcustomize.AppTestBase;
import com.velritia.stub.StubServer;
import com.velritia.stub.routes.WithdrawRoutes;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Helpers of the balance and withdrawal tests: a new user with money, and the server calls that
 * set up what a test starts from (cards added as the app adds them).
 */
public abstract class WithdrawTestBase extends AppTestBase {

    private static final AtomicInteger NEXT = new AtomicInteger(new Random().nextInt(5000000));

    /** A new user, logged in, with the given balance paid in. */
    public static User newUser(String balance) {
        User user = login(String.format("1377%07d", NEXT.incrementAndGet()));
        if (balance != null) {
            WithdrawRoutes.credit(user.getMobile(), balance);
        }
        return user;
    }

    /** A server call as the user, given its path and form fields name, value, ...; the reply. */
    public static JSONObject call(User user, String method, String path, String... fields) {
        FormBody.Builder form = new FormBody.Builder().add("token", user.getToken());
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        FormBody body = form.build();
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
            return JSON.parseObject(new OkHttpClient().newCall(request.build()).execute().body().string());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Adds a complete card of the method type (the ID fields only where it asks for them). */
    public static void addCard(User user, String methodType, String bankCode, String number) {
        JSONObject reply = call(user, "POST", "/api/bank-card/add", "method_type", methodType,
                "account_name", "张三", "account_no", number, "bank_code", bankCode,
                "brabank_name", "徐汇支行", "district_code", "310104", "city_code", "310100",
                "province_code", "310000", "IDentity", "310104199001011234",
                "frontfile_url", "http://img/front.jpg", "backfile_url", "http://img/back.jpg");
        if (reply.getIntValue("errcode") != 0) {
            throw new AssertionError(reply.toJSONString());
        }
    }

    /**
     * What picking the bank method on the balance screen leaves for the next screen: the method's
     * type, fee and tax and the user's cards of that type in BankCardManager; gives the balance.
     */
    private static String pickBankMethod(User user, String methodType) {
        BankCardManager manager = BankCardManager.getInstance();
        manager.setMethodType(methodType);
        manager.setWithdrawFee("2".equals(methodType) ? "1" : "");
        manager.setWithdrawTax("2".equals(methodType) ? "2" : "");
        JSONObject data = call(user, "GET", "/api/bank-card/list", "method_type", methodType).getJSONObject("data");
        manager.setCardList(JSON.parseArray(data.getString("data"), CardBean.class));
        manager.setMobile_member_withdraw_enabled(data.getString("mobile_member_withdraw_enabled"));
        manager.setMin_money(data.getString("min_money"));
        return call(user, "GET", "/api/balance/list").getJSONObject("data").getString("balance");
    }

    /** The withdraw screen as BalancePresenter opens it when the user has cards of the method type. */
    public static WithdrawActivity openWithdraw(User user, String methodType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class);
        intent.putExtra("balance", pickBankMethod(user, methodType));
        return Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
    }

    /** The card list as BalancePresenter opens it when the user has no card of the method type. */
    public static CardListActivity openCardList(User user, String methodType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardListActivity.class);
        intent.putExtra("balance", pickBankMethod(user, methodType));
        return Robolectric.buildActivity(CardListActivity.class, intent).setup().get();
    }
}
