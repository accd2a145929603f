/*
 * Shows the signed-in user's profile as a header with photo, "login, age" and location above a
 * ViewPager with an info tab (a properties fragment) and a photos tab. Child fragments are
 * recovered by the tags FragmentPagerAdapter gives them, so a recreated screen reuses them instead
 * of adding copies. Bus events for photos, the profile and user info refresh the header, the photo
 * list and the tabs. Property edits are sent by saveChanges. Subclasses can change the tabs, the
 * fragments and the bottom menu through the protected hooks.
 */
package com.galbeto.sdk.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.event.FinalFlagHolder;
import com.galbeto.sdk.event.OwnProfileEvent;
import com.galbeto.sdk.event.ProfileChangedEvent;
import com.galbeto.sdk.event.UserInfoReceivedEvent;
import com.galbeto.sdk.event.photo.PhotoAddedEvent;
import com.galbeto.sdk.event.photo.PhotoCountChangedEvent;
import com.galbeto.sdk.event.photo.PhotoRemovedEvent;
import com.galbeto.sdk.event.photo.ProfileSubscriptionEvent;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.ui.fragment.child.OwnProfileV2PhotosFragment;
import com.galbeto.sdk.ui.fragment.child.OwnPropertiesFragment;
import com.galbeto.sdk.ui.widget.UserRoundedPhoto;

import tn.phoenix.api.models.data.profile.Profile;

public class OwnProfileFragmentV2 extends BaseOwnProfileFragment {
	/**
	 * Tab positions returned by getInfoTabIndex and getPhotosTabIndex; they must match the order
	 * of TAB_TITLE_ARRAY.
	 */
	protected final int TAB_INFO = 0;

    protected final int TAB_PHOTOS = 1;

	protected ViewPager pager;

    private OwnProfilePhotosFragment photosFragment;

	protected OwnPropertiesFragment propertiesFragment;

    private int[] TAB_TITLE_ARRAY = {StringResourceIds.info, StringResourceIds.user_profile_photos};

