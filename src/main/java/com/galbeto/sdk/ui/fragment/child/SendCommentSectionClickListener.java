package com.galbeto.sdk.ui.fragment.child;

import android.view.View;

import com.galbeto.sdk.model.feed.BaseFeedActionsListSection;

/**
 * Opens the tapped section (comments, likes or pins) and closes the others.
 */
class SendCommentSectionClickListener implements View.OnClickListener {

    final SendCommentFragment fragment;

    SendCommentSectionClickListener(SendCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showSection((BaseFeedActionsListSection) v.getTag());
    }
}
