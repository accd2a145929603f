package com.ralreren;

import android.view.View;

import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The app as a new process starts it: Robolectric keeps the classes, and with them the app's
 * singletons and the default event bus, from one test to the next; they are dropped here before
 * the app's own start.
 */
public class NewProcessApplication extends DatingApplication {

	private static final String[] SINGLETONS = {
			"com.galbeto.sdk.manager.AppPreferences", "com.galbeto.sdk.manager.NetworkManager",
			"com.galbeto.sdk.manager.UserManager", "com.galbeto.sdk.manager.BillingManager",
			"com.galbeto.sdk.manager.FacebookManager", "com.galbeto.sdk.manager.GooglePlusManager",
			"com.galbeto.sdk.manager.MailManager", "com.galbeto.sdk.manager.ChatManager",
			"com.galbeto.sdk.manager.TutorialManager", "com.galbeto.sdk.manager.MyLikesManager",
			"com.galbeto.sdk.manager.NotificationPopupManager", "com.galbeto.sdk.manager.PushMessageManager",
			"com.galbeto.sdk.remarketing.RemarketingManager", "com.galbeto.sdk.ui.DialogHelper",
			"com.galbeto.sdk.util.RelativeTimeFormatter", "com.galbeto.sdk.settings.ApplicationSettings",
			"com.galbeto.sdk.settings.ServerSettings", "com.galbeto.sdk.ui.widget.notification.NotificationViewFactory",
			"com.google.android.gms.gcm.GoogleCloudMessaging"};

	@Override
	public void onCreate() {
		dropSingletons();
		closeWindows();
		super.onCreate();
	}

	/** The windows of the screens that the last test left open go, as a new process has none. */
	private static void closeWindows() {
		try {
			Object global = ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance");
			List<View> views = new ArrayList<View>((List<View>) ReflectionHelpers.callInstanceMethod(global, "getWindowViews"));
			for (View view : views) {
				ReflectionHelpers.callInstanceMethod(global, "removeView",
						ClassParameter.from(View.class, view), ClassParameter.from(boolean.class, true));
			}
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Drops the app's singletons and the default event bus, so that the next app makes its own. */
	public static void dropSingletons() {
		for (String singleton : SINGLETONS) {
			try {
				ReflectionHelpers.setStaticField(Class.forName(singleton), "instance", null);
			} catch (ClassNotFoundException e) {
				// not in the build
			}
		}
		ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
	}
}
