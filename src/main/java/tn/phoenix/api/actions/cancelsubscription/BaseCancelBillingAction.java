/*
 * Builds subscription-cancellation steps sent to /billingHistory/stopSubscription, where every
 * step packs its fields into one JSON object sent as the single data parameter. Subclasses set
 * stage, and sometimes membershipAnswer, in their constructors and extend fillProperties to add
 * stage-specific fields, calling super first so the shared checks run and the shared fields are
 * written before their own.
 */
package tn.phoenix.api.actions.cancelsubscription;

import com.google.gson.JsonObject;

import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.actions.ServerAction;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.models.data.cancelsubscription.CancelBillingSubscriptionData;

public class BaseCancelBillingAction extends ServerAction<ServerResponse<CancelBillingSubscriptionData>> {

    protected String password;
    /**
     * Must be set by a subclass constructor; fillProperties rejects a null stage.
     */
    protected String stage;
    protected String membershipAnswer;
    protected String userReasonAnswer;

    public BaseCancelBillingAction(String password) {
        this.password = password;
    }

    /**
     * Stored as userReasonAnswer; if this is never called, that key is left out of the JSON.
     */
    public void setReasonId(String reasonId) {
        this.userReasonAnswer = reasonId;
    }

    @Override
    public String getUrl() {
        return "/billingHistory/stopSubscription";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
        JsonObject data = new JsonObject();

        fillProperties(data);

        params.put("data", new SingleParamValue<>(data.toString()));
    }

    protected void fillProperties(JsonObject data) {
        // Thrown while params are built, so a missing password or stage stops the request before
        // it is sent.
        if (password == null || stage == null) {
            throw new IllegalArgumentException("Insufficient data for cancel billing action");
        }
        data.addProperty("password", password);
        data.addProperty("stage", stage);
        // Unlike userReasonAnswer, this key is always written; Gson stores a null membershipAnswer
        // as JSON null.
        data.addProperty("statusMembershipAnswer", membershipAnswer);
        if (userReasonAnswer != null) {
            data.addProperty("userReasonAnswer", userReasonAnswer);
        }
        data.addProperty("answerCustom", "");
    }

    public String getPassword() {
        return password;
    }
}
