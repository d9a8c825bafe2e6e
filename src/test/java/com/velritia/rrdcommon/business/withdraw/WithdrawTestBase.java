package com.velritia.rrdcommon.business.withdraw;

import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcustomize.AppTestBase;
import com.velritia.stub.StubServer;
import com.velritia.stub.routes.WithdrawRoutes;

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
            return parse(new OkHttpClient().newCall(request.build()).execute().body().string());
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
}
