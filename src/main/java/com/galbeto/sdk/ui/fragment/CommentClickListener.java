package com.galbeto.sdk.ui.fragment;

import android.view.View;

/**
 * The comment button opens the comments over the photo, or closes them when open.
 */
class CommentClickListener implements View.OnClickListener {

    final FeedPhotoFragment fragment;

    CommentClickListener(FeedPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.findCommentsFragment() != null) {
            fragment.hideCommentsFragment();
        } else {
            fragment.showCommentsFragment();
        }
    }
}
