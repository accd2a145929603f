/*
 * Moves a set of internal mail messages to a folder by sending the folder's key under "to_folder"
 * and the message ids as a list under "message[]" to move_internal_mail_messages.
 */
package tn.multisite.api.actions;

import java.util.List;
import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.MailMessageMs.MailFolder;
import tn.multisite.api.data.ServerMsResponse;
import tn.phoenix.api.core.okhttp.MultipleParamsValue;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class MoveInternalMailToFolderMsAction extends ServerMsAction<ServerMsResponse> {
    /**
     * Must be non-null when the request is built, because onRequestCreate calls folder.getKey().
     */
    private final MailFolder folder;
    private final List<String> mailIdList;

    public MoveInternalMailToFolderMsAction(MailFolder folder, final List<String> mailIdList) {
        this.folder = folder;
        // The caller's list reference is stored as is, so changes the caller makes to it before
        // the request is built are what get sent.
        this.mailIdList = mailIdList;
    }

    @Override
    public String getUrl() {
        return "move_internal_mail_messages";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> paramsContainer, final ServerMsSession serverSession) {
        paramsContainer.put("to_folder", new SingleParamValue<>(folder.getKey()));

        // Every id goes out under the one "message[]" key; an empty mailIdList still sends
        // to_folder, but no id.
        paramsContainer.put("message[]", new MultipleParamsValue<>(mailIdList));
    }
}
