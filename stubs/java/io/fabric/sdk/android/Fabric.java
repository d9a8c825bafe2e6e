// Stand-in for Fabric's entry point: there is no crash service, so the kits and the debuggable flag are
// not used; Fabric.with only records that it was initialised.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static Fabric singleton;

    public static void with(Fabric fabric) {
        singleton = fabric;
    }

    public static boolean isInitialized() {
        return singleton != null;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder kits(Object... kits) {
            return this;
        }

        public Builder debuggable(boolean debuggable) {
            return this;
        }

        public Fabric build() {
            return new Fabric();
        }
    }
}
