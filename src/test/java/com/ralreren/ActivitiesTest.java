package com.ralreren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.receiver.AuthorizeRemindersReceiver;
import com.galbeto.sdk.service.ActivityService;
import com.galbeto.sdk.ui.activity.AuthActivity;
import com.galbeto.sdk.ui.fragment.ActivitiesFragment;
import com.galbeto.sdk.ui.fragment.UserProfileFragmentV2;
import com.ralreren.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import server.ServerJourneyTest.Member;
import tn.phoenix.api.actions.PushRegisterAction;
import tn.phoenix.api.actions.TrackProfileViewAction;
import tn.phoenix.api.actions.TrackPushClickAction;
import tn.phoenix.api.actions.rpc.SendWinkAction;
import tn.phoenix.api.models.data.profile.Gender;
import tn.phoenix.api.models.data.profile.Profile;

/**
 * Winks and visits from other members reach the app through the background sync and
 * the socket, show in the activities list, the counters and the notifications.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = NewProcessApplication.class)
public class ActivitiesTest {

	@Rule
	public final AppServer.Run appServer = new AppServer.Run();

	private DatingApplication app;
	private String myId;
	private MainActivity shown;

	@Before
	public void setUp() throws Exception {
		app = (DatingApplication) RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() throws Exception {
		// the main screen's window goes, so that its views aren't laid out again in the next test's app
		if (shown != null && shown.getWindow().getDecorView().isAttachedToWindow()) {
			shown.getWindowManager().removeViewImmediate(shown.getWindow().getDecorView());
		}
	}

	@Test
	public void activitiesList() throws Exception {
		Other ann = member(), bob = member();
		final MainActivity main = logIn();
		wink(ann);
		visit(bob);
		sync();
		Ui.openScreen(main, StringResourceIds.side_navigation_activities, ActivitiesFragment.class);
		final String[] senders = {ann.login, bob.login};
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				List<String> texts = Screen.texts(main);
				return main.getCurrentContentFragment() instanceof ActivitiesFragment
						&& texts.contains(senders[0]) && texts.contains(senders[1]) ? main : null;
			}
		});
		Screen.show(main, "activities");
		assertEquals(2, app.getNotificationManager().getUnreadNotifications().size());

		// a tap opens the sender's profile and marks the activity read
		ListView list = (ListView) main.findViewById(android.R.id.list);
		int row = list.getPositionForView(Ui.find(list, ann.login));
		list.performItemClick(list.getChildAt(row), row, row);
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		Screen.show(main, "activity-profile");
		assertTrue(main.getCurrentContentFragment() instanceof UserProfileFragmentV2);
		assertEquals(1, app.getNotificationManager().getUnreadNotifications().size());
		main.onBackPressed();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

		// a long press starts marking; both rows marked and removed
		list = (ListView) main.findViewById(android.R.id.list);
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		list.performItemClick(list.getChildAt(1), 1, 1);
		Screen.show(main, "activities-marked");
		main.findViewById(ViewIds.action_remove).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Screen.show(main, "activities-removed");
		assertTrue(app.getNotificationManager().getAllNotifications().isEmpty());
		assertTrue(list.getAdapter().isEmpty());
	}

	/** On a tablet: the activities come as a grid. */
	@Test
	@Config(qualifiers = Ui.TABLET)
	public void activitiesGridOnATablet() throws Exception {
		Other ann = member();
		final MainActivity main = logIn();
		wink(ann);
		sync();
		Ui.openScreen(main, StringResourceIds.side_navigation_activities, ActivitiesFragment.class);
		final String annLogin = ann.login;
		GridView grid = Ui.waitFor(new Callable<GridView>() {
			public GridView call() {
				Ui.frames(main);
				View shown = main.getCurrentContentFragment() instanceof ActivitiesFragment ? main.getCurrentContentFragment().getView() : null;
				return shown != null && Ui.containing(shown, annLogin) != null ? (GridView) shown.findViewById(ViewIds.fragment_grid) : null;
			}
		});
		Screen.show(main, "activities-tablet");
		assertEquals(1, grid.getCount());
	}

	@Test
	public void incomingActivitiesJoinTheOpenListOnce() throws Exception {
		Other ann = member(), bob = member();
		final MainActivity main = logIn();
		wink(ann);
		sync();
		assertEquals(1, app.getWinkManager().getItems().size());
		// the list of the activities screen, not the search list that it replaced
		final ListView list = (ListView) Ui.openScreen(main, StringResourceIds.side_navigation_activities, ActivitiesFragment.class).getView().findViewById(android.R.id.list);
		assertEquals(1, list.getCount());

		// the next round brings the visit while the list is open; the wink that the server lists again is not doubled
		visit(bob);
		sync();
		Screen.show(main, "activities-two-rounds");
		assertEquals(2, list.getCount());
		assertEquals(1, app.getWinkManager().getItems().size());
		assertEquals(1, app.getVisitorsManager().getItems().size());
		final String bobLogin = bob.login;
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				return Ui.find(list, bobLogin);
			}
		});
	}

	@Test
	public void statusBarNotificationCarriesTheSender() throws Exception {
		// a new member, without photos yet
		Other ann = member();
		final MainActivity main = logIn();
		Instrumentation screen = InstrumentationRegistry.getInstrumentation();
		screen.callActivityOnPause(main);
		screen.callActivityOnStop(main);
		wink(ann);
		sync();
		final ShadowNotificationManager bar = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		Notification shown = Ui.waitFor(new Callable<Notification>() {
			public Notification call() {
				return bar.getAllNotifications().isEmpty() ? null : bar.getAllNotifications().get(0);
			}
		});
		assertTrue(shown.tickerText.toString().contains(ann.login));

		// the tap brings the main screen back with the wink and its sender
		Intent tap = Shadows.shadowOf(shown.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
		assertEquals("action_wink", tap.getStringExtra("notification_action"));
		assertEquals(ann.id, tap.getStringExtra(Profile.class.getName()));
		screen.callActivityOnNewIntent(main, tap);
		screen.callActivityOnRestart(main);
		screen.callActivityOnStart(main);
		screen.callActivityOnResume(main);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(app.isActive());
	}

	@Test
	public void loginReminderAfterLogout() throws Exception {
		MainActivity main = logIn();
		ShadowNotificationManager bar = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		app.sendBroadcast(new Intent(app, AuthorizeRemindersReceiver.class).putExtra(
				com.galbeto.sdk.manager.NotificationManager.typeExtraKey, com.galbeto.sdk.manager.NotificationManager.loginReminderTag));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(bar.getAllNotifications().isEmpty());

		// logged out and the app in the background, the alarm that the logout sets shows the reminder
		app.getNetworkManager().logout();
		Instrumentation screen = InstrumentationRegistry.getInstrumentation();
		screen.callActivityOnPause(main);
		screen.callActivityOnStop(main);
		Intent fired = Ui.waitFor(new Callable<Intent>() {
			public Intent call() {
				return alarm(AuthorizeRemindersReceiver.class);
			}
		});
		app.sendBroadcast(fired);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Notification reminder = bar.getNotification(2002);
		Intent tap = Shadows.shadowOf(reminder.contentIntent).getSavedIntent();
		assertEquals(AuthActivity.class.getName(), tap.getComponent().getClassName());
		assertEquals("action_login", tap.getStringExtra("notification_action"));
		assertEquals(1, app.getPreferencesManager().getLoginRemindIndex());
	}

	@Test
	public void popUpWhileTheAppIsOpen() throws Exception {
		Other ann = member();
		final MainActivity main = logIn();
		wink(ann);
		sync();
		final ViewGroup popups = (ViewGroup) ReflectionHelpers.getField(app.getNotificationPopupManager(), "container");
		Screen.show(main, "pop-up");
		List<String> texts = Screen.texts(popups);
		assertTrue(texts.toString(), texts.toString().contains(ann.login));
		View tapped = Ui.containing(popups, ann.login);
		// the name and the text show whole in the pop-up's window, one action bar high
		ViewGroup lines = (ViewGroup) tapped.getParent();
		for (View line : new View[] {tapped, lines.getChildAt(lines.indexOfChild(tapped) + 1)}) {
			int[] at = new int[2];
			line.getLocationInWindow(at);
			assertTrue(at[1] + " " + line.getHeight(), line.getHeight() >= ((TextView) line).getLineHeight()
					&& at[1] + line.getHeight() <= popups.getHeight());
		}
		while (!tapped.hasOnClickListeners()) {
			tapped = (View) tapped.getParent();
		}
		tapped.performClick();
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				return main.getCurrentContentFragment() instanceof UserProfileFragmentV2 ? main : null;
			}
		});
	}

	/** The app went to the background and came back: a push pops up on the main screen. */
	@Test
	public void popUpAfterTheAppCameBack() throws Exception {
		MainActivity main = logIn();
		Instrumentation screen = InstrumentationRegistry.getInstrumentation();
		screen.callActivityOnPause(main);
		screen.callActivityOnStop(main);
		screen.callActivityOnRestart(main);
		screen.callActivityOnStart(main);
		screen.callActivityOnResume(main);
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(main.getPackageName());
		push.putExtra("type", "mail").putExtra("message", "A mail").putExtra("userID", myId)
				.putExtra(app.getPushMessageManager().getPushExtraKey(), true);
		app.sendBroadcast(push);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		ViewGroup popups = (ViewGroup) ReflectionHelpers.getField(app.getNotificationPopupManager(), "container");
		assertTrue(Screen.texts(popups).toString().contains("A mail"));
	}

	@Test
	public void countersAndBadges() throws Exception {
		Other ann = member(), bob = member();
		final MainActivity main = logIn();
		View indicator = main.findViewById(R.id.ab_indicator);
		assertEquals(View.GONE, indicator.getVisibility());
		wink(ann);
		visit(bob);
		sync();
		main.findViewById(ViewIds.menu_button).performClick();
		Ui.frames(main);
		Screen.show(main, "menu-counters");
		ListView menu = (ListView) main.findViewById(ViewIds.left_menu_list);
		View activities = menu.getChildAt(rowOf(menu, main.getString(StringResourceIds.side_navigation_activities)));
		assertTrue(Screen.texts(activities).contains("2"));
		assertEquals(View.VISIBLE, indicator.getVisibility());
		assertTrue(indicator.getBackground() != null);
		// the app sets no text on the action bar's counter
		assertEquals("", ((TextView) main.findViewById(ViewIds.activity_counter)).getText().toString());

		// the launcher badge counts them once the app goes to the background
		Instrumentation screen = InstrumentationRegistry.getInstrumentation();
		screen.callActivityOnPause(main);
		screen.callActivityOnStop(main);
		Intent badge = null;
		for (Intent sent : Shadows.shadowOf(app).getBroadcastIntents()) {
			if ("android.intent.action.BADGE_COUNT_UPDATE".equals(sent.getAction())) {
				badge = sent;
			}
		}
		assertEquals(2, badge.getIntExtra("badge_count", -1));
	}

	@Test
	public void syncLogsInAgainAndRegistersThePushToken() throws Exception {
		Other ann = member();
		logIn();
		Ui.waitFor(new Callable<String>() {
			public String call() {
				return TextUtils.isEmpty(app.getPreferencesManager().getGcmToken()) ? null : "registered with GCM";
			}
		});
		wink(ann);
		final Replies replies = new Replies();
		app.getNetworkManager().registerServerAction(replies, PushRegisterAction.class);

		// the session is gone when the alarm goes off: the service logs in with the stored login, then syncs
		app.getNetworkManager().clearSession();
		sync();
		assertTrue(app.getNetworkManager().isSessionAlive());
		assertEquals(1, app.getWinkManager().getItems().size());
		assertTrue(((PushRegisterAction) Ui.waitFor(new Callable<Object>() {
			public Object call() {
				return replies.got.isEmpty() ? null : replies.got.get(0);
			}
		})).isSuccess());
	}

	@Test
	public void pushOpensTheSenderAndIsTracked() throws Exception {
		Other ann = member();
		final MainActivity main = logIn();
		Instrumentation screen = InstrumentationRegistry.getInstrumentation();
		screen.callActivityOnPause(main);
		screen.callActivityOnStop(main);
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName());
		push.putExtra("type", "wink").putExtra("message", "A wink").putExtra("title", "Somebody winked")
				.putExtra("userID", ann.id).putExtra("tc", "push-1")
				.putExtra(app.getPushMessageManager().getPushExtraKey(), true);
		app.sendBroadcast(push);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		ShadowNotificationManager bar = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		Notification shown = bar.getAllNotifications().get(0);
		final Replies tracked = new Replies();
		app.getNetworkManager().registerServerAction(tracked, TrackPushClickAction.class);
		Intent tap = Shadows.shadowOf(shown.contentIntent).getSavedIntent();
		screen.callActivityOnNewIntent(main, tap);
		screen.callActivityOnRestart(main);
		screen.callActivityOnStart(main);
		screen.callActivityOnResume(main);
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				return main.getCurrentContentFragment() instanceof UserProfileFragmentV2 && !tracked.got.isEmpty() ? main : null;
			}
		});
		Screen.show(main, "push-tap");
		assertTrue(Screen.texts(main).contains(ann.login));
		assertTrue(((TrackPushClickAction) tracked.got.get(0)).isSuccess());
	}

	@Test
	public void pushTapStartsTheMainScreenOnTheSender() throws Exception {
		Other ann = member();
		MainActivity main = logIn();
		Instrumentation screen = InstrumentationRegistry.getInstrumentation();
		screen.callActivityOnPause(main);
		screen.callActivityOnStop(main);
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName());
		push.putExtra("type", "wink").putExtra("message", "A wink").putExtra("title", "Somebody winked")
				.putExtra("userID", ann.id).putExtra("tc", "push-2");
		app.sendBroadcast(push);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		ShadowNotificationManager bar = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		Intent tap = Shadows.shadowOf(bar.getAllNotifications().get(0).contentIntent).getSavedIntent();
		// the main screen is gone by the time of the tap, which starts a new one
		screen.callActivityOnDestroy(main);
		main.getWindowManager().removeViewImmediate(main.getWindow().getDecorView());
		final MainActivity started = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
		shown = started;
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				return started.getCurrentContentFragment() instanceof UserProfileFragmentV2 ? started : null;
			}
		});
		assertTrue(Screen.texts(started).contains(ann.login));
	}

	/** A new user on the main screen, as the login screen opens it. */
	private MainActivity logIn() throws Exception {
		forgetSession();
		MainActivity main = Ui.logIn();
		shown = main;
		myId = Ui.waitFor(new Callable<Profile>() {
			public Profile call() {
				return app.getUserManager().getCurrentUser();
			}
		}).getId();
		return main;
	}

	/**
	 * Each member stands for another device: a client starts from the session that the last one
	 * stored on this one and refreshes it, so the stored session is dropped before a client starts.
	 */
	private void forgetSession() {
		app.getSharedPreferences("tn.phoenix.api.StorageManager", Context.MODE_PRIVATE).edit().clear().commit();
	}

	/** The member winks at the user through their socket, as the profile's wink button sends it. */
	private void wink(Other from) throws Exception {
		from.online();
		from.api.executeRPCAction(new SendWinkAction(myId));
		SendWinkAction sent = from.await(SendWinkAction.class);
		assertTrue(sent.isSuccess());
	}

	/** The member opens the user's profile, as the app tracks it. */
	private void visit(Other from) throws Exception {
		from.api.executeAction(new TrackProfileViewAction(myId));
		assertTrue(from.await(TrackProfileViewAction.class).isSuccess());
	}

	/** The intent of the alarm set for the given component, or null. */
	private Intent alarm(Class<?> target) {
		for (ShadowAlarmManager.ScheduledAlarm alarm : Shadows.shadowOf(app.getAlarmManager()).getScheduledAlarms()) {
			Intent intent = Shadows.shadowOf(alarm.operation).getSavedIntent();
			if (intent.getComponent() != null && intent.getComponent().getClassName().equals(target.getName())) {
				return intent;
			}
		}
		return null;
	}

	private static int rowOf(ListView list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (Ui.find(list.getChildAt(i), text) != null) {
				return i;
			}
		}
		throw new AssertionError("no row " + text);
	}

	/** The alarm that the main screen sets goes off: ActivityService runs one sync round. */
	private void sync() throws Exception {
		Intent intent = alarm(ActivityService.class);
		final ActivityService service = Robolectric.buildService(ActivityService.class, intent).create().startCommand(0, 1).get();
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				return Shadows.shadowOf(service).isStoppedBySelf() ? service : null;
			}
		});
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	/** Another member, registered and on the socket through a client of their own, before the user logs in. */
	private Other member() throws Exception {
		forgetSession();
		Other member = new Other();
		appServer.members.add(member);
		member.login = "m" + System.nanoTime();
		member.join(member.login + "@example.com", Gender.FEMALE);
		return member;
	}

	/** The server's replies to the app's requests that a test waits for. */
	public static class Replies {
		final List<Object> got = new ArrayList<>();

		public void onServerAction(PushRegisterAction action) {
			got.add(action);
		}

		public void onServerAction(TrackPushClickAction action) {
			got.add(action);
		}
	}

	/** A member and the name that the server shows for them: the e-mail up to the @. */
	public static class Other extends Member {
		String login;

		public void onServerAction(TrackProfileViewAction action) {
			delivered.add(action);
		}
	}
}
