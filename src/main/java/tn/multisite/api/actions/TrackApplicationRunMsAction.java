/*
 * Reports an application run to the track_application_run endpoint as a POST. Optional values are
 * set through setters before the request is built. onRequestCreate then combines them with session
 * data and a map of extra values. The extra values come from the constructor and each one becomes
 * its own parameter.
 */
package tn.multisite.api.actions;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.core.okhttp.EncodedParamValue;
import tn.multisite.api.data.ServerMsResponse;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class TrackApplicationRunMsAction extends ServerMsAction<ServerMsResponse> {

    private String additionalDeviceId;
    private Map<String,String> additionalParameters;

    private String userAgent;
    private String referrer;

    public TrackApplicationRunMsAction(Map<String,String> additionalParameters) {
        this.additionalParameters=additionalParameters;
    }


    public void setAdditionalDeviceId(String additionalDeviceId) {
        this.additionalDeviceId = additionalDeviceId;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public String getUrl() {
        return "track_application_run";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> additionalParams, ServerMsSession perdParams) {
        // device_id is added only when the session has a non-empty one. DeviceIdHex is added
        // unconditionally, even when it is null.
        if (!TextUtils.isEmpty(perdParams.getDeviceId())) {
            additionalParams.put("device_id", new SingleParamValue<>(perdParams.getDeviceId()));
        }

        additionalParams.put("DeviceIdHex", new SingleParamValue<>(perdParams.getDeviceIdHex()));

        additionalParams.put("platform", new SingleParamValue<>("android"));
        // This is the time the request is built, in milliseconds since the epoch. The same action
        // built twice sends two different values.
        additionalParams.put("install_time", new SingleParamValue<>(System.currentTimeMillis()));
        // The extra device id is skipped only when it is null, so an empty string is still sent.
        if (additionalDeviceId != null) {
            additionalParams.put("add_device_id", new SingleParamValue<>(additionalDeviceId));
        }

        try {
            // The user agent is checked only for null, so an empty agent is still sent. The
            // referrer below must also be non-empty. Both are URL-encoded as UTF-8 and wrapped in
            // EncodedParamValue.
            if (userAgent != null) {
                additionalParams.put("ua", new EncodedParamValue<>(URLEncoder.encode(userAgent, "UTF-8")));
            }
            if (!TextUtils.isEmpty(referrer)) {
                additionalParams.put("referer", new EncodedParamValue<>(URLEncoder.encode(referrer, "UTF-8")));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        additionalParams.put("token", new SingleParamValue<>(perdParams.getToken()));


        // Each entry becomes a parameter named "device_id_params" followed by its key with no
        // separator, so key "x" gives "device_id_paramsx". Null values are sent as "0". The map
        // must be non-null, or this loop throws.
        for(String key : additionalParameters.keySet()){
            if(additionalParameters.get(key)!=null)
                additionalParams.put("device_id_params"+key, new SingleParamValue<>(additionalParameters.get(key)));
            else
                additionalParams.put("device_id_params"+key, new SingleParamValue<>("0"));
        }


    }

    @Override
    public ServerMsAction.RequestType getType() {
        return ServerMsAction.RequestType.POST;
    }

    public String getReferrer() {
        return referrer;
    }
}
