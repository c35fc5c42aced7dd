// Stand-in for the crash-report SDK's entry point, which is not served: it keeps the kits it is
// started with and sends no report anywhere.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private static Fabric instance;

    final Context context;
    final Kit[] kits;
    final boolean debuggable;

    Fabric(Context context, Kit[] kits, boolean debuggable) {
        this.context = context;
        this.kits = kits;
        this.debuggable = debuggable;
    }

    public static Fabric with(Fabric fabric) {
        instance = fabric;
        return fabric;
    }

    public static <T extends Kit> T getKit(Class<T> type) {
        if (instance != null) {
            for (Kit kit : instance.kits) {
                if (type.isInstance(kit)) return type.cast(kit);
            }
        }
        return null;
    }

    public static class Builder {
        private final Context context;
        private Kit[] kits = new Kit[0];
        private boolean debuggable;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder kits(Kit... kits) {
            this.kits = kits;
            return this;
        }

        public Builder debuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public Fabric build() {
            return new Fabric(context, kits, debuggable);
        }
    }
}
