/*
 * Sets the user's safe mode by sending the enum constant's name, lower-cased, as the safeMode
 * parameter.
 */
package tn.phoenix.api.actions;

import java.util.Locale;
import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.SafeMode;
import tn.phoenix.api.models.data.ServerResponse;

public class ChangeSafeModeAction extends ServerAction<ServerResponse> {

    private SafeMode mode;

    public ChangeSafeModeAction(SafeMode newMode) {
        this.mode = newMode;
    }

    @Override
    public String getUrl() {
        return "/safeMode/set";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
        super.onRequestCreate(params, session);
        // Locale.ROOT keeps the lower-casing independent of the device language. mode must not be
        // null, or name() throws.
        params.put("safeMode", new SingleParamValue<>(mode.name().toLowerCase(Locale.ROOT)));
    }

}
