/*
 * Shows a user's profile as a header with photo, name, age and location above a two-tab ViewPager
 * holding an info page and a photo grid page. UserInfoPagerAdapter gets pages from
 * getFragmentForPosition, which creates them on demand and binds the current user; after
 * recreation restoreFragments picks up existing pages by their pager tags. The bottom menu follows
 * isActionAvailable, and each change also resizes the info page's footer spacer. A bottom menu
 * offset listener is added when the info page is created or first restored, and removed in
 * onDetach.
 */
package com.galbeto.sdk.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galbeto.sdk.AppDrawables;
import com.galbeto.sdk.IntegerResources;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.FinalFlagHolder;
import com.galbeto.sdk.event.UserInfoReceivedEvent;
import com.galbeto.sdk.model.PropertyHelper;
import com.galbeto.sdk.state.instance.AboutMeTabEvent;
import com.galbeto.sdk.ui.OnPositionSelectedListener;
import com.galbeto.sdk.ui.fragment.child.UserInfoFragment;
import com.galbeto.sdk.ui.widget.UserRoundedPhoto;

import tn.phoenix.api.actions.ProfileAction;
import tn.phoenix.api.models.data.profile.Profile;

public class UserProfileFragmentV2 extends BaseUserProfileFragment {

  /**
   * Indices follow TAB_TITLE_ARRAY order: 0 is the info title, 1 the photos title.
   */
  protected final int TAB_INFO = 0;
  protected final int TAB_PHOTOS = 1;
  private int[] TAB_TITLE_ARRAY = new int[]{
  		StringResourceIds.info,
      StringResourceIds.user_profile_photos,
  };

    protected ViewPager pager;
 
    protected UserInfoFragment propertiesFragment;
    protected SquareUserPhotoGridFragment photosFragment;

