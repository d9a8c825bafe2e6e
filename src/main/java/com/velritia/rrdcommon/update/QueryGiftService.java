/*
 * Background service that, on an ACTION_QUERY_GIFT intent, asks the server for gift info, stores
 * it through AccountManager, posts a GetGiftEvent on EventBus and, on success, opens GiftActivity
 * with the gift. A non-"0" errcode or a failed request clears the stored gift and posts a false
 * event. On API 26 and later it first promotes itself to a foreground service with its own
 * notification channel.
 */
package com.velritia.rrdcommon.update;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.model.GiftBean;
import com.velritia.rrdcommon.business.account.model.BaseMainBiz;
import com.velritia.rrdcommon.business.account.view.activity.GiftActivity;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.event.GetGiftEvent;
import com.velritia.rrdcommon.net.callback.Callback;

import org.greenrobot.eventbus.EventBus;

public class QueryGiftService extends IntentService {

    public static final String ACTION_QUERY_GIFT = "action_get_gift";

    public QueryGiftService() {
        // The empty string is only the worker thread name passed to IntentService.
        super("");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            // Intents with any other action are ignored.
            if (ACTION_QUERY_GIFT.equals(action)) {
                queryGift();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // On API 26 and later, startForeground needs a notification posted to a created channel,
        // so the channel is registered first; lower versions run without a foreground
        // notification.
        if (Build.VERSION.SDK_INT >= 26) {
            String CHANNEL_ONE_ID = "supportedmsgchannelid";
            String CHANNEL_ONE_NAME = "前台服务";

            NotificationChannel notificationChannel = new NotificationChannel(
                    CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME,
                    NotificationManager.IMPORTANCE_HIGH);

            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (null != manager) {
                manager.createNotificationChannel(notificationChannel);
            }

            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ONE_ID)
                    .setContentTitle("service")
                    .setContentText("service")
                    .setWhen(System.currentTimeMillis())
                    .build();
            startForeground(10001, notification);
        }
    }

    private void queryGift() {
        BaseMainBiz mainBiz = new BaseMainBiz();
        mainBiz.queryGiftInfo(new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject response) {
                handleResult(response);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                // A failed request clears the stored gift so stale data is not reused, then tells
                // listeners that no gift is available.
                AccountManager.getInstance().saveGift(null);//删除本地数据
                EventBus.getDefault().post(new GetGiftEvent(false));
            }

            @Override
            public void onStop() {

            }
        });
    }

    private void handleResult(JSONObject response) {
        String code = response.getString("errcode");
        // Only errcode "0" counts as success; if the data converts to null, nothing is saved,
        // posted or shown.
        if ("0".equals(code)) {
            JSONObject data = response.getJSONObject("data");
            GiftBean giftBean = JSON.toJavaObject(data, GiftBean.class);
            if (giftBean != null) {
                AccountManager.getInstance().saveGift(giftBean);
                EventBus.getDefault().post(new GetGiftEvent(true));
                displayGiftInfo(giftBean);
            }
        } else {
            AccountManager.getInstance().saveGift(null);//删除本地数据
            EventBus.getDefault().post(new GetGiftEvent(false));
        }
    }

    private void displayGiftInfo(GiftBean giftBean) {
        Intent intent = new Intent(this, GiftActivity.class);
        intent.putExtra("gift_info", giftBean);
        // NEW_TASK is required because the activity is started from a service context rather than
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
