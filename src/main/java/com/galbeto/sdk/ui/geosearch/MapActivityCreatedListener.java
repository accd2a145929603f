package com.galbeto.sdk.ui.geosearch;

import com.google.android.gms.maps.GoogleMap;

/**
 * Told by the map fragment when its map exists and when the map view has been laid out (only
 * then can the camera be fitted to bounds).
 */
public interface MapActivityCreatedListener {

	void onMapAvailable(GoogleMap map);

	void onMapLaidOut();
}
