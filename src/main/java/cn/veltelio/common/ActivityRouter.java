package cn.veltelio.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Opens a page in the app's activity of the given (simple) name, with the extras "key" and "url";
 * an app that declares no such activity has the page opened by whatever views it (ACTION_VIEW).
 */
public class ActivityRouter {

    private final Context context;
    private final String activityName;

    public ActivityRouter(Context context, String activityName) {
        this.context = context;
        this.activityName = activityName;
    }

    public void open(String key, String url) {
        Intent intent;
        String declared = findActivity();
        // A declared activity gets the key and url extras; the ACTION_VIEW fallback carries only
        // the url.
        if (declared != null) {
            intent = new Intent().setClassName(context, declared).putExtra("key", key).putExtra("url", url);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private String findActivity() {
        try {
            ActivityInfo[] activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            if (activities != null) {
                for (ActivityInfo info : activities) {
                    // Matches the simple name after a dot, so a WebViewActivity in any package
                    // counts; the first one listed wins.
                    if (info.name.endsWith("." + activityName)) {
                        return info.name;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // the app itself is always found
        }
        return null;
    }
}
