/*
 * Profile screen for another user, built on UserProfileFragmentV2. Favorite and wink changes are
 * copied onto the profile bottom menu's buttons. Photos use a UserHeaderPhotoGridFragment whose
 * dummy view follows the visible header height, and photo taps go to a PhotoItemClickListener
 * built once. Info is tab 0 and photos tab 1. In tablet landscape, onStart moves the shared left
 * menu into the layout, locks the drawer and posts FinalFlagHolder(false), and onStop reverses all
 * three in every case.
 */
package com.ralreren.ui.fragment;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.galbeto.sdk.event.FinalFlagHolder;
import com.galbeto.sdk.ui.fragment.SquareUserPhotoGridFragment;
import com.galbeto.sdk.ui.fragment.UserHeaderPhotoGridFragment;
import com.galbeto.sdk.ui.fragment.UserProfileFragmentV2;
import com.galbeto.sdk.util.DisplayUtils;
import com.ralreren.R;
import com.ralreren.manager.LeftMenuManager;

public class UserProfileFragment extends UserProfileFragmentV2 {

    private int prevLockMode;

    private final int GRID_HEADER_PHOTOS_COUNT = 2;

    private AdapterView.OnItemClickListener photoItemClickListener;

    public UserProfileFragment() {
        // Built once per fragment and handed out by getPhotoItemClickListener.
        photoItemClickListener = new PhotoItemClickListener(this);
    }

    @Override
    protected void onFavoriteStateChanged(boolean isAddedToFavorite) {
        super.onFavoriteStateChanged(isAddedToFavorite);
        // Runs after super so the base state update comes first. The bottom menu is looked up
        // through the fragment mediator on each change, so it must exist whenever this fires.
        getFragmentMediator().findUserProfileBottomMenu().setFavoritesButtonState(isAddedToFavorite);
    }

    @Override
    protected void onWinkStateChanged(boolean isWinked) {
        super.onWinkStateChanged(isWinked);
        // Same pattern as favorites: the wink button mirrors the new state after the base
        // handling.
        getFragmentMediator().findUserProfileBottomMenu().setWinkButtonState(isWinked);
    }

    @Override
    protected AdapterView.OnItemClickListener getPhotoItemClickListener() {
        return photoItemClickListener;
    }

    @Override
    protected SquareUserPhotoGridFragment createPhotosFragment() {
        // Stores the grid in the inherited photosFragment field as well as returning it, so
        // updateDummyView can later cast it back to UserHeaderPhotoGridFragment.
        photosFragment = new UserHeaderPhotoGridFragment();
        return photosFragment;
    }

    @Override
    protected void updateDummyView(int visibleHeight) {
        super.updateDummyView(visibleHeight);
        // Skipped until a photos fragment exists. Otherwise the same height is forwarded, so a
        // visible height of 300 reaches both the base dummy view and the grid's.
        if (photosFragment != null) {
            ((UserHeaderPhotoGridFragment) photosFragment).updateDummyView(visibleHeight);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (DisplayUtils.isTabletLandscape(getActivity())) {
            ViewGroup vg = (ViewGroup) getView().findViewById(R.id.left_menu_place);

            LeftMenuManager lmm = (LeftMenuManager) getApplication().getLeftMenuManager();
            lmm.moveMenuTo(vg);

            // Locked only in tablet landscape, but onStop unlocks in every orientation.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.LEFT);
            getApplication().getEventBus().post(new FinalFlagHolder(false));
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        LeftMenuManager lmm = (LeftMenuManager) getApplication().getLeftMenuManager();
        lmm.restoreOriginalPosition();

        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.LEFT);
        getApplication().getEventBus().post(new FinalFlagHolder(true));
    }

    @Override
    protected int getPhotosTabIndex() {
        return 1;
    }

    @Override
    protected int getInfoTabIndex() {
        return 0;
    }
}
