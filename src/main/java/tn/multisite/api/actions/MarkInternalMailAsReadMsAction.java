/*
 * Asks the server to mark one internal mail message as read by sending its id under "message" to
 * mark_internal_mail_message_as_read; nothing from the session is added.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class MarkInternalMailAsReadMsAction extends ServerMsAction<ServerMsResponse> {
    /**
     * Sent exactly as given; the constructor does not check it for null or empty.
     */
    private final String mailId;

    public MarkInternalMailAsReadMsAction(final String mailId) {
        this.mailId = mailId;
    }

    @Override
    public String getUrl() {
        return "mark_internal_mail_message_as_read";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> paramsContainer, final ServerMsSession serverSession) {
        paramsContainer.put("message", new SingleParamValue<>(this.mailId));
    }
}
