package com.ralreren;

import org.junit.rules.TestWatcher;
import org.junit.runner.Description;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.ReplacementServer;
import server.ServerJourneyTest.Member;

/**
 * The replacement server at the address that the app's server_url resource names. Each test
 * class gets a fresh one, so that the members one class makes don't show in another's screens;
 * the server of the class before is found in the system properties, which every Robolectric
 * sandbox shares; its address stands there too.
 */
public final class AppServer {

	private static final String STARTED = "ralreren.test.server";
	private static final String SERVER = "ralreren.test.server.running";
	private static final String CLASS = "ralreren.test.server.class";

	private AppServer() {
	}

	/**
	 * A rule for a test class: each test runs on the class's server; afterwards the clients of the
	 * other members that the test added end, and so does the app's session.
	 */
	public static class Run extends TestWatcher {
		public final List<Member> members = new ArrayList<>();

		@Override
		protected void starting(Description test) {
			try {
				start(test.getClassName());
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}

		@Override
		protected void finished(Description test) {
			for (Member member : members) {
				member.api.destroy();
			}
			((DatingApplication) RuntimeEnvironment.getApplication()).getNetworkManager().destroy();
		}
	}

	public static void ensureStarted() throws Exception {
		start(new Throwable().getStackTrace()[1].getClassName().replaceAll("\\$.*", ""));
	}

	private static synchronized void start(String testClass) throws Exception {
		Object running = System.getProperties().get(SERVER);
		if (running != null && testClass.equals(System.getProperty(CLASS))) {
			return;
		}
		if (running != null) {
			running.getClass().getMethod("stop").invoke(running);
		}
		final ReplacementServer server = new ReplacementServer();
		for (int attempt = 0; ; attempt++) {
			try {
				server.start();
				break;
			} catch (java.net.BindException busy) {
				if (attempt == 50) {
					throw busy;
				}
				server.stop();
				Thread.sleep(100);
			}
		}
		System.getProperties().put(SERVER, server);
		System.setProperty(STARTED, server.getBaseUrl());
		System.setProperty(CLASS, testClass);
		if (running == null) {
			Runtime.getRuntime().addShutdownHook(new Thread() {
				@Override
				public void run() {
					Object last = System.getProperties().get(SERVER);
					try {
						last.getClass().getMethod("stop").invoke(last);
					} catch (Exception e) {
						// the run ends anyway
					}
				}
			});
		}
	}
}
