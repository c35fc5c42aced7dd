// Stand-in for the crash-report SDK's entry point, which is not served: it keeps the kits it is
// started with, logs nothing and sends no report anywhere.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private static Fabric instance;

    final Kit[] kits;

    Fabric(Kit[] kits) {
        this.kits = kits;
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
        private Kit[] kits = new Kit[0];

        public Builder(Context context) {
        }

        public Builder kits(Kit... kits) {
            this.kits = kits;
            return this;
        }

        public Builder debuggable(boolean debuggable) {
            return this;
        }

        public Fabric build() {
            return new Fabric(kits);
        }
    }
}
