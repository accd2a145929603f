/*
 * Single-method callback interface that passes one boolean toggle value to the implementer.
 */
package com.galbeto.sdk.callback;

public interface BooleanListener {
	public void onToggled(boolean flag);
}
