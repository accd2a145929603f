/*
 * Sends the given location's coordinates to the set_location endpoint as two plain parameters,
 * built when the request is created.
 */
package tn.multisite.api.actions;

import android.location.Location;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.multisite.api.util.Utils;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class SetLocationMsAction extends ServerMsAction<ServerMsResponse> {

    private final Location location;

    public SetLocationMsAction(Location location) {
        this.location = location;
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> additionalParams, ServerMsSession perdParams) {
        // Both coordinates go through Utils.formatDouble before being wrapped. A null location
        // throws a NullPointerException here, at request creation rather than in the constructor.
        additionalParams.put("latitude", new SingleParamValue<>(Utils.formatDouble(location.getLatitude())));
        additionalParams.put("longitude", new SingleParamValue<>(Utils.formatDouble(location.getLongitude())));
    }

    @Override
    public String getUrl() {
        return "set_location";
    }
}
