/*
 * Gives BaseRegisterActivity the same background and logo images as the login screen and, once
 * registration succeeds, opens MainActivity and closes itself.
 */
package com.velritia.rrdcustomize.main.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.velritia.rrdcommon.business.login.view.activity.BaseRegisterActivity;
import com.velritia.rrdcustomize.R;

public class RegisterActivity extends BaseRegisterActivity {

    /**
     * 绑定资源
     */
    @Override
    public int getBgResId() {
        return R.mipmap.img_login_bg;
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.ic_login_logo;
    }

    /**
     * 注册成功跳转
     */
    @Override
    protected void onSuccessJump() {
        Intent intent = new Intent(getBaseContext(), MainActivity.class);
        startActivity(intent);
        // The result is set before finish() so that a caller that started this screen for a
        // result, such as LoginActivity, receives RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }

}
