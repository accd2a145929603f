package com.galbeto.sdk.ui.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.DimensionIds;
import com.galbeto.sdk.IntegerResources;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.event.FinalFlagHolder;
import com.galbeto.sdk.event.ProgressController;
import com.galbeto.sdk.event.NextUserEvent;
import com.galbeto.sdk.event.TutorialEvent;
import com.galbeto.sdk.event.UserInfoReceivedEvent;
import com.galbeto.sdk.event.menu.LikeUserEvent;
import com.galbeto.sdk.event.menu.OpenProfileEvent;
import com.galbeto.sdk.event.menu.SkipUserEvent;
import com.galbeto.sdk.manager.BannerType;
import com.galbeto.sdk.manager.TutorialStep;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.remarketing.RemarketingZone;
import com.galbeto.sdk.ui.OnPositionSelectedListener;
import com.galbeto.sdk.ui.adapter.LikeOrNotPhotosAdapter;
import com.galbeto.sdk.ui.widget.banner.LikeOrNotPaymentBanner;
import com.galbeto.sdk.ui.widget.touchgallery.ZoomGalleryViewPager;
import com.galbeto.sdk.ui.widget.util.ParallaxPagerTransformer;
import com.galbeto.sdk.util.AppUtils;
import com.galbeto.sdk.util.GsonProvider;
import com.galbeto.sdk.util.preload.LikeOrNotImagePreloader;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import tn.phoenix.api.actions.AddUserLikeAction;
import tn.phoenix.api.actions.LikeOrNotGalleryAction;
import tn.phoenix.api.actions.PaymentZoneAction;
import tn.phoenix.api.actions.ProfileAction;
import tn.phoenix.api.models.data.LikeOrNotGalleryData;
import tn.phoenix.api.models.data.LikeOrNotUser;
import tn.phoenix.api.models.data.SplitType;
import tn.phoenix.api.models.data.profile.Profile;

public class LikeOrNotFragment extends BaseContentFragment {
    /**
     * Daily allowance of viewed users when the SPLIT_LON_LIMIT_FLIRT split is on: 3 * 16 = 48.
     * Skips count toward it, and the count goes back to 0 when the calendar day changes.
     */
    private static final int FREE_PHOTO_LIMIT = 3 * 16;
    protected final int REMARKETING_BANNER_INTERVAL = 17;
    protected final int PAYMENT_BANNER_INTERVAL = 7;
    private final String PHOTOS_COUNT_FORMAT = "%s/%s";
    private final String EXTRAS_SAVE_GALLERY = "extras_save_gallery";
    private final String EXTRAS_CURRENT_USER_INDEX = "extras_current_user_index";
    private final String EXTRAS_OPENED_PHOTO_INDEX = "extras_opened_photo_index";
    protected final int LOAD_MORE_GALLERY_USERS_OFFSET = 5;
    protected LikeOrNotImagePreloader likeOrNotImagePreloader;
    protected ZoomGalleryViewPager photosView;
    protected List<LikeOrNotUser> likeOrNotUsers = new ArrayList<>();
    protected ImageView tmpPhotoHolder;
    protected LikeOrNotPhotosAdapter photoAdapter;
    LikeOrNotPaymentBanner paymentBanner;
    protected View bottomMenuContainer;
    protected TextView countView;
    protected Profile openedUser;
    protected int lastSelectedPhotoIndex;
    protected int USER_ANIMATION_DURATION;
    /**
     * -1 means no user shown yet. The first showNextUser raises it to 0, the first list entry.
     */
    private int currentUserIndex = -1;
    private View[] controlViews;
    private Calendar calendar = Calendar.getInstance();
    private OnPositionSelectedListener bottomMenuLayoutListener = new LikeOrNotUpdateListener(this);

