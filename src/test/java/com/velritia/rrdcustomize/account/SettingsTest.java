package com.velritia.rrdcustomize.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.utils.PreferencesUtils;
import com.velritia.rrdcustomize.AppTestBase;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.activity.ModifyNickNameActivity;
import com.velritia.rrdcustomize.account.view.activity.ModifyPhoneActivity;
import com.velritia.rrdcustomize.account.view.activity.SettingsActivity;
import com.velritia.rrdcustomize.main.view.activity.LoginActivity;
import com.velritia.stub.StubServer;
import com.velritia.stub.routes.LoginRoutes;
import com.velritia.stub.routes.MeRoutes;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings (JumpEvent 8): user info, nickname, avatar upload, region, notification switch, phone
 * change and log out, each against the stand-in server.
 */
public class SettingsTest extends AppTestBase {

    /** Settings as JumpBusHandler starts it for JumpEvent 8. */
    static SettingsActivity openSettings() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        waitFor(() -> text(settings, R.id.txt_phone).length() == 11);
        return settings;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static JSONObject serverUser(String mobile) {
        String user = MeRoutes.user(mobile);
        return user == null ? null : JSON.parseObject(user);
    }

    @Test
    public void changesTheNickname() {
        String mobile = "13900060011";
        login(mobile);
        SettingsActivity settings = openSettings();
        assertEquals("用户0011", text(settings, R.id.txt_nickname));

        tap(settings.findViewById(R.id.ll_nickname));
        ModifyNickNameActivity nick = next(settings, ModifyNickNameActivity.class);
        TextView save = nick.findViewById(R.id.right_text);
        assertFalse(save.isEnabled());
        type(nick.findViewById(R.id.edt_nickname), "林小满");
        assertTrue(save.isEnabled());
        tap(save);
        waitFor(nick::isFinishing);
        assertEquals("林小满", serverUser(mobile).getString("name"));
        waitFor(() -> "林小满".equals(text(settings, R.id.txt_nickname)));
    }

    @Test
    public void uploadsTheAvatarFromTheAlbum() throws Exception {
        String mobile = "13900060012";
        login(mobile);
        SettingsActivity settings = openSettings();
        tap(settings.findViewById(R.id.ll_avatar));
        AlertDialog sheet = (AlertDialog) ShadowDialog.getLatestDialog();
        sheet.getListView().performItemClick(null, 1, 1);
        Intent permission = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(3, permission.getIntExtra("extra_permission_action", 0));
        shadowOf(settings).receiveResult(permission, Activity.RESULT_OK, null);
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File photo = new File(settings.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> serverUser(mobile).getString("avatar").startsWith(BaseURLConstant.getPicUrl() + "avatar/"));
        waitFor(() -> !settings.getProgressHUD().isShowing());
    }

    @Test
    public void failedUploadTokenEndsTheSpinner() throws Exception {
        User user = login("13900060013");
        SettingsActivity settings = openSettings();
        new OkHttpClient().newCall(new Request.Builder()
                .url(StubServer.instance().url() + "/api/logout?token=" + user.getToken()).build()).execute().close();
        tap(settings.findViewById(R.id.ll_avatar));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent permission = shadowOf(settings).getNextStartedActivityForResult().intent;
        shadowOf(settings).receiveResult(permission, Activity.RESULT_OK, null);
        Intent camera = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        shadowOf(settings).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        assertTrue(settings.getProgressHUD().isShowing());
        waitFor(() -> !settings.getProgressHUD().isShowing());
    }

    @Test
    public void picksTheRegionAndSwitchesNotifications() {
        String mobile = "13900060014";
        login(mobile);
        SettingsActivity settings = openSettings();
        waitFor(() -> !AccountManager.getInstance().getRegion().isEmpty());
        tap(settings.findViewById(R.id.ll_region));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker provinces = picker.findViewById(R.id.np_province);
        NumberPicker cities = picker.findViewById(R.id.np_city);
        provinces.setValue(2);
        shadowOf(provinces).getOnValueChangeListener().onValueChange(provinces, 0, 2);
        assertEquals("宁波市", cities.getDisplayedValues()[1]);
        cities.setValue(1);
        tap(picker.findViewById(R.id.txt_picker_confirm));
        waitFor(() -> "宁波市".equals(text(settings, R.id.txt_region)));
        assertEquals("浙江省", serverUser(mobile).getString("province"));

        SwitchCompat notify = settings.findViewById(R.id.switch_notify);
        assertTrue(notify.isChecked());
        tap(notify);
        waitFor(() -> "0".equals(serverUser(mobile).getString("notify_status")));
        waitFor(() -> !notify.isChecked());
        assertTrue(PreferencesUtils.getSharePreBoolean(settings, "notification_switch_closed"));
        tap(notify);
        waitFor(() -> notify.isChecked());
        assertEquals("1", serverUser(mobile).getString("notify_status"));
    }

    @Test
    public void changesThePhoneWithTheCodeSentToIt() {
        String mobile = "13900060015";
        String newMobile = "13900060016";
        login(mobile);
        SettingsActivity settings = openSettings();
        tap(settings.findViewById(R.id.ll_phone));
        ModifyPhoneActivity phone = next(settings, ModifyPhoneActivity.class);
        TextView send = phone.findViewById(R.id.txt_send_code);

        type(phone.findViewById(R.id.edt_phone), "1390006001");
        tap(send);
        assertEquals("请输入正确的手机号码", lastToast());
        type(phone.findViewById(R.id.edt_phone), SEED_MOBILE);
        tap(send);
        waitFor(() -> LoginRoutes.lastCode(SEED_MOBILE) != null);
        type(phone.findViewById(R.id.edt_code), LoginRoutes.lastCode(SEED_MOBILE));
        tap(phone.findViewById(R.id.btn_confirm));
        waitFor(() -> "该手机号已绑定其他账号".equals(lastToast()));

        type(phone.findViewById(R.id.edt_phone), newMobile);
        settle(60000);
        tap(send);
        waitFor(() -> LoginRoutes.lastCode(newMobile) != null);
        waitFor(() -> !send.isEnabled());
        type(phone.findViewById(R.id.edt_code), "000000".equals(LoginRoutes.lastCode(newMobile)) ? "111111" : "000000");
        tap(phone.findViewById(R.id.btn_confirm));
        waitFor(() -> "验证码错误".equals(lastToast()));
        assertNull(serverUser(newMobile));

        type(phone.findViewById(R.id.edt_code), LoginRoutes.lastCode(newMobile));
        tap(phone.findViewById(R.id.btn_confirm));
        waitFor(phone::isFinishing);
        assertEquals("手机号修改成功", lastToast());
        assertNull(serverUser(mobile));
        waitFor(() -> newMobile.equals(text(settings, R.id.txt_phone)));
    }

    @Test
    public void logsOutToTheLoginScreen() throws Exception {
        User user = login("13900060017");
        SettingsActivity settings = openSettings();
        tap(settings.findViewById(R.id.btn_logout));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        next(settings, LoginActivity.class);
        assertNull(AccountManager.getInstance().getToken());
        waitFor(() -> JSON.parseObject(new OkHttpClient().newCall(new Request.Builder()
                .url(StubServer.instance().url() + "/api/user/info?token=" + user.getToken()).build())
                .execute().body().string()).getIntValue("errcode") == 10001);
    }
}
