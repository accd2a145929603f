/*
 * Asks the server for the minimum app version that is still allowed for this app, as a GET. The
 * app is identified by its package name, which is read from the Context when the action is built.
 * Because only the name is kept, the action does not hold on to the Context.
 */
package tn.phoenix.api.actions;

import android.content.Context;

import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.models.data.VersionCheckData;

public class VersionCheckAction extends ServerAction<ServerResponse<VersionCheckData>> {

    private String bundleId;

    public VersionCheckAction(final Context context) {
        bundleId = context.getPackageName();
    }

    @Override
    public String getUrl() {
        return "/app/getMinAppVersion";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> requestEntityParams, ServerSession serverSession) {
        // The parent hook runs first, and "bundle" is added after it, so "bundle" overwrites any
        // value the parent set under that key.
        super.onRequestCreate(requestEntityParams, serverSession);
        requestEntityParams.put("bundle", new SingleParamValue<>(bundleId));
    }

    @Override
    public RequestType getType() {
        return RequestType.GET;
    }
}
