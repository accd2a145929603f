package com.galbeto.sdk.state.instance;

/**
 * Stateless event: one shared instance is posted.
 */
public class NotificationEvent {
	private static NotificationEvent instance;

	private NotificationEvent() {
		super();
	}

	public static NotificationEvent getInstance() {
		if (instance == null) {
			instance = new NotificationEvent();
		}
		return instance;
	}
}
