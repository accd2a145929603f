/*
 * Toggles through the feed manager whether the pinboard event in the fragment's header is pinned.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;

/**
 * Pins or unpins the shared pinboard event shown in the header.
 */
class PinClickListener implements View.OnClickListener {

    final PinBoardFragment fragment;

    PinClickListener(PinBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        boolean pinned = fragment.pinBoardFeedEvent.getEvent().isPinned();
        if (pinned) {
            fragment.getApplication().getFeedManager().unpinActivity(fragment.pinBoardFeedEvent);
        } else {
            fragment.getApplication().getFeedManager().pinActivity(fragment.pinBoardFeedEvent);
        }
        // The selected state comes from the value read before the click, so the button flips at
        // once instead of waiting for the feed manager.
        v.setSelected(!pinned);
    }
}
