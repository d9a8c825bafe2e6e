/*
 * Handles push payloads that RrdGTIntentService passes to handleMsg. Unless the user has turned
 * notifications off in preferences, it parses the JSON, posts a PushEvent on EventBus and builds a
 * system notification. A dx_type of "1" opens WebActivity with the pushed title and url; any other
 * value goes to MessageActivity on a chosen tab or to StartActivity. Both paths create a
 * high-importance channel on Android O and newer before notifying. Malformed JSON is logged and
 * shows nothing.
 */
package com.velritia.rrdcustomize.main.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.velritia.rrdcommon.base.app.App;
import com.velritia.rrdcommon.management.push.PushEvent;
import com.velritia.rrdcommon.management.push.RrdGTIntentService;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.utils.PreferencesUtils;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;
import com.velritia.rrdcustomize.main.view.activity.StartActivity;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.velritia.rrdcustomize.message.view.activity.MessageActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个推自定义消息处理服务，处理相应的getui接口消息
 */
public class PushService extends RrdGTIntentService {

    @Override
    protected void handleMsg(Context context, String msg) {
        LogUtils.d("GTIntentService", "" + "PushMsg: " + msg);
        // Checked before parsing, so a closed switch also suppresses the PushEvent, not just the
        // notification.
        boolean notificationsClosed = PreferencesUtils.getSharePreBoolean(App.getContext(), "notification_switch_closed");
        if (notificationsClosed) return;
        JSONObject data;
        try {
            data = new JSONObject(msg);
            // Posted before the type is inspected, so subscribers hear about every well-formed
            // message even if building its notification later fails.
            EventBus.getDefault().post(new PushEvent());
            // A missing dx_type becomes "" and so takes the message-detail path.
            String type = data.optString("dx_type", "");
            if ("1".equals(type)) {
                notification2OpenWeb(context, data);
            } else {
                notification2Detail(context, data);
            }
        } catch (JSONException e) {
            LogUtils.e("GTIntentService", e.getLocalizedMessage());
        }
    }


    private void notification2OpenWeb(Context ctx, JSONObject data) {
        if(data!=null)
        {
            try {
                // optString returns "" for missing keys, so the extras and notification text are
                // never null.
                String title=data.optString("title");
                String url=data.optString("url");
                String content=data.optString("content");

                Intent intent = new Intent();
                intent.putExtra("param_title", title);
                intent.putExtra("param_url", url);
                intent.setClass(ctx, WebActivity.class);

                // The same channel id as notification2Detail, so both kinds of push share one
                // user-visible channel and its settings.
                String channelId = "supportedmsgchannelid";
                String channelName = "supportedmsgchannel";
                // Request code 0 with FLAG_ONE_SHOT: the pending intent can fire only once;
                // FLAG_UPDATE_CURRENT puts the newest extras into one that is still pending.
                PendingIntent pendingIntent = PendingIntent.getActivity(ctx, 0, intent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx,channelId)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setVibrate(new long[]{100, 400, 100, 400});

                NotificationManager manager = (NotificationManager) ctx.getSystemService(NOTIFICATION_SERVICE);
                if (manager!= null) {
                    // The channel is created on every message; creating an existing channel again
                    // does not reset settings the user changed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel channel = new NotificationChannel(
                                channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                        manager.createNotificationChannel(channel);
                    }
                    Notification notification = builder.build();
                    // The id is always 0, so each new web push replaces the previous one instead
                    // of stacking.
                    manager.notify(0, notification);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
         }
    }


    /**
     * 透传消息通知 msgType 1、2 跳转到消息列表对应的tab，其他打开启动页
     */
    public void notification2Detail(Context context,JSONObject parseObject){

        try {
            Intent resultIntent = new Intent();
            // Set before the target class is chosen, so MessageActivity and StartActivity are
            // launched with the same flags.
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            String title = parseObject.optString("title");
            String contentText = parseObject.optString("message");
            String id = parseObject.optString("id");

            String msgType = parseObject.optString("msgType");
            String msgSubType = parseObject.optString("msgSubType");
            resultIntent.setClass(context, MessageActivity.class);
            // Only MessageActivity receives the tab extra; the fallback switches the class and
            // adds no extra.
            if ("1".equals(msgType)){
                resultIntent.putExtra(MessageActivity.PARAM_MESSAGE_TAB_INDEX, MessageActivity.TAB_INDEX_REMIND);
            }else if ("2".equals(msgType)){
                resultIntent.putExtra(MessageActivity.PARAM_MESSAGE_TAB_INDEX, MessageActivity.TAB_INDEX_MESSAGE);
            }else {
                resultIntent.setClass(context, StartActivity.class);
            }

            String channelId = "supportedmsgchannelid";
            String channelName = "supportedmsgchannel";

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            // The parent chain declared for MainActivity goes under the result intent, so pressing
            // back from the opened screen returns through those parents.
            stackBuilder.addParentStack(MainActivity.class);
            stackBuilder.addNextIntent(resultIntent);
            // The notification id is also the request code, so each notification keeps its own
            // PendingIntent and opens its own target.
            int notificationId = getNotificationId();
            PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(
                    notificationId, PendingIntent.FLAG_UPDATE_CURRENT);

            // The builder and the NotificationManager below use App.getContext() rather than the
            // context passed in.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(App.getContext(),channelId);
            mBuilder.setAutoCancel(true).setTicker(title).setContentTitle(title).setContentText(contentText).setSmallIcon(R.mipmap.ic_launcher);

            //点击intent
            mBuilder.setContentIntent(resultPendingIntent);

            //声音
            mBuilder.setDefaults(Notification.DEFAULT_ALL);
            Notification messageNotification = mBuilder.build();
            // Assigned after build(), so it changes only this Notification object.
            messageNotification.iconLevel = R.mipmap.ic_launcher;

            NotificationManager notificationManager = (NotificationManager) App.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager!= null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel messageChannel = new NotificationChannel(
                            channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                    // Same channel id and settings as the web path, so whichever path runs first
                    // creates the channel.
                    notificationManager.createNotificationChannel(messageChannel);
                }
                notificationManager.notify(notificationId, messageNotification);
            }

        } catch (Exception e) {
            // Any failure is logged and the message is dropped without a notification.
            LogUtils.e("GTIntentService", e.getLocalizedMessage());
        }
    }

    private void notification(Context ctx, String msg) {
        LogUtils.d("GTIntentService", "" + "notification start ...");
        try {
            Intent i = new Intent();
            i.setClass(ctx, StartActivity.class);
            String channelId = "nonsupportedmsgchannelid";
            String channelName = "nonsupportedmsgchannel";
            PendingIntent pendingIntent = PendingIntent.getActivity(ctx, 0, i, PendingIntent.FLAG_ONE_SHOT);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx,channelId)
                    .setContentTitle("180天商城")
                    .setContentText(msg)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setVibrate(new long[]{100, 400, 100, 400})
                    .setDefaults(Notification.DEFAULT_SOUND);
            NotificationManager manager = (NotificationManager) ctx.getSystemService(NOTIFICATION_SERVICE);
            if (manager!= null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel(
                            channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                    manager.createNotificationChannel(channel);
                }
                Notification notification = builder.build();
                manager.notify(0, notification);
            }
        } catch (Exception e) {
            LogUtils.e("GTIntentService", e.getLocalizedMessage());
        }
    }
}
