package com.velritia.rrdcustomize.main.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.velritia.rrdcommon.business.manager.AccountManager;

/**
 * The launcher: a user with no token logs in first, others go to the main screen.
 */
public class StartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null or empty token counts as logged out.
        boolean loggedIn = !TextUtils.isEmpty(AccountManager.getInstance().getToken());
        startActivity(new Intent(this, loggedIn ? MainActivity.class : LoginActivity.class));
        // Finishing the launcher keeps it off the back stack, so Back from the next screen does
        // not return here.
        finish();
    }
}
