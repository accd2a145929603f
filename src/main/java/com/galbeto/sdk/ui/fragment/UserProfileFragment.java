/*
 * Shows a user's profile as a swipeable, zoomable photo pager with a photo counter, likes count,
 * age, location, badges and a slide-up info block that hosts a child properties fragment. init
 * runs once user data is ready: it clears progress, wires the info block and properties fragment,
 * fills the user text, and builds the pager only when the user has photos. Progress state goes
 * through setInProgress, which requestUserInfo, UserInfoReceivedEvent and hideActionBarProgress
 * drive, and which posts a ProgressController event on the bus. PhotoAdapter and the listener
 * objects call back into protected fields and methods, so the counter and likes follow the
 * selected page. The info block's visibility and animation flags are shared by showInfoBlock,
 * hideInfoBlock and the two animation-finished methods.
 */
package com.galbeto.sdk.ui.fragment;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbeto.sdk.AppDrawables;
import com.galbeto.sdk.DimensionIds;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.DirectionHolder;
import com.galbeto.sdk.event.FinalFlagHolder;
import com.galbeto.sdk.event.UserInfoReceivedEvent;
import com.galbeto.sdk.event.ProgressController;
import com.galbeto.sdk.event.ResultHolder;
import com.galbeto.sdk.state.instance.AboutMeTabEvent;
import com.galbeto.sdk.state.instance.ProfileMediatorEvent;
import com.galbeto.sdk.model.PropertyHelper;
import com.galbeto.sdk.ui.fragment.child.UserInfoFragment;
import com.galbeto.sdk.ui.widget.ProgressImageSwitcher;
import com.galbeto.sdk.ui.widget.UserProfileBadges;
import com.galbeto.sdk.ui.widget.touchgallery.ZoomGalleryAdapter;
import com.galbeto.sdk.ui.widget.touchgallery.ZoomGalleryViewPager;
import com.galbeto.sdk.ui.widget.touchgallery.ZoomProgressImageSwitcher;
import com.galbeto.sdk.ui.widget.touchgallery.ZoomableImageView;
import com.galbeto.sdk.ui.widget.util.HalfMotionPagerTransformer;
import com.galbeto.sdk.util.AppUtils;

import java.util.List;

import tn.phoenix.api.models.data.Photo;
import tn.phoenix.api.models.data.profile.Gender;

public class UserProfileFragment extends BaseUserProfileFragment {

    /**
     * Bundle key for the pager page; onSaveInstanceState writes it and onActivityCreated reads it
     * back into lastSelectedPosition.
     */
    private static final String LAST_SELECTED_POSITION = "last_selected_position";
    /**
     * Argument key; when present, initPhotoRelatedInfo opens the pager on the photo with this id
     * instead of the restored page.
     */
    public static final String EXTRA_SELECTED_PHOTO_ID = "extra_selected_photo_id";
    /**
     * Zero-based index of the selected page, written by the page change listener and read by
     * updateCounter.
     */
    protected int currentPosition;
    protected TextView ageView;
    protected TextView locationView;
    protected TextView likesCountView;
    protected TextView countView;
    protected View bottomContainerView;
    protected View userProgressPhotoView;

    private ZoomGalleryViewPager photosView;
    protected List<Photo> sortedPhotosList;
    protected PhotoAdapter photoAdapter;
    /**
     * Page the pager opens on; comes from saved state or from findSelectedPosition, and is 0
     * otherwise.
     */
    private int lastSelectedPosition;
    protected UserInfoFragment propertiesFragment;
    /**
     * An empty string means no photo was asked for, so the restored lastSelectedPosition is kept.
     */
    private String selectedPhotoId;
    /**
     * Set by the PhotoAdapter constructor to the bottom menu height, and applied by
     * initProgressImage to every page's loading text.
     */
    int progressBottomPadding;
    protected boolean isInfoVisible;
    protected boolean isInfoAnimationInProgress;
    protected View userInfoBlock;
    protected UserProfileBadges badges;
    /**
     * Views that toggleControlsVisibility animates; built lazily, rebuilt in setActionsAvailable,
     * cleared in onDestroyView, and shown again in onStop.
     */
    private View[] controlViews;
    /**
     * Counter text as one-based position over total; for example, the third of seven photos gives
     * "3/7".
     */
    private static final String PHOTOS_COUNT_FORMAT = "%s/%s";
    /**
     * Slide time of the info block in milliseconds, as passed to ViewPropertyAnimator.setDuration.
     */
    protected static final long ANIMATION_DURATION = 500;

