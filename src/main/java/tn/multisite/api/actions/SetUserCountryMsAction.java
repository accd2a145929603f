/*
 * Sends a country code to the set_country endpoint as one parameter, country_code, taken as given
 * from the constructor.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class SetUserCountryMsAction extends ServerMsAction<ServerMsResponse> {

    private final String country;

    public SetUserCountryMsAction(String country) {
        this.country = country;
    }

    @Override
    public String getUrl() {
        return "set_country";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> additionalParams, ServerMsSession perdParams) {
        additionalParams.put("country_code", new SingleParamValue<>(country));
    }
}
