package com.ralreren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DownloadManager;
import android.app.Instrumentation;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Layout;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.ui.brick.communicationsflat.ChatContentFragment;
import com.galbeto.sdk.ui.communications.ChatRoomListFragment;
import com.galbeto.sdk.ui.communications.PrivateChatListFragment;
import com.galbeto.sdk.ui.fragment.BaseUserProfileFragment;
import com.galbeto.sdk.ui.fragment.BottomMenuUserProfile;
import com.galbeto.sdk.ui.fragment.CommunicationsFragment;
import com.galbeto.sdk.ui.fragment.NewsFeedFragment;
import com.galbeto.sdk.ui.widget.SearchUserActionsSection;
import com.ralreren.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import server.ServerJourneyTest.Member;
import tn.phoenix.api.actions.askfor.AskForPrivatePhotoAction;
import tn.phoenix.api.actions.rpc.SendMailAction;
import tn.phoenix.api.actions.rpc.chatrooms.JoinRoomAction;
import tn.phoenix.api.actions.rpc.chatrooms.SendMessageAction;
import tn.phoenix.api.models.data.MailMessage;
import tn.phoenix.api.models.messages.AskForPhotoMessage;
import tn.phoenix.api.models.rpc.ChatRoomMessage;
import tn.phoenix.api.models.rpc.UserJoinedRoomMessage;
import tn.phoenix.api.models.rpc.UserLeftRoomMessage;
import tn.phoenix.api.models.data.profile.Gender;

