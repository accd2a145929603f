package com.galbeto.sdk.ui.widget;

/**
 * Receives the new Side whenever the owner's side changes.
 */
public interface SideListener {
	/**
	 * Callback with new Sides passed in.
	 *
	 * @param side
	 *            New {@link Side} of this object.
	 */
	void onSideChanged(Side side);
}
