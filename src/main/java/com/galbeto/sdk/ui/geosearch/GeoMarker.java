package com.galbeto.sdk.ui.geosearch;

import com.galbeto.sdk.model.User;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * A member's marker on the near-me map, at the member's location.
 */
public class GeoMarker {

	private final Marker marker;

	public GeoMarker(GoogleMap map, User user) {
		marker = map.addMarker(new MarkerOptions()
				.position(user.getVCard().getLocation())
				.title(user.getVCard().getScreenName())
				.icon(GeoSearchUtils.getMarkerIcon(false))
				.anchor(0.5f, 0.5f));
	}

	public Marker getMarker() {
		return marker;
	}

	/**
	 * Shows the marker as the focused one.
	 */
	public void select() {
		marker.setIcon(GeoSearchUtils.getMarkerIcon(true));
	}

	public void remove() {
		marker.remove();
	}
}
