// Stand-in for Crashlytics core: not served by any registry; only the members this app calls.
// Keeps the user identifier that crash reports would carry; nothing is sent anywhere.
package com.crashlytics.android.core;

import io.fabric.sdk.android.Fabric;

public class CrashlyticsCore {

    private String userIdentifier;

    /** The core of the kit handed to Fabric.with, or null before Fabric is initialized. */
    public static CrashlyticsCore getInstance() {
        return Fabric.getKit(CrashlyticsCore.class);
    }

    public void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public String getUserIdentifier() {
        return userIdentifier;
    }
}
