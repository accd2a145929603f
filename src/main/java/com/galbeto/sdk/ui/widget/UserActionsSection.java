/*
 * A bar of per-user action buttons: chat, optional mail, wink and favourite. Which buttons are
 * visible comes from the actions list, filled from layout attributes or by setActions.
 * Construction runs initManagers, readAttributes and inflateLayout in that order, because the
 * layout choice depends on the attributes read. onFinishInflate then tags each button with its
 * UserAction, gives all of them one click listener and applies visibility. bindUser hides the
 * whole bar for users who may not be contacted and shows the wink state from the user's vCard.
 * Wink results arrive through onRPCAction while the bar is attached and reach rpcCallback only
 * when they concern the bound user.
 */
package com.galbeto.sdk.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.DrawableIds;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringIds;
import com.galbeto.sdk.StyleableIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.rpc.RpcCallback;
import com.galbeto.sdk.rpc.RpcResult;
import com.galbeto.sdk.manager.AppPreferences;
import com.galbeto.sdk.manager.TrackingManager;
import com.galbeto.sdk.manager.UserManager;
import com.galbeto.sdk.manager.WinkManager;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.model.GATracking.Action;
import com.galbeto.sdk.model.GATracking.Category;
import com.galbeto.sdk.model.GATracking.Label;
import com.galbeto.sdk.model.User;
import com.galbeto.sdk.util.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import tn.phoenix.api.actions.rpc.SendWinkAction;

public class UserActionsSection extends LinearLayout {

	protected User user;
	/**
	 * Must stay mutable, because bindUser removes and re-adds WINK.
	 */
	protected List<UserAction> actions;
	protected boolean useText;

	protected View favoriteButton;
	protected View winkButton;
	protected View mailButton;
	protected View chatButton;

	protected List<View> actionViews = new ArrayList<View>();
	private View.OnClickListener clickListener = new ActionClickListener(this);

	de.greenrobot.event.EventBus eventBus;
	protected WinkManager winkManager;
	protected AppPreferences preferenceManager;
	protected UserManager userManager;
	protected TrackingManager trackingManager;
	private DatingApplication application;
	protected Context context;
	private GATracking.Category trackingCategory;
	/**
	 * Receives wink outcomes from onRPCAction; WinkResultCallback is built with a reference to
	 * this section.
	 */
	protected RpcCallback rpcCallback = new WinkResultCallback(this);

	public UserActionsSection(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init(context, attrs);
	}

	public UserActionsSection(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init(context, attrs);
	}

	/**
	 * Passes null attributes, so useText falls back to true, and actions falls back to every
	 * UserAction if getEnumList yields null.
	 */
	public UserActionsSection(Context context) {
		this(context, null, 0);
		this.context = context;
	}

	protected void initManagers() {
		application = (DatingApplication) context.getApplicationContext();
		winkManager = application.getWinkManager();
		preferenceManager = application.getPreferencesManager();
		userManager = application.getUserManager();
		trackingManager = application.getTrackingManager();
		eventBus = application.getEventBus();
	}

	protected void init(Context context, AttributeSet attrs) {
		initManagers();
		readAttributes(attrs);
		inflateLayout();
	}

	protected void inflateLayout() {
		// Example: horizontal with useText true picks section_user_actions_horizontal_usetext, and
		// vertical with useText false picks section_user_actions_vertical.
		int layoutId = getOrientation() == LinearLayout.HORIZONTAL ? (useText ? LayoutIds.section_user_actions_horizontal_usetext : LayoutIds.section_user_actions_horizontal) : (useText ? LayoutIds.section_user_actions_vertical_usetext : LayoutIds.section_user_actions_vertical);
		inflate(context, layoutId, this);
	}

	private void readAttributes(AttributeSet attrs) {
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableIds.UserActions);
		try {
			actions = ViewUtils.getEnumList(typedArray, StyleableIds.UserActions_action, UserAction.values());
			// Without the attribute, buttons default to the text layouts.
			useText = typedArray.getBoolean(StyleableIds.UserActions_useText, true);
		} finally {
			typedArray.recycle();
		}

		if (actions == null) {
			UserAction[] values = UserAction.values();
			// Wrapped in a LinkedList because Arrays.asList returns a fixed-size list, on which
			// the remove and add in bindUser would throw.
			actions = new LinkedList<UserAction>(Arrays.asList(values));
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		findActionViews();
	}

	protected void findActionViews() {
		// The chat, wink and favourite buttons are dereferenced without checks, so the inflated
		// layout must contain them; only mail may be absent.
		chatButton = findViewById(ViewIds.user_action_chat);
		chatButton.setTag(UserAction.CHAT);
		actionViews.add(chatButton);

		mailButton = findViewById(ViewIds.user_action_mail);
		if (mailButton != null) {
			mailButton.setTag(UserAction.MAIL);
			actionViews.add(mailButton);
		}

		winkButton = findViewById(ViewIds.user_action_wink);
		winkButton.setTag(UserAction.WINK);
		actionViews.add(winkButton);

		favoriteButton = findViewById(ViewIds.user_action_favorite);
		favoriteButton.setTag(UserAction.FAVORITE);
		actionViews.add(favoriteButton);

		for (View actionView : actionViews) {
			actionView.setOnClickListener(clickListener);
		}

		// Visibility is applied only here, at inflation; later changes to actions through
		// setActions or bindUser do not update the buttons.
		updateActionVisibility();
	}

