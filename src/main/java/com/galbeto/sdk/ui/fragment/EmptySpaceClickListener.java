/*
 * Closes the comments over a feed photo when the user taps the space beside them, by asking the
 * fragment to hide them.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;

/**
 * A tap beside the comments closes them.
 */
class EmptySpaceClickListener implements View.OnClickListener {

    final FeedPhotoFragment fragment;

    EmptySpaceClickListener(FeedPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideCommentsFragment();
    }
}
