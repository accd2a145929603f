/*
 * Shows action bar progress and sends a cancel-report request for the dialog's user; this listener
 * does not dismiss the dialog.
 */
package com.galbeto.sdk.ui.dialog;

import android.view.View;

class ReportedUserBlockListener implements View.OnClickListener {

    final ReportedProfileDialog dialog;

    ReportedUserBlockListener(ReportedProfileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.activity.showActionBarProgress(true);
        dialog.application.getNetworkManager().cancelReportUser(dialog.user.getId());
    }
}
