/*
 * Cancellation step checkPassword that sends only the shared fields, with the request marked
 * secure through isSecure.
 */
package tn.phoenix.api.actions.cancelsubscription;

public class CheckPasswordAction extends BaseCancelBillingAction {

    public CheckPasswordAction(String password) {
        super(password);
        stage = "checkPassword";
    }

    @Override
    public boolean isSecure() {
        return true;
    }
}
