/*
 * Profile screen for another user, on which OwnProfileFragmentBN builds. The base fragment calls
 * initViews, which looks up the views and calls initHeader. initHeader fills the toolbar, the
 * photo section, the photo list and the actions section, and starts an image load that
 * BlurBgLoadListener finishes. headerBgInited ensures that load runs once per view: it is cleared
 * when the view is created and set when the blurred image arrives. Later refreshes through
 * updateUserProfileInfo rebuild the header and rebind the properties fragment.
 */
package com.galbeto.sdk.ui.brick.bnlikeprofile;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.sdk.AppDrawables;
import com.galbeto.sdk.DimensionIds;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.ui.fragment.BaseUserProfileFragment;
import com.galbeto.sdk.ui.fragment.child.UserInfoFragment;
import com.galbeto.sdk.ui.widget.SearchUserActionsSection;
import com.galbeto.sdk.ui.widget.SquareProgressImageSwitcher;
import com.galbeto.sdk.ui.widget.UserPhotoSection;
import com.galbeto.sdk.ui.widget.hphotolist.HorizontalPhotoList;
import com.galbeto.sdk.util.DisplayUtils;

public class UserProfileFragmentBN extends BaseUserProfileFragment {
    private final int BG_BLUR_RADIUS = 15;
    /**
     * Left package-visible so BlurBgLoadListener can set the blurred bitmap on it.
     */
    SquareProgressImageSwitcher headerBg;
    protected boolean headerBgInited;
    protected HorizontalPhotoList photoList;
    private SearchUserActionsSection actionsSection;
    private View emptyView;
    private UserPhotoSection photoSection;
    private UserInfoFragment userInfoFragment;
    private Toolbar toolbar;
    private View askForAPhotoButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // A new view has no background yet, so the next initHeader must load it.
        headerBgInited = false;
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getFragmentMediator().hideBottomMenuContainer();
        placePropertiesFragment();
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_user_profile_bn;
    }

    @Override
    protected void setActionsAvailable(boolean available) {
        actionsSection.setVisibility(available ? View.VISIBLE : View.GONE);
    }

    protected void initHeader() {
        if (headerBg != null) {
            // The header's aspect ratio depends on the orientation.
            if (DisplayUtils.isPortrait(getApplication())) {
                headerBg.setAspectRatio(0.9666F);
            } else {
                headerBg.setAspectRatio(0.515F);
            }
        }

        // With no photos, a placeholder image is shown and the shadow fades in at once, because no
        // blur load will run to start it.
        if (!user.hasPhotos()) {
            emptyView.setVisibility(View.VISIBLE);
            photoSection.getImageView().setImageResource(AppDrawables.Profile_Empty_Dummy);
            animateShadowBg();
        } else {
            // The horizontal list is filled only when there is more than one photo.
            if (user.getPhotos().size() > 1) {
                photoList.onProfileSelected(user);
            }
            emptyView.setVisibility(View.GONE);
            photoSection.setOnClickListener(new PhotoClickListener(this));
            // Guards against reloading: initHeader runs again on every profile update, but the
            // photo and blurred background load only until the first blur arrives.
            if (!headerBgInited) {
                photoSection.setProfile(user);
                blurBgPhoto();
            }
        }

        toolbar.setTitle(getActionBarText());
        toolbar.setNavigationIcon(AppDrawables.ic_action_bar_arrow);
        if (actionsSection != null) {
            actionsSection.bind(GATracking.Category.BOTTOM_MENU_USER_PROFILE, user);
        }

        initAskForPhotoButton();
    }

    private void initAskForPhotoButton() {
        getApplication().getAskForManager().bindAskForButton(askForAPhotoButton, user);
    }

    /**
     * The load finishes asynchronously; BlurBgLoadListener applies the result and starts the
     * shadow fade.
     */
    protected void blurBgPhoto() {
        getApplication().getResourceManager()
                .loadImage(user.getPrimaryPhoto().getAvatarUrl(), new BlurBgLoadListener(this));
    }

    protected void animateShadowBg() {
        // Fades the overlay layer to 30 percent opacity over 750 ms.
        getView().findViewById(ViewIds.alpha_layer).animate().alpha(0.3F).setDuration(750).start();
    }

    @Override
    public int getActionBarTitleView() {
        return LayoutIds.action_bar_title;
    }

    /**
     * Runs in onActivityCreated and must run before updateUserProfileInfo, which rebinds the
     * fragment it creates.
     */
    protected void placePropertiesFragment() {
        userInfoFragment = createUserInfoFragment();
        userInfoFragment.bindUser(user);
        getChildFragmentManager().beginTransaction().replace(ViewIds.user_info_container, userInfoFragment).commit();
    }

    protected UserInfoFragment createUserInfoFragment() {
        return new UserInfoFragment();
    }

    @Override
    protected void showBottomMenu() {
        // Hides the bottom menu where the parent would show it, keeping it hidden on this screen.
        getFragmentMediator().hideBottomMenuContainer();
    }

    @Override
    protected void updateUserProfileInfo() {
        super.updateUserProfileInfo();
        initHeader();
        userInfoFragment.bindUser(user);
    }

    @Override
    protected void initViews() {
        // All lookups have to come before initHeader, which uses these views.
        actionsSection = (SearchUserActionsSection) getView().findViewById(ViewIds.user_actions);
        toolbar = (Toolbar) getView().findViewById(ViewIds.profile_toolbar);
        headerBg = (SquareProgressImageSwitcher) getView().findViewById(ViewIds.bg_photo);
        headerBg.getProgressView().setVisibility(View.GONE);
        photoSection = (UserPhotoSection) getView().findViewById(ViewIds.user_photo);
        photoSection.getProgressView().setVisibility(View.GONE);
        emptyView = getView().findViewById(ViewIds.empty_view);
        askForAPhotoButton = getView().findViewById(ViewIds.ask_for_a_photo_button);
        photoList = ((HorizontalPhotoList) getView().findViewById(ViewIds.user_photos));
        int listHeight = getResources().getDimensionPixelOffset(DimensionIds.UserProfile_PhotoList_Height);
        // The photo width is set to the list height, so every thumbnail is square.
        photoList.setPhotoWidth(listHeight);
        photoList.setHideWhenEmpty(false);
        photoList.setPlaceholderResId(0);
        photoList.setAnimatePhotos(true);
        photoList.setItemClickListener(new PhotoItemClickListener(this));
        initHeader();
        initAskForPhotoButton();
    }

    @Override
    public boolean hasCustomToolbar() {
        return true;
    }

    @Override
    public Toolbar getCustomToolbar() {
        // Found lazily, because this can be requested before initViews has run.
        if (toolbar == null) {
            toolbar = (Toolbar) getView().findViewById(ViewIds.profile_toolbar);
        }
        return toolbar;
    }

    @Override
    protected String getActionBarText() {
        // Produces "login, age", for example "someone, 27".
        return String.format("%s, %s", user.getLogin(), user.getAge());
    }

    @Override
    protected boolean needSetFragmentAsCurrentContent() {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // The toolbar's home arrow acts like the system back button.
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
