package com.galbeto.sdk.state.instance;

/**
 * Stateless event: one shared instance is posted.
 */
public class ConnectionEvent {
	private static ConnectionEvent instance;

	private ConnectionEvent() {
		super();
	}

	public static ConnectionEvent getInstance() {
		if (instance == null) {
			instance = new ConnectionEvent();
		}
		return instance;
	}
}
