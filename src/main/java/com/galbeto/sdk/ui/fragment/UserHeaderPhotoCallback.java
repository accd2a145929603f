/*
 * Photo click callback that opens the photo at the given position in the header grid's items.
 */
package com.galbeto.sdk.ui.fragment;

import tn.phoenix.api.models.data.Photo;

import com.galbeto.sdk.ui.adapter.OnPhotoClickListener;

class UserHeaderPhotoCallback implements OnPhotoClickListener{

    final UserHeaderPhotoGridFragment fragment;

    UserHeaderPhotoCallback(UserHeaderPhotoGridFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onPhotoClick(int position) {
        // Positions past the end of items are ignored instead of throwing.
        if(position < fragment.items.size()) {
            Photo photo = fragment.items.get(position);
            fragment.showUserPhoto(photo);
        }
    }
}
