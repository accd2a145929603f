/*
 * Sends a refresh token as the "key" query value of a GET request to /site/refreshToken, as an
 * AuthAction.
 */
package tn.phoenix.api.actions;

import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class RefreshTokenAction extends AuthAction {

	private final String refreshToken;

	public RefreshTokenAction(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	@Override
	public String getUrl() {
		return "/site/refreshToken";
	}

	@Override
	public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
		// Only the key is added; the base class's onRequestCreate is not called.
		params.put("key", new SingleParamValue<>(refreshToken));
	}

	@Override
	public RequestType getType() {
		return RequestType.GET;
	}
}
