/*
 * Closes the group chat banner dialog on click without opening the payment page.
 */
package com.galbeto.sdk.ui.dialog;

import android.view.View;

class GroupChatBannerDismissListener implements View.OnClickListener {

    final GroupChatBannerDialog dialog;

    GroupChatBannerDismissListener(GroupChatBannerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
