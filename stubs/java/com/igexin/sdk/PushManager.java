// Stand-in for the Getui push SDK's PushManager; no push server is reached.
// Client id: once initialize(...) and registerPushIntentService(ctx, ServiceClass) have both been called,
// it makes a client id (32 hex chars, kept for the process) and starts ServiceClass with an Intent
// carrying it; the GTIntentService passes it to onReceiveClientId(context, cid).
// Message: deliverMessage(payload) starts ServiceClass the same way with the payload, passed to
// onReceiveMessageData as a GTTransmitMessage (new random task and message ids).
// Under Robolectric started services do not run: take the Intent with
// shadowOf(application).getNextStartedService() and run it with
// Robolectric.buildService(ServiceClass.class, intent).create().startCommand(0, 1).
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Context context;
    private boolean initialized;
    private Class<? extends GTIntentService> serviceClass;
    private String clientId;
    private Tag[] tags;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * userServiceClass is ignored here; in the Getui SDK it names the app's own push Service.
     */
    public void initialize(Context context, Class userServiceClass) {
        this.context = context.getApplicationContext();
        initialized = true;
        deliverClientId();
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        this.context = context.getApplicationContext();
        this.serviceClass = serviceClass;
        deliverClientId();
    }

    // Records the tags; 0 is the success code.
    public int setTag(Context context, Tag[] tags, String sn) {
        this.tags = tags;
        return 0;
    }

    // Delivers a push message to the registered service; does nothing before the client id exists.
    public void deliverMessage(byte[] payload) {
        if (clientId == null) {
            return;
        }
        context.startService(new Intent(context, serviceClass)
                .putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId)
                .putExtra(GTIntentService.EXTRA_PAYLOAD, payload)
                .putExtra(GTIntentService.EXTRA_TASK_ID, UUID.randomUUID().toString())
                .putExtra(GTIntentService.EXTRA_MESSAGE_ID, UUID.randomUUID().toString()));
    }

    private void deliverClientId() {
        if (!initialized || serviceClass == null) {
            return;
        }
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
        context.startService(new Intent(context, serviceClass).putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
    }
}
