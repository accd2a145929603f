/*
 * Asks for location suggestions that match a typed query through a GET to /geo/suggestLocation,
 * optionally narrowed to a country. The getters hand back the query and the country.
 */
package tn.phoenix.api.actions;

import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.LocationsData;
import tn.phoenix.api.models.data.ServerResponse;

public class GeoSuggestAction extends ServerAction<ServerResponse<LocationsData>> {

    private final String query;
    /**
     * Null when the one-argument constructor is used.
     */
    private String country;

    public GeoSuggestAction(String query) {
        this.query = query;
    }

    public GeoSuggestAction(String query, String country) {
        this.query = query;
        this.country = country;
    }

    @Override
    public String getUrl() {
        return "/geo/suggestLocation";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
        // q is always put, even when the query is null or empty.
        params.put("q", new SingleParamValue<>(query));
        // Only a null country is left out; an empty string is still sent.
        if (country != null) {
            params.put("country", new SingleParamValue<>(country));
        }
    }

    @Override
    public RequestType getType() {
        return RequestType.GET;
    }

    public String getQuery() {
        return query;
    }

    public String getCountry() {
        return country;
    }
}
