package tn.multisite.api.actions;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.core.okhttp.EncodedParamValue;
import tn.multisite.api.data.AddressMs;
import tn.multisite.api.data.ServerMsResponse;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

/**
 * Sends a post code and city to the update_user_post_code endpoint, which answers with an address.
 * Either value may be null and is then left out.
 */
public class UpdateUserPostCodeMsAction extends ServerMsAction<ServerMsResponse<AddressMs>> {

    private final String postCode, city;

    public UpdateUserPostCodeMsAction(String postCode, String city) {
        this.postCode = postCode;
        this.city = city;
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> additionalParams, ServerMsSession perdParams) {
        // The post code is sent as given. The city is URL-encoded as UTF-8 and wrapped in
        // EncodedParamValue.
        if (postCode != null) {
            additionalParams.put("post_code", new SingleParamValue<>(postCode));
        }
        if (city != null) {
            try {
                additionalParams.put("city", new EncodedParamValue<>(URLEncoder.encode(city, "UTF-8")));
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support, so this catch only prints a
                // trace.
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getUrl() {
        return "update_user_post_code";
    }
}
