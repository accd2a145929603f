/*
 * Reports an app install together with its referrer string. The base parameters are added first by
 * the parent class, and then the URL-encoded referrer is added.
 */
package tn.phoenix.api.actions;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class TrackInstallAction extends BaseTrackInstallAction {

    private String referrer;

    public TrackInstallAction(Context context, String referrer) {
        super(context);
        this.referrer = referrer;
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
        addBaseRequestParams(params, session);
        // Runs after the base parameters, so a base parameter named "referrer" would be replaced
        // here.
        attachReferrer(params);
    }

    private void attachReferrer(Map<String, ParamValue<?>> params) {
        try {
            // Percent-encodes the referrer, so "a=b&c" is sent as "a%3Db%26c".
            params.put("referrer", new SingleParamValue<>(URLEncoder.encode(referrer, "UTF-8")));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 must be supported by every Java platform, so this branch is not expected to
            // run; if it did, no referrer would be sent.
            e.printStackTrace();
        }
    }
}
