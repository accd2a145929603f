/*
 * Sends a flirtcast to send_flirtcast. The subject and message text are URL-encoded and marked as
 * pre-encoded, and their ids plus a category id are sent with them.
 */
package tn.multisite.api.actions;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.core.okhttp.EncodedParamValue;
import tn.multisite.api.data.FlirtCastMs;
import tn.multisite.api.data.ServerMsResponse;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class SendFlirtcastMsAction extends ServerMsAction<ServerMsResponse> {
    private FlirtCastMs flirtCast;

    public SendFlirtcastMsAction(FlirtCastMs flirtCast) {
        this.flirtCast = flirtCast;
    }

    @Override
    public String getUrl() {
        return "send_flirtcast";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> paramsContainer, final ServerMsSession serverSession) {
        // Subject and message share one try, so an exception while encoding the subject also skips
        // the message. The id fields below are added either way.
        try {
            // URLEncoder.encode needs a non-null string, so getSubject and getMessage must not
            // return null when the request is built.
            paramsContainer.put("subject", new EncodedParamValue<>(URLEncoder.encode(flirtCast.getSubject(), "UTF-8")));
            paramsContainer.put("message", new EncodedParamValue<>(URLEncoder.encode(flirtCast.getMessage(), "UTF-8")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        paramsContainer.put("subject_id", new SingleParamValue<>(flirtCast.getSubjectId()));
        paramsContainer.put("message_id", new SingleParamValue<>(flirtCast.getMessageId()));
        paramsContainer.put("category_id", new SingleParamValue<>(flirtCast.getCategoryId()));
    }
}
