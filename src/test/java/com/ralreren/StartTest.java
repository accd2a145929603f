package com.ralreren;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.ui.activity.AuthActivity;
import com.galbeto.sdk.ui.fragment.child.RegistrationFragment;
import com.galbeto.sdk.ui.fragment.child.StartFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The program's start, as the launcher starts it, against the replacement server: prints the
 * screen's texts and writes it as target/screens/start.png. On the first run the registration
 * screen follows half a second later.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = NewProcessApplication.class)
public class StartTest {

	@Before
	public void startServer() throws Exception {
		AppServer.ensureStarted();
	}

	@Test
	public void launcherShowsTheStartScreen() throws Exception {
		AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		Screen.show(activity, "start");
		assertTrue(shown(activity) instanceof StartFragment);

		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		Screen.show(activity, "first-run-registration");
		assertTrue(shown(activity) instanceof RegistrationFragment);
	}

	/** The screen in the auth fragment's fragment_container. */
	static Fragment shown(AuthActivity activity) {
		Fragment auth = activity.getSupportFragmentManager().findFragmentByTag("auth_fragment");
		return auth.getChildFragmentManager().findFragmentById(ViewIds.fragment_container);
	}
}