    /**
     * Each listener keeps a reference to this fragment and calls its protected members.
     */
    private View.OnClickListener closeIconClickListener = new UserProfileHideInfoClickListener(this);
    private OnPageChangeListener pageChangeListener = new UserProfilePageChangeListener(this);
    protected Animator.AnimatorListener hideAnimationListener = new UserProfileAnimatorAdapter(this);
    protected Animator.AnimatorListener showAnimationListener = new UserProfileShowAnimatorListener(this);
    View.OnClickListener userPhotoClickListener = new UserProfileToggleClickListener(this);

    /**
     * Creates the child fragment once and sets its footer height only at creation. Every call
     * rebinds the current user, so a later call shows updated data.
     */
    protected Fragment getUserInfoFragment() {
        if (propertiesFragment == null) {
            propertiesFragment = createUserInfoFragment();
            propertiesFragment.setFooterDummyHeight(getFooterDummyHeight());
        }
        propertiesFragment.bindUser(user);
        return propertiesFragment;
    }

    /**
     * Hook that lets subclasses supply their own UserInfoFragment.
     */
    protected UserInfoFragment createUserInfoFragment() {
        return new UserInfoFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Posts false while the fragment is started; onStop posts true before the fragment stops.
        getApplication().getEventBus().post(new FinalFlagHolder(false));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            lastSelectedPosition = savedInstanceState.getInt(LAST_SELECTED_POSITION);
        }
        // With no property values loaded yet, progress stays on until a UserInfoReceivedEvent clears
        // it.
        if (PropertyHelper.valuesMap.size() == 0) {
            setInProgress(true);
        }
        getFragmentMediator().notifyFragmentShown(this);
    }

    @Override
    public int getActionBarTitleView() {
        return LayoutIds.action_bar_title;
    }

    /**
     * The replace transaction runs only while propertiesFragment is still null; later calls only
     * rebind the user.
     */
    protected void initPropertiesFragment() {
        if (isNeedInitProperties()) {
            if (propertiesFragment == null) {
                propertiesFragment = (UserInfoFragment) getUserInfoFragment();
                getChildFragmentManager().beginTransaction().replace(ViewIds.user_properties_container, propertiesFragment,
                        propertiesFragment.getTag()).commit();
            }
            propertiesFragment.bindUser(user);
        }
    }

    /**
     * Subclasses return false to skip the properties fragment entirely.
     */
    protected boolean isNeedInitProperties() {
        return true;
    }

    @Override
    public void onEvent(UserInfoReceivedEvent event) {
        super.onEvent(event);
        // Clears the progress set in onActivityCreated or requestUserInfo.
        setInProgress(false);
    }

    @Override
    protected void updateUserProfileInfo() {
        super.updateUserProfileInfo();
        // A user with no photos gets a gender-based stub image instead of the pager.
        if (user.getPhotos().isEmpty()) {
            showEmptyView();
        }
    }

    @Override
    protected void onUserProfileInfoFailed() {
        // On failure the stub is shown too when there are no photos.
        if (user.getPhotos().isEmpty()) {
            showEmptyView();
        }
    }
    @Override
    protected void initViews() {
        ageView = ((TextView) getView().findViewById(ViewIds.user_profile_age));
        locationView = ((TextView) getView().findViewById(ViewIds.user_profile_location));
        likesCountView = ((TextView) getView().findViewById(ViewIds.user_profile_photo_likes_count));
        countView = ((TextView) getView().findViewById(ViewIds.user_profile_photos_count));
        bottomContainerView = getView().findViewById(ViewIds.user_profille_bottom_block);
        userInfoBlock = getView().findViewById(ViewIds.user_info_container);
        badges = (UserProfileBadges) getView().findViewById(ViewIds.user_badges);
        userProgressPhotoView = getView().findViewById(ViewIds.user_progress_photo_view);
        // The progress placeholder is optional in the layout, so it is prepared only when it
        // exists.
        if (userProgressPhotoView != null) {
            prepareUserProgressPhotoView();
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_user_profile;
    }

    @Override
    protected boolean processExtras() {
        // The boolean from the base class decides whether a ResultHolder event reruns init.
        boolean result = super.processExtras();
        Bundle extras = getArguments();
        if (extras != null) {
            if (extras.containsKey(EXTRA_SELECTED_PHOTO_ID)) {
                selectedPhotoId = extras.getString(EXTRA_SELECTED_PHOTO_ID);
            } else {
                selectedPhotoId = "";
            }
        }
        return result;
    }

    @Override
    protected void requestUserInfo(String origin) {
        // Tags the origin with this class so the request's source can be traced.
        super.requestUserInfo("UserProfileFragment.requestUserInfo; Origin = " + origin);
        // Progress stays on until a result or hideActionBarProgress clears it.
        setInProgress(true);
    }

    @Override
    public void hideActionBarProgress() {
        super.hideActionBarProgress();
        setInProgress(false);
    }

    protected void initPhotoRelatedInfo() {
        // The pager is looked up in the activity's view hierarchy, not in this fragment's view.
        photosView = (ZoomGalleryViewPager) getActivity().findViewById(ViewIds.user_profile_photos);
        sortedPhotosList = user.getPhotos();
        photoAdapter = createPhotosAdapter();
        photosView.setAdapter(photoAdapter);
        photosView.setOnPageChangeListener(pageChangeListener);
        // Keeps two pages on each side alive, so nearby photos are not reloaded on short swipes.
        photosView.setOffscreenPageLimit(2);
        photosView.setPageTransformer(false, new HalfMotionPagerTransformer());
        // A requested photo id overrides the restored page. For example, with photo ids a, b and c
        // and "c" requested, the position is 2 and the counter reads "3/3".
        if (!"".equals(selectedPhotoId)) {
            lastSelectedPosition = findSelectedPosition();
        }
        // Guards the get call, which would throw on an empty list.
        if (!sortedPhotosList.isEmpty()) {
            setCounterText(getCountString(lastSelectedPosition));
            setLikesCount(sortedPhotosList.get(lastSelectedPosition).getTotalLikes());
        }
        photosView.setCurrentItem(lastSelectedPosition);
    }

    protected PhotoAdapter createPhotosAdapter() {
        return new PhotoAdapter(this, getApplication(), sortedPhotosList);
    }

    protected void setCounterText(String text) {
        countView.setText(text);
    }

    /**
     * Shows or hides the mediator's bottom menu, then lifts the bottom info block by the menu
     * height, or drops it to 0, so the menu does not cover it.
     */
    protected void setBottomMenuVisible(boolean value) {
        if (value) {
            showBottomMenu();
        } else {
            getFragmentMediator().hideBottomMenuContainer();
        }

        translateBottomInfoBlock(value ? getFragmentMediator().getBottomMenuHeight() : 0);
    }

    /**
     * Moves the block by changing its bottom margin, which requires a RelativeLayout parent.
     */
    protected void translateBottomInfoBlock(int dy) {
        if (bottomContainerView != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomContainerView.getLayoutParams();
            lp.setMargins(0, 0, 0, dy);
            bottomContainerView.setLayoutParams(lp);
        }
    }

    @Override
    protected void init() {
        super.init();
        setInProgress(false);
        initInfoList();
        initUserRelatedInfo();
        if (user.getPhotos().size() != 0) {
            initPhotoRelatedInfo();
        }
    }

    @Override
    protected void setActionsAvailable(boolean available) {
        setBottomMenuVisible(available);

        if (available) {
            translateBottomInfoBlock(fragmentMediator.getBottomMenuHeight());
        }

        // For a blocked user the options menu is rebuilt and the bottom menu hidden, which also
        // resets the info-block margin to 0 and overrides the earlier calls.
        if (user.isBlockedUser()) {
            getActivity().supportInvalidateOptionsMenu();
            setBottomMenuVisible(false);
        } else {
            setBottomMenuVisible(available);
        }

        if (propertiesFragment != null) {
            // The footer height follows the bottom menu's state, so it is refreshed after that
            // state changes.
            propertiesFragment.setFooterDummyHeight(getFooterDummyHeight());
        }

        // Rebuilt after the menu state is settled, because getControlViews includes the bottom
        // menu only when it is visible.
        controlViews = getControlViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any options action first slides the info block away.
        if (isInfoVisible) {
            hideInfoBlock();
        }
        return super.onOptionsItemSelected(item);
    }

    protected void initUserRelatedInfo() {
        locationView.setText(user.getLocationString());
        String ageFormat = getActivity().getResources().getString(StringResourceIds.age_format);
        int age = user.getAge();
        // The age is formatted as an integer into the localized age_format string.
        ageView.setText(String.format(ageFormat, age));
        if (badges != null) {
            badges.bind(user);
        }
    }

    @Override
    protected void onFavoriteStateChanged(boolean isFavorite) {
        super.onFavoriteStateChanged(isFavorite);
        // Keeps the bottom menu's favorite button in step with the new state.
        getApplication().getFragmentMediator().findUserProfileBottomMenu().setFavoritesButtonState(isFavorite);
    }

    @Override
    protected void onWinkStateChanged(boolean isWinked) {
        super.onWinkStateChanged(isWinked);
        // Keeps the bottom menu's wink button in step with the new state.
        getFragmentMediator().findUserProfileBottomMenu().setWinkButtonState(isWinked);
    }

    protected void initInfoList() {
        View close = getView().findViewById(ViewIds.user_info_icon_close);
        // The close icon is optional in the layout.
        if (close != null) {
            close.setOnClickListener(closeIconClickListener);
        }
        initPropertiesFragment();
        // An already open block is left in place; otherwise the block is parked off screen.
        if (!isInfoVisible) {
            resetInfoBlock();
        }
    }

    protected void resetInfoBlock() {
        if (getActivity() != null && userInfoBlock != null) {
            // Translating by the full screen height puts the block below the visible area.
            userInfoBlock.setTranslationY(AppUtils.getScreenHeight(getActivity()));
            isInfoVisible = false;
        }
    }

    /**
     * Scans the photos in order, skips null entries and returns the first index whose id matches.
     * With no match it returns 0, the first photo.
     */
    private int findSelectedPosition() {
        for (int i = 0; i < sortedPhotosList.size(); i++) {
            Photo photo = sortedPhotosList.get(i);
            if (photo == null) {
                continue;
            }
            if (photo.getPhotoId().equals(selectedPhotoId)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Does nothing until eventBus is set. While in progress it hides the counter, the bottom block
     * and the badges and shows the loading placeholder; otherwise it reverses them. The likes
     * count is hidden in both cases, and setLikesCount shows it again.
     */
    protected void setInProgress(boolean isInProgress) {
        if(eventBus != null) {
            int visibility = isInProgress ? View.GONE : View.VISIBLE;
            if (countView != null) {
                countView.setVisibility(visibility);
                likesCountView.setVisibility(View.GONE);
                bottomContainerView.setVisibility(visibility);
            }
            if (badges != null) {
                if (isInProgress) {
                    badges.hide();
                    userProgressPhotoView.setVisibility(View.VISIBLE);
                } else {
                    badges.show();
                    userProgressPhotoView.setVisibility(View.GONE);
                }
            }
            // The progress event is posted on the bus so a listener for ProgressController events
            // can show or hide the shared progress UI.
            ProgressController progressEvent = isInProgress ? ProgressController.showProgressDisabled()
                    : ProgressController.hideProgress();
            eventBus.post(progressEvent);
        }
    }

    /**
     * Hides the counters and the bottom block and shows a stub picked by gender. Its bottom margin
     * equals the menu height, so the menu does not cover it.
     */
    protected void showEmptyView() {
        countView.setVisibility(View.GONE);
        likesCountView.setVisibility(View.GONE);
        bottomContainerView.setVisibility(View.GONE);
        ImageView emptyView = (ImageView) getActivity().findViewById(ViewIds.user_profile_empty);
        emptyView.setImageResource(user.getGender() == Gender.MALE ? AppDrawables.photo_stub_male
                : AppDrawables.photo_stub_female);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) emptyView.getLayoutParams();
        lp.setMargins(0, 0, 0, getEmptyViewBottomPadding());
        emptyView.setLayoutParams(lp);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Sets up the placeholder shown while loading: a progress image, loading text padded above the
     * bottom menu, and a hidden pager divider.
     */
    protected void prepareUserProgressPhotoView() {
        if (userProgressPhotoView != null) {
            ProgressImageSwitcher progressImageSwitcher = (ProgressImageSwitcher) userProgressPhotoView.findViewById(ViewIds.item_grid_user_photo);
            progressImageSwitcher.setProgressImageResource(progressImageId);
            progressImageSwitcher.setProgressTextBottomPadding(getFragmentMediator().getBottomMenuHeight());
            progressImageSwitcher.setProgressText(StringResourceIds.loading);
            View divider = userProgressPhotoView.findViewById(ViewIds.photo_pager_divider);
            divider.setVisibility(View.GONE);
        }
    }

    protected int getEmptyViewBottomPadding() {
        return fragmentMediator.getBottomMenuHeight();
    }

    @Override
    protected String getActionBarText() {
        // Title is login and age, such as "login, 27".
        return String.format("%s, %s", user.getLogin(), user.getAge());
    }

    /**
     * Shows the position as one-based; the total is 0 when the list is null. For example, position
     * 2 of 5 photos gives "3/5".
     */
    protected String getCountString(int position) {
        int photosCount = 0;
        if (sortedPhotosList != null) {
            photosCount = sortedPhotosList.size();
        }

        String text = String.format(PHOTOS_COUNT_FORMAT, position + 1, photosCount);
        return text;
    }

    protected void setLikesCount(int likesCount) {
        // A count of zero hides the view rather than showing "0".
        if (likesCount != 0) {
            likesCountView.setText(String.valueOf(likesCount));
            likesCountView.setVisibility(View.VISIBLE);
        } else {
            likesCountView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs for every page the adapter creates, so each page's loading text sits above the bottom
     * menu.
     */
    protected void initProgressImage(View rowView) {
        ZoomProgressImageSwitcher progressImageSwitcher =
                (ZoomProgressImageSwitcher) rowView.findViewById(ViewIds.item_grid_user_photo);
        progressImageSwitcher.setProgressImageResource(progressImageId);
        progressImageSwitcher.setProgressTextBottomPadding(progressBottomPadding);
        progressImageSwitcher.setProgressText(StringResourceIds.loading);
    }

    protected void updateCounter() {
        setCounterText(getCountString(currentPosition));
    }

    @Override
    public void onEvent(ProfileMediatorEvent event) {
        // Shows the bottom menu for the user shown here again.
        fragmentMediator.showUserProfileBottomMenu(user);
    }

    public void onEvent(ResultHolder event) {
        // Init reruns only when the arguments are processed successfully.
        if (processExtras()) {
            init();
        }
    }

    public void onEvent(AboutMeTabEvent event) {
        // Each event flips the info block between shown and hidden.
        if (isInfoVisible) {
            hideInfoBlock();
        } else {
            showInfoBlock();
        }
    }

    protected void hideInfoBlock() {
        // Ignored while an animation is running; the block slides down by its own height.
        if (!isInfoAnimationInProgress) {
            userInfoBlock.animate().setDuration(ANIMATION_DURATION).translationY(userInfoBlock.getHeight()).setListener(hideAnimationListener).start();
        }
    }

    protected void showInfoBlock() {
        if (!isInfoAnimationInProgress) {
            userInfoBlock.animate().setDuration(ANIMATION_DURATION).translationY(0).setListener(showAnimationListener).start();
        }
    }

    /**
     * The flags are updated only when the slide ends, so a toggle mid-animation still reads the
     * old state.
     */
    protected void onShowAnimationFinished() {
        isInfoAnimationInProgress = false;
        isInfoVisible = true;
    }

    protected void onHideAnimationFinished() {
        isInfoAnimationInProgress = false;
        isInfoVisible = false;
        // After hiding, the block is removed from layout as well as moved away.
        userInfoBlock.setVisibility(View.GONE);
        userInfoBlock.clearAnimation();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The pager is null when the user had no photos; nothing is saved then, and Bundle.getInt
        // on restore returns 0.
        if (photosView != null) {
            outState.putInt(LAST_SELECTED_POSITION, photosView.getCurrentItem());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        getApplication().getEventBus().post(new FinalFlagHolder(true));
        super.onStop();
        // Restores the control views that toggleControlsVisibility may have hidden, so they are
        // visible when the fragment returns.
        getApplication().getAnimationManager().showViews(controlViews);
    }

    public void onEvent(DirectionHolder event) {
        switch (event.getDirection()) {
            case RIGHT:
                // A right swipe opens the left menu from the first photo or when there is no photo
                // pager; on other pages the pager handles it.
                if (photosView == null || photosView.getCurrentItem() == 0) {
                    openLeftMenu();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The info block counts as hidden again when the fragment is reattached.
        isInfoVisible = false;
    }

    protected void toggleControlsVisibility() {
        if (controlViews == null) {
            controlViews = getControlViews();
        }
        getApplication().getAnimationManager().animateViews(controlViews);
    }

    /**
     * The bottom menu entry is null when the menu is hidden; the toolbar comes from the host
     * activity.
     */
    protected View[] getControlViews() {
        View bottomMenu = null;
        if (getFragmentMediator().isBottomMenuVisible()) {
            bottomMenu = getActivity().findViewById(ViewIds.bottom_menu_container);
        }
        return new View[]{
                countView,
                bottomContainerView,
                bottomMenu,
                mainActivity.getToolbar()};
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so a rebuilt view does not reuse references to destroyed views.
        controlViews = null;
    }

    /**
     * Adapter with one page per photo. It works on the same list object as sortedPhotosList, so
     * its removals also shrink the fragment's counter total.
     */
    public static class PhotoAdapter extends ZoomGalleryAdapter {
        private List<Photo> photos;
        private float pageWidthFactor;
        final UserProfileFragment fragment;


        public PhotoAdapter(UserProfileFragment fragment, Context context, List photos) {
            super(context, photos);
            this.fragment = fragment;
            this.photos = photos;
            // Sets the fragment's padding here, before any page is created, because
            // initProgressImage reads it.
            fragment.progressBottomPadding = fragment.getFragmentMediator().getBottomMenuHeight();
            float width = fragment.getResources().getDisplayMetrics().widthPixels;
            // Widens each page by the divider plus one dp, as a fraction of screen width. For
            // example, a 4 px divider at density 2 on a 1080 px screen gives 6/1080, about 0.0056.
            pageWidthFactor = (fragment.getResources().getDimensionPixelSize(DimensionIds.ViewPager_Divider_Width) + fragment.getResources().getDisplayMetrics().density) / width;
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public float getPageWidth(int position) {
            return super.getPageWidth(position) + pageWidthFactor;
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
            // Inflated without a parent and then added to the pager by hand.
            View layout = inflater.inflate(LayoutIds.section_viewpager_photo, null, false);
            collection.addView(layout);
            ZoomProgressImageSwitcher progressImage = (ZoomProgressImageSwitcher) layout.findViewById(ViewIds.item_grid_user_photo);
            Photo photo = photos.get(position);
            // The photo is stored as the view's tag so code that holds the view can find its
            // photo.
            progressImage.setTag(photo);
            fragment.initProgressImage(layout);
            progressImage.setPhoto(photo);
            ZoomableImageView z = (ZoomableImageView) progressImage.findViewById(ViewIds.image_for_switch);
            // Each new page starts unzoomed.
            z.resetZoom();
            // Taps on a photo go to the fragment's userPhotoClickListener.
            z.setOnClickListener(fragment.userPhotoClickListener);


            return layout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void destroyItem(View collection, int position, Object view) {
            ((ViewPager) collection).removeView((View) view);
        }

        public void removePhoto(Photo photo) {
            // The fragment's list shrinks too, so updateCounter shows the new total; an empty list
            // switches to the stub view.
            photos.remove(photo);
            notifyDataSetChanged();
            fragment.updateCounter();
            if (photos.size() == 0) {
                fragment.showEmptyView();
            }
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
