/*
 * Own-profile screen: a header with location, background photo and a horizontal photo strip, plus
 * child fragments for editable properties, photo actions and a slide-in photo upload sheet behind
 * a floating button. onActivityCreated inflates and wires the views, then runs init right away if
 * properties are already loaded, or waits for PropertiesLoadedEvent. While started, the fragment
 * is registered on the event bus so profile updates refresh the header and strip. onStop
 * unregisters it and saves the properties child's edits if any changed.
 */
package com.galbeto.sdk.ui.brick.hhlikeprofile;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.galbeto.sdk.AnimationResources;
import com.galbeto.sdk.AppDrawables;
import com.galbeto.sdk.DimensionIds;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.DirectionHolder;
import com.galbeto.sdk.event.ProfileUpdatedEvent;
import com.galbeto.sdk.event.PropertiesLoadedEvent;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.model.PropertyHelper;
import com.galbeto.sdk.ui.fragment.BaseBottomMenuFragment;
import com.galbeto.sdk.ui.fragment.BaseContentFragment;
import com.galbeto.sdk.ui.fragment.BottomMenuUserPhotos;
import com.galbeto.sdk.ui.widget.ProgressImageSwitcher;
import com.galbeto.sdk.ui.widget.hphotolist.HorizontalPhotoList;

import tn.phoenix.api.actions.UploadPhotoAction;
import tn.phoenix.api.models.data.profile.Profile;

public class OwnProfileFragmentHH extends BaseContentFragment {

    /**
     * Returned by getTagForFragment.
     */
    public static final String OWN_PROFILE_TAG = "own_profile_fragment";
    /**
     * Passed to the photo strip as its photo height ratio.
     */
    public static final float USER_SMALL_PHOTO_HEIGHT_RATIO = 1.2f;
    /**
     * Read from the user manager in onActivityCreated and again in every initHeader call;
     * PhotoItemClickListenerHH reads it at click time to look up the clicked photo.
     */
    protected Profile currentUser;
    protected Toolbar toolbar;
    /**
     * Null until placePropertiesFragment runs, which is why saveChanges checks it first.
     */
    protected OwnPropertiesFragmentHH propertiesFragment;
    View scrollView;
    /**
     * Its visibility is the state that isPhotoUploadActionVisible and onBackPressed rely on.
     */
    View photoUploadRoot;
    private FloatingActionButton floatingActionButton;
    private View.OnClickListener uploadPhotosListener = new GalleryButtonClickListener(this);
    private HorizontalPhotoList photosPager;
    private View emptyView;
    /**
     * Attached to scrollView only when the upload sheet is shown.
     */
    private View.OnTouchListener touchScrollLitener = new PhotoUploadTouchListener(this);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onActivityCreated(savedInstanceState);
        // Must run before any findViewById below, since every lookup reads getView().
        injectViewById(LayoutIds.fragment_own_profile_hh);
        currentUser = getApplication().getUserManager().getCurrentUser();

        // initUI sets photoUploadRoot, scrollView and the floating button, which
        // scheduleShowUploadSection uses, so it has to come first.
        initUI();

        initToolbar();

        // Both checks must pass to build the content now; otherwise the action bar progress shows
        // and onEvent(PropertiesLoadedEvent) calls init later.
        if (PropertyHelper.valuesMap.size() > 0 && getApplication().getPropertyManager()
                .isLoaded()) {
            init();
        } else {
            showActionBarProgress(false);
        }

