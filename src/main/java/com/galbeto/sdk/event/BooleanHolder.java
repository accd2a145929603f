/*
 * Carries one boolean, set in the constructor and read back through isEnabled.
 */
package com.galbeto.sdk.event;

public class BooleanHolder {
	private boolean enabled;

	public BooleanHolder(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

}
