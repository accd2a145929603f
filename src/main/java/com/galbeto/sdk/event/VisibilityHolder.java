/*
 * Wraps one boolean visibility value supplied to the constructor.
 */
package com.galbeto.sdk.event;

public class VisibilityHolder {
	private boolean visible;

	public VisibilityHolder(boolean visible) {
		this.visible = visible;
	}
}
