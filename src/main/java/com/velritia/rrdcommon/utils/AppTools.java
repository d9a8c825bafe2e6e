/*
 * Static helpers that use the application context from App or a passed-in context. They cover
 * resources and units, query editing, permissions, and starting other apps' activities. Every
 * outside activity launch goes through startSafely, which reports a failure instead of throwing.
 * Pictures can be recognised by extension and saved to the MediaStore, and initQiniu builds an
 * upload client aimed at BaseURLConstant.HOST.
 */
package com.velritia.rrdcommon.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.velritia.rrdcommon.base.app.App;
import com.velritia.rrdcommon.constant.BaseURLConstant;

import java.io.OutputStream;
import java.net.URI;
import java.util.List;

/**
 * App-wide helpers: resources, the device, other apps, pictures, the upload client.
 */
public class AppTools {

    private static final long DOUBLE_CLICK_INTERVAL = 500;
    /**
     * One static value is shared by every caller, so a click on one button can block a click on
     * another within the window.
     */
    private static long lastClickTime;

    /**
     * True for a click within half a second after the last one that went through.
     */
    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        long interval = now - lastClickTime;
        // Only clicks that pass update lastClickTime. For clicks at 1000, 1300 and 1600 ms, the
        // second is blocked (300 ms), and the third gets through because it is 600 ms after 1000.
        // The first call always passes because lastClickTime starts at 0.
        if (0 < interval && interval < DOUBLE_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static String getPackageName() {
        return App.getContext().getPackageName();
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(App.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getString(int resId) {
        return App.getContext().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(App.getContext(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(App.getContext(), resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return App.getContext().getResources().getDimensionPixelSize(resId);
    }

    public static int dp2Px(Context context, int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel. With density 2.75, 10 dp gives
        // 27.5 + 0.5, cast to 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The url without the query parameter key, e.g. ("a?token=1&b=2", "token") gives "a?b=2".
     */
    public static String removeUrlParams(String url, String key) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        // An opaque uri such as a mailto: one, or a url without the key, comes back as the same
        // string.
        if (uri.isOpaque() || uri.getQueryParameter(key) == null) {
            return url;
        }
        // The query is rebuilt from the parsed names and values. The others keep their order and
        // repeated values, but the result may be encoded differently from the input.
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!name.equals(key)) {
                for (String value : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, value);
                }
            }
        }
        return builder.build().toString();
    }

    /**
     * True when the permission is granted; otherwise asks for it and answers false.
     */
    public static boolean checkPermission(Activity activity, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The answer arrives later in the activity's onRequestPermissionsResult with this
        // requestCode.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }

    /**
     * Calls the number of a tel: link, or the given number.
     */
    public static void callPhone(Activity activity, String url, String phone) {
        // A non-empty phone wins over url. ACTION_CALL needs the call permission, and a refused
        // start is caught in startSafely.
        Uri uri = TextUtils.isEmpty(phone) ? Uri.parse(url) : Uri.parse("tel:" + phone);
        startSafely(activity, new Intent(Intent.ACTION_CALL, uri));
    }

    /**
     * The url is used as given for ACTION_SENDTO. sendMail below builds the same kind of intent.
     */
    public static void sendSMS(Activity activity, String url) {
        startSafely(activity, new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
    }

    public static void sendMail(Activity activity, String url) {
        startSafely(activity, new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
    }

    /**
     * Opens an intent:// link in the app it names.
     */
    public static void startIntent(Activity activity, String url) {
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            // Clearing the component leaves the target to intent resolution, narrowed by the
            // browsable category to activities that accept links.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            startSafely(activity, intent);
        } catch (Exception e) {
            ExceptionUtil.showException(e);
        }
    }

    public static void launchAliPay(Activity activity, String url) {
        startSafely(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens the download page of the RRV app.
     */
    public static void gotoRRV(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(BaseURLConstant.HOST + "/rrv"));
        // NEW_TASK is needed because the context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startSafely(context, intent);
    }

    private static void startSafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // A start that fails, for example when no activity matches, is reported here instead
            // of reaching the caller.
            ExceptionUtil.showException(e);
        }
    }

    public static void copytoClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static void hideSoftInput(Activity activity) {
        // Only acts when the activity has a focused view whose window token can be used.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * True for a url that names a picture file.
     */
    public static boolean isPic(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String path = url.toLowerCase();
        // The query is cut off before the extension check, but a fragment is not. "Photo.PNG?w=1"
        // is a picture, while "a.png#x" is not.
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".png")
                || path.endsWith(".gif") || path.endsWith(".webp") || path.endsWith(".bmp");
    }

    /**
     * Saves the picture to the gallery; its uri, or "" when it can't be saved.
     */
    public static String saveImageToGallery(Context context, Bitmap bitmap) {
        try {
            ContentValues values = new ContentValues();
            // The millisecond time in the name keeps successive saves from sharing a display name.
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "rrd_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return "";
            }
            try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            return uri.toString();
        } catch (Exception e) {
            ExceptionUtil.showException(e);
            return "";
        }
    }

    /**
     * True when the activity is the only one in its task.
     */
    public static boolean isOnlyOneActivity(Activity activity) {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> tasks = manager.getAppTasks();
        for (ActivityManager.AppTask task : tasks) {
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            if (info.id == activity.getTaskId()) {
                // The task is found by id. When none of the app's tasks matches, the fallback is
                // whether this activity is the task root.
                return info.numActivities <= 1;
            }
        }
        return activity.isTaskRoot();
    }

    /**
     * The picture upload client, sending to the upload host of the app's server.
     */
    public static UploadManager initQiniu() {
        // The upload host and port come from HOST. Its scheme alone decides whether HTTPS is used.
        URI server = URI.create(BaseURLConstant.HOST);
        Configuration configuration = new Configuration.Builder()
                .zone(new FixedZone(new String[]{server.getHost() + ":" + server.getPort()}))
                .useHttps("https".equalsIgnoreCase(server.getScheme()))
                .build();
        return new UploadManager(configuration);
    }
}
