/*
 * Holds a geo-search on/off flag and provides map geometry helpers over user locations. The
 * helpers give the visible longitude width of a map, a box-shaped nearness test, a coordinate
 * range check, and the south-west and north-east corners around a group of users. Construction
 * initialises GeoSearchUtils with the context; apart from the flag, no state is kept.
 */
package com.galbeto.sdk.manager;

import android.content.Context;

import com.galbeto.sdk.model.User;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.List;

public class GeoSearchManager {
	
	private boolean enabled = false;

	public GeoSearchManager(Context ctx) {
		com.galbeto.sdk.ui.geosearch.GeoSearchUtils.initialize(ctx);
	}
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public boolean getEnabled() {
		return enabled;
	}
	
	public double getLongitudeSpan(GoogleMap map) {
		VisibleRegion vr = map.getProjection().getVisibleRegion();

		// The width is the absolute difference, in degrees, between the longitudes of the two near
		// corners of the visible region.
		return Math.abs(vr.nearRight.longitude - vr.nearLeft.longitude);
	}
	
	public boolean isNearby(User from, User to, double threshold) {
		double latDiff = Math.abs(from.getVCard().getLocation().latitude - to.getVCard().getLocation().latitude);
		double lonDiff = Math.abs(from.getVCard().getLocation().longitude - to.getVCard().getLocation().longitude);
		// Each axis is compared separately, giving a square rather than a radius. With threshold
		// 0.5, gaps of 0.4° in both latitude and longitude count as nearby, while 0.6° on either
		// axis does not. Both users need a vCard with a location.
		return latDiff < threshold && lonDiff < threshold;
	}
	
	public boolean isValidLatLng(LatLng latLng) {
		// Rejects a zero latitude or longitude, and any value above 180 or below -180 on either
		// axis.
		return latLng.latitude != 0.0 && latLng.longitude != 0.0 && !(latLng.latitude > 180) && !(latLng.longitude > 180) && !(latLng.latitude < -180) && !(latLng.longitude < -180);
	}
	
	public LatLng getSouthWest(List<User> many) {
		// Integer.MAX_VALUE marks "nothing seen". It survives only when no user has a location,
		// including an empty list, and then null is returned.
		double minLat = Integer.MAX_VALUE;
		double minLon = Integer.MAX_VALUE;
		for (User u : many) {
			if (u.getVCard() != null && u.getVCard().getLocation() != null) {
				LatLng l = u.getVCard().getLocation();
				minLat = Math.min(minLat, l.latitude);
				minLon = Math.min(minLon, l.longitude);
			}
		}
		if (minLat != Integer.MAX_VALUE && minLon != Integer.MAX_VALUE) {
			return new LatLng(minLat, minLon);
		} else {
			return null;
		}
	}
	
	public LatLng getNorthEast(List<User> many) {
		// Mirrors getSouthWest, using Integer.MIN_VALUE as the "nothing seen" marker and returning
		// null when no user has a location.
		double maxLat = Integer.MIN_VALUE;
		double maxLon = Integer.MIN_VALUE;
		for (User u : many) {
			if (u.getVCard() != null &&  u.getVCard().getLocation() != null) {
				LatLng l = u.getVCard().getLocation();
				maxLat = Math.max(maxLat, l.latitude);
				maxLon = Math.max(maxLon, l.longitude);
			}
		}
		if (maxLat != Integer.MIN_VALUE && maxLon != Integer.MIN_VALUE) {
			return new LatLng(maxLat, maxLon);
		} else {
			return null;
		}
	}
}
