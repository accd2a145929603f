package com.galbeto.sdk.state.instance;

/**
 * Stateless event: one shared instance is posted.
 */
public class ProfileRemovedEvent {
	private static ProfileRemovedEvent instance;

	private ProfileRemovedEvent() {
		super();
	}

	public static ProfileRemovedEvent getInstance() {
		if (instance == null) {
			instance = new ProfileRemovedEvent();
		}
		return instance;
	}
}
