package com.galbeto.sdk.state.instance;

/**
 * Stateless event: one shared instance is posted.
 */
public class ProfileUpdateEvent {
	private static ProfileUpdateEvent instance;

	private ProfileUpdateEvent() {
		super();
	}

	public static ProfileUpdateEvent getInstance() {
		if (instance == null) {
			instance = new ProfileUpdateEvent();
		}
		return instance;
	}
}
