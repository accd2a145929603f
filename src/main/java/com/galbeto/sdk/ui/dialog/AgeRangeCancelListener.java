/*
 * Closes the age range dialog when its cancel view is clicked, without reporting any range to the
 * dialog's contract.
 */
package com.galbeto.sdk.ui.dialog;

import android.view.View;

class AgeRangeCancelListener implements View.OnClickListener {

    final AgeRangeDialog dialog;

    AgeRangeCancelListener(AgeRangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