/**
 * Jobs of the communications area: the private chat list, a conversation, deleting chats, chat
 * rooms, winks, photo requests and partner-app links, run from the main screen against the replacement server; the
 * other members are second devices on the app's own API client.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = NewProcessApplication.class)
public class CommsTest {

	@Rule
	public final AppServer.Run appServer = new AppServer.Run();

	private DatingApplication app;
	private MainActivity main;
	private String myId;

	@Before
	public void setUp() throws Exception {
		app = (DatingApplication) RuntimeEnvironment.getApplication();
	}

	/** Two members wrote; the side menu's chats item lists both, newest first. */
	@Test
	public void chatListShowsTheConversations() throws Exception {
		logIn();
		Member bob = member(Gender.MALE), tom = member(Gender.MALE);
		write(bob, "Hi from Bob");
		write(tom, "Hi from Tom");
		final PrivateChatListFragment list = openChats();
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				return list.getChatsCount() == 2 ? list : null;
			}
		});
		Screen.show(main, "chat-list");
		assertEquals(tom.id, list.getChatByPosition(0).getUserId());
		assertEquals(bob.id, list.getChatByPosition(1).getUserId());
	}

	/** Two accounts on one device, both written to by the same member: each keeps him in its messenger list. */
	@Test
	public void twoAccountsKeepTheSameContact() throws Exception {
		String first = LoginTest.register(), second = LoginTest.register();
		main = Ui.logIn(first);
		Member tom = member(Gender.MALE);
		for (String email : new String[]{second, first, null}) {
			// the account signed in last, once its own profile is in
			myId = Ui.waitFor(new Callable<String>() {
				public String call() {
					String id = app.getUserManager().getCurrentUserId();
					return id.equals("-1") || id.equals(myId) ? null : id;
				}
			});
			if (email == null) {
				break;
			}
			write(tom, "Hi from Tom");
			final String tomId = tom.id;
			Ui.waitFor(new Callable<Object>() {
				public Object call() {
					return app.getDatabaseManager().getContactDao().contains(tomId) ? main : null;
				}
			});
			app.getNetworkManager().logout();
			main.finish();
			main = Ui.logInAgain(email);
			Ui.waitFor(new Callable<Object>() {
				public Object call() {
					return app.getNetworkManager().isSocketConnected() ? main : null;
				}
			});
		}
		// back on the first account, which the member wrote to first
		assertTrue(app.getDatabaseManager().getContactDao().contains(tom.id));
	}

	/** A row swiped to the left shows Delete; its tap drops the chat here and on the server. */
	@Test
	public void swipeDeletesAConversation() throws Exception {
		logIn();
		final Member bob = member(Gender.MALE), tom = member(Gender.MALE);
		write(bob, "Hi from Bob");
		write(tom, "Hi from Tom");
		final PrivateChatListFragment chats = openChats();
		final ListView list = (ListView) chats.getView().findViewById(android.R.id.list);
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				Ui.frames(main);
				return list.getChildCount() == 2 ? list : null;
			}
		});
		View row = list.getChildAt(1);
		float y = row.getTop() + row.getHeight() / 2F;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, list.getWidth() - 20, y, 0));
		for (int step = 1; step <= 10; step++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 16, MotionEvent.ACTION_MOVE, list.getWidth() - 20 - step * 40, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, list.getWidth() - 420, y, 0));
		Ui.frames(main);
		Screen.show(main, "chat-swiped");
		row.findViewById(ViewIds.button_delete).performClick();
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				Ui.frames(main);
				return list.getCount() == 1 && !app.getDatabaseManager().getContactDao().contains(bob.id) ? list : null;
			}
		});
		assertEquals(tom.id, chats.getChatByPosition(0).getUserId());
		Screen.show(main, "chat-deleted");
	}

	/** The open conversation shows the history, sends over the socket and shows an answer as it comes. */
	@Test
	public void conversationSendsAndReceives() throws Exception {
		logIn();
		final Member tom = member(Gender.MALE);
		write(tom, "Hi from Tom");
		final ListView list = (ListView) openChats().getView().findViewById(android.R.id.list);
		View row = Ui.waitFor(new Callable<View>() {
			public View call() {
				Ui.frames(main);
				return list.getChildAt(0);
			}
		});
		// a finger on the row, over its hidden Delete and Cancel buttons
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getWidth() - 20, row.getTop() + row.getHeight() / 2F, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, row.getWidth() - 20, row.getTop() + row.getHeight() / 2F, 0));
		final View chat = Ui.waitFor(new Callable<View>() {
			public View call() {
				Fragment shown = main.getCurrentContentFragment().getChildFragmentManager().findFragmentByTag("private_chats_fragment");
				return shown != null && shown.getView() != null && Ui.find(shown.getView(), "Hi from Tom") != null ? shown.getView() : null;
			}
		});
		assertShownOnTop(chat);
		((EditText) chat.findViewById(ViewIds.sender_edit_text)).setText("Hello Tom");
		chat.findViewById(ViewIds.sender_send_message_button).performClick();
		MailMessage mail = tom.await(MailMessage.class);
		assertEquals("Hello Tom", mail.getMessage());
		assertEquals(myId, mail.getFrom().getId());
		write(tom, "Still there?");
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				return Ui.find(chat, "Still there?");
			}
		});
		Screen.show(main, "conversation");
	}

	/**
	 * The team's partner-app mails. A tap on a link asks the server, which sends the app on:
	 * the market page for one app, Android's download for the other, which a second tap doesn't repeat.
	 */
	@Test
	public void partnerAppLinksOpenTheMarketPageOrDownloadOnce() throws Exception {
		logIn();
		offer("com.example.partner.meet");
		offer("com.example.partner.chat");
		openChats();
		final View chat = Ui.waitFor(new Callable<View>() {
			public View call() {
				Fragment shown = main.getCurrentContentFragment().getChildFragmentManager().findFragmentByTag("private_chats_fragment");
				return shown != null && shown.getView() != null && Ui.find(shown.getView(), "Meet more people with Partner Chat") != null ? shown.getView() : null;
			}
		});
		Screen.show(main, "partner-mails");
		// a store app on the device takes market links
		Ui.installLinkViewer(new ComponentName("com.example.store", "com.example.store.Details"), "market");

		tapLink(chat, "Meet more people with Partner Meet");
		Intent page = Ui.waitFor(new Callable<Intent>() {
			public Intent call() {
				return Shadows.shadowOf(main).getNextStartedActivity();
			}
		});
		assertTrue(page.getDataString().startsWith("market://details?id=com.example.partner.meet&referrer=utm_source%3Dcom.ralreren%26autologin%3D"));

		// the device's download ids start above 0, which the app reads as no download: an earlier one takes id 0 here
		DownloadManager system = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
		system.enqueue(new DownloadManager.Request(Uri.parse("http://127.0.0.1/earlier")));
		tapLink(chat, "Meet more people with Partner Chat");
		final ShadowDownloadManager downloads = Shadows.shadowOf(system);
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				return downloads.getRequestCount() == 2 ? downloads : null;
			}
		});
		DownloadManager.Request request = downloads.getRequest(app.getPreferencesManager().getCrossImbAppDownloadId());
		assertEquals(System.getProperty("ralreren.test.server") + "/site/partnerApp/com.example.partner.chat.apk",
				Shadows.shadowOf(request).getUri().toString());
		ProgressDialog downloading = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(downloading.isShowing());
		assertEquals(main.getString(StringResourceIds.dialog_app_is_downloading), Shadows.shadowOf(downloading).getMessage());
		tapLink(chat, "Meet more people with Partner Chat");
		assertEquals(main.getString(StringResourceIds.cross_imb_new_app_is_loading), ShadowToast.getTextOfLatestToast());
		assertEquals(2, downloads.getRequestCount());
	}

	/** The chat button of a member's row in the news feed opens the flat chat screen, which sends over the socket. */
	@Test
	public void newsFeedChatButtonOpensTheFlatChat() throws Exception {
		logIn();
		// the server shows a member under the e-mail's name
		final String annName = "ann" + System.nanoTime();
		final Member ann = new Member();
		appServer.members.add(ann);
		ann.join(annName + "@example.com", Gender.FEMALE);
		main.getFragmentMediator().showFeedScreen(new NewsFeedFragment());
		// her registration is the newest event of the feed
		View row = Ui.waitFor(new Callable<View>() {
			public View call() {
				Ui.frames(main);
				View name = Ui.containing(main.getWindow().getDecorView(), annName);
				return name == null ? null : (View) name.getParent();
			}
		});
		Screen.show(main, "feed-registered");
		row.findViewById(ViewIds.user_action_chat).performClick();
		final View chat = Ui.waitFor(new Callable<View>() {
			public View call() {
				Ui.frames(main);
				Fragment shown = main.getCurrentContentFragment();
				Fragment active = shown instanceof ChatContentFragment ? shown.getChildFragmentManager().findFragmentByTag("ActivePrivateChatFragment") : null;
				return active != null && active.getView() != null ? active.getView() : null;
			}
		});
		Screen.show(main, "flat-chat");
		((EditText) chat.findViewById(ViewIds.sender_edit_text)).setText("Hello from the feed");
		chat.findViewById(ViewIds.sender_send_message_button).performClick();
		MailMessage mail = ann.await(MailMessage.class);
		assertEquals("Hello from the feed", mail.getMessage());
		assertEquals(myId, mail.getFrom().getId());
	}

	/** The operator has the team mail the user a partner app's offer. */
	private void offer(String bundle) throws Exception {
		URL call = new URL(System.getProperty("ralreren.test.server") + "/admin/partnerMail?to=" + myId + "&app=" + bundle);
		assertTrue(new Scanner(call.openStream(), "UTF-8").useDelimiter("\\A").next().contains("\"success\""));
	}

	/** A finger on the link in the message of the given text, as a user taps it. */
	private static void tapLink(View chat, String text) {
		TextView body = (TextView) Ui.find(chat, text);
		int offset = text.length() - 2;
		Layout layout = body.getLayout();
		int line = layout.getLineForOffset(offset);
		float x = layout.getPrimaryHorizontal(offset) + body.getTotalPaddingLeft();
		float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2F + body.getTotalPaddingTop();
		long t = SystemClock.uptimeMillis();
		body.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		body.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		ShadowLooper.idleMainLooper();
	}

	/** The wink button of a search result sends the wink; the button turns off and the screen says so. */
	@Test
	public void winkFromSearch() throws Exception {
		logIn();
		final SearchUserActionsSection actions = Ui.waitFor(new Callable<SearchUserActionsSection>() {
			public SearchUserActionsSection call() {
				Ui.frames(main);
				return first(main.getWindow().getDecorView(), SearchUserActionsSection.class);
			}
		});
		final View wink = actions.findViewById(ViewIds.user_action_wink);
		assertTrue(wink.isEnabled());
		wink.performClick();
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				return main.getString(StringResourceIds.wink_sent_content).equals(ShadowToast.getTextOfLatestToast()) ? wink : null;
			}
		});
		assertFalse(wink.isEnabled());
		Screen.show(main, "wink-sent");
	}

	/** A chat room from the rooms tab: joined, a message sent reaches a member in the room, hers shows. */
	@Test
	public void chatRoomSendsAndReceives() throws Exception {
		Member ann = member(Gender.FEMALE);
		final RoomEar ear = new RoomEar();
		ann.api.registerRoomMessage(ear, ChatRoomMessage.class, UserJoinedRoomMessage.class);
		ann.api.registerRPCAction(ear, JoinRoomAction.class);
		ann.api.executeRPCAction(new JoinRoomAction("1"));
		await(ear, JoinRoomAction.class);
		logIn();
		final View room = openFirstRoom();
		joins(ear, 1);
		assertShownOnTop(room);
		((EditText) room.findViewById(ViewIds.sender_edit_text)).setText("Hello room");
		room.findViewById(ViewIds.sender_send_message_button).performClick();
		assertEquals("Hello room", await(ear, ChatRoomMessage.class).getBody());
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				return Ui.find(room, "Hello room");
			}
		});
		ann.api.executeRPCAction(new SendMessageAction("1", "Hi all"));
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				return Ui.find(room, "Hi all");
			}
		});
		Screen.show(main, "chat-room");
		// a free member who stays a minute in the room is offered the membership
		ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
		assertTrue(app.getDialogHelper().isDialogShowing("group_chat_banner"));
	}

	/** The app went to the background and came back, its socket with it: the open room is joined again and a member's message shows. */
	@Test
	public void chatRoomJoinedAgainAfterTheAppCameBack() throws Exception {
		Member ann = member(Gender.FEMALE);
		final RoomEar ear = new RoomEar();
		ann.api.registerRoomMessage(ear, UserJoinedRoomMessage.class, UserLeftRoomMessage.class);
		ann.api.registerRPCAction(ear, JoinRoomAction.class);
		ann.api.executeRPCAction(new JoinRoomAction("1"));
		await(ear, JoinRoomAction.class);
		logIn();
		final View room = openFirstRoom();
		joins(ear, 1);
		Instrumentation screen = InstrumentationRegistry.getInstrumentation();
		screen.callActivityOnPause(main);
		screen.callActivityOnStop(main);
		// the server dropped the socket and the user with it from the room
		await(ear, UserLeftRoomMessage.class);
		screen.callActivityOnRestart(main);
		screen.callActivityOnStart(main);
		screen.callActivityOnResume(main);
		joins(ear, 2);
		ann.api.executeRPCAction(new SendMessageAction("1", "Welcome back"));
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				return Ui.find(room, "Welcome back");
			}
		});
	}

	private static void joins(final RoomEar ear, final int count) throws Exception {
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				return ear.joined.size() >= count ? ear : null;
			}
		});
	}

	/** The rooms tab of the chats screen; its first room, opened, once its view is there. */
	private View openFirstRoom() throws Exception {
		openChats();
		Ui.find(main.getWindow().getDecorView(), main.getString(StringResourceIds.chat_action_chat_rooms).toUpperCase()).performClick();
		final ChatRoomListFragment rooms = (ChatRoomListFragment) main.getCurrentContentFragment().getChildFragmentManager()
				.findFragmentByTag("android:switcher:" + ViewIds.pager + ":1");
		final ListView list = Ui.waitFor(new Callable<ListView>() {
			public ListView call() {
				Ui.frames(main);
				return rooms.getListView().getChildCount() > 0 ? rooms.getListView() : null;
			}
		});
		list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
		return Ui.waitFor(new Callable<View>() {
			public View call() {
				Ui.frames(main);
				Fragment shown = main.getCurrentContentFragment().getChildFragmentManager().findFragmentByTag("chat_rooms_fragment");
				return shown != null && shown.getView() != null ? shown.getView() : null;
			}
		});
	}

	/** A member asks for private photos; the activities row's tap and OK grant them, the member hears so. */
	@Test
	public void privatePhotoRequestAnswered() throws Exception {
		logIn();
		Member ann = member(Gender.FEMALE);
		final RoomEar ear = new RoomEar();
		ann.api.registerServerMessage(ear, AskForPhotoMessage.class);
		ann.api.executeAction(new AskForPrivatePhotoAction(myId));
		Ui.openMenuItem(main, StringResourceIds.side_navigation_activities);
		final ListView list = Ui.waitFor(new Callable<ListView>() {
			public ListView call() {
				Ui.frames(main);
				View shown = main.findViewById(ViewIds.activities_list_container);
				ListView list = shown == null ? null : first(shown, ListView.class);
				return list != null && list.getChildCount() > 0 ? list : null;
			}
		});
		Screen.show(main, "ask-for-private-photo");
		list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
		assertTrue(Ui.dialogText().contains(main.getString(StringResourceIds.dialog_private_photo_message)));
		ShadowDialog.getLatestDialog().findViewById(ViewIds.dialog_positive_button).performClick();
		AskForPhotoMessage answer = await(ear, AskForPhotoMessage.class);
		assertEquals("askForPrivatePhotoResponse", answer.getAction());
		assertEquals(myId, answer.getUserId());
	}

	/** The wink button of a profile's bottom menu (profile opened from a search row) sends the wink and turns off. */
	@Test
	public void winkFromProfileBottomMenu() throws Exception {
		logIn();
		Ui.waitFor(new Callable<View>() {
			public View call() {
				Ui.frames(main);
				View photo = main.findViewById(ViewIds.photo_section);
				return photo != null && photo.isShown() ? photo : null;
			}
		}).performClick();
		final View wink = Ui.waitFor(new Callable<View>() {
			public View call() {
				Ui.frames(main);
				BottomMenuUserProfile menu = app.getFragmentMediator().findUserProfileBottomMenu();
				return main.getCurrentContentFragment() instanceof BaseUserProfileFragment && menu != null && menu.getView() != null
						? menu.getView().findViewById(ViewIds.action_button_wink) : null;
			}
		});
		assertTrue(wink.isEnabled());
		wink.performClick();
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				return main.getString(StringResourceIds.wink_sent_content).equals(ShadowToast.getTextOfLatestToast()) ? wink : null;
			}
		});
		assertFalse(wink.isEnabled());
		Screen.show(main, "wink-profile-menu");
	}

	/** What a member's socket hears in a room. */
	public static class RoomEar {
		final List<Object> heard = new java.util.concurrent.CopyOnWriteArrayList<>();
		final List<Object> joined = new java.util.concurrent.CopyOnWriteArrayList<>();

		public void onRPCAction(ChatRoomMessage message) {
			heard.add(message);
		}

		public void onRPCAction(JoinRoomAction action) {
			heard.add(action);
		}

		public void onRPCAction(UserJoinedRoomMessage message) {
			joined.add(message);
		}

		public void onRPCAction(UserLeftRoomMessage message) {
			heard.add(message);
		}

		public void onRPCAction(AskForPhotoMessage message) {
			heard.add(message);
		}
	}

	private static <T> T await(final RoomEar ear, final Class<T> type) throws Exception {
		return Ui.waitFor(new Callable<T>() {
			public T call() {
				for (Object o : ear.heard) {
					if (type.isInstance(o)) {
						ear.heard.remove(o);
						return type.cast(o);
					}
				}
				return null;
			}
		});
	}

	private static <T> T first(View view, Class<T> type) {
		if (type.isInstance(view) && view.isShown()) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = first(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The view is on the screen and drawn on top at its middle: no pane or list covers it. */
	private void assertShownOnTop(View view) {
		Ui.frames(main);
		View decor = main.getWindow().getDecorView();
		int[] at = new int[2];
		view.getLocationInWindow(at);
		assertTrue(view.isShown() && at[0] >= 0 && view.getWidth() > 0 && at[0] + view.getWidth() <= decor.getWidth());
		View top = topmost(decor, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
		while (top != view && top.getParent() instanceof View) {
			top = (View) top.getParent();
		}
		assertEquals(view, top);
	}

	/** The last drawn visible view under the point, given in the view's coordinates. */
	private static View topmost(View view, int x, int y) {
		for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
			View child = ((ViewGroup) view).getChildAt(i);
			int cx = x + view.getScrollX() - child.getLeft(), cy = y + view.getScrollY() - child.getTop();
			if (child.getVisibility() == View.VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()) {
				return topmost(child, cx, cy);
			}
		}
		return view;
	}

	/** A second device: registers, connects its socket. */
	private Member member(Gender gender) throws Exception {
		Member member = new Member();
		appServer.members.add(member);
		member.join("peer" + System.nanoTime() + "@example.com", gender);
		return member;
	}

	private void write(Member from, String text) throws Exception {
		from.api.executeRPCAction(new SendMailAction(myId, "Hi", text));
		assertTrue(from.await(SendMailAction.class).isSuccess());
	}

	private void logIn() throws Exception {
		main = Ui.logIn();
		myId = Ui.waitFor(new Callable<String>() {
			public String call() {
				return app.getUserManager().getCurrentUserId();
			}
		});
	}

	/** The side menu's communications item; the private chats tab's list once it is there. */
	private PrivateChatListFragment openChats() throws Exception {
		Callable<PrivateChatListFragment> list = new Callable<PrivateChatListFragment>() {
			public PrivateChatListFragment call() {
				Fragment shown = main.getCurrentContentFragment();
				// a child manager asked for before the fragment is added is never attached
				return shown instanceof CommunicationsFragment && shown.isAdded() ? (PrivateChatListFragment) shown.getChildFragmentManager()
						.findFragmentByTag("android:switcher:" + ViewIds.pager + ":0") : null;
			}
		};
		// right after the login the drawer did not open on the first try (taps lost, then taken as reselects): draw a while first
		for (int i = 0; i < 3; i++) {
			Ui.frames(main);
		}
		for (int tap = 0; tap < 3; tap++) {
			// the drawer now and then drops a tap while it settles (reported); a user taps again
			Ui.openMenuItem(main, StringResourceIds.side_navigation_communications);
			Screen.show(main, "chats");
			for (int i = 0; i < 20 && list.call() == null; i++) {
				Ui.frames(main);
			}
			if (list.call() != null) {
				return list.call();
			}
		}
		throw new AssertionError("the chats screen did not open");
	}
}
