/*
 * Saves autoreply settings through the save_autoreply_settings endpoint. Each settings entry in
 * the constructor's list becomes one parameter keyed by the key of its title. The parameter holds
 * a custom message, a message id, or 0 for off.
 */
package tn.multisite.api.actions;

import java.util.List;
import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.AutoreplySettingsData;
import tn.multisite.api.data.AutoreplySettingsMs;
import tn.multisite.api.data.ServerMsResponse;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class UpdateAutoreplySettingsMsAction extends ServerMsAction<ServerMsResponse<AutoreplySettingsData>> {

    List<AutoreplySettingsMs> autoreplySettingsList;

    public UpdateAutoreplySettingsMsAction(List<AutoreplySettingsMs> autoreplySettingsList) {
        this.autoreplySettingsList = autoreplySettingsList;
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> additionalParams, ServerMsSession perdParams) {
        for(AutoreplySettingsMs autoreplySettings: autoreplySettingsList) {
            // An entry counts as off when its text id is 0 or it is disabled, and is then sent as
            // categories[key]=0. An enabled entry with text id 5 is sent as
            // categories[key][message_id]=5.
            if (autoreplySettings.getTextId() != 0 && autoreplySettings.isEnabled()) {
                if(autoreplySettings.getTextId() == -1){
                    // text id -1 marks a custom message text
                    additionalParams.put("categories[" + autoreplySettings.getTitle().getKey() + "][message]", new SingleParamValue<>(autoreplySettings.getMessage()));
                }else {
                    additionalParams.put("categories[" + autoreplySettings.getTitle().getKey() + "][message_id]", new SingleParamValue<>(autoreplySettings.getTextId()));
                }
            } else {
                additionalParams.put("categories[" + autoreplySettings.getTitle().getKey() + "]", new SingleParamValue<>(0));
            }
        }
    }

    @Override
    public String getUrl() {
        return "save_autoreply_settings";
    }
}
