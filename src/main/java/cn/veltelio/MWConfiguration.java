package cn.veltelio;

import android.content.Context;

/**
 * The SDK's setup: the application context it works in, given once by the app (initialize) or by
 * the first page that reports itself (TrackAgent).
 */
public final class MWConfiguration {

    private static Context context;

    private MWConfiguration() {
    }

    /**
     * Keeps the application context, not ctx, so a passed Activity is not held; a later call
     * replaces it.
     */
    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
