/*
 * Profile screen for the base class's user, with a collapsing name toolbar, location, background
 * photo, photo strip and two child fragments: user info and a bottom actions menu. initViews,
 * which overrides the base class hook, builds all of them. The actions menu is then looked up by
 * its class-name tag for visibility, favorite and wink state. Profile updates either refresh the
 * strip or collapse it when the user has no photos. onDetach removes the menu fragment.
 */
package com.galbeto.sdk.ui.brick.hhlikeprofile;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.galbeto.sdk.AppDrawables;
import com.galbeto.sdk.DimensionIds;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.ui.fragment.BaseBottomMenuFragment;
import com.galbeto.sdk.ui.fragment.BaseUserProfileFragment;
import com.galbeto.sdk.ui.fragment.BottomMenuUserProfile;
import com.galbeto.sdk.ui.widget.ProgressImageSwitcher;
import com.galbeto.sdk.ui.widget.hphotolist.HorizontalPhotoList;

public class UserProfileFragmentHH extends BaseUserProfileFragment {

    /**
     * Passed to the photo strip as its aspect ratio.
     */
    public static final float USER_SMALL_PHOTO_HEIGHT_RATIO = 1.2f;
    protected Toolbar toolbar;
    private HorizontalPhotoList photosPager;

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_user_profile_hh;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initToolbar();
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
     * Does nothing unless the menu fragment is found by tag. When it is found, both the fragment's
     * view and its user_menu_root container are shown or hidden together.
     */
    @Override
    protected void setActionsAvailable(boolean visible) {
        if (getUserMenuFragment() != null) {
            getUserMenuFragment().setViewVisible(visible);
            getView().findViewById(ViewIds.user_menu_root).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initViews() {
        // initUserActions runs early, and its executePendingTransactions means the menu fragment
        // can already be found by tag when setActionsAvailable runs inside it.
        initPropertiesFragment();
        initUserActions();
        initUserNameView();
        initLocation();
        initPhotosList();
        initBgPhoto();
    }

    protected void initBgPhoto() {
        ProgressImageSwitcher bgPhoto = (ProgressImageSwitcher) getView().findViewById(ViewIds.bg_photo);

        bgPhoto.setProgressImageResource(AppDrawables.search_dummy_large);
        bgPhoto.setAvatarPhoto(user.getPrimaryPhoto());
    }

    protected void initPhotosList() {
        photosPager = (HorizontalPhotoList) getView().findViewById(ViewIds.photos_pager);
        photosPager.setPlaceholderResId(AppDrawables.search_dummy_small);
        photosPager.setPhotoWidth(getResources().getDimensionPixelOffset(DimensionIds.HHProfile_Photos_Pager_Photo_Width));
        photosPager.setAspectRatio(USER_SMALL_PHOTO_HEIGHT_RATIO);
        photosPager.setDividerWidth(getResources().getDimensionPixelOffset(DimensionIds.HHProfile_Photos_Pager_Divider));
        photosPager.setHorizontalPadding(getResources().getDimensionPixelOffset(DimensionIds.HHProfile_Photos_Pager_Divider));
        photosPager.setItemClickListener(new PhotoItemClickListener(this));
        photosPager.onProfileSelected(user);
    }

    protected void initLocation() {
        TextView location = (TextView) getView().findViewById(ViewIds.user_profile_location);
        location.setText(user.getLocationString());
    }

    protected void initUserNameView() {
        CollapsingToolbarLayout userNameToolbar = (CollapsingToolbarLayout) getView().findViewById(ViewIds
                        .collapsing_toolbar);
        // Title is login and age joined by a comma, e.g. "user1, 27".
        userNameToolbar.setTitle(user.getLogin() + ", " + user.getAge());
    }

    @Override
    protected void updateUserProfileInfo() {
        super.updateUserProfileInfo();
        // An empty photo list collapses the strip; otherwise the strip is given the updated user.
        if (user.getPhotos().isEmpty()) {
            hidePhotosList();
        } else {
            photosPager.onProfileSelected(user);
        }
    }

    private void hidePhotosList() {
        // Animates only while the strip isn't GONE, running from its measured height, e.g. 240 px,
        // down to 0 through PhotoHeightEvaluator, with ValueAnimator's default duration.
        if (photosPager.getVisibility() != View.GONE) {
            ValueAnimator anim = ValueAnimator.ofObject(new PhotoHeightEvaluator(this, photosPager),
                            photosPager.getMeasuredHeight(), 0);
            anim.start();
        }
    }

    protected void initPropertiesFragment() {
        String tag = UserInfoFragmentHH.class.getSimpleName();
        // Reuses the info fragment already added under its class-name tag, otherwise makes a new
        // one. Either way it is placed in user_info_container and given the user.
        UserInfoFragmentHH userInfoFragment = (UserInfoFragmentHH) getChildFragmentManager().findFragmentByTag(tag);
        if (userInfoFragment == null) {
            userInfoFragment = new UserInfoFragmentHH();
        }
        getChildFragmentManager().beginTransaction()
                .replace(ViewIds.user_info_container, userInfoFragment, tag)
                .commit();
        userInfoFragment.bindUser(user);
    }

    private void initUserActions() {
        BottomMenuUserProfile actionsFragment = new BottomMenuUserProfile();
        Bundle args = new Bundle();
        args.putBoolean(BaseBottomMenuFragment.EXTRAS_KEY_SHOW_ANIMATION, false);
        actionsFragment.setArguments(args);

        getChildFragmentManager().beginTransaction()
                                 .replace(ViewIds.user_menu_root, actionsFragment,
                                                 BottomMenuUserProfile.class.getSimpleName())
                                 .commit();
        // Runs the commit now so the fragment is attached and can be found by tag before bindUser
        // and setActionsAvailable.
        getChildFragmentManager().executePendingTransactions();
        actionsFragment.bindUser(user);
        // Actions are hidden for a blocked user and shown otherwise.
        setActionsAvailable(!user.isBlockedUser());
    }

    private BottomMenuUserProfile getUserMenuFragment() {
        String tag = BottomMenuUserProfile.class.getSimpleName();
        return (BottomMenuUserProfile) getChildFragmentManager().findFragmentByTag(tag);
    }

    @Override
    protected void onFavoriteStateChanged(boolean isFavorite) {
        // After the base handling, the new state is copied onto the menu's favorites button.
        super.onFavoriteStateChanged(isFavorite);
        getUserMenuFragment().setFavoritesButtonState(isFavorite);
    }

    @Override
    protected void onWinkStateChanged(boolean isWinked) {
        // After the base handling, the new state is copied onto the menu's wink button.
        super.onWinkStateChanged(isWinked);
        getUserMenuFragment().setWinkButtonState(isWinked);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Fragment menuFragment = getChildFragmentManager().findFragmentByTag(BottomMenuUserProfile.class.getSimpleName());
        if (menuFragment != null) {
            // commitAllowingStateLoss lets the removal go through even after state has been saved,
            // where commit would throw.
            getChildFragmentManager().beginTransaction().remove(menuFragment).commitAllowingStateLoss();
        }
    }

}
