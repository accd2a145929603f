/*
 * Profile screen for the signed-in user. It takes the user from the user manager instead of from
 * extras and puts the editable properties fragment in the info container. It also adds an upload
 * button that toggles UploadPhotoMenuBN. A back press closes that menu before anything else. On
 * stop, it sends any edited properties to the server and clears headerBgInited so that the next
 * header setup loads the blurred background again.
 */
package com.galbeto.sdk.ui.brick.bnlikeprofile;

import android.support.design.widget.FloatingActionButton;
import android.view.Menu;
import android.view.MenuInflater;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.ui.fragment.child.OwnPropertiesFragment;

import tn.phoenix.api.actions.ProfileAction;

public class OwnProfileFragmentBN extends UserProfileFragmentBN {

    FloatingActionButton fabUploadPhoto;
    UploadPhotoMenuBN uploadPhotoMenu;
    private OwnPropertiesFragment userInfoFragment;

    @Override
    protected boolean processExtras() {
        user = getApplication().getUserManager().getCurrentUser();
        return true;
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_own_profile_bn;
    }

    @Override
    protected void placePropertiesFragment() {
        userInfoFragment = createOwnProperties();
        userInfoFragment.setCustomLayoutId(LayoutIds.fragment_user_info);
        // Uses replace, so calling this again swaps the fragment instead of adding a second copy.
        getChildFragmentManager().beginTransaction().replace(ViewIds.user_info_container, userInfoFragment).commit();
    }

    protected OwnPropertiesFragment createOwnProperties() {
        return new OwnPropertiesFragment();
    }


    @Override
    protected void initHeader() {
        // The parent sets up the shared header first; the lookups below need the fragment's view
        // to exist.
        super.initHeader();

        fabUploadPhoto = ((FloatingActionButton) getView().findViewById(ViewIds.fab_upload_photo));
        uploadPhotoMenu = ((UploadPhotoMenuBN) getView().findViewById(ViewIds.photos_menu_root));

        fabUploadPhoto.setOnClickListener(new UploadFabClickListener(this));
    }

    @Override
    public void onServerAction(ProfileAction result) {
        // Only a successful request for the user's own profile reloads the user and rebuilds the
        // header; the progress indicator is hidden in every case.
        if ((result.isSuccess()) && (result.isOwnProfileRequest())) {
            user = getApplication().getUserManager().getCurrentUser();
            initHeader();
        }
        hideActionBarProgress();
    }

    @Override
    public boolean onBackPressed() {
        boolean result;
        // The null check covers back presses that arrive before initHeader has found the menu.
        if ((uploadPhotoMenu == null) || (!uploadPhotoMenu.isShowing())) {
            result = super.onBackPressed();
        } else {
            uploadPhotoMenu.hide();
            result = true;
        }
        return result;
    }

    /**
     * Left empty so the parent's visibility toggle for the actions section never runs here.
     */
    @Override
    protected void setActionsAvailable(boolean available) {
    }

    @Override
    public void onStart() {
        super.onStart();
        getApplication().getNetworkManager().registerServerAction(this, ProfileAction.class);
        getApplication().getNetworkManager().registerServerAction(this, ProfileAction.class, new Class[0]);
    }

    @Override
    public void onStop() {
        super.onStop();
        getApplication().getNetworkManager().unregisterAllServerActions(this);
        // Clearing the flag makes the next initHeader call reload and blur the header background.
        headerBgInited = false;
        saveChanges();
    }

    @Override
    protected void createOptionsMenu(Menu menu, MenuInflater inflater) {
        super.createOptionsMenu(menu, inflater);
        // Clears whatever the parent added, so this screen shows no option items.
        menu.clear();
    }

    private void saveChanges() {
        // A network update is sent only when the properties fragment reports changes; it is given
        // a copy of the vCard.
        if ((userInfoFragment != null) && (userInfoFragment.isPropertiesChanged())) {
            getApplication().getNetworkManager().updateProfile(userInfoFragment.getUserVCardCopy());
        }
    }
}
