/*
 * Click handler for the own-profile photo strip that reports a photo click to tracking. The
 * clicked position indexes the fragment's currentUser photo list to get the photo id. The clicked
 * view is cast to ProgressImageSwitcher so its image view can be passed, and the position goes
 * along as text.
 */
package com.galbeto.sdk.ui.brick.hhlikeprofile;

import android.view.View;

import com.galbeto.sdk.ui.widget.ProgressImageSwitcher;

import it.sephiroth.android.library.widget.AdapterView;

class PhotoItemClickListenerHH implements AdapterView.OnItemClickListener {

    final OwnProfileFragmentHH fragment;

    PhotoItemClickListenerHH(OwnProfileFragmentHH fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.getApplication().getTrackingManager().trackPhotoClick(fragment.currentUser.getPhotos().get(position)
                                                                                        .getPhotoId(),
                        ((ProgressImageSwitcher)view).getImageView(), String.valueOf(position));
    }

}