    //region ZoomGallery Widget
    private View.OnClickListener onUserPhotoClick = new ControlsToggleClickListener(this);

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            lastSelectedPhotoIndex = position;
            updateCounter();
            likeOrNotImagePreloader.onPhotoChanged(getCurrentUserIndex(), position);
        }
    };
    //endregion
    private boolean isBottomMenuVisible;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Resources resources = getApplication().getResources();
        USER_ANIMATION_DURATION = resources.getInteger(IntegerResources.LikeOrNot_HideOldUser_Duration);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        injectViewById(LayoutIds.fragment_like_or_not);
        likeOrNotImagePreloader = new LikeOrNotImagePreloader(getApplication(), likeOrNotUsers);
        // This is paired with the removal in onDetach.
        getFragmentMediator().addBottomMenuOffsetListener(bottomMenuLayoutListener);
        // When not logged in, init is deferred until UserInfoReceivedEvent arrives.
        if (getApplication().getNetworkManager().isLoggedIn()) {
            init();
        }
        getApplication().getTrackingManager().trackScreen(GATracking.Pages.LIKE_OR_NOT);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        getFragmentMediator().removeBottomMenuOffsetListener(bottomMenuLayoutListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // These views belong to the destroyed hierarchy. toggleControlsVisibility looks them up
        // again next time.
        controlViews = null;
    }

    protected void updateDummyView(int height) {
        float factor = AppUtils.getFloatResource(getApplication(), DimensionIds.LikeOrNot_Banner_Dummy_HeightFactor);
        View likeOrDummy = getView().findViewById(ViewIds.bottom_menu_dummy);
        // Dummy height is the factor times the bottom menu height. For example, 0.5 × 120 px gives
        // 60.
        likeOrDummy.getLayoutParams().height = (int) (factor * height);
        likeOrDummy.requestLayout();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Server actions are registered in onStart and unregistered in onStop, so responses only
        // reach the fragment while it is started.
        getApplication().getNetworkManager().registerServerAction(this,
                LikeOrNotGalleryAction.class,
                AddUserLikeAction.class,
                ProfileAction.class,
                PaymentZoneAction.class);
        getApplication().getEventBus().register(this, LikeUserEvent.class, new Class[]{
                OpenProfileEvent.class,
                SkipUserEvent.class,
                NextUserEvent.class,
                TutorialEvent.class
        });
        // This posts false while the fragment is started; onStop posts true.
        getApplication().getEventBus().post(new FinalFlagHolder(false));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is given the current bottom menu height before the dummy view is sized
        // below.
        bottomMenuLayoutListener.onPositionSelected(getFragmentMediator().getBottomMenuHeight());
        // A null openedUser means no restored user, so the gallery is fetched. Otherwise the
        // restored user is kept and only the menu is shown.
        if (openedUser == null) {
            hideBottomMenu();
            loadUserGallery();
        } else {
            processBottomMenu();
        }
        updateDummyView(getFragmentMediator().getBottomMenuHeight());
    }

    protected void loadUserGallery() {
        loadMoreUsers();
    }

    @Override
    public void onStop() {
        super.onStop();
        getApplication().getEventBus().unregister(this);
        getApplication().getNetworkManager().unregisterServerActions(this);
        getApplication().getEventBus().post(new FinalFlagHolder(true));
        getApplication().getAnimationManager().showViews(controlViews);
        likeOrNotImagePreloader.stopAllPreloads();
        getApplication().getTutorialManager().hide();
    }

    @Override
    public void onPause() {
        super.onPause();
        hideBottomMenu();
    }


    //region Init UI
    protected void init() {
        paymentBanner = (LikeOrNotPaymentBanner) getView().findViewById(ViewIds.payment_banner);
        tmpPhotoHolder = (ImageView) getView().findViewById(ViewIds.temp_photo_container);
        countView = (TextView) getView().findViewById(ViewIds.photos_counter);
        photosView = (ZoomGalleryViewPager) getView().findViewById(ViewIds.user_gallery_photos);
        photoAdapter = createAdapter(getApplication());
        photosView.setAdapter(photoAdapter);
        photosView.setOnPageChangeListener(pageChangeListener);
        // Two pages on each side of the current photo stay attached.
        photosView.setOffscreenPageLimit(2);
        photoAdapter.setOnClickListener(onUserPhotoClick);
        updateCounter();
        photosView.setCurrentItem(lastSelectedPhotoIndex);
        // On the first screen of a new day, the view count is cleared before anything is counted.
        if (needToResetOffset()) {
            resetOffset();
        }
        if (openedUser != null) {
            if (openedUser.getPhotos() != null) {
                photoAdapter.setItems(openedUser.getPhotos());
            }
            photoAdapter.setCurrentUserGender(openedUser.getGender());
            photoAdapter.notifyDataSetChanged();
            checkBannerVisibility();
        }
        photosView.setPageTransformer(false, new ParallaxPagerTransformer());
    }
    //endregion

    protected void checkBannerVisibility() {
        if (needToShowPaymentBanner()) {
            showPaymentBanner();
        }
    }

    private boolean isPhotoLimitReached() {
        return preferenceManager.getLonOffset() >= FREE_PHOTO_LIMIT;
    }

    private void incrementOrResetOffset() {
        if (needToResetOffset()) {
            resetOffset();
        } else {
            incrementOffset();
        }
    }

    private void incrementOffset() {
        int photoCount = preferenceManager.getLonOffset();
        ++photoCount;
        preferenceManager.setLonOffset(photoCount);
    }

    private void resetOffset() {
        long time = System.currentTimeMillis();
        preferenceManager.setLonOffset(0);
        preferenceManager.setLonFirstTimestamp(time);
    }

    /**
     * The comparison uses only DAY_OF_YEAR in the Calendar's default time zone. Any stored reset
     * time on another day of the year counts as a new day.
     */
    private boolean needToResetOffset() {
        long currentTime = System.currentTimeMillis();
        long lastViewedPhotoTime = preferenceManager.getLonFirstTimestamp();
        calendar.setTimeInMillis(currentTime);
        int currentDay = calendar.get(Calendar.DAY_OF_YEAR);
        calendar.setTimeInMillis(lastViewedPhotoTime);
        int lastViewPhotoDay = calendar.get(Calendar.DAY_OF_YEAR);
        return currentDay != lastViewPhotoDay;
    }

    final void toggleControlsVisibility() {
        // The list is built on the first toggle and reused until the view is destroyed.
        if (controlViews == null) {
            controlViews = getControlViews();
        }
        getApplication().getAnimationManager().animateViews(controlViews);
    }

    protected View[] getControlViews() {
        View bottomMenu = getActivity().findViewById(ViewIds.bottom_menu_container);
        return new View[]{countView, bottomMenu, mainActivity.getToolbar()};
    }

    protected LikeOrNotPhotosAdapter createAdapter(Context context) {
        return new LikeOrNotPhotosAdapter(context);
    }

    @Override
    public void onEvent(UserInfoReceivedEvent event) {
        super.onEvent(event);
        init();
    }

    /**
     * While the payment banner is visible, like and open-profile only dismiss it.
     */
    public void onEvent(LikeUserEvent event) {
        if (isPaymentBannerVisible()) {
            paymentBanner.dismiss();
        } else {
            onLikeUser();
        }
    }

    protected void requestNewGallery() {
        // The server lists the users not rated yet: of those loaded, the current one and the rest.
        getApplication().getNetworkManager().likeOrNotGallery(likeOrNotUsers.size() - Math.max(getCurrentUserIndex(), 0));
    }

    protected int getCurrentGalleryOffset() {
        return getApplication().getUserManager().getLikeOrNotOffset();
    }

    public void onEvent(OpenProfileEvent event) {
        if (isPaymentBannerVisible()) {
            paymentBanner.dismiss();
        } else {
            openUserProfile();
        }
    }

    public void onEvent(SkipUserEvent event) {
        onSkipUser();
    }

    protected void onSkipUser() {
        trackAction(GATracking.Label.SKIP_BUTTON);
        // Only skips, and only under the split, count toward the daily allowance.
        if (isSplit()) {
            incrementOrResetOffset();
        }
        // While the banner is up, a skip never advances to the next user. Under the split with the
        // limit reached, the banner is dismissed; otherwise it slides away.
        if (isPaymentBannerVisible()) {
            if (isSplit() && isPhotoLimitReached()) {
                paymentBanner.dismiss();
            } else {
                animateHideBanner();
            }
        } else {
            if (openedUser != null) {
                getApplication().getNetworkManager().skipUser(openedUser.getId());
            }
            showNextUser();
        }
    }

    private boolean isSplit() {
        return getApplication().getUserManager().hasActiveSplit(SplitType.SPLIT_LON_LIMIT_FLIRT);
    }

    protected boolean isPaymentBannerVisible() {
        return paymentBanner.getVisibility() == View.VISIBLE;
    }

    public void onEvent(final NextUserEvent event) {
        showNextUser();
    }

    /**
     * This hides the progress shown by onLikeUser. On failure the same user stays on screen and an
     * error dialog is shown.
     */
    public void onServerAction(final AddUserLikeAction action) {
        getApplication().getEventBus().post(ProgressController.hideProgress());
        if (action.isSuccess()) {
            onLikeSucceed(action);
        } else {
            activity.getDialogHelper().showGenericError();
        }
    }

    public void onServerAction(final PaymentZoneAction action) {
        if (action.isSuccess()) {
            onPaymentZoneSuccess();
        }
    }

    protected void onPaymentZoneSuccess() {
        checkBannerVisibility();
    }

    protected void onLikeSucceed(final AddUserLikeAction action) {
        showNextUser();
    }

    public void onServerAction(final LikeOrNotGalleryAction action) {
        getApplication().getEventBus().post(ProgressController.hideProgress());
        onGetUserGallery(action);
    }

    protected void onGetUserGallery(LikeOrNotGalleryAction action) {
        if (action.isSuccess()) {
            processBottomMenu();
            updateDummyView(getFragmentMediator().getBottomMenuHeight());
            LikeOrNotGalleryData data = action.getResponse().getData();
            // An empty gallery leaves the list unchanged, so the empty view stays.
            if (!data.isEmptyGallery()) {
                // This must be computed before addAll changes the size. It is true when the last
                // loaded user is current and none is open, so the new page is shown at once. On
                // first load the size is 0 and the index is -1, so -1 == -1 and the first user
                // appears.
                boolean nextIsNull = openedUser == null && likeOrNotUsers.size() - 1 == getCurrentUserIndex();
                likeOrNotUsers.addAll(data.getUserGallery());
                if (nextIsNull) {
                    showNextUser();
                }
            }
        }
    }

    protected boolean needToShowPaymentBanner() {
        boolean paymentUrlExists = isPaymentUrlExists();
        if (isSplit()) {
            // With the split, the banner shows once 48 views are counted today and a payment URL
            // exists.
            return isPhotoLimitReached() & paymentUrlExists;
        }
        // Without the split, the banner shows on every positive multiple of 7 (indexes 7, 14, 21),
        // and only when a payment URL exists.
        return ((currentUserIndex > 0 && currentUserIndex % PAYMENT_BANNER_INTERVAL == 0) & paymentUrlExists);
    }

    protected boolean isPaymentUrlExists() {
        return getApplication().getActiveUserManager().hasBanner(BannerType.LIKE_OR_NOT);
    }

    protected void updateLikeOrNotUser() {
        hideEmptyView();
        LikeOrNotUser likeOrNotUser = likeOrNotUsers.get(getCurrentUserIndex());
        openedUser = getApplication().getUserManager().getOrCreateProfile(likeOrNotUser);
        // Profiles that are null or have no photos are skipped by moving on again. Each step
        // raises the index, so this recursion ends at the end of the list.
        if (!userIsValid(openedUser)) {
            showNextUser();
        } else {
            displayNewUserOnScreen();
        }
        getActivity().supportInvalidateOptionsMenu();
    }

    /**
     * The visible page is copied into tmpPhotoHolder before the adapter gets the new photos. The
     * old photo can then slide away over the new user. The copy is taken only when the adapter
     * actually has a page at the current item.
     */
    protected void displayNewUserOnScreen() {
        if (photoAdapter.getCount() > photosView.getCurrentItem()) {
            tmpPhotoHolder.setTranslationX(0);
            photosView.destroyDrawingCache();
            photosView.buildDrawingCache();
            Bitmap drawingCache = photosView.getDrawingCache();
            tmpPhotoHolder.setImageBitmap(drawingCache);
        }
        animateUserChange();
        photoAdapter.setItems(openedUser.getPhotos());
        photoAdapter.setCurrentUserGender(openedUser.getGender());
        photoAdapter.notifyDataSetChanged();
        photosView.setCurrentItem(0);
        updateCounter();
        checkBannerVisibility();
    }

    public void animateHideBanner() {
        ObjectAnimator recoveryAnim = getUserChangeAnimator(paymentBanner);
        recoveryAnim.addListener(new PaymentBannerAnimationListener(this));
        recoveryAnim.start();
    }

    protected void showPaymentBanner() {
        // updateCounter makes the counter visible again.
        countView.setVisibility(View.GONE);
        paymentBanner.show();
    }

    protected boolean userIsValid(Profile profile) {
        return profile != null && profile.getPhotos() != null && !profile.getPhotos().isEmpty();
    }

    private void animateUserChange() {
        // Translation is reset first so the slide always starts from the fully visible position.
        resetViewAfterAnimation(tmpPhotoHolder);
        ObjectAnimator hideAnimator = getUserChangeAnimator(tmpPhotoHolder);
        hideAnimator.start();
    }

    protected ObjectAnimator getUserChangeAnimator(View view) {
        // The distance is always the width of tmpPhotoHolder, even when the payment banner is the
        // animated view.
        return ObjectAnimator.ofFloat(view, "translationX", -tmpPhotoHolder.getWidth())
                .setDuration(USER_ANIMATION_DURATION);
    }

    protected void resetViewAfterAnimation(View view) {
        view.setTranslationX(0);
    }

    protected void showNextUser() {
        // At the last user, or with an empty list, openedUser is cleared and the empty view
        // replaces the gallery.
        if (!likeOrNotUsers.isEmpty() && getCurrentUserIndex() < likeOrNotUsers.size() - 1) {
            // The stored gallery offset moves forward with every user shown. The remarketing check
            // below reads the already-incremented value.
            getApplication().getUserManager().setLikeOrNotOffset(getCurrentGalleryOffset() + 1);
            increaseCurrentUserIndex();
            int shownUserIndex = getCurrentUserIndex();
            updateLikeOrNotUser();
            likeOrNotImagePreloader.onUserChanged(getCurrentUserIndex());
            // Exact equality means the request fires once per list size. With 20 users it fires at
            // index 15. Appending changes the size, so the next batch gets its own trigger point.
            if (shownUserIndex == likeOrNotUsers.size() - LOAD_MORE_GALLERY_USERS_OFFSET) {
                loadMoreUsers();
            }
            // The remarketing banner appears when the offset is a positive multiple of 17 (17, 34,
            // ...), but only if the just-opened profile is valid.
            if (getCurrentGalleryOffset() > 0 && getCurrentGalleryOffset() % REMARKETING_BANNER_INTERVAL == 0
                    && isRemarketingBannerAvailable() && userIsValid(openedUser)) {
                getDialogHelper().showRemarketingDialog(RemarketingZone.LIKE_OR_NOT,
                        null, true);
            }
        } else {
            openedUser = null;
            showEmptyView();
        }
    }

    protected boolean isRemarketingBannerAvailable() {
        return getApplication().getRemarketingManager().canShowZone(RemarketingZone.LIKE_OR_NOT);
    }

    protected void increaseCurrentUserIndex() {
        currentUserIndex++;
    }

    protected int getCurrentUserIndex() {
        return currentUserIndex;
    }

    protected void setCurrentUserIndex(int newIndex) {
        currentUserIndex = newIndex;
    }

    protected void updateCounter() {
        countView.setVisibility(View.VISIBLE);
        countView.setText(getCountString(lastSelectedPhotoIndex));
    }

    /**
     * The page index is 0-based but shown 1-based: the second of 5 photos reads "2/5". Without a
     * valid user it reads "0/0".
     */
    private String getCountString(int currentPhotoIndex) {
        int currentIndex = currentPhotoIndex;
        int photoCount;
        if (!userIsValid(openedUser)) {
            currentIndex = 0;
            photoCount = 0;
        } else {
            ++currentIndex;
            photoCount = openedUser.getPhotos().size();
        }
        return String.format(PHOTOS_COUNT_FORMAT, currentIndex, photoCount);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // The photo index is always saved. The gallery, as JSON, and the user index are saved only
        // when the list is non-empty.
        outState.putInt(EXTRAS_OPENED_PHOTO_INDEX, lastSelectedPhotoIndex);
        if (!likeOrNotUsers.isEmpty()) {
            Gson gson = GsonProvider.getGson();
            String savedGallery = gson.toJson(likeOrNotUsers);
            outState.putString(EXTRAS_SAVE_GALLERY, savedGallery);
            outState.putInt(EXTRAS_CURRENT_USER_INDEX, getCurrentUserIndex());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void restoreState(final Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            lastSelectedPhotoIndex = savedInstanceState.getInt(EXTRAS_OPENED_PHOTO_INDEX);
            // The saved index is used directly to look up the user in the restored list, and
            // openedUser is rebuilt from that entry.
            if (savedInstanceState.containsKey(EXTRAS_SAVE_GALLERY)) {
                String savedGallery = savedInstanceState.getString(EXTRAS_SAVE_GALLERY);
                Type type = new LikeOrNotUserListType(this).getType();
                Gson gson = GsonProvider.getGson();
                List<LikeOrNotUser> savedUsers = gson.fromJson(savedGallery, type);
                likeOrNotUsers.addAll(savedUsers);
                currentUserIndex = savedInstanceState.getInt(EXTRAS_CURRENT_USER_INDEX);
                LikeOrNotUser currentUser = likeOrNotUsers.get(getCurrentUserIndex());
                openedUser = getApplication().getUserManager().getOrCreateProfile(currentUser);
            }
            // With nothing restored, the first page is requested.
            if (likeOrNotUsers.isEmpty()) {
                loadMoreUsers();
            }
        }
    }

    protected void loadMoreUsers() {
        getApplication().getEventBus().post(ProgressController.showProgressEnabled());
        requestNewGallery();
    }

    protected void openUserProfile() {
        trackAction(GATracking.Label.LIKE_OR_NOT_PROFILE_BUTTON);
        getFragmentMediator().showProfile(openedUser);
    }

    @Override
    public String getTitle() {
        return getString(StringResourceIds.side_navigation_like_or_not);
    }

    protected void showEmptyView() {
        hideBottomMenu();
        getView().findViewById(ViewIds.empty_view).setVisibility(View.VISIBLE);
    }

    protected void hideEmptyView() {
        // The bottom menu is shown only when the mediator has not disabled it.
        if (getFragmentMediator().isBottomMenuVisible()) {
            processBottomMenu();
        }
        getView().findViewById(ViewIds.empty_view).setVisibility(View.GONE);
    }

    @Override
    public int getActionBarTitleView() {
        return LayoutIds.action_bar_title_without_menu;
    }

    /**
     * Progress is shown only with a user open; the next user then waits for AddUserLikeAction. Without
     * one, it advances right away.
     */
    protected void onLikeUser() {
        trackAction(GATracking.Label.LIKE_BUTTON);
        if (openedUser != null) {
            getApplication().getEventBus().post(ProgressController.showProgressDisabled());
            getApplication().getNetworkManager().addUserLike(openedUser.getId());
        } else {
            showNextUser();
        }
    }

    protected void trackAction(GATracking.Label label) {
        getApplication().getTrackingManager().trackEvent(GATracking.Category.LIKE_OR_NOT, GATracking.Action.CLICK, label);
    }

    protected void processBottomMenu() {
        // The flag keeps showBottomMenu from being called again while the menu is already shown.
        // hideBottomMenu always hides it and clears the flag.
        if (!isBottomMenuVisible) {
            this.fragmentMediator.showLikeOrNotBottomMenu();
            isBottomMenuVisible = true;
        }
    }

    protected void hideBottomMenu() {
        getFragmentMediator().hideBottomMenuContainer();
        isBottomMenuVisible = false;
    }

    public void onEvent(TutorialEvent event) {
        if (getApplication().getTutorialManager().shouldShow(TutorialStep.LIKEORNOT)) {
            getApplication().getTutorialManager().showLikeOrNot();
        }
    }

    @Override
    public String getLeftMenuItemId() {
        return "LIKE_OR_NOT";
    }
}
