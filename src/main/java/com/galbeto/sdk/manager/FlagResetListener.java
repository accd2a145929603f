/*
 * Turning the toggle off resets both of the network manager's version-check flags to false;
 * turning it on changes nothing.
 */
package com.galbeto.sdk.manager;

class FlagResetListener implements com.galbeto.sdk.callback.BooleanListener {
	final NetworkManager owner;

	FlagResetListener(NetworkManager o) {
		owner = o;
	}

	@Override
	public void onToggled(boolean isOn) {
		if (!isOn) {
			owner.versionChecked = false;
			owner.versionCheckPending = false;
		}
	}
}
