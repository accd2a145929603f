/*
 * Sends a series of locations to the track_user_path endpoint as one JSON array. The array is
 * built in onRequestCreate from the list given to the constructor and is URI-encoded before being
 * put into the parameters.
 */
package tn.multisite.api.actions;

import android.location.Location;
import android.net.Uri;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONStringer;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.multisite.api.util.Utils;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class TrackUserPathMsAction extends ServerMsAction<ServerMsResponse> {

    private final List<Location> locationList;

    public TrackUserPathMsAction(List<Location> locationList) {
        this.locationList = locationList;
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> additionalParams, ServerMsSession perdParams) {
        JSONStringer stringer = new JSONStringer();
        try {
            stringer.array();
            // Each location becomes an object holding its time in seconds, taken from getTime
            // milliseconds by integer division (1500 ms gives 1), plus formatted latitude and
            // longitude. An empty list yields "[]".
            for (Location location : locationList) {
                stringer.object()
                        .key("time").value(location.getTime() / 1000)
                        .key("latitude").value(Utils.formatDouble(location.getLatitude()))
                        .key("longitude").value(Utils.formatDouble(location.getLongitude()))
                        .endObject();
            }
            stringer.endArray();
            // The whole array goes out under the key "longitude". If building the JSON throws, the
            // catch below leaves the map without this parameter.
            additionalParams.put("longitude", new SingleParamValue<>(Uri.encode(stringer.toString())));
        } catch (JSONException e) {

        }
    }

    @Override
    public String getUrl() {
        return "track_user_path";
    }
}
