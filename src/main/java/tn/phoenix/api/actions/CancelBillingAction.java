/*
 * Calls /cancel with no parameters and reads the reply as CancelBillingData.
 */
package tn.phoenix.api.actions;

import tn.phoenix.api.models.data.CancelBillingData;
import tn.phoenix.api.models.data.ServerResponse;

public class CancelBillingAction extends ServerAction<ServerResponse<CancelBillingData>> {
	@Override
	public String getUrl() {
		return "/cancel";
	}
}
