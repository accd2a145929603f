/*
 * Fetches the billing history from /billingHistory with no parameters, read as BillingHistoryData;
 * isSecure reports true.
 */
package tn.phoenix.api.actions;

import tn.phoenix.api.models.data.BillingHistoryData;
import tn.phoenix.api.models.data.ServerResponse;

public class BillingHistoryAction extends ServerAction<ServerResponse<BillingHistoryData>> {
    @Override
    public String getUrl() {
        return "/billingHistory";
    }

    @Override
    public boolean isSecure() {
        return true;
    }
}
