package com.galbeto.sdk.state.instance;

/**
 * Stateless event: one shared instance is posted.
 */
public class AboutMeTabEvent {
	private static AboutMeTabEvent instance;

	private AboutMeTabEvent() {
		super();
	}

	public static AboutMeTabEvent getInstance() {
		if (instance == null) {
			instance = new AboutMeTabEvent();
		}
		return instance;
	}
}
