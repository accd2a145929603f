/*
 * Tells the SDK mediator which concrete fragments this app uses for each screen, and switches some
 * to grid variants on tablets. It also keeps the bottom bar in line with the side menu. After each
 * bottom-menu replacement it reads LeftMenuManager's position, then either zeroes the bar's left
 * margin or sets it to the side-menu width. These methods rely on getActivity() and application
 * from the base class.
 */
package com.ralreren.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.sdk.ui.fragment.BaseContentFragment;
import com.galbeto.sdk.ui.fragment.BaseFragment;
import com.galbeto.sdk.ui.fragment.BaseUserProfileFragment;
import com.galbeto.sdk.ui.fragment.BottomMenuLikeOrNot;
import com.galbeto.sdk.ui.fragment.BottomMenuNavigation;
import com.galbeto.sdk.ui.fragment.BottomMenuUserPhotos;
import com.galbeto.sdk.ui.fragment.BottomMenuUserProfile;
import com.galbeto.sdk.ui.fragment.SearchFragmentMain;
import com.galbeto.sdk.ui.fragment.UserPhotoPagerFragment;
import com.galbeto.sdk.ui.fragment.child.ActivitiesGridFragment;
import com.galbeto.sdk.ui.fragment.child.ActivitiesListFragment;
import com.galbeto.sdk.ui.fragment.child.RegistrationFragment;
import com.galbeto.sdk.ui.fragment.child.SearchResultListFragment;
import com.galbeto.sdk.util.DisplayUtils;
import com.ralreren.R;
import com.ralreren.manager.LeftMenuManager;
import com.ralreren.ui.activity.MainActivity;
import com.ralreren.ui.fragment.MatchesFragment;
import com.ralreren.ui.fragment.OneStepRegistrationFragment;
import com.ralreren.ui.fragment.OwnProfileFragment;
import com.ralreren.ui.fragment.UserProfileFragment;
import com.ralreren.ui.fragment.child.MatchesGridFragmentTablet;

public class FragmentMediator extends com.galbeto.sdk.ui.FragmentMediator {

    public FragmentMediator(Context context) {
        super(context);
    }

    @Override
    protected void registerBottomMenuFragments() {
        // The third entry is this app's BottomMenuLikeOrNot subclass, not the SDK class imported
        // above.
        bottomMenuFragmentClasses.add(BottomMenuUserProfile.class);
        bottomMenuFragmentClasses.add(BottomMenuUserPhotos.class);
        bottomMenuFragmentClasses.add(com.ralreren.ui.fragment.BottomMenuLikeOrNot.class);
        bottomMenuFragmentClasses.add(BottomMenuNavigation.class);
    }

    @Override
    protected SearchFragmentMain createSearchFragment() {
        // Goes through a helper typed with the local subclass so subclasses can override it with
        // that narrower type.
        return createSearchFragment2();
    }

    protected com.ralreren.ui.fragment.SearchFragmentMain createSearchFragment2() {
        return new com.ralreren.ui.fragment.SearchFragmentMain();
    }

    @Override
    public Fragment createActivitiesListFragment() {
        // Checked on each call against the current activity: tablets get the activities grid,
        // phones the list.
        if(DisplayUtils.isTablet(getActivity())){
            return new ActivitiesGridFragment();
        }else{
            return new ActivitiesListFragment();
        }
    }

    @Override
    protected BaseContentFragment createUserProfileFragment() {
        return createUserProfileFragment2();
    }

    protected BaseUserProfileFragment createUserProfileFragment2() {
        return new UserProfileFragment();
    }

    @Override
    protected BaseFragment createUserPhotoPagerFragment() {
        return new UserPhotoPagerFragment();
    }

    @Override
    protected BaseFragment createOwnProfileFragment() {
        return new OwnProfileFragment();
    }

    @Override
    public void showOwnProfilePhotosWithUploadDialog(boolean showUploadDialog) {
        // The upload-dialog flag is ignored; the own profile is shown either way.
        showOwnProfile();
    }

    @Override
    protected BaseFragment createSettingsFragment() {
        return new com.ralreren.ui.fragment.SettingsFragment();
    }

    @Override
    protected BaseFragment createMatchesFragment() {
        return new MatchesFragment();
    }

    @Override
    protected BottomMenuLikeOrNot createLikeOrNotBottomMenu() {
        return createBottomMenuLikeOrNot();
    }

    protected com.ralreren.ui.fragment.BottomMenuLikeOrNot createBottomMenuLikeOrNot() {
        return new com.ralreren.ui.fragment.BottomMenuLikeOrNot();
    }

    @Override
    protected void replaceBottomMenuFragment(Fragment fragment, String tag) {
        super.replaceBottomMenuFragment(fragment, tag);
        // The cast expects the side-menu manager to be this app's LeftMenuManager, which
        // DatingApplication creates; any other type throws ClassCastException. In place, the bar
        // gets no offset; when moved, it is shifted right by the menu width.
        if(((LeftMenuManager)application.getLeftMenuManager()).isInOriginalPosition()){
            resetSideMenuMargin();
        }else{
            applySideMenuMargin();
        }
    }

    public void applySideMenuMargin(){
        // Sets the bar's left margin to the SideMenu_Width dimension in pixels; the cast needs the
        // bar's layout params to be MarginLayoutParams.
        View bottomBar = getActivity().findViewById(R.id.bottom_menu_container);
        ((ViewGroup.MarginLayoutParams)bottomBar.getLayoutParams()).leftMargin = application.getResources().getDimensionPixelSize(R.dimen.SideMenu_Width);
    }

    public void resetSideMenuMargin(){
        View bottomBar = getActivity().findViewById(R.id.bottom_menu_container);
        // If the activity has no bottom_menu_container view, nothing is changed.
        if(bottomBar!=null){
            ((ViewGroup.MarginLayoutParams)bottomBar.getLayoutParams()).leftMargin = 0;
        }
    }

    @Override
    public Class getMainActivityClass() {
        return MainActivity.class;
    }

    @Override
    public SearchResultListFragment createSearchResultListFragment() {
        return new SearchResultListFragment();
    }

    @Override
    public Fragment createMatchesListFragment() {
        // Tablets get the tablet matches grid; phones keep the base class's default fragment.
        if (DisplayUtils.isTablet(getActivity())) {
            return new MatchesGridFragmentTablet();
        } else {
            return super.createMatchesListFragment();
        }
    }

    @Override
    public RegistrationFragment createRegistrationFragment() {
        // Registration uses this app's one-step fragment.
        return new OneStepRegistrationFragment();
    }

    @Override
    public com.galbeto.sdk.ui.fragment.child.StartFragment createStartFragment() {
        // The start, login and auth screens each use this app's subclass of the SDK type named in
        // the return type.
        return new com.ralreren.ui.fragment.StartFragment();
    }

    @Override
    public com.galbeto.sdk.ui.fragment.child.LoginFragment createLoginFragment() {
        return new com.ralreren.ui.fragment.LoginFragment();
    }

    @Override
    protected com.galbeto.sdk.ui.fragment.AuthFragment createAuthFragment() {
        return new com.ralreren.ui.fragment.AuthFragment();
    }
}
