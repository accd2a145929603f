/*
 * Sends an internal mail message built from a MailMessageMs to send_internal_mail_message, with
 * the response read as a SentMailMs. Screen name, subject and body always go out, while recipient
 * and reply id are added only when non-empty.
 */
package tn.multisite.api.actions;

import android.text.TextUtils;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.MailMessageMs;
import tn.multisite.api.data.SentMailMs;
import tn.multisite.api.data.ServerMsResponse;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class SendInternalMailMsAction extends ServerMsAction<ServerMsResponse<SentMailMs>> {
    private final MailMessageMs mailMessage;

    public SendInternalMailMsAction(MailMessageMs message) {
        mailMessage = message;
    }

    @Override
    public String getUrl() {
        return "send_internal_mail_message";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> paramsContainer, final ServerMsSession session) {
        // These three keys are put without checks, even when the getters return null or "".
        paramsContainer.put("screenname", new SingleParamValue<>(mailMessage.getScreenName()));
        paramsContainer.put("subject", new SingleParamValue<>(mailMessage.getSubject()));
        paramsContainer.put("message", new SingleParamValue<>(mailMessage.getBody()));

        // With a null or empty recipient no oid is sent, which leaves screenname as the only field
        // naming the other user.
        if (!TextUtils.isEmpty(mailMessage.getRecipient())) {
            paramsContainer.put("oid", new SingleParamValue<>(mailMessage.getRecipient()));
        }
        // A null or "" reply id leaves reply_id out of the request.
        if (!TextUtils.isEmpty(mailMessage.getReplyId())) {
            paramsContainer.put("reply_id", new SingleParamValue<>(mailMessage.getReplyId()));
        }
    }
}
