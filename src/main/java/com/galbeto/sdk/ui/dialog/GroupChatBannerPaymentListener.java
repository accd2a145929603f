/*
 * Asks the group chat banner dialog to show its payment page; this listener does not dismiss the
 * dialog itself.
 */
package com.galbeto.sdk.ui.dialog;

import android.view.View;

class GroupChatBannerPaymentListener implements View.OnClickListener {
    final GroupChatBannerDialog dialog;

    GroupChatBannerPaymentListener(GroupChatBannerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.showPaymentPage();
    }
}
