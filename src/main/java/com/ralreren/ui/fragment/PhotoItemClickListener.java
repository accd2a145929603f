package com.ralreren.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.galbeto.sdk.ui.FragmentMediator;

import tn.phoenix.api.models.data.Photo;

/**
 * A tapped photo of the profile's photo grid opens in the photo pager: the own photo pager for the
 * current user's profile, the user's pager otherwise. Positions past the photos open nothing.
 */
class PhotoItemClickListener implements AdapterView.OnItemClickListener {

    final UserProfileFragment fragment;

    PhotoItemClickListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.user == null || position < 0 || position >= fragment.user.getPhotos().size()) {
            return;
        }
        Photo photo = fragment.user.getPhotos().get(position);
        FragmentMediator mediator = fragment.getFragmentMediator();
        if (fragment.userManager.isCurrentUser(fragment.user)) {
            mediator.showOwnPhotoPager(photo.getPhotoId());
        } else {
            mediator.showUserPhotoPager(fragment.user, photo.getPhotoId());
        }
    }
}
