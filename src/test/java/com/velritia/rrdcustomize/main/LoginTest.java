package com.velritia.rrdcustomize.main;

import android.widget.EditText;
import android.widget.TextView;

import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcustomize.AppTestBase;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.main.view.activity.LoginActivity;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;
import com.velritia.rrdcustomize.main.view.activity.StartActivity;
import com.velritia.stub.routes.LoginRoutes;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class LoginTest extends AppTestBase {

    @Test
    public void phoneLoginFromStartLandsOnMain() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        LoginActivity login = next(start, LoginActivity.class);

        EditText phone = login.findViewById(R.id.et_phone);
        TextView sendCode = login.findViewById(R.id.tv_send_code);
        type(phone, SEED_MOBILE);
        tap(sendCode);
        waitFor(() -> LoginRoutes.lastCode(SEED_MOBILE) != null);
        waitFor(() -> !sendCode.isEnabled());

        type(login.findViewById(R.id.et_code), LoginRoutes.lastCode(SEED_MOBILE));
        tap(login.findViewById(R.id.b_login));
        waitFor(() -> AccountManager.getInstance().getToken() != null);
        settle(1000);
        assertNotNull(next(login, MainActivity.class));
    }

    @Test
    public void wrongNumberOrEmptyCodeIsRefusedBeforeAnyRequest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login.findViewById(R.id.et_phone), "139abc");
        tap(login.findViewById(R.id.b_login));
        assertEquals("请输入正确的手机号码", lastToast());

        type(login.findViewById(R.id.et_phone), "13900000002");
        tap(login.findViewById(R.id.b_login));
        assertEquals("请填写验证码", lastToast());
        assertNull(LoginRoutes.lastCode("13900000002"));
    }
}
