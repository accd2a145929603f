package com.galbeto.sdk.ui.widget;

import com.galbeto.sdk.rpc.RpcCallback;
import com.galbeto.sdk.rpc.RpcResult;

import tn.phoenix.api.rpc.RPCResult;

/**
 * Shows whether the wink sent from the section went through: a successful result marks the user
 * as winked, anything else reports that the wink was not sent.
 */
class WinkResultCallback implements RpcCallback {

	final UserActionsSection section;

	WinkResultCallback(UserActionsSection section) {
		this.section = section;
	}

	@Override
	public void onResult(RpcResult result) {
		boolean success = result.result instanceof RPCResult
				&& ((RPCResult) result.result).getStatus() == RPCResult.Status.SUCCESS;
		if (success) {
			section.showWinked();
		} else {
			section.showUnwinked();
		}
	}
}
