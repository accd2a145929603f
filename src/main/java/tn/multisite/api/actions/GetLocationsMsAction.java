/*
 * Requests the list of location names, optionally narrowed to one country; the no-argument
 * constructor leaves country null, and then no country key is sent.
 */
package tn.multisite.api.actions;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class GetLocationsMsAction extends ServerMsAction<ServerMsResponse<List<String>>> {
    private String country;

    public GetLocationsMsAction() {}

    public GetLocationsMsAction(String country) {
        this.country = country;
    }

    @Override
    public String getUrl() {
        return "get_locations";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        // The country key is sent only when it is neither null nor empty, so "" behaves the same
        // as the no-argument constructor.
        if (!TextUtils.isEmpty(country)) {
            params.put("country", new SingleParamValue<>(country));
        }
    }

    public String getCountry() {
        return country;
    }
}
