/*
 * Builds the init request from the app version, an optional referer, the session's device data and
 * an optional map of extra device details. Each extra value is URL-encoded here as UTF-8 and sent
 * as an EncodedParamValue, while the other fields go in as SingleParamValue.
 */
package tn.multisite.api.actions;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.core.okhttp.EncodedParamValue;
import tn.multisite.api.data.InitData;
import tn.multisite.api.data.ServerMsResponse;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class InitMsAction extends ServerMsAction<ServerMsResponse<InitData>> {
    private final String appVersion;
    private final String referer;
    private final Map<String, String> additionalParameters;

    public InitMsAction(String appVersion, String referer, Map<String, String> additionalParameters) {
        this.appVersion = appVersion;
        this.referer = referer;
        this.additionalParameters = additionalParameters;
    }

    @Override
    public String getUrl() {
        return "init";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession session) {
        params.put("app_version", new SingleParamValue<>(appVersion));
        // The referer and device_id keys are sent only when non-empty. DeviceIdHex and device_type
        // are always put into the map, whatever values the session returns.
        if (!TextUtils.isEmpty(referer)) {
            params.put("referer", new SingleParamValue<>(referer));
        }

        if (!TextUtils.isEmpty(session.getDeviceId())) {
            params.put("device_id", new SingleParamValue<>(session.getDeviceId()));
        }
        params.put("DeviceIdHex", new SingleParamValue<>(session.getDeviceIdHex()));
        params.put("device_type", new SingleParamValue<>(session.getDeviceType()));

        // A null or empty map adds nothing, and entries with a null value are skipped rather than
        // sent blank.
        if (additionalParameters != null && additionalParameters.size() != 0) {
            for (String param : additionalParameters.keySet()) {
                if (additionalParameters.get(param) == null) continue;

                String encodedValue;
                // Should encoding ever fail, the entry is still sent, with an empty value.
                try {
                    encodedValue = URLEncoder.encode(additionalParameters.get(param), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    encodedValue = "";
                }

                // The key is simply appended to the prefix with no separator, so an entry "model"
                // is sent as additional_device_infomodel.
                params.put("additional_device_info" + param,
                        new EncodedParamValue<>(encodedValue));
            }
        }
    }
}
