/*
 * Checks the permissions an action needs and, if any is missing, asks the system for them. It then
 * finishes with RESULT_OK or RESULT_CANCELED for the caller's onActivityResult. Any action other
 * than 4, including a missing extra, is treated as the storage case.
 */
package com.velritia.rrdcommon.base.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.velritia.rrdcommon.widget.BaseToast;

/**
 * Asks for the permissions of an action (extra "extra_permission_action": 3 reading pictures,
 * 4 the camera) and answers RESULT_OK once they are granted.
 */
public class RequestPermissionActivity extends Activity {

    public static final String EXTRA_PERMISSION_ACTION = "extra_permission_action";
    public static final int ACTION_STORAGE = 3;
    public static final int ACTION_CAMERA = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, the default of 3 picks the read and write storage pair.
        int action = getIntent().getIntExtra(EXTRA_PERMISSION_ACTION, ACTION_STORAGE);
        String[] permissions = action == ACTION_CAMERA
                ? new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        boolean granted = true;
        for (String permission : permissions) {
            // &= keeps granted false once any permission is found missing, so all of them must be
            // held to skip the request.
            granted &= ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            setResult(RESULT_OK);
            finish();
        } else {
            // The action number doubles as the request code, but onRequestPermissionsResult does
            // not read it back.
            ActivityCompat.requestPermissions(this, permissions, action);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result, which the system gives when the request is interrupted, counts as a
        // refusal. Without this start value, an empty loop would leave granted true.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (!granted) {
            BaseToast.showShort("没有获得所需的权限");
        }
        // Whatever the outcome, the activity finishes here, so it never stays on screen after
        // answering.
        setResult(granted ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
