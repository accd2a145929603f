/*
 * Sends the user's preferred language to the set_users_language endpoint as one parameter, taken
 * as given from the constructor.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class SetUserLanguageMsAction extends ServerMsAction<ServerMsResponse> {

    private final String language;

    public SetUserLanguageMsAction(String language) {
        this.language = language;
    }

    @Override
    public String getUrl() {
        return "set_users_language";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> additionalParams, ServerMsSession perdParams) {
        additionalParams.put("preferred_language", new SingleParamValue<>(language));
    }
}
