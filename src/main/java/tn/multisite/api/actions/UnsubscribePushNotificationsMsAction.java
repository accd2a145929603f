/*
 * Sends the ids of the enabled push notification settings to the
 * change_push_notification_unsubscribe endpoint as an indexed list. The settings list is given to
 * the constructor and read in onRequestCreate.
 */
package tn.multisite.api.actions;

import java.util.List;
import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.PushNotificationSettingMs;
import tn.multisite.api.data.PushNotificationSettingsDataMs;
import tn.multisite.api.data.ServerMsResponse;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class UnsubscribePushNotificationsMsAction extends ServerMsAction<ServerMsResponse<PushNotificationSettingsDataMs>> {

    private List<PushNotificationSettingMs> pushNotificationSettings;

    public UnsubscribePushNotificationsMsAction(List<PushNotificationSettingMs> pushNotificationSettings) {
        this.pushNotificationSettings = pushNotificationSettings;
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> additionalParams, ServerMsSession perdParams) {
        // The index grows only for enabled settings, so the sent indexes stay dense. For example,
        // with settings A on, B off and C on, levels[0] is A's id and levels[1] is C's id. With
        // none enabled, no parameter is sent.
        int count = 0;
        for (PushNotificationSettingMs setting : pushNotificationSettings) {
            if (setting.isEnabled()) {
                additionalParams.put("levels[" + count + "]", new SingleParamValue<>(setting.getId()));

                count++;
            }
        }
    }

    @Override
    public String getUrl() {
        return "change_push_notification_unsubscribe";
    }
}
