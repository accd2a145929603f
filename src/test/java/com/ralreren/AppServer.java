package com.ralreren;

import server.ReplacementServer;

/**
 * The replacement server at the address that the app's server_url resource names, started
 * once for the whole test run (the flag is a system property, so that every Robolectric
 * sandbox sees it).
 */
public final class AppServer {

	private static final String STARTED = "ralreren.test.server";

	private AppServer() {
	}

	public static synchronized void ensureStarted() throws Exception {
		if (System.getProperty(STARTED) == null) {
			final ReplacementServer server = new ReplacementServer();
			server.start();
			System.setProperty(STARTED, server.getBaseUrl());
			Runtime.getRuntime().addShutdownHook(new Thread() {
				@Override
				public void run() {
					server.stop();
				}
			});
		}
	}
}