        // Only the key's presence matters; its value is never read.
        if (getArguments() != null &&
                getArguments().containsKey("extra_key_show_upload_dialog")) {
            scheduleShowUploadSection();
        }
    }

    protected void initUI() {
        emptyView = getView().findViewById(ViewIds.own_photos_empty_view);
        initPhotosPager();

        initActionButton();
        scrollView = getView().findViewById(ViewIds.profile_scroll);
    }

    protected void initPhotosPager() {
        photosPager = (HorizontalPhotoList) getView().findViewById(ViewIds.photos_pager);
        photosPager.setProgressImageResource(AppDrawables.search_dummy_small);
        photosPager.setPhotoWidth(getResources().getDimensionPixelOffset(DimensionIds.HHProfile_Photos_Pager_Photo_Width));
        photosPager.setPhotoHeightRatio(USER_SMALL_PHOTO_HEIGHT_RATIO);
        photosPager.setDividerWidth(getResources().getDimensionPixelOffset(DimensionIds.HHProfile_Photos_Pager_Divider));
        photosPager.setEdgePadding(getResources().getDimensionPixelOffset(DimensionIds.HHProfile_Photos_Pager_Divider));
        photosPager.setOnItemClickListener(new PhotoItemClickListenerHH(this));
        photosPager.setProfile(currentUser);
    }

    protected void initActionButton() {
        photoUploadRoot = getView().findViewById(ViewIds.photo_upload_root);

        floatingActionButton = (FloatingActionButton) getView().findViewById(ViewIds.fab_upload_photo);
        floatingActionButton.setOnClickListener(new UploadSectionClickListener(this));
    }


    /**
     * Results go only to the OwnProfilePhotosFragmentHH child, found by the tag
     * placePhotoActionsFragment gave it. If that child isn't added, the result is dropped, and
     * super is never called.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Fragment photosFragment = getChildFragmentManager().findFragmentByTag(OwnProfilePhotosFragmentHH.class
                .getSimpleName());
        if (photosFragment != null) {
            photosFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Builds a new instance on every call and replaces whatever the container holds.
     */
    protected void placePhotoActionsFragment() {
        OwnProfilePhotosFragmentHH fragment = new OwnProfilePhotosFragmentHH();
        getChildFragmentManager().beginTransaction().replace(ViewIds.photos_dummy_fragment_root, fragment,
                OwnProfilePhotosFragmentHH.class.getSimpleName()).commit();
    }

    /**
     * Reuses the child already in own_properties_root and adds a new one only when none is found.
     */
    protected void placePropertiesFragment() {
        propertiesFragment = (OwnPropertiesFragmentHH) getChildFragmentManager().findFragmentById(ViewIds.own_properties_root);
        if (propertiesFragment == null) {
            propertiesFragment = createPropertiesFragment();
            getChildFragmentManager().beginTransaction().replace(ViewIds.own_properties_root, propertiesFragment)
                                     .commit();
        }
    }

    protected OwnPropertiesFragmentHH createPropertiesFragment() {
        return new OwnPropertiesFragmentHH();
    }

    /**
     * Each PropertiesLoadedEvent runs init again, which re-places all three child fragments and
     * rebuilds the header.
     */
    @Override
    public void onEvent(PropertiesLoadedEvent response) {
        super.onEvent(response);
        hideActionBarProgress();
        init();
    }

    private void init() {
        placePropertiesFragment();
        placePhotoActionsFragment();
        placePhotoUploadActions();

        initHeader();
    }

    /**
     * Opens the upload sheet at once and fades the floating button out.
     */
    protected void scheduleShowUploadSection() {
        showPhotoUploadActions();
        hidePhotoUploadButton();
    }

    protected void initHeader() {
        // Re-read here so the header, and later the photo strip, show the latest profile held by
        // the user manager.
        currentUser = getApplication().getUserManager().getCurrentUser();

        initLocation();
        initEmptyView();
        initBgPhoto();
    }

    protected void initBgPhoto() {
        ProgressImageSwitcher bgPhoto = (ProgressImageSwitcher) getView().findViewById(ViewIds.bg_photo);

        bgPhoto.setProgressImageResource(AppDrawables.search_dummy_large);
        bgPhoto.setAvatarPhoto(currentUser.getPrimaryPhoto());
    }

    protected void initLocation() {
        TextView locationView = (TextView) getView().findViewById(ViewIds.user_profile_location);
        locationView.setText(currentUser.getLocationString());
    }

    protected void initEmptyView() {
        // The empty view shows only when the profile has no photos.
        emptyView.setVisibility(currentUser.getPhotos().isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Changes only alpha, so the button stays in the layout.
     */
    private void hidePhotoUploadButton() {
        floatingActionButton.animate()
                            .alpha(0.0F)
                            .setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime))
                            .start();
    }

    protected void showPhotoUploadButton() {
        floatingActionButton.animate()
                            .alpha(1.0F)
                            .setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime))
                            .start();
    }

    /**
     * Only a successful upload clears the pending-upload flag; a failure leaves it as it was.
     */
    public void onServerAction(UploadPhotoAction action) {
        if (action.isSuccess()) {
            getApplication().getPropertyManager().setUploadPending(false);
        }
    }

    /**
     * Visibility is set before the animation starts so the sheet is drawn while it slides in. The
     * touch listener goes on the scroll view at the same time.
     */
    protected void showPhotoUploadActions() {
        photoUploadRoot.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), AnimationResources.profile_show_photo_upload_hh);
        photoUploadRoot.startAnimation(animation);
        scrollView.setOnTouchListener(touchScrollLitener);
    }

    /**
     * This method doesn't change photoUploadRoot's visibility; the animation listener is handed
     * this fragment. Meanwhile the floating button fades back in.
     */
    protected void hidePhotoUploadActions() {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), AnimationResources.profile_hide_photo_upload_hh);
        animation.setAnimationListener(new PhotoUploadHideAnimationListener(this));
        photoUploadRoot.startAnimation(animation);
        showPhotoUploadButton();
    }

    @Override
    public boolean onBackPressed() {
        // While the upload sheet counts as visible, back closes it and returns true so the press
        // is consumed.
        if (isPhotoUploadActionVisible()) {
            hidePhotoUploadActions();
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    protected boolean isPhotoUploadActionVisible() {
        return photoUploadRoot.getVisibility() == View.VISIBLE;
    }

    protected void placePhotoUploadActions() {
        BottomMenuUserPhotos fragment = new BottomMenuUserPhotos();
        Bundle args = new Bundle();
        // Turns off the menu fragment's own show animation for this embedded sheet.
        args.putBoolean(BaseBottomMenuFragment.EXTRAS_KEY_SHOW_ANIMATION, false);
        fragment.setArguments(args);

        getChildFragmentManager().beginTransaction()
                                 .replace(ViewIds.photo_upload_root, fragment,
                                         BottomMenuUserPhotos.class.getSimpleName())
                                 .commit();
    }

    @Override
    public String getTagForFragment() {
        return OWN_PROFILE_TAG;
    }

    @Override
    protected void createOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears every menu item, so this screen shows no options menu entries.
        menu.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        getApplication().getTrackingManager().trackScreen(GATracking.Pages.PROFILE_SELF);
        // Pairs with the unregister in onStop.
        getApplication().getEventBus().register(this, UploadPhotoAction.class, new Class[]{ProfileUpdatedEvent.class});
    }

    @Override
    public void onStop() {
        super.onStop();
        getApplication().getEventBus().unregister(this);
        // Runs after unregistering, so edits are saved each time the fragment stops.
        saveChanges();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getTitle() {
        return "";
    }

    /**
     * A RIGHT direction opens the left menu; any other direction is ignored.
     */
    public void onEvent(DirectionHolder direction) {
        switch (direction.getDirection()) {
            case RIGHT:
                openLeftMenu();
                break;
        }
    }

    private void saveChanges() {
        // Saves only when the properties child exists and reports changes, passing it the child's
        // copy of the profile.
        if (propertiesFragment != null && propertiesFragment.isPropertiesChanged()) {
            Profile profile = propertiesFragment.getUserVCardCopy();
            getApplication().getPropertyManager().saveProfile(profile);
        }
    }

    /**
     * Sends a CLICK event under the SELF_PROFILE category with the given label.
     */
    protected void trackClickAction(GATracking.Label label) {
        getApplication().getTrackingManager().trackEvent(GATracking.Category.SELF_PROFILE, GATracking.Action.CLICK, label);
    }

    protected void initToolbar() {
        toolbar = (Toolbar) getView().findViewById(ViewIds.profile_toolbar);
        toolbar.setNavigationIcon(AppDrawables.ic_action_bar_arrow);
    }

    @Override
    public boolean hasCustomToolbar() {
        return true;
    }

    @Override
    public Toolbar getCustomToolbar() {
        return toolbar;
    }

    /**
     * The user manager is reloaded first. initHeader then re-reads currentUser, and
     * refreshPhotosPager passes that new value to the strip.
     */
    public void onEvent(ProfileUpdatedEvent action) {
        getApplication().getUserManager().reload();
        initHeader();
        refreshPhotosPager();
    }

    private void refreshPhotosPager() {
        photosPager.setProfile(currentUser);
    }

}
