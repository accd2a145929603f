/*
 * Asks get_internal_mail_messages for one folder with only_message_ids set to "1", so the same
 * endpoint as the full message fetch returns only ids; no period is sent.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.MailMessageMs.MailFolder;
import tn.multisite.api.data.MessageIdData;
import tn.multisite.api.data.ServerMsResponse;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class GetAllMessageIdsMsAction extends ServerMsAction<ServerMsResponse<MessageIdData>> {

    private final MailFolder folder;

    public GetAllMessageIdsMsAction(MailFolder folder) {
        this.folder = folder;
    }

    @Override
    public String getUrl() {
        return "get_internal_mail_messages";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        params.put("folder", new SingleParamValue<>(folder.getKey()));
        params.put("only_message_ids", new SingleParamValue<>("1"));
    }

}