	protected void onChatClick(View v) {
		trackingManager.trackEvent(getTrackingCategory(v), GATracking.Action.CLICK, GATracking.Label.USER_ACTION_CHAT);
	}

	protected void onMailClick(View v) {
		trackingManager.trackEvent(getTrackingCategory(v), GATracking.Action.CLICK, GATracking.Label.USER_ACTION_MAIL);
	}

	protected void onWinkClick(View v) {
		// A disabled wink button means a wink is already shown as sent, so taps on it neither
		// track nor send.
		if (v.isEnabled()) {
			trackingManager.trackEvent(getTrackingCategory(v), GATracking.Action.CLICK, GATracking.Label.USER_ACTION_WINK);
			application.getNetworkManager().sendWink(user);
		}
	}

	protected void onFavoriteClick(View v) {

	}

	/**
	 * Marks the bound user's vCard as winked and switches the button to its winked look; the
	 * success toast appears even with no user or vCard.
	 */
	void showWinked() {
		if (user != null) {
			if (user.getVCard() != null) {
				user.getVCard().setWinked(true);

				showWinkedState();
			}
		}

		showWinkSentToast();
	}

	/**
	 * Clears the winked flag but leaves the button's look unchanged; only the toast reports the
	 * failure.
	 */
	void showUnwinked() {
		if (user != null) {
			if (user.getVCard() != null) {
				user.getVCard().setWinked(false);
			}
		}

		showWinkNotSentToast();
	}

	protected void showWinkSentToast() {
		Toast.makeText(getContext(), StringIds.wink_sent_content, Toast.LENGTH_SHORT).show();
	}

	protected void showWinkNotSentToast() {
		Toast.makeText(getContext(), StringIds.wink_not_sent_content, Toast.LENGTH_SHORT).show();
	}

	public void setActions(UserAction... actions) {
		// Replaces the list without refreshing visibility, which only takes effect if called
		// before inflation finishes.
		this.actions = new LinkedList<UserAction>(Arrays.asList(actions));
	}

	private void updateActionVisibility() {
		for (View actionView : actionViews) {
			if (actions.contains(actionView.getTag())) {
				actionView.setVisibility(View.VISIBLE);
			} else {
				actionView.setVisibility(View.GONE);
			}
		}
	}

	public void bind(GATracking.Category trackingCategory, User user) {
		// Stores the category in the private field first, then runs bindUser, which may be
		// overridden.
		this.trackingCategory = trackingCategory;
		bindUser(user);
	}

	public void bindUser(User user) {
		this.user = user;

		// user must not be null. A user who may not be contacted hides the bar and skips the wink
		// state entirely.
		if (!this.user.isCommunicationAllowed()) {
			setVisibility(GONE);
		} else {
			setVisibility(VISIBLE);

			// getVCard() must be non-null here. Example: a winked user has WINK removed from
			// actions and a disabled button, while an unwinked user gets WINK added back only if
			// missing and an enabled button.
			if (this.user.getVCard().isWinked()) {
				actions.remove(UserAction.WINK);
				showWinkedState();
			} else {
				if (!actions.contains(UserAction.WINK)) {
					actions.add(UserAction.WINK);
				}

				showUnwinkedState();
			}
		}
	}

	protected void showWinkedState() {
		if (winkButton instanceof ImageButton) {
			((ImageButton) winkButton).setImageResource(DrawableIds.ic_action_wink_pressed);
		} else if (winkButton instanceof Button) {
			((Button) winkButton).setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_action_wink_pressed, 0, 0, 0);
		}

		winkButton.setEnabled(false);
	}

	protected void showUnwinkedState() {
		if (winkButton instanceof ImageButton) {
			((ImageButton) winkButton).setImageResource(DrawableIds.ic_action_wink);
		} else if (winkButton instanceof Button) {
			((Button) winkButton).setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_action_wink, 0, 0, 0);
		}

		winkButton.setClickable(true);
		winkButton.setEnabled(true);
	}

	@Override
	public void setVisibility(int visibility) {
		// GONE is always applied. Any other visibility is applied only with a bound user who may
		// be contacted, so showing the bar before bindUser has no effect.
		if (visibility == GONE) {
			super.setVisibility(visibility);
		} else if (user != null && user.isCommunicationAllowed()) {
			super.setVisibility(visibility);
		}
	}

	/**
	 * The base version always throws; subclasses must override it to supply the category used by
	 * every click-tracking event.
	 */
	protected GATracking.Category getTrackingCategory(View view) {
		throw new IllegalStateException("Tracking category must be defined");
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		// Clears any earlier registrations for this view before registering SendWinkAction again;
		// detaching clears them once more.
		application.getNetworkManager().unregisterAllRPCActions(this);
		application.getNetworkManager().registerRPCAction(this, SendWinkAction.class);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		application.getNetworkManager().unregisterAllRPCActions(this);
	}

	/**
	 * The action's tag is cast to User and compared with the bound user through equals, and
	 * results for other users are ignored. The RpcResult passed on carries the server result and
	 * the same tag.
	 */
	public void onRPCAction(SendWinkAction action) {
		User userTag = (User) action.getTag();
		if (user.equals(userTag)) {
			RpcResult r = new RpcResult<>();
			r.result = action.getResponse().getResult();
			r.tag = action.getTag();
			rpcCallback.onResult(r);
		}
	}
}
