/*
 * On OK, turns the dialog's two stored wheel indexes into ages, hands them to the optional
 * contract, then closes the dialog.
 */
package com.galbeto.sdk.ui.dialog;

import android.view.View;

class AgeRangeOkListener implements View.OnClickListener {

    final AgeRangeDialog dialog;

    AgeRangeOkListener(AgeRangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if(dialog.ageRangeContract != null) {
            // wheel index 0 stands for the minimum age of 18
            final int minAge = dialog.startAgeIndex + 18;
            // Example: indexes 2 and 12 are reported as ages 20 and 30.
            final int maxAge = dialog.endAgeIndex + 18;
            dialog.ageRangeContract.onAgeRangeSelected(minAge, maxAge);
        }
        // This runs even when no contract is set, so OK always closes the dialog.
        dialog.dismiss();
    }
}
