/*
 * Base for push registration requests, sending a fixed authToken together with the user id and
 * registration id given at construction. The class is abstract, so only subclasses are created.
 */
package tn.phoenix.api.actions;

import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.ServerResponse;

public abstract class PushAuthAction extends ServerAction<ServerResponse> {


	private final String userId;
	private final String registrationId;
	private final String PUSH_AUTH_TOKEN = "PUSH_AUTH_TOKEN_PLACEHOLDER";

	public PushAuthAction(String userId, String registrationId) {
		this.userId = userId;
		this.registrationId = registrationId;
	}

	@Override
	public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
		// These three parameters replace any entries with the same names. The base class's
		// onRequestCreate is not called.
		params.put("authToken", new SingleParamValue<>(PUSH_AUTH_TOKEN));
		params.put("userId", new SingleParamValue<>(userId));
		params.put("registrationId", new SingleParamValue<>(registrationId));
	}

	public String getUserId() {
		return userId;
	}

	public String getRegistrationId() {
		return registrationId;
	}
}
