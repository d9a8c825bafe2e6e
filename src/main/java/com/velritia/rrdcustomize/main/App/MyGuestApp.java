package com.velritia.rrdcustomize.main.App;

import android.app.Activity;
import android.content.Intent;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.velritia.rrdcommon.base.app.App;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.management.analysis.AnalyticsManager;
import com.velritia.rrdcommon.management.push.RrdPushManager;
import com.velritia.rrdcustomize.kefu.JsManager;
import com.velritia.rrdcustomize.main.presenter.DWConfigPresenter;
import com.velritia.rrdcustomize.main.service.PushService;
import com.velritia.rrdcustomize.main.view.activity.StartActivity;
import com.velritia.rrdcustomize.main.view.activity.LoginActivity;

/**
 * The application: sets up the picture loader and the app's services at start.
 */
public class MyGuestApp extends App {

    @Override
    public void onCreate() {
        // App's own setup runs first, before the services below.
        super.onCreate();
        // Fresco's picture pipeline and views, set up without its native code.
        ImagePipelineFactory.initialize(this);
        // This must come after ImagePipelineFactory.initialize, because the supplier is built on
        // that pipeline.
        SimpleDraweeView.initialize(new PipelineDraweeControllerBuilderSupplier(this));
        // 统计、推送、客服和远程配置
        AnalyticsManager.getInstance();
        // Push is given StartActivity and PushService as classes. The manager keeps them for later
        // use.
        RrdPushManager.getInstance().init(StartActivity.class, PushService.class);
        JsManager.getInstance().init();
        new DWConfigPresenter().req();
    }

    /**
     * Clears the account and opens the login screen in a new task.
     */
    public static void logout(Activity activity) {
        // The account is cleared before the login screen opens, so that screen starts without a
        // user.
        AccountManager.getInstance().cleanCache();
        Intent intent = new Intent(activity, LoginActivity.class);
        // CLEAR_TASK removes every activity of the task, so back cannot return to a logged-in
        // screen. finish() also ends the caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
