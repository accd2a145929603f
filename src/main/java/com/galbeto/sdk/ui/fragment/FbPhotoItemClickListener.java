/*
 * Grid click handler that looks up the tapped Facebook photo in the fragment's adapter and hands
 * the cell view and photo to the fragment's selection logic.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.galbeto.sdk.model.FacebookPhoto;

class FbPhotoItemClickListener implements AdapterView.OnItemClickListener{

    final UploadPhotoFromFbFragment fragment;

    FbPhotoItemClickListener(UploadPhotoFromFbFragment fragment){
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long idx) {
        // The position indexes the adapter directly, and the cast requires every adapter item to
        // be a FacebookPhoto.
        FacebookPhoto photo = (FacebookPhoto) fragment.facebookPhotosGridAdapter
                .getItem(position);
        fragment.selectPhoto(view, photo);
    }
}
