/*
 * A map fragment that hands its map to an optional listener once the host activity is created. It
 * then attaches a MapLayoutListener to the fragment's view tree to react to global layout passes.
 */
package com.galbeto.sdk.ui.geosearch;

import android.os.Bundle;

import com.google.android.gms.maps.SupportMapFragment;

public class GeoSearchSupportMapFragment extends SupportMapFragment {

	MapActivityCreatedListener activityCreatedListener;

	public static GeoSearchSupportMapFragment newInstance() {
		return new GeoSearchSupportMapFragment();
	}

	public void setActivityCreatedListener(MapActivityCreatedListener activityCreatedListener) {
		this.activityCreatedListener = activityCreatedListener;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The listener has to be set before onActivityCreated runs; one set later is never called.
		if (activityCreatedListener != null) {
			activityCreatedListener.onMapAvailable(getMap());
		}

		getView().getViewTreeObserver().addOnGlobalLayoutListener(new MapLayoutListener(this));
	}
}
