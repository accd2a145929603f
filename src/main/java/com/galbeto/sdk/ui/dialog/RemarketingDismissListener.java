/*
 * Dismisses the remarketing dialog on click; it behaves the same as RemarketingCloseListener.
 */
package com.galbeto.sdk.ui.dialog;

import android.view.View;

class RemarketingDismissListener implements View.OnClickListener {
    final RemarketingDialog dialog;

    RemarketingDismissListener(RemarketingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
