package com.galbeto.sdk.event.profile;

/**
 * Stateless event: one shared instance is posted.
 */
public class AddFriendEvent {
	private static AddFriendEvent instance;

	private AddFriendEvent() {
		super();
	}

	public static AddFriendEvent getInstance() {
		if (instance == null) {
			instance = new AddFriendEvent();
		}
		return instance;
	}
}
