package com.galbeto.sdk.ui.fragment.child;

import com.galbeto.sdk.model.User;

/**
 * Puts one user's marker on the map, while the map is still shown.
 */
class ShowMarkerRunnable implements Runnable {

    final GeoSearchMapFragment fragment;
    final User user;

    ShowMarkerRunnable(GeoSearchMapFragment fragment, User user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void run() {
        if (fragment.isAdded() && fragment.map != null) {
            fragment.addNewMarker(user);
        }
    }
}
