package com.galbeto.sdk.event;

/**
 * Carries the request code of a finished permission request.
 */
public class FocusRequestEvent {
	private final int requestCode;

	public FocusRequestEvent(int requestCode) {
		this.requestCode = requestCode;
	}

	public int getRequestCode() {
		return requestCode;
	}
}
