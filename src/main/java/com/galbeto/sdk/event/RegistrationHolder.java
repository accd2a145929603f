/*
 * Carries one RegistrationData reference, set in the constructor and returned by
 * getRegistrationData.
 */
package com.galbeto.sdk.event;

import com.galbeto.sdk.model.RegistrationData;

public class RegistrationHolder {
	private RegistrationData registrationData;

	public RegistrationHolder(RegistrationData registrationData) {
		this.registrationData = registrationData;
	}

	public RegistrationData getRegistrationData() {
		return registrationData;
	}
}
