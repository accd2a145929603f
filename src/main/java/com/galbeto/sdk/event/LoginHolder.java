/*
 * Carries one LoginData reference, set in the constructor and returned by getLoginData.
 */
package com.galbeto.sdk.event;

import com.galbeto.sdk.model.LoginData;

public class LoginHolder {
	private LoginData loginData;

	public LoginHolder(LoginData loginData) {
		this.loginData = loginData;
	}

	public LoginData getLoginData() {
		return loginData;
	}
}
