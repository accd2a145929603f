/*
 * Submits a contact message to the same /site/contactUs path that ContactUsGetAction reads. Unlike
 * that class, it sends the chosen category, subject and message text, and the reply is read as
 * ContactUsSendStatus.
 */
package tn.phoenix.api.actions;

import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.ContactUsSendStatus;
import tn.phoenix.api.models.data.ServerResponse;

public class ContactUsSendAction extends ServerAction<ServerResponse<ContactUsSendStatus>> {

    private String categoryId;
    private String subjectId;
    private String message;

    public ContactUsSendAction(String categoryId, String subjectId, String msg) {
        this.categoryId = categoryId;
        this.subjectId = subjectId;
        this.message = msg;
    }

    @Override
    public String getUrl() {
        return "/site/contactUs";
    }

    /**
     * All three values are put as given, null included, and the base onRequestCreate is not
     * called.
     */
    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
        params.put("categoryId", new SingleParamValue<> (categoryId));
        params.put("subjectId", new SingleParamValue<> (subjectId));
        params.put("message", new SingleParamValue<> (message));
    }

}
