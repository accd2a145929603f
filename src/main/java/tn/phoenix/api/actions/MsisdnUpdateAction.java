/*
 * Asks the server to update the account's phone number. The new number and the account password
 * are sent as AccountMsisdnForm fields.
 */
package tn.phoenix.api.actions;

import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.ServerResponse;

public class MsisdnUpdateAction extends ServerAction<ServerResponse>{


	private final String msisdn;
	private final String password;


	public MsisdnUpdateAction(String msisdn, String password) {
		this.msisdn = msisdn;
		this.password = password;
	}

	@Override
	public String getUrl() {
		return "/account/requestMsisdnUpdate";
	}

	@Override
	public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
		// Both values go in exactly as passed to the constructor, with no check for null or empty.
		params.put("AccountMsisdnForm[msisdn]", new SingleParamValue<>(msisdn));
		params.put("AccountMsisdnForm[password]", new SingleParamValue<>(password));
	}
}
