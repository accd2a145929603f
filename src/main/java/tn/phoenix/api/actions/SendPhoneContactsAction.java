/*
 * Posts a user's device address book to the server. The user id is sent as is, and the whole
 * contact list is turned into one JSON string parameter.
 */
package tn.phoenix.api.actions;

import java.util.List;
import java.util.Map;

import tn.phoenix.api.GsonConfig;
import tn.phoenix.api.ServerSession;
import tn.phoenix.api.data.ContactVCard;
import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class SendPhoneContactsAction extends ServerAction<ServerResponse> {
    private String currentUserId;
    /**
     * Held by reference, not copied, and turned into JSON only when the request is built.
     */
    private List<ContactVCard> contactsList;

    public SendPhoneContactsAction(String currentUserId,
                                   List<ContactVCard> contactsList) {
        this.currentUserId = currentUserId;
        this.contactsList = contactsList;
    }

    @Override
    public String getUrl() {
        return "/smsChat/addAddressBook";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
        params.put("userId", new SingleParamValue<String>(currentUserId));
        String contactsJson =
                GsonConfig.getDefault().toJson(contactsList);
        params.put("addresses", new SingleParamValue<String>(contactsJson));
    }

    @Override
    public RequestType getType() {
        return RequestType.POST;
    }
}
