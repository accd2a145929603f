package com.galbeto.sdk.state.instance;

/**
 * Stateless event: one shared instance is posted.
 */
public class WinkEvent {
	private static WinkEvent instance;

	private WinkEvent() {
		super();
	}

	public static WinkEvent getInstance() {
		if (instance == null) {
			instance = new WinkEvent();
		}
		return instance;
	}
}
