/*
 * Requests a password reminder for an email address by posting it as RecoveryForm[email] to
 * /account/remindPassword.
 */
package tn.phoenix.api.actions;

import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.PasswordReminder;
import tn.phoenix.api.models.data.ServerResponse;

public class PasswordReminderAction extends ServerAction<ServerResponse<PasswordReminder>> {

	private final String email;

	public PasswordReminderAction(String email) {
		this.email = email;
	}

	@Override
	public String getUrl() {
		return "/account/remindPassword";
	}

	@Override
	public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
		params.put("RecoveryForm[email]", new SingleParamValue<>(email));
		// Runs after the email is put, so the base class's own parameter handling still applies to
		// the same map.
		super.onRequestCreate(params, session);
	}
}
