/*
 * Calls /geo/updateLocation, relying on the base class for everything except the URL.
 */
package tn.phoenix.api.actions;

import tn.phoenix.api.models.data.ServerResponse;

public class RefreshLocationAction extends ServerAction<ServerResponse> {
	@Override
	public String getUrl() {
		return "/geo/updateLocation";
	}
}
