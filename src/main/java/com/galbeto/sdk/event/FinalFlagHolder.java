/*
 * Carries one boolean that cannot change after construction and is read through isActive.
 */
package com.galbeto.sdk.event;

public class FinalFlagHolder {
	private final boolean active;

	public FinalFlagHolder(boolean active) {
		this.active = active;
	}

	public boolean isActive() {
		return active;
	}

}
