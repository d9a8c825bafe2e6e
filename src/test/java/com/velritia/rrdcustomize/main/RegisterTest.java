/*
 * Exercises RegisterActivity, where a WeChat account without a phone binds one using the key the
 * server issued at WeChat login. weChatKey fetches such a key straight from the server over HTTP,
 * and open launches the activity with it. The tests fill in phone and code and tap bind. They
 * cover a successful bind, the local input checks, and a key the server rejects.
 */
package com.velritia.rrdcustomize.main;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcustomize.AppTestBase;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;
import com.velritia.rrdcustomize.main.view.activity.RegisterActivity;
import com.velritia.stub.StubServer;
import com.velritia.stub.routes.LoginRoutes;

import org.junit.Test;
import org.robolectric.Robolectric;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Binding a phone after a WeChat login (the register page LoginActivity opens with the server's key).
 */
public class RegisterTest extends AppTestBase {

    /** The key the server gives a WeChat account that has no phone yet. */
    private static String weChatKey(String code) throws Exception {
        // Blocking OkHttp call on the test thread; the form posts a code to the WeChat login
        // route, and the JSON reply carries the key.
        String body = new OkHttpClient().newCall(new Request.Builder().url(StubServer.ensureStarted() + "/api/login/wechat")
                .post(new FormBody.Builder().add("appid", "").add("code", code).build()).build()).execute().body().string();
        // fastjson's getString gives null if the reply has no "key" field.
        return JSON.parseObject(body).getString("key");
    }

    private static RegisterActivity open(String key) {
        return Robolectric.buildActivity(RegisterActivity.class, new Intent().putExtra("key", key)).setup().get();
    }

    @Test
    public void bindingAPhoneLogsInAndOpensMain() throws Exception {
        RegisterActivity register = open(weChatKey("wx-register-1"));
        type(register.findViewById(R.id.et_phone), SEED_MOBILE);
        tap(register.findViewById(R.id.tv_send_code));
        // This waits for the issued code itself rather than for the send button's state.
        waitFor(() -> LoginRoutes.lastCode(SEED_MOBILE) != null);
        type(register.findViewById(R.id.et_code), LoginRoutes.lastCode(SEED_MOBILE));
        tap(register.findViewById(R.id.b_binding));
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        // A successful bind starts MainActivity, sets RESULT_OK for the opener and stores a token.
        assertNotNull(next(register, MainActivity.class));
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertNotNull(AccountManager.getInstance().getToken());
    }

    @Test
    public void phoneAndCodeAreCheckedBeforeBinding() {
        // No tap in this test gets past the local checks, so the key's value does not matter.
        RegisterActivity register = open("key");
        tap(register.findViewById(R.id.b_binding));
        // The checks run in a fixed order, one toast per tap: empty phone, bad phone, empty code,
        // then bad code, here the four-digit "1234".
        assertEquals("请填写手机号码", lastToast());
        type(register.findViewById(R.id.et_phone), "139");
        tap(register.findViewById(R.id.b_binding));
        assertEquals("请输入正确的手机号码", lastToast());
        type(register.findViewById(R.id.et_phone), "13900000011");
        tap(register.findViewById(R.id.b_binding));
        assertEquals("请填写验证码", lastToast());
        type(register.findViewById(R.id.et_code), "1234");
        tap(register.findViewById(R.id.b_binding));
        assertEquals("请输入正确的验证码", lastToast());
        // No code was ever requested, so all four checks stopped before the server.
        assertNull(LoginRoutes.lastCode("13900000011"));
    }

    @Test
    public void anUnknownKeyClosesThePage() {
        RegisterActivity register = open("no-such-key");
        type(register.findViewById(R.id.et_phone), "13900000012");
        tap(register.findViewById(R.id.tv_send_code));
        waitFor(() -> LoginRoutes.lastCode("13900000012") != null);
        type(register.findViewById(R.id.et_code), LoginRoutes.lastCode("13900000012"));
        tap(register.findViewById(R.id.b_binding));
        // The server refuses the unknown key; the page finishes with RESULT_CANCELED and no
        // account is stored.
        waitFor(register::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(register).getResultCode());
        assertNull(AccountManager.getInstance().getToken());
    }
}
