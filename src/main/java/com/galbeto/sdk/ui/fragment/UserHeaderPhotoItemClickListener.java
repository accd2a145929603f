/*
 * Grid click handler that maps a grid position onto the header grid's items and opens that photo.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import tn.phoenix.api.models.data.Photo;

class UserHeaderPhotoItemClickListener implements AdapterView.OnItemClickListener{

    final UserHeaderPhotoGridFragment fragment;

    UserHeaderPhotoItemClickListener(UserHeaderPhotoGridFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Grid positions skip the header columns; for example with 3 header columns, position 0
        // picks items index 3.
        position = position + fragment.headersColumnCount;
        Photo photo = fragment.items.get(position);
        fragment.showUserPhoto(photo);
    }
}
