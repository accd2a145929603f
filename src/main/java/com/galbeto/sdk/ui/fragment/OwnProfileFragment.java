/*
 * Shows the signed-in user's own profile: a header with photo, login and location, placed above a
 * child properties fragment, plus a remarketing banner on some logins. Setup runs only once
 * property values and the current user are loaded. Until then a progress indicator shows, and
 * UserInfoReceivedEvent later hides it and calls init. Edits made in the properties fragment are
 * sent as a profile update when this fragment stops.
 */
package com.galbeto.sdk.ui.fragment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.galbeto.sdk.AppDrawables;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.MenuIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.DirectionHolder;
import com.galbeto.sdk.event.UserInfoReceivedEvent;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.model.PropertyHelper;
import com.galbeto.sdk.remarketing.BannerDataBinder;
import com.galbeto.sdk.remarketing.BannerImageView;
import com.galbeto.sdk.remarketing.RemarketingManager;
import com.galbeto.sdk.remarketing.RemarketingZone;
import com.galbeto.sdk.ui.fragment.child.OwnPropertiesFragment;
import com.galbeto.sdk.ui.widget.UserRoundedPhoto;

import tn.phoenix.api.models.data.profile.Profile;

public class OwnProfileFragment extends BaseContentFragment implements BannerDataBinder {
	public static final String OWN_PROFILE_TAG = "own_profile_fragment";
	protected View headerView;
	protected OwnPropertiesFragment propertiesFragment;

	/**
	 * Assigned only when a banner is requested in onActivityCreated; bindBannerData relies on
	 * that.
	 */
	private BannerImageView banner;

    private View.OnClickListener uploadPhotosListener = new GalleryClickListener2(this);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
		super.onActivityCreated(savedInstanceState);
		injectViewById(getLayoutId());

        placePropertiesFragment();

		// Header setup needs both loaded property values and a current user; otherwise it waits
		// for onEvent(UserInfoReceivedEvent).
		if(PropertyHelper.valuesMap.size() > 0 && getApplication().getUserManager().getCurrentUser() != null) {
			init();
		} else {
			showActionBarProgress(false);
		}

		RemarketingManager manager = getApplication().getRemarketingManager();
		// A banner is requested only when the login index is a multiple of five and the MENU zone
		// may be shown. For example, index 10 loads a banner and index 7 does not. The URL comes
		// back through bindBannerData.
		if (getApplication().getPreferencesManager().getLoginIndex() % 5 == 0 && manager.canShowZone(RemarketingZone.MENU)) {
			banner = (BannerImageView) getView().findViewById(ViewIds.remarketing_banner);
			manager.loadBanner(this, RemarketingZone.MENU);
		}

		setFooterDummyHeight();
	}

	protected int getLayoutId() {
		return LayoutIds.fragment_own_profile;
	}

	private void setFooterDummyHeight() {
		View dummyFooter = getView().findViewById(ViewIds.footer_dummy);
		if (dummyFooter != null) {
			// Gives the dummy footer the bottom menu's height, so the content ends with matching
			// space below it.
			dummyFooter.getLayoutParams().height = getApplication().getFragmentMediator().getBottomMenuHeight();
			dummyFooter.requestLayout();
		}
	}

	@Override
	public void bindBannerData(String url) {
		banner.bindBannerData(url);
		banner.requestLayout();
	}

	protected void placePropertiesFragment() {
		// After recreation the child manager may already hold the properties fragment, so a new
		// one is added only when none is found.
		propertiesFragment = (OwnPropertiesFragment) getChildFragmentManager().findFragmentById(ViewIds.own_properties_root);
		if (propertiesFragment == null) {
			propertiesFragment = createPropertiesFragment();
			getChildFragmentManager().beginTransaction().replace(ViewIds.own_properties_root, propertiesFragment).commit();
		}

		// A fresh header view is inflated on each call and handed to the properties fragment;
		// initHeader later fills this same view.
		headerView = getHeaderView();

		if (headerView != null) {
			propertiesFragment.setHeaderView(headerView);
		}
	}

	protected OwnPropertiesFragment createPropertiesFragment() {
		return new OwnPropertiesFragment();
	}

	@Override
	public void onEvent(UserInfoReceivedEvent event) {
		super.onEvent(event);
		// Clears the progress shown in onActivityCreated before the delayed setup.
		hideActionBarProgress();
		init();
	}

	protected void init() {
		getFragmentMediator().onOwnProfileInit();

		initUI();
	}

	protected void initUI() {
		initHeader();
	}

	protected void initHeader() {
		UserRoundedPhoto photo = (UserRoundedPhoto) headerView.findViewById(ViewIds.own_profile_user_photo);
		Profile profile = getApplication().getUserManager().getCurrentUser();
		photo.bindUser(profile);
		TextView name = (TextView) headerView.findViewById(ViewIds.own_profile_name);
		TextView location = (TextView) headerView.findViewById(ViewIds.own_profile_location);

		// Only FEMALE and MALE change the background; any other value keeps the layout's default.
		switch (profile.getGender()) {
			case FEMALE:
				headerView.setBackgroundResource(AppDrawables.bg_own_profile_header_female);
				break;
			case MALE:
				headerView.setBackgroundResource(AppDrawables.bg_own_profile_header_male);
				break;
		}
		name.setText(profile.getLogin());
		location.setText(profile.getLocationString());
		headerView.setOnClickListener(uploadPhotosListener);
	}

	protected View getHeaderView() {
		return getActivity().getLayoutInflater().inflate(LayoutIds.list_item_own_profile_header, null);
	}

	@Override
	public String getTagForFragment() {
		return OWN_PROFILE_TAG;
	}

    @Override
    protected void createOptionsMenu(Menu menu, MenuInflater inflater) {
        super.createOptionsMenu(menu, inflater);
        // Clears whatever the superclass added, so only the settings item remains.
        menu.clear();
        inflater.inflate(MenuIds.menu_settings, menu);
    }

	@Override
	public void onStart() {
		super.onStart();
		getApplication().getEventBus().register(this, DirectionHolder.class, new Class[0]);
		getApplication().getTrackingManager().trackScreen(GATracking.Pages.PROFILE_SELF);
	}

	@Override
	public void onStop() {
		super.onStop();
		getApplication().getEventBus().unregister(this);
		// Unsaved property edits are pushed each time the fragment stops.
		saveChanges();
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the settings menu is inflated, so any selected item opens settings.
        getFragmentMediator().showSettingsFragment();
        return super.onOptionsItemSelected(item);
    }

	@Override
	public String getTitle() {
		return "";
	}

	public void onEvent(DirectionHolder direction) {
		// Only RIGHT reacts, by opening the left menu; other directions are ignored.
		switch (direction.getDirection()) {
			case RIGHT:
				openLeftMenu();
				break;
		}
	}

	private void saveChanges() {
		if (propertiesFragment != null && propertiesFragment.isPropertiesChanged()) {
			// Sends the properties fragment's edited copy of the profile, and only if something
			// changed.
			Profile diffObject = propertiesFragment.getUserVCardCopy();
			getApplication().getNetworkManager().updateProfile(diffObject);
		}
	}

	protected void trackClickAction(GATracking.Label label) {
		getApplication().getTrackingManager().trackEvent(GATracking.Category.SELF_PROFILE, GATracking.Action.CLICK, label);
	}

    @Override
    public String getLeftMenuItemId() {
        return "PROFILE";
    }
}
