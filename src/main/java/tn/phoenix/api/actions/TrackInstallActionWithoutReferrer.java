/*
 * Reports an app install with only the parent class's base parameters, for cases where no referrer
 * string is available.
 */
package tn.phoenix.api.actions;

import android.content.Context;

import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.core.okhttp.ParamValue;

public class TrackInstallActionWithoutReferrer extends BaseTrackInstallAction {

    public TrackInstallActionWithoutReferrer(Context context) {
        super(context);
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
        addBaseRequestParams(params, session);
    }
}
