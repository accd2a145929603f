package com.galbeto.sdk.ui.fragment;

import android.view.View;

import tn.phoenix.api.actions.feed.SharePinBoardAction;

/**
 * Shares the user's own pinboard to the feed; the server's answer is shown as a toast.
 */
class ShareClickListener implements View.OnClickListener {

    final PinBoardFragment fragment;

    ShareClickListener(PinBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getApplication().getNetworkManager().executeAction(new SharePinBoardAction());
    }
}
