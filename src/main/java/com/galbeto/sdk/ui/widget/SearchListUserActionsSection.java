/*
 * Adapts the user actions bar to search-list rows. It inflates its own layout and opens chat
 * through the fragment mediator after the base click tracking. Favourites map to the user
 * manager's friends, and the favourite checkbox's checked state and label are toggled to match. A
 * sent wink shows as a disabled, checked checkbox. The tracking category must be given through
 * setTrackingCategory before any click, otherwise getTrackingCategory throws.
 */
package com.galbeto.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringIds;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.model.GATracking.Action;
import com.galbeto.sdk.model.GATracking.Category;
import com.galbeto.sdk.model.GATracking.Label;
import com.galbeto.sdk.model.User;
import com.galbeto.sdk.ui.FragmentMediator;

public class SearchListUserActionsSection extends UserActionsSection {

	/**
	 * Separate from the base class's own category field: bind() in the base sets that field, not
	 * this one, so only setTrackingCategory supplies the category used here.
	 */
	private GATracking.Category trackingCategory2;
	private FragmentMediator fragmentMediator;

	protected DatingApplication datingApplication;

	public SearchListUserActionsSection(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public SearchListUserActionsSection(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public SearchListUserActionsSection(Context context) {
		this(context, null, 0);
		this.context = context;
	}

	@Override
	protected void inflateLayout() {
		// Always uses the horizontal text layout, whatever the orientation and the useText
		// attribute the base class read.
		inflate(context, LayoutIds.search_list_section_user_actions_horizontal_usetext, this);
	}

	@Override
	protected void initManagers() {
		super.initManagers();
		datingApplication = ((DatingApplication) context.getApplicationContext());
		fragmentMediator = datingApplication.getFragmentMediator();
	}

	@Override
	protected void onChatClick(View v) {
		super.onChatClick(v);
		fragmentMediator.showChat(user);
	}

	@Override
	protected void onFavoriteClick(View v) {
		// The event is tracked before the toggle, so a missing tracking category throws before any
		// friend is added or removed.
		trackingManager.trackEvent(getTrackingCategory(v), GATracking.Action.CLICK, GATracking.Label.USER_ACTION_FAVORITE);
		// Favorites are the user manager's friends, kept as cached profiles.
		if (userManager.isFriend(userManager.getProfileById(user.getId()))) {
			userManager.removeFriend(userManager.getProfileById(user.getId()));
			showNotFavorite();
		} else {
			userManager.addFriend(userManager.getProfileById(user.getId()));
			showFavorite();
		}
	}

	@Override
	public void bindUser(User user) {
		super.bindUser(user);

		// Runs after the base binding, which may already have hidden the whole section; the
		// favourite box is set to the friend state either way.
		if (userManager.isFriend(userManager.getProfileById(user.getId()))) {
			showFavorite();
		} else {
			showNotFavorite();
		}
	}

	protected void showFavorite() {
		((CheckBox) favoriteButton).setChecked(true);
		((CheckBox) favoriteButton).setText(StringIds.user_profile_activity_remove_from_favorite);
	}

	protected void showNotFavorite() {
		((CheckBox) favoriteButton).setChecked(false);
		((CheckBox) favoriteButton).setText(StringIds.user_profile_activity_favorite);
	}

	/**
	 * Unlike the base, the icon is left unchanged and the checkbox is checked; the button is
	 * disabled, so onWinkClick ignores further taps.
	 */
	@Override
	protected void showWinkedState() {
		winkButton.setEnabled(false);
		((CheckBox) winkButton).setChecked(true);
	}

	@Override
	protected void showUnwinkedState() {
		winkButton.setClickable(true);
		winkButton.setEnabled(true);
		((CheckBox) winkButton).setChecked(false);
	}

	public void setTrackingCategory(GATracking.Category trackingCategory) {
		this.trackingCategory2 = trackingCategory;
	}

	@Override
	protected GATracking.Category getTrackingCategory(View view) {
		// Throws on every click until setTrackingCategory has supplied a non-null category.
		if (trackingCategory2 == null) throw new IllegalStateException("Tracking category must be defined");

		return trackingCategory2;
	}
}
