/*
 * Dismisses the remarketing dialog on click; it behaves the same as RemarketingDismissListener.
 */
package com.galbeto.sdk.ui.dialog;

import android.view.View;

class RemarketingCloseListener implements View.OnClickListener {

    final RemarketingDialog dialog;

    RemarketingCloseListener(RemarketingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
