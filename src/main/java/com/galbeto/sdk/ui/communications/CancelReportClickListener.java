package com.galbeto.sdk.ui.communications;

import android.view.View;

import com.galbeto.sdk.event.ProgressController;

/**
 * Withdraws the report of the chat mate from the reported-user popup, showing progress while the
 * request runs.
 */
class CancelReportClickListener implements View.OnClickListener {

    final ActivePrivateChatFragment fragment;

    CancelReportClickListener(ActivePrivateChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.chatMate != null) {
            fragment.application.getEventBus().post(ProgressController.showProgressDisabled());
            fragment.application.getNetworkManager().cancelReportUser(fragment.chatMate.getId());
        }
    }
}
