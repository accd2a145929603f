/*
 * Negative button handler for DefaultDialog that dismisses the dialog first and only then calls
 * the optional contract's onNegative.
 */
package com.galbeto.sdk.ui.dialog;

import android.view.View;

class DefaultDialogNegativeListener implements View.OnClickListener {

    final DefaultDialog dialog;

    DefaultDialogNegativeListener(DefaultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if(dialog.dialogContract != null)
            dialog.dialogContract.onNegative();
    }
}
