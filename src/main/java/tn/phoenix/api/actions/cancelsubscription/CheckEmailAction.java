/*
 * Cancellation step emailSecurityCheck that sends the user's email with membershipAnswer
 * cancel-billing; setReasonId must be called before params are built.
 */
package tn.phoenix.api.actions.cancelsubscription;

import com.google.gson.JsonObject;

public class CheckEmailAction extends BaseCancelBillingAction {

    private String email;

    public CheckEmailAction(String password, String email) {
        super(password);
        this.email = email;
        stage = "emailSecurityCheck";
        membershipAnswer = "cancel-billing";
    }

    @Override
    public String getUrl() {
        return "/billingHistory/stopSubscription";
    }

    public String getEmail() {
        return this.email;
    }

    @Override
    protected void fillProperties(JsonObject data) {
        super.fillProperties(data);
        // Checked after the base fields are written; without a reason id set through setReasonId,
        // building params throws and no email is added.
        if (userReasonAnswer == null) {
            throw new IllegalArgumentException("Insufficient data for check email action");
        }
        data.addProperty("email", email);
    }
}