  /**
   * Set after the first requestUserInfo call that has a user; later calls then request only when
   * that user has no photos.
   */
  private boolean isInitialized;
  protected boolean isActionAvailable;

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    // Restored pages are looked up before the base setup; initTabs comes after it and needs
    // getView().
    restoreFragments();
    super.onActivityCreated(savedInstanceState);
    initTabs();
    // Listens for UserInfoReceivedEvent only when PropertyHelper.valuesMap is empty.
    if (PropertyHelper.valuesMap.size() == 0) {
      getApplication().getEventBus().register(this, UserInfoReceivedEvent.class);
    }
  }

  @Override
  protected int getLayoutId() {
    return LayoutIds.fragment_user_profile_v2;
  }

  @Override
  protected void init() {
    super.init();
    // Runs after the base init; initHeader dereferences user and getView(), so both must be set by
    // then.
    initHeader();
  }

  protected void restoreFragments() {
    photosFragment = (SquareUserPhotoGridFragment) getChildFragmentManager().findFragmentByTag(makeFragmentName(getPhotosTabIndex()));
    UserInfoFragment restoredInfo = (UserInfoFragment) getChildFragmentManager().findFragmentByTag(makeFragmentName(getInfoTabIndex()));
    // Adds the listener only when a restored info page replaces a null field, as
    // getUserInfoFragment does on creation; an already set field is overwritten without adding it.
    if (propertiesFragment == null && restoredInfo != null) {
      getFragmentMediator().addBottomMenuOffsetListener(bottomMenuLayoutListener);
    }
    // Assigned even when null, so with no restored page the field is cleared and
    // getUserInfoFragment will create a new one.
    propertiesFragment = restoredInfo;
  }

  // Same tag that FragmentPagerAdapter gives to its pages
  protected String makeFragmentName(int index) {
    // FragmentPagerAdapter's default item id is the position, so tab index 1 gives
    // android:switcher:<pager id>:1 for the photos page.
    return "android:switcher:" + ViewIds.pager + ":" + index;
  }

  @Override
  protected void requestUserInfo(String requestOrigin) {
    if (user != null) {
      // Example: a first call with a user requests; a second call requests again only if
      // user.getPhotos() is empty.
      if (!isInitialized || user.getPhotos().size() == 0) {
        super.requestUserInfo("UserProfileFragmentV2.requestUserInfo; Origin = " + requestOrigin);
      }
      // The flag is set only once a user is present, so the first call with a user still requests.
      isInitialized = true;
    } else {
      getFragmentMediator().showLoading();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Posts a FinalFlagHolder carrying false when the fragment starts and true when it stops.
    getApplication().getEventBus().post(new FinalFlagHolder(false));
  }

  @Override
  public void onStop() {
    super.onStop();
    getApplication().getEventBus().post(new FinalFlagHolder(true));
  }

  @Override
  protected void initViews() {
    if (photosFragment != null) {
      initPhotosFragment();
    }
    if (propertiesFragment != null) {
      propertiesFragment.bindUser(user);
    }
  }

  @Override
  protected void initManagers() {
      userManager = getApplication().getUserManager();
    eventBus = getApplication().getEventBus();
    getApplication().getNetworkManager().registerServerAction(this, ProfileAction.class);
  }

  @Override
  public void onEvent(UserInfoReceivedEvent event) {
    super.onEvent(event);
    processData();
    // Unregistered after one event, so later UserInfoReceivedEvents do not re-run processData.
    getApplication().getEventBus().unregister(this, UserInfoReceivedEvent.class);
  }

  public void onEvent(AboutMeTabEvent event) {
    // pager is assigned in initTabs, so this expects onActivityCreated to have run.
    pager.setCurrentItem(getInfoTabIndex());
  }

  @Override
  protected void setActionsAvailable(boolean isAvailable) {
    isActionAvailable = isAvailable;
        setBottomMenuVisible(isActionAvailable);
  }

    protected void setBottomMenuVisible(boolean isVisible) {
        if (isVisible) {
            showBottomMenu();
        } else {
            getFragmentMediator().hideBottomMenuContainer();
        }
        // keep the footer spacer in sync with the bottom menu
        updateDummyView(getFooterDummyHeight());
    }

  @Override
  public void onResume() {
    super.onResume();

        // Re-applies the last stored availability, so the bottom menu is shown or hidden again on
        // every resume.
        setBottomMenuVisible(isActionAvailable);
  }

  protected void updateDummyView(int newHeight) {
        if (propertiesFragment != null) {
            propertiesFragment.setFooterDummyHeight(newHeight);
        }
    }

    protected void initHeader() {
    View header = getView().findViewById(ViewIds.profile_header_root);
    initHeaderPhoto(header);

    TextView userName = (TextView) header.findViewById(ViewIds.user_profile_name);
    TextView userLocation = (TextView) header.findViewById(ViewIds.user_profile_location);

    // getHeaderUserName joins login and age, so login user1 and age 30 give "user1, 30".
    userName.setText(getHeaderUserName(user));
    userLocation.setText(user.getLocationString());
  }

  protected void initHeaderPhoto(View header) {
    UserRoundedPhoto photo = (UserRoundedPhoto) header.findViewById(ViewIds.user_profile_user_photo);
    photo.setOnClickListener(avatarClickListener);
    // An already bound user on the photo view is kept; only an empty one gets this profile's user.
    if (photo.getUser() == null) {
      photo.setUser(user);
    }
    // After a failed load the photo is cleared and the placeholder from
    // getAvatarPlaceholderResource is shown instead.
    if(photo.getLoadState() == UserRoundedPhoto.LOAD_STATE_FAILED){
      photo.clearPhoto();
      photo.setPhotoResource(getAvatarPlaceholderResource());
    }
  }

    protected String getHeaderUserName(Profile user) {
    return user.getLogin() + ", " + user.getAge();
  }

    protected int getAvatarPlaceholderResource() {
        return AppDrawables.search_dummy_small;
  }

  protected ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

    @Override
    public void onPageSelected(int position) {
      onPageChanged(position);
    }
  };

    protected void onPageChanged(int position) {
      // Forces the pager to measure and lay out again after each page switch; subclasses can
      // override onPageChanged.
      pager.requestLayout();
    }

    private void initViewPagerSensitivity() {
        pager.setOnTouchListener(new UserProfileTouchListener(this));
    }

    protected void initTabs() {
        pager = (ViewPager) getView().findViewById(ViewIds.pager);

        UserInfoPagerAdapter adapter = new UserInfoPagerAdapter(this, getChildFragmentManager());
        pager.setOnPageChangeListener(pageChangeListener);
        initViewPagerSensitivity();
        pager.setAdapter(adapter);

        TabLayout tabIndicator = (TabLayout) getView().findViewById(ViewIds.profile_tabs_indicator);
        // setupWithViewPager runs after setAdapter, so the TabLayout builds its tabs from the
        // adapter's page titles.
        tabIndicator.setupWithViewPager(pager);
    }

  protected Fragment getFragmentForPosition(int position) {
    // Any position other than the photos index gets the info page, so 0 maps to info and 1 to
    // photos.
    return position == getPhotosTabIndex() ? getPhotosFragment() : getUserInfoFragment();
  }

    protected Fragment getPhotosFragment() {
    // createPhotosFragment also assigns the field, which initPhotosFragment needs because it
    // dereferences photosFragment.
    Fragment fragment = photosFragment == null ? createPhotosFragment() : photosFragment;
    initPhotosFragment();
    return fragment;
  }

    protected void initPhotosFragment() {
    // The column count comes from an integer resource, so it can differ by device configuration.
    int spacing = getResources().getInteger(IntegerResources.UserProfile_Photos_Grid_ColumnCount);
    photosFragment.setColumnCount(spacing);
    photosFragment.bindUser(user);
    photosFragment.setOnItemClickListener(getPhotoItemClickListener());
  }

    protected AdapterView.OnItemClickListener getPhotoItemClickListener() {
    return photoItemClickListener;
  }

    protected Fragment getUserInfoFragment() {
    // The bottom-menu listener is added when the page is first created or restored. onDetach removes it.
    if (propertiesFragment == null) {
      propertiesFragment = createUserInfoFragment();
            getFragmentMediator().addBottomMenuOffsetListener(bottomMenuLayoutListener);
            // A newly created page gets the current footer height at once, since updateDummyView
            // skipped it while the field was null.
            propertiesFragment.setFooterDummyHeight(getFooterDummyHeight());
    }
    propertiesFragment.bindUser(user);
    return propertiesFragment;
  }

  @Override
  public void onDetach() {
    super.onDetach();
        // Pairs with the additions in restoreFragments and getUserInfoFragment, so the mediator
        // keeps no listener for a detached fragment.
        getFragmentMediator().removeBottomMenuOffsetListener(bottomMenuLayoutListener);
  }

  // ------------- Base methods ---------------------------------------------

    protected UserInfoFragment createUserInfoFragment() {
    return new UserInfoFragment();
  }

    protected int[] getTabTitleArray() {
    return TAB_TITLE_ARRAY;
  }

    protected Fragment createPhotosFragment() {
      photosFragment = new SquareUserPhotoGridFragment();
      return photosFragment;
  }

    protected int getPhotosTabIndex() {
    return TAB_PHOTOS;
  }

    protected int getInfoTabIndex() {
    return TAB_INFO;
  }

    private AdapterView.OnItemClickListener photoItemClickListener = new UserProfilePhotoClickListener(this);

    private View.OnClickListener avatarClickListener = new UserProfilePagerClickListener(this);

    private OnPositionSelectedListener bottomMenuLayoutListener = new UserProfileBottomMenuListener(this);
}
