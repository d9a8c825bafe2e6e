/*
 * Walks phone login from StartActivity through LoginActivity to MainActivity or to the referee
 * step. It runs against server routes whose last issued code LoginRoutes.lastCode returns.
 * sendCode is the shared first half: it opens LoginActivity the way StartActivity starts it,
 * enters a number and asks for a code. It then waits for the send button to go disabled, which
 * marks the countdown as started. Tests then type the code, a wrong one or nothing, and check
 * toasts, dialogs, the account token and the next started activity.
 */
package com.velritia.rrdcustomize.main;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.velritia.rrdcommon.business.login.view.activity.BindRefereeActivity;
import com.velritia.rrdcommon.business.login.view.fragment.RefereeFragment;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcustomize.AppTestBase;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.main.view.activity.LoginActivity;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;
import com.velritia.rrdcustomize.main.view.activity.StartActivity;
import com.velritia.stub.routes.LoginRoutes;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestBase {

    private static LoginActivity sendCode(String mobile) {
        // StartActivity is built with no one logged in, and the activity it starts is taken as
        // LoginActivity.
        LoginActivity login = next(Robolectric.buildActivity(StartActivity.class).setup().get(), LoginActivity.class);
        type(login.findViewById(R.id.et_phone), mobile);
        tap(login.findViewById(R.id.tv_send_code));
        TextView sendButton = login.findViewById(R.id.tv_send_code);
        // The code field is cleared when the app hears the code was sent: type it after that.
        waitFor(() -> !sendButton.isEnabled());
        return login;
    }

    @Test
    public void phoneLoginFromStartLandsOnMain() {
        LoginActivity login = sendCode(SEED_MOBILE);
        type(login.findViewById(R.id.et_code), LoginRoutes.lastCode(SEED_MOBILE));
        tap(login.findViewById(R.id.b_login));
        // The token appears only after the server accepts the code; the settle that follows lets
        // MainActivity be started.
        waitFor(() -> AccountManager.getInstance().getToken() != null);
        settle(1000);
        assertNotNull(next(login, MainActivity.class));
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongNumberOrEmptyCodeIsRefusedBeforeAnyRequest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The number check runs before any request, so an invalid number only shows a toast.
        type(login.findViewById(R.id.et_phone), "139abc");
        tap(login.findViewById(R.id.tv_send_code));
        assertEquals("请输入正确的手机号码", lastToast());

        type(login.findViewById(R.id.et_phone), "13900000002");
        tap(login.findViewById(R.id.b_login));
        assertEquals("请填写验证码", lastToast());
        // A null last code proves neither tap sent anything to the server.
        assertNull(LoginRoutes.lastCode("13900000002"));
    }

    @Test
    public void wrongCodeOpensTheServersMessageInADialog() {
        LoginActivity login = sendCode("13900000003");
        // Picks a code that cannot match the one sent: if the server issued "000000" the test
        // types "111111", otherwise "000000".
        type(login.findViewById(R.id.et_code), "000000".equals(LoginRoutes.lastCode("13900000003")) ? "111111" : "000000");
        tap(login.findViewById(R.id.b_login));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the server's message, and no token is stored.
        assertEquals("验证码错误", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(AccountManager.getInstance().getToken());
    }

    @Test
    public void sendButtonComesBackAfterTheCountdownEvenIfThePhoneWasCleared() {
        LoginActivity login = sendCode("13900000004");
        TextView sendButton = login.findViewById(R.id.tv_send_code);
        EditText phone = login.findViewById(R.id.et_phone);
        // Clearing the number during the countdown is the case under test.
        type(phone, "");
        // 61000 ms is past the countdown; the button then reads "重新发送" (send again) yet stays
        // disabled because the number field is empty.
        settle(61000);
        assertEquals("重新发送", sendButton.getText().toString());
        assertFalse(sendButton.isEnabled());
        type(phone, "13900000004");
        // Entering a valid number again is what enables it.
        assertTrue(sendButton.isEnabled());
    }

    @Test
    public void weChatLoginWithoutWeChatSaysSo() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.tv_wx_login));
        // Robolectric has no WeChat installed, so the WeChat login stops at this toast.
        assertEquals("未安装微信", lastToast());
    }

    @Test
    public void newUserBindsAReferee() {
        LoginActivity login = sendCode("13900000005");
        type(login.findViewById(R.id.et_code), LoginRoutes.lastCode("13900000005"));
        tap(login.findViewById(R.id.b_login));
        // For this new number, login goes on to BindRefereeActivity and leaves the token unset
        // until a referee is bound.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        BindRefereeActivity bind = next(login, BindRefereeActivity.class);
        assertNull(AccountManager.getInstance().getToken());

        tap(bind.findViewById(R.id.btn_bind));
        // An empty referee number is refused with a toast.
        assertEquals("推荐人会员号不能为空", lastToast());

        type(bind.findViewById(R.id.edt_account), "100001");
        tap(bind.findViewById(R.id.btn_bind));
        // The fragment with the referee's nickname appears only after the server answered for
        // member 100001.
        waitFor(() -> bind.getSupportFragmentManager().findFragmentByTag("RefereeFragment") != null);
        RefereeFragment referee = (RefereeFragment) bind.getSupportFragmentManager().findFragmentByTag("RefereeFragment");
        assertEquals("小林", ((TextView) referee.getView().findViewById(R.id.txt_nick_name)).getText().toString());
        tap(referee.getView().findViewById(R.id.txt_confirm));
        waitFor(() -> shadowOf(bind).peekNextStartedActivity() != null);
        Intent main = shadowOf(bind).getNextStartedActivity();
        assertEquals("com.velritia.rrdcustomize.MAIN", main.getAction());
        // The MAIN action is an implicit intent, so the test resolves it through the package
        // manager to check that it reaches MainActivity.
        assertEquals(MainActivity.class.getName(), bind.getPackageManager().resolveActivity(main, 0).activityInfo.name);
        assertNotNull(AccountManager.getInstance().getToken());
    }
}
