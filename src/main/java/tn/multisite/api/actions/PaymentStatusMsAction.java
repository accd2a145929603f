/*
 * Asks for the membership payment status, read back as a PaymentStatusMs; only the endpoint name
 * is overridden, so it adds no parameters itself.
 */
package tn.multisite.api.actions;

import tn.multisite.api.data.PaymentStatusMs;
import tn.multisite.api.data.ServerMsResponse;

public class PaymentStatusMsAction extends ServerMsAction<ServerMsResponse<PaymentStatusMs>> {
    @Override
    public String getUrl() {
        return "get_membership_payment_status";
    }
}
