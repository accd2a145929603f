package com.galbeto.sdk.state.instance;

/**
 * Stateless event: one shared instance is posted.
 */
public class ProfileMediatorEvent {
	private static ProfileMediatorEvent instance;

	private ProfileMediatorEvent() {
		super();
	}

	public static ProfileMediatorEvent getInstance() {
		if (instance == null) {
			instance = new ProfileMediatorEvent();
		}
		return instance;
	}
}
