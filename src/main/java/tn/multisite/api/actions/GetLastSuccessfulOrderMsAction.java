/*
 * Requests the last successful payment order; it sends no parameters of its own.
 */
package tn.multisite.api.actions;

import tn.multisite.api.data.PaymentOrderMs;
import tn.multisite.api.data.ServerMsResponse;

public class GetLastSuccessfulOrderMsAction extends ServerMsAction<ServerMsResponse<PaymentOrderMs>> {
    @Override
    public String getUrl() {
        return "get_last_successful_order";
    }
}
