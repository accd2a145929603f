/*
 * Cancellation step at stage enterCode that adds the entered code and order id to the shared
 * cancel JSON.
 */
package tn.phoenix.api.actions.cancelsubscription;

import com.google.gson.JsonObject;

public class CheckCancelCodeAction extends BaseCancelBillingAction {

    private String cancelCode;
    private String orderId;

    public CheckCancelCodeAction(String password, String cancelCode, String orderId) {
        super(password);
        this.cancelCode = cancelCode;
        this.orderId = orderId;
        this.stage = "enterCode";
    }

    @Override
    protected void fillProperties(JsonObject data) {
        // The base checks run first, so a null password throws before code is added.
        super.fillProperties(data);
        data.addProperty("code", cancelCode);
        data.addProperty("orderId", orderId);
    }
}
