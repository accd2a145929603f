// Stand-in for Crashlytics (Fabric kit): not served by any registry; only the members this app calls.
// A crash reporter is a service: this kit reports nothing, it only holds the user identifier.
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

public class Crashlytics {

    final CrashlyticsCore core = new CrashlyticsCore();

    public CrashlyticsCore getCore() {
        return core;
    }
}
