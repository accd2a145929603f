package com.galbeto.sdk.event.navigation;

/**
 * Stateless event: one shared instance is posted.
 */
public class ShowActivitiesEvent {
	private static ShowActivitiesEvent instance;

	private ShowActivitiesEvent() {
		super();
	}

	public static ShowActivitiesEvent getInstance() {
		if (instance == null) {
			instance = new ShowActivitiesEvent();
		}
		return instance;
	}
}
