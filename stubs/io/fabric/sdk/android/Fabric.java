// Stand-in for Fabric: not served by any registry; only the members this app calls.
// Holds the kits handed to with(); no network, no crash reporting.
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {

    private static Fabric singleton;

    private final Context context;
    private final Crashlytics[] kits;

    private Fabric(Context context, Crashlytics[] kits) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.kits = kits;
    }

    public static Fabric with(Context context, Crashlytics... kits) {
        if (singleton == null) {
            singleton = new Fabric(context, kits);
        }
        return singleton;
    }

    public static boolean isInitialized() {
        return singleton != null;
    }

    public static <T> T getKit(Class<T> type) {
        if (singleton == null) {
            return null;
        }
        for (Crashlytics kit : singleton.kits) {
            if (type.isInstance(kit)) {
                return type.cast(kit);
            }
            if (type.isInstance(kit.getCore())) {
                return type.cast(kit.getCore());
            }
        }
        return null;
    }

    public Context getContext() {
        return context;
    }
}
