/*
 * Receives callbacks from the Getui push SDK once RrdPushManager.init has registered this service.
 * When a client id arrives, it is handed to RrdPushManager so it can be bound to the logged-in
 * account. Message payloads are turned into strings and passed to handleMsg. handleMsg does
 * nothing here, and subclasses override it to act on messages. The other callbacks have empty
 * bodies.
 */
package com.velritia.rrdcommon.management.push;

import android.content.Context;
import android.util.Log;

import com.velritia.rrdcommon.business.manager.AccountManager;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.util.Random;

public class RrdGTIntentService extends GTIntentService {

    public RrdGTIntentService() {
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    /**
     * 和个推获取clientId
     *
     * @param context
     * @param clientId
     */
    @Override
    public void onReceiveClientId(Context context, String clientId) {
        Log.e("GTIntentService", "onReceiveClientId -> clientid = " + clientId);
        // 绑定个推clientId
        RrdPushManager.getInstance().bindGTClientId(AccountManager.getInstance().getToken(), clientId);
    }

    /**
     * 收到个推消息
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        msg.getAppid();
        msg.getTaskId();
        msg.getMessageId();
        byte[] payload = msg.getPayload();
        msg.getPkgName();
        msg.getClientId();
        // Decodes the bytes with the platform default charset.
        String data = new String(payload);
        handleMsg(context, data);
    }

    /**
     * Override point for subclasses, which receive every message payload as text; this base
     * version ignores it.
     */
    protected void handleMsg(Context context, String data) {

    }

    /**
     * 在线状态变化
     *
     * @param context
     * @param b
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
    }

    @Override
    public void onReceiveCommandResult(android.content.Context context, GTCmdMessage gtCmdMessage) {

    }

    /**
     * Returns a new random int on each call, which may be any value, including a negative one.
     */
    protected int getNotificationId() {
        return new Random().nextInt();
    }

}
