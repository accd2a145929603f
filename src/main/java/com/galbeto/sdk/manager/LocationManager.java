/*
 * Gives the app a current position from the platform location service, falling back to a fixed
 * mock location. The constructor sets coarse, low-power criteria, fetches the system service and
 * builds the mock Location. getLastLocation asks the best enabled provider for its last known fix
 * and substitutes the mock when there is no provider or no fix. checkGeolocationEnabled turns
 * these outcomes into a settings dialog, a toast or a true result.
 */
package com.galbeto.sdk.manager;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.widget.Toast;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.StringIds;
import com.galbeto.sdk.util.Logger;
import com.google.android.gms.maps.model.LatLng;

import java.util.HashSet;
import java.util.Set;

public class LocationManager {
	
	private DatingApplication app;
	
	private Context context;
	
	/**
	 * The mock location copies these coordinates at construction, so reassigning this field
	 * afterwards does not move the mock.
	 */
	public LatLng defaultLatLng = new LatLng(51.5117, -0.0753); 
	
	private Set<String> allowedCountries = new HashSet<String>();
	
	private Criteria criteria;
	
	private double distanceThreshold = 1.6;
	
	private android.location.LocationManager locationManager;
	
	private Location mockLocation;
	
	public LocationManager(Context c) {
		this.context = c;
		app = (DatingApplication) c.getApplicationContext();
		initCriteria();
		initAllowedCountries();
		initMockLocation();
	}

	private void initCriteria() {
		criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_COARSE);
		criteria.setPowerRequirement(Criteria.POWER_LOW);
		try {
			locationManager = (android.location.LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
		} catch (Exception e) {
			Logger.logError("LocationManager", "Error getting locationManager: ", e);
		}
	}

	private void initAllowedCountries() {
		allowedCountries.add("GBR");
		allowedCountries.add("USA");
	}
	
	private void initMockLocation() {
		// isMockLocation checks for the provider name "mock"; the accuracy is in metres.
		mockLocation = new Location("mock");
		mockLocation.setLatitude(defaultLatLng.latitude);
		mockLocation.setLongitude(defaultLatLng.longitude);
		mockLocation.setAccuracy(400);	
	}
	
	public boolean isMockLocation() {
		// True when getLastLocation had to fall back to the mock, which is recognised by its
		// provider name "mock".
		return getLastLocation() == null || "mock".equals(getLastLocation().getProvider());
	}
	
	public boolean hasProvider() {
		return getBestProvider() != null;
	}
	
	public static LatLng toLatLng(Location location) {
		return location == null ? null : new LatLng(location.getLatitude(), location.getLongitude());
	}
	
	public LatLng getCurrentLatLng() {
		// Because getLastLocation substitutes the mock, this returns the default coordinates
		// rather than null when no fix exists.
		Location location = getLastLocation();
		if (location == null) {
			return null;
		} else {
			return toLatLng(location);
		}
	}
	
	public Location getLastLocation() {
		String provider = getBestProvider();
		if (provider == null) { 
			Logger.debug("LocationManager", "provider == null, returning null location");
			return mockLocation;
		} else {
			Location location = locationManager.getLastKnownLocation(provider);
			if (location == null) {
				location = mockLocation;
			}
			Logger.debug("LocationManager", "use location");
			return location;
		}	
	}
	
	private String getBestProvider() {
		// enabledOnly is true, so a provider switched off in settings is never chosen. The result
		// is null when no enabled provider fits.
		return locationManager.getBestProvider(criteria, true);
	}
	
	public boolean checkGeolocationEnabled() {
		// There are three outcomes. No provider opens the location settings dialog and returns
		// false. A provider that gives only the mock shows a toast and returns false. Only a real
		// fix returns true.
		if (!hasProvider()) {
			app.getDialogHelper().showLocationSettingsDialog(null);
			return false;	
		} else {
			if (isMockLocation()) {
				Toast.makeText(context, StringIds.notification_geolocation_disabled, Toast.LENGTH_LONG).show();
			} else {
				return true;
			}
		}	
		return false;
	}
}
