package com.galbeto.sdk.ui.fragment.child;

import com.google.android.gms.maps.GoogleMap;

/**
 * After a camera move: remembers the place of a search's camera, and shows the page's markers
 * once the move that a new page started is over.
 */
class AnimateToCallback implements GoogleMap.CancelableCallback {

    final GeoSearchMapFragment fragment;

    AnimateToCallback(GeoSearchMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        if (fragment.needSaveLastZoom) {
            fragment.lastTarget = fragment.map.getCameraPosition().target;
            fragment.lastZoom = fragment.map.getCameraPosition().zoom;
            fragment.needSaveLastZoom = false;
        }
        showPendingMarkers();
    }

    @Override
    public void onCancel() {
        showPendingMarkers();
    }

    private void showPendingMarkers() {
        if (fragment.showUsersAfterMapMovement) {
            fragment.showUsersAfterMapMovement = false;
            fragment.showUserMarkers(fragment.currentSubPage);
        }
    }
}
