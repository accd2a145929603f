package com.galbeto.sdk.ui.geosearch;

import android.view.ViewTreeObserver;

/**
 * Waits for the first layout of the map view, then tells the listener once.
 */
class MapLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final GeoSearchSupportMapFragment fragment;

	MapLayoutListener(GeoSearchSupportMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGlobalLayout() {
		if (fragment.getView() != null) {
			fragment.getView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
		if (fragment.activityCreatedListener != null) {
			fragment.activityCreatedListener.onMapLaidOut();
		}
	}
}
