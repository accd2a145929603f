/*
 * Fetches the mail messages of one folder. It converts the caller's last update time in
 * milliseconds into a period in whole seconds, which tells the server how far back to look.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.MailMessageMs.MailFolder;
import tn.multisite.api.data.MessagesData;
import tn.multisite.api.data.ServerMsResponse;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class GetInternalMailMessagesMsAction extends ServerMsAction<ServerMsResponse<MessagesData>> {

    private final MailFolder folder;
    private long lastUpdateTime;

    public GetInternalMailMessagesMsAction(MailFolder folder, long lastUpdateTime) {
        this.folder = folder;
        this.lastUpdateTime = lastUpdateTime;
    }

    @Override
    public String getUrl() {
        return "get_internal_mail_messages";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        params.put("folder", new SingleParamValue<>(folder.getKey()));
        // Seconds since the last update, at least 1 once an update has happened
        long period = 0;

        // A zero time means no earlier update, and period stays 0. Otherwise the elapsed
        // milliseconds are divided down to seconds: an update 2500 ms ago gives 2, while one 400
        // ms ago truncates to 0 and is raised to 1, so 0 only ever means a first fetch.
        if (lastUpdateTime != 0) {
            period = (System.currentTimeMillis() - lastUpdateTime) / 1000;

            if (period == 0) {
                period = 1;
            }
        }

        params.put("period", new SingleParamValue<>(period));
    }

    public MailFolder getFolder() {
        return folder;
    }
}
