/*
 * Requests an example location with a parameterless GET to /geo/locationExample; the reply is read
 * as ExampleLocationData.
 */
package tn.phoenix.api.actions;

import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.models.data.funnel.ExampleLocationData;

public class GeoExampleLocationAction extends ServerAction<ServerResponse<ExampleLocationData>> {

    @Override
    public String getUrl() {
        return "/geo/locationExample";
    }
    
    @Override
    public RequestType getType() {
    	return RequestType.GET;
    }

}
