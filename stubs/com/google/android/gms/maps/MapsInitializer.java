// Stand-in for play-services-maps: not served by any registry; only the members this app calls.
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    /** Nothing to load in this stand-in. */
    public static synchronized int initialize(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
