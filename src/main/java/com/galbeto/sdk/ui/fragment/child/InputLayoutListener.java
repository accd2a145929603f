/*
 * Hands the map to the fragment once the map exists, setting the fragment as its marker click
 * listener. When the map is laid out, it marks the map as initialized and passes on any users that
 * arrived before then.
 */
package com.galbeto.sdk.ui.fragment.child;

import com.galbeto.sdk.ui.geosearch.MapActivityCreatedListener;
import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the map when it exists; once it is laid out, shows the users that came in before.
 */
class InputLayoutListener implements MapActivityCreatedListener {

    final GeoSearchMapFragment fragment;

    InputLayoutListener(GeoSearchMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapAvailable(GoogleMap map) {
        fragment.map = map;
        map.setOnMarkerClickListener(fragment);
    }

    @Override
    public void onMapLaidOut() {
        fragment.mapInitialized = true;
        if (!fragment.pendingUsers.isEmpty()) {
            // The copy lets pendingUsers be cleared before setData runs, so setData receives the
            // users while the fragment's own pending list is already empty.
            List<com.galbeto.sdk.model.User> users = new ArrayList<com.galbeto.sdk.model.User>(fragment.pendingUsers);
            fragment.pendingUsers.clear();
            fragment.setData(users);
        }
    }
}
