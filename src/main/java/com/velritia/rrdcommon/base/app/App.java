package com.velritia.rrdcommon.base.app;

import android.app.Application;
import android.content.Context;

/**
 * Application base: keeps the application context for the code that has no other context at hand.
 */
public class App extends Application {

    private static Context mContext;

    public static Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Null until onCreate runs. The application context lives as long as the process, so
        // keeping it holds on to no screen.
        mContext = getApplicationContext();
    }
}
