/*
 * Passes the dialog's user, report reasons and current reason id to the fragment mediator to open
 * the report flow, then dismisses the dialog.
 */
package com.galbeto.sdk.ui.dialog;

import android.view.View;

class ReportProfileClickListener implements View.OnClickListener {

    final ReportedProfileDialog dialog;

    ReportProfileClickListener(ReportedProfileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.application.getFragmentMediator().showReportUserWithReason(dialog.user, dialog.reportReasons,
                dialog.currentReasonId);
        dialog.dismiss();
    }
}
