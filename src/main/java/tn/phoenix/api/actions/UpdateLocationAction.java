/*
 * Updates the profile's location by sending one "location" field to the profile update endpoint.
 */
package tn.phoenix.api.actions;

import android.text.TextUtils;

import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.ServerResponse;

public class UpdateLocationAction extends ServerAction<ServerResponse> {

    private final String location;

    public UpdateLocationAction(String location) {
        this.location = location;
    }

    @Override
    public String getUrl() {
        return "/profile/update";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
        // Rejects both null and empty strings. The exception is thrown when the request is built,
        // not when the action is constructed, so an invalid action can still be created.
        if (TextUtils.isEmpty(location)) {
            throw new RuntimeException("New location can not be null");
        }

        params.put("location", new SingleParamValue<>(location));
    }
}
