/*
 * Gives BaseLoginActivity this app's background and logo images and sends the user on: to
 * MainActivity after a successful login, or to RegisterActivity to register.
 */
package com.velritia.rrdcustomize.main.view.activity;

import android.content.Intent;

import com.velritia.rrdcommon.business.login.view.activity.BaseLoginActivity;
import com.velritia.rrdcustomize.R;

public class LoginActivity extends BaseLoginActivity {

    @Override
    public int getBgResId() {
        return R.mipmap.img_login_bg;
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.ic_login_logo;
    }

    @Override
    public String getDWConfigUrl() {
        return null;
    }

    /**
     * 登录成功跳转
     */
    @Override
    protected void onSuccessJump() {
        Intent intent = new Intent(getBaseContext(), MainActivity.class);
        startActivity(intent);
        // Finishing drops the login screen, so Back from MainActivity does not return to it.
        finish();
    }

    /**
     * 去注册跳转
     */
    @Override
    protected void onRegisterJump(String key) {
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("key", key);
        // Request code 1 routes the result back to this activity; RegisterActivity sets RESULT_OK
        // when registration succeeds.
        startActivityForResult(intent, 1);
    }

}
