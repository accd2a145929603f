/*
 * Shows in-app notification popups in an overlay window at the top of the screen. Items given to
 * addNotification wait in a queue. Whenever the container is empty, showNext sorts and trims the
 * queue and adds a view for each remaining item, and each view schedules a delayed slide-out. The
 * container, current view and queue are shared with this package's runnables and comparator.
 * setActivity must be called when the hosting activity changes, so the overlay is torn down and
 * later rebuilt against the right window manager.
 */
package com.galbeto.sdk.manager;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.event.LogoutEvent;
import com.galbeto.sdk.model.NotificationData;
import com.galbeto.sdk.model.NotificationData.NotificationType;
import com.galbeto.sdk.ui.activity.MainActivity;
import com.galbeto.sdk.ui.communications.CommunicationsChat;
import com.galbeto.sdk.ui.fragment.BaseFragment;
import com.galbeto.sdk.ui.fragment.CommunicationsFragment;
import com.galbeto.sdk.ui.fragment.SearchFragmentMain;
import com.galbeto.sdk.ui.widget.notification.NotificationView;
import com.galbeto.sdk.ui.widget.notification.NotificationViewFactory;
import com.galbeto.sdk.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NotificationPopupManager {

	/**
	 * The first context passed to getInstance fixes the application, view factory and handler for
	 * the life of the instance.
	 */
	protected static NotificationPopupManager instance;

	protected DatingApplication app;
	protected NotificationManager notificationManager;
	protected Context context;
	protected NotificationView notificationView;
	protected ViewGroup container;
	protected List<NotificationData> notifications;
	protected MainActivity mainActivity;
	private WindowManager windowManager;
	private NotificationViewFactory viewFactory;

	private Comparator<NotificationData> comparator = new NotificationOrderComparator(this);

	/**
	 * Built with no explicit looper, so hide and clear runnables run on the thread that
	 * constructed the manager.
	 */
	private Handler handler;

	protected NotificationPopupManager(Context context) {
		this.notifications = new ArrayList<NotificationData>();
		this.context = context;
		this.app = (DatingApplication) context.getApplicationContext();
		this.notificationManager = app.getNotificationManager();
		this.viewFactory = notificationManager.getStatusBarWidget();

		app.getEventBus().register(this, LogoutEvent.class);
		windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
		handler = new Handler();
	}

	public static NotificationPopupManager getInstance(Context context) {
		if (instance == null) {
			instance = new NotificationPopupManager(context);
		}
		return instance;
	}

	private Runnable hideRunnable = new HideNotificationRunnable(this);

	private Animation.AnimationListener animationListener = new NotificationAnimationListener(this);

	/**
	 * The queue is emptied first, so the posted clear, which ends in showNext, finds nothing to
	 * show.
	 */
	public void onEvent(LogoutEvent event) {
		notifications.clear();
		handler.post(clearRunnable);
	}

	/**
	 * A null item is ignored. A new item is displayed at once only when no popup is on screen;
	 * otherwise it stays queued for a later showNext.
	 */
	public void addNotification(NotificationData item) {
		if (item != null) {
			if (container == null) {
				createContainer();
			}
			notifications.add(item);
			if (container.getChildCount() == 0) {
				showNext();
			}
		}
	}

	/**
	 * Removes views and queued items but keeps the container attached and leaves posted runnables
	 * in place.
	 */
	public synchronized void clearAll() {
		if (container != null) {
			container.removeAllViews();
		}
		notifications.clear();
	}

	Runnable clearRunnable = new ClearNotificationsRunnable(this);

	protected void sortAndTrim() {
		Collections.sort(notifications, comparator);
		// drop everything past the first four and whatever the current screen already shows
		List<NotificationData> invalid = new ArrayList<NotificationData>();
		// The index test uses positions in the freshly sorted list, so an item at index 4 is
		// dropped even when earlier items are removed for other reasons.
		for (int i = 0; i < notifications.size(); ++i) {
			NotificationData item = notifications.get(i);
			// Also drops non-mail items without a sender, and every item while the payment screen
			// is shown.
			if (i > 3 || isOnCurrentFragment(item) || item.getSenderId() == null && item.getType() != NotificationType.MAIL ||
					isPaymentFragmentShown()) {
				invalid.add(item);
			}
		}
		notifications.removeAll(invalid);
		invalid.clear();
		// keep at most one notification that is not mail-like
		int mailCount = 0;
		// The counter never resets, so once a second non-mail-like item is reached, every item
		// from there on is dropped: [CHAT, WINK, CHAT, MAIL] becomes [CHAT, WINK].
		for (int i = 0; i < notifications.size(); ++i) {
			NotificationData item = notifications.get(i);
			if (!isMailLike(item)) {
				++mailCount;
			}

			if (mailCount > 1) {
				invalid.add(item);
			}
		}
		notifications.removeAll(invalid);
	}

	/**
	 * Without a registered activity, the payment screen counts as not shown.
	 */
	private boolean isPaymentFragmentShown() {
		if (mainActivity == null) {
			return false;
		}
		return "payment_fragment".equals(mainActivity.getCurrentContentFragment().getTagForFragment());
	}

	/**
	 * Only SHOW_MATCHES (the search fragment is current) and WINK, CHAT, SHOW_MAIL and MAIL (the
	 * open chat is with the sender) can count as already visible; any other type never does.
	 */
	protected boolean isOnCurrentFragment(NotificationData item) {
		boolean current = false;
		if (mainActivity == null) {
			return current;
		}
		BaseFragment fragment = mainActivity.getCurrentContentFragment();
		String currentFragException = fragment.getTagForFragment();
		switch (item.getType()) {
			case SHOW_MATCHES:
				current = SearchFragmentMain.TAG.equals(currentFragException);
				break;
			case WINK:
			case CHAT:
			case SHOW_MAIL:
			case MAIL:
				current = isInSelectedChat(fragment, currentFragException, item);
				break;
			default:
				break;
		}
		return current;
	}

	/**
	 * The cast to CommunicationsFragment happens only after the tag matched; a null sender or no
	 * selected chat gives false.
	 */
	protected boolean isInSelectedChat(BaseFragment fragment, String currentFragException, NotificationData item) {

		boolean inChat = false;
		if ("communications_fragment".equals(currentFragException) && item.getSenderId() != null) {
			CommunicationsChat sel = ((CommunicationsFragment) fragment).getSelectedChat();
			if (sel != null) {
				inChat = item.getSenderId().equals(sel.getUserId());
			}
		}
		return inChat;
	}

	/**
	 * Reads the type field directly, so a null type throws NullPointerException.
	 */
	final boolean isMailLike(NotificationData item) {
		return item.type.equals(NotificationType.MAIL) || item.type.equals(NotificationType.WINK) ||
				item.type.equals(NotificationType.SHOW_MAIL);
	}

	/**
	 * Earlier posts are not cancelled, so every shown view adds one more hide run against whatever
	 * view is current when it fires.
	 */
	protected void scheduleHide() {
		handler.postDelayed(hideRunnable, 5500);
	}

	protected void showNext() {
		if (notifications.size() > 0) {
			sortAndTrim();
			// Every item that survived sortAndTrim is shown, not just the first, and
			// notificationView ends up as the last view added.
			while (notifications.size() > 0 && 0 < notifications.size()) {
				NotificationData item = notifications.get(0);
				showView(item);
				notifications.remove(item);
			}
		}
		// Needs a non-null container, because updateVisibility dereferences it.
		updateVisibility();
	}

	/**
	 * Pending hide and clear runs are cancelled and the old container is detached from the window
	 * manager that added it. The next addNotification builds a fresh container, and queued
	 * notifications are kept.
	 */
	public void setActivity(MainActivity activity) {
		if (container != null) {
			handler.removeCallbacks(hideRunnable);
			handler.removeCallbacks(clearRunnable);
			windowManager.removeView(container);
			container = null;
		}
		mainActivity = activity;
		// Only containers created after this call use the activity's window manager; without an
		// activity (MainActivity stopped) the application's, as at construction.
		windowManager = (WindowManager) (activity != null ? activity : app).getSystemService(Context.WINDOW_SERVICE);
	}

	/**
	 * Views come from the notification manager's status bar widget factory, and the shared
	 * animation listener is set before slideIn starts.
	 */
	protected void showView(NotificationData item) {
		NotificationView view = viewFactory.createView(item);
		view.setAnimationListener(animationListener);
		container.addView(view);
		view.slideIn();
		scheduleHide();
		notificationView = view;
	}

	protected void updateVisibility() {
		boolean visible = container.getChildCount() > 0;
		container.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * The container is built on the application context but added through whichever window manager
	 * setActivity last chose.
	 */
	protected void createContainer() {
		container = new FrameLayout(app);
		windowManager.addView(container, createLayoutParams());
		container.removeAllViews();
	}

	/**
	 * Full screen width, with the top position and height taken from ViewUtils. The window is not
	 * focusable and not touch-modal, so key input and touches outside it go to the windows behind
	 * it.
	 */
	private LayoutParams createLayoutParams() {
		LayoutParams params = new LayoutParams();
		params.gravity = Gravity.LEFT | Gravity.TOP;
		params.x = 0;
		params.y = ViewUtils.getPopupTop(context);
		params.width = context.getResources().getDisplayMetrics().widthPixels;
		params.height = ViewUtils.getPopupHeight(context);
		params.flags = LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCH_MODAL
				| LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		params.format = PixelFormat.TRANSLUCENT;
		return params;
	}
}
