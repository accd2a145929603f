/*
 * Reports a client error to /site/errorHandler: the error text and the extra data from the
 * constructor are sent with a fixed type of android.
 */
package tn.phoenix.api.actions;

import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.ServerResponse;

public class ErrorHandleAction extends ServerAction<ServerResponse> {

    private String error;
    private String data;

    public ErrorHandleAction(String error, String data) {
        this.error = error;
        this.data = data;
    }

    @Override
    public String getUrl() {
        return "/site/errorHandler";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
        // Both strings go out exactly as given; nothing is truncated or checked here, and the base
        // onRequestCreate is skipped.
        params.put("type", new SingleParamValue<>("android"));
        params.put("error", new SingleParamValue<>(error));
        params.put("data", new SingleParamValue<>(data));
    }

}
