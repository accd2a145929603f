/*
 * Own-profile screen built on OwnProfileFragmentV2. It swaps in this package's
 * OwnProfilePhotosFragment, puts the info tab at index 0 and photos at 1, titles itself with login
 * and age, and wires the header's add-new-photo view to the upload dialog. On tablets in
 * landscape, onStart moves the shared left menu into the layout and locks the drawer, and onStop
 * reverses this. Profile change events reload the profile and rebuild the header.
 */
package com.ralreren.ui.fragment;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.sdk.event.FinalFlagHolder;
import com.galbeto.sdk.event.ProfileChangedEvent;
import com.galbeto.sdk.ui.fragment.OwnProfileFragmentV2;
import com.galbeto.sdk.util.DisplayUtils;
import com.ralreren.R;
import com.ralreren.manager.LeftMenuManager;

import tn.phoenix.api.models.data.profile.Profile;

public class OwnProfileFragment extends OwnProfileFragmentV2 {

    /**
     * Created once in the constructor and reused each time initHeader rebinds the add-new-photo
     * click.
     */
    private View.OnClickListener addNewPhotoClickListener;

    public OwnProfileFragment   () {
        addNewPhotoClickListener = new AddNewPhotoClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Only tablet-landscape layouts move the menu; onStop still restores it and unlocks the
        // drawer in every case.
        if (DisplayUtils.isLandscape(getActivity()) && DisplayUtils.isTablet(getActivity())) {
            ViewGroup vg = (ViewGroup) getView().findViewById(R.id.left_menu_place);

            LeftMenuManager lmm = (LeftMenuManager) getApplication().getLeftMenuManager();
            lmm.moveMenuTo(vg);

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
    protected void initHeader() {
        super.initHeader();

        View view = getView();
        // Rebound on every initHeader call, including the one onEvent makes after a profile
        // change.
        view.findViewById(R.id.add_new_photo).setOnClickListener(addNewPhotoClickListener);
    }

    @Override
    protected OwnProfilePhotosFragment createPhotosFragment() {
        return new OwnProfilePhotosFragment();
    }

    @Override
    public String getTitle() {
        Profile profile = getApplication().getUserManager().getCurrentUser();
        // Example: login user1 with age 29 gives the title "user1 29".
        return profile.getLogin() + " " +profile.getAge();
    }

    @Override
    public void onEvent(ProfileChangedEvent event) {
        // Requests a profile reload with false as its argument, then rebuilds the header, which
        // also rebinds the add-new-photo listener.
        getApplication().getNetworkManager().loadProfile(false);
        initHeader();
    }

    @Override
    protected int getPhotosTabIndex() {
        // The photos tab is at index 1 and the info tab at index 0, so the two indexes must stay
        // distinct.
        return 1;
    }

    @Override
    protected int getInfoTabIndex() {
        return 0;
    }
}
