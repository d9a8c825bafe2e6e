/*
 * Reads the ignored window keys from shared preferences on every call; nothing is cached here, so
 * the stored set at call time decides.
 */
package cn.veltelio.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.veltelio.MWConfiguration;

import java.util.Collections;

/**
 * The SDK's stored settings (preferences "veltelio_config"): the window keys whose showing is not
 * tracked (string set "ignored_window_keys").
 */
public final class ConfigStore {

    public static final String PREFS = "veltelio_config";
    public static final String IGNORED_WINDOW_KEYS = "ignored_window_keys";

    private static final ConfigStore INSTANCE = new ConfigStore();

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    public boolean isWindowKeyIgnored(String windowKey) {
        Context context = MWConfiguration.getContext();
        // Before the SDK has a context, every key is reported as not ignored.
        if (context == null) {
            return false;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // A missing set reads as empty, so no key is ignored until one is stored.
        return prefs.getStringSet(IGNORED_WINDOW_KEYS, Collections.<String>emptySet()).contains(windowKey);
    }
}