    /**
     * Photo count recorded by the last initHeader, compared in onEvent(PhotoCountChangedEvent).
     */
    protected int lastPhotosCount;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
		// Looks up existing child fragments before super runs, so later calls to getPhotosFragment
		// or getUserInfoFragment reuse them.
		restoreFragments();
        super.onActivityCreated(savedInstanceState);
    }

	protected int[] getTabTitleArray() {
		return TAB_TITLE_ARRAY;
	}

	protected boolean hasBottomMenu() {
        return false;
    }

    @Override
    protected void init() {
        initUI();
    }

	@Override
	protected int getLayoutId() {
		return LayoutIds.fragment_own_profile_v2;
	}

	@Override
	protected void initUI() {
		initTabs();
		initHeader();
		initViewPagerSensitivity();
	}

    protected void restoreFragments() {
		photosFragment = (OwnProfilePhotosFragment) getChildFragmentManager().findFragmentByTag(makeFragmentName(getPhotosTabIndex()));
		propertiesFragment = (OwnPropertiesFragment) getChildFragmentManager().findFragmentByTag(makeFragmentName(getInfoTabIndex()));
	}

	protected String makeFragmentName(int viewPagerId) {
		// Builds the tag FragmentPagerAdapter gives its fragments: "android:switcher:", the
		// pager's view id, then the item position. For example, position 1 gives
		// "android:switcher:<pager id>:1".
		return "android:switcher:" + ViewIds.pager + ":" + viewPagerId;
	}

	@Override
	protected void saveChanges() {
        if(propertiesFragment != null && propertiesFragment.isPropertiesChanged()) {
            Profile diffObject = propertiesFragment.getUserVCardCopy();
            getApplication().getNetworkManager().updateProfile(diffObject);
        }
	}

    @Override
    public int getActionBarTitleView() {
        return LayoutIds.action_bar_title_without_menu;
    }

    @Override
	protected void onUserInfoReceived() {
		// The photos fragment may not exist yet if its tab was never created.
		if(photosFragment != null)
			photosFragment.refreshPhotoList();
		initHeader();
	}

	protected void initHeader() {
        Profile user = getApplication().getUserManager().getCurrentUser();
		View headerView = getView().findViewById(ViewIds.profile_header_root);
		initHeaderPhoto(headerView);
		TextView name = (TextView) headerView.findViewById(ViewIds.own_profile_name);
		TextView location = (TextView) headerView.findViewById(ViewIds.own_profile_location);
        // For example, age 30 shows as "<login>, 30".
        name.setText(user.getLogin() + ", " + String.valueOf(user.getAge()));
        location.setText(user.getLocationString());
        // Records the count that the next PhotoCountChangedEvent compares against.
        lastPhotosCount = user.getPhotoCount();
	}

	protected void initHeaderPhoto(View headerView) {
		Profile profile = getApplication().getUserManager().getCurrentUser();
		UserRoundedPhoto photo = (UserRoundedPhoto) headerView.findViewById(ViewIds.own_profile_user_photo);
        photo.setOnClickListener(photoClickListener);
		photo.bindUser(profile);
	}

	protected void onPageChanged(int position) {
        pager.requestLayout();
    }

	protected void initTabs() {
		// Each call builds a new adapter over the child fragment manager; fragments already held
		// in the fields are handed back rather than recreated.
		UserInfoPagerAdapter adapter = new UserInfoPagerAdapter(getChildFragmentManager());
		pager = (ViewPager) getView().findViewById(ViewIds.pager);
		pager.setOnPageChangeListener(pageChangeListener);
		pager.setAdapter(adapter);
		TabLayout tabStrip = (TabLayout) getView().findViewById(ViewIds.own_profile_tabs_indicator);
        // The tab strip takes its labels from the adapter's getPageTitle.
        tabStrip.setupWithViewPager(pager);
	}

	// Custom touch handling for the pager
	private void initViewPagerSensitivity() {
		pager.setOnTouchListener(new PagerTouchListener(this));
	}

	protected Fragment getFragmentForPosition(int position) {
		// Any position other than the photos index yields the info fragment.
		return (position == getPhotosTabIndex()) ? getPhotosFragment() : getUserInfoFragment();
	}


	protected Fragment getPhotosFragment() {
		if(photosFragment == null) {
			photosFragment = createPhotosFragment();
		}
		return photosFragment;
	}

	protected OwnProfilePhotosFragment createPhotosFragment() {
		OwnProfilePhotosFragment fragment = new OwnProfileV2PhotosFragment();
		// The photos fragment always gets a non-null, empty arguments bundle.
		fragment.setArguments(new Bundle());
		return fragment;
	}

	protected Fragment getUserInfoFragment() {
		if(propertiesFragment == null)
			propertiesFragment = createPropertiesFragment();
		return propertiesFragment;
	}

    @Override
    public String getTitle() {
	    return "";
    }

	protected OwnPropertiesFragment createPropertiesFragment() {
		return new OwnPropertiesFragment();
	}

    @Override
	public void onStart() {
		super.onStart();
		getApplication().getEventBus().register(this, ProfileSubscriptionEvent.class, new Class[]{PhotoAddedEvent.class, PhotoRemovedEvent.class,
                OwnProfileEvent.class, PhotoCountChangedEvent.class});
        // ProfileChangedEvent is unregistered and then registered again on its own, after the
        // other photo and profile events.
        getApplication().getEventBus().unregister(this, new Class[]{ProfileChangedEvent.class});
		getApplication().getEventBus().register(this, ProfileChangedEvent.class, new Class[0]);
		// Posts FinalFlagHolder(false) while this screen is started; onStop posts
		// FinalFlagHolder(true).
		getApplication().getEventBus().post(new FinalFlagHolder(false));
        // This class returns false, so the bottom menu container is hidden unless a subclass
        // overrides hasBottomMenu.
        if (hasBottomMenu()) {
            showBottomMenu();
        } else {
            getApplication().getFragmentMediator().hideBottomMenuContainer();
        }
	}

    protected void showBottomMenu() {
        getApplication().getFragmentMediator().restoreBottomMenu();
    }

    @Override
	public void onStop() {
		super.onStop();

		getApplication().getEventBus().post(new FinalFlagHolder(true));

	}

    public void onEvent(PhotoCountChangedEvent event) {
        Profile profile = getApplication().getUserManager().getCurrentUser();
        // Reloads only on a first photo or when no photos remain. For example, a count going from
        // 0 to 1 reloads, 0 reloads, and 2 to 3 does not.
        if ((lastPhotosCount == 0 && profile.getPhotoCount() == 1) || profile.getPhotoCount() == 0) {
            getApplication().getNetworkManager().loadProfile(false);
            initHeader();
        }

    }

	final void trackClickAction(GATracking.Label label) {
		getApplication().getTrackingManager().trackEvent(GATracking.Category.SELF_PROFILE, GATracking.Action.CLICK, label);
	}

    public void onEvent(ProfileChangedEvent event) {
        initHeader();
    }

	@Override
	public void onEvent(UserInfoReceivedEvent event) {
		super.onEvent(event);
		// Tabs are rebuilt with a new adapter once user info arrives.
		initTabs();
	}

	protected int getPhotosTabIndex() {
        return TAB_PHOTOS;
    }

	protected int getInfoTabIndex() {
        return TAB_INFO;
    }

    @Override
    public String getLeftMenuItemId() {
        return "PROFILE";
    }

    public class UserInfoPagerAdapter extends FragmentPagerAdapter {
		public UserInfoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return getFragmentForPosition(position);
		}

		@Override
        public CharSequence getPageTitle(int position) {
            // Titles come from string resources, uppercased.
            return getActivity().getString(getTabTitleArray()[position]).toUpperCase();
        }
		@Override
		public int getCount() {
			// The tab count follows the titles array, so a subclass that adds titles must also
			// return fragments for the new positions.
			return getTabTitleArray().length;
		}
	}

    protected ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            onPageChanged(position);
        }
    };
    protected View.OnClickListener photoClickListener = new GalleryPagerClickListener(this);

}
