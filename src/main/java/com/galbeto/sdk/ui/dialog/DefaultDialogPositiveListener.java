/*
 * Positive button handler for DefaultDialog that dismisses the dialog first and only then calls
 * the optional contract's onPositive.
 */
package com.galbeto.sdk.ui.dialog;

import android.view.View;

class DefaultDialogPositiveListener implements View.OnClickListener {

    final DefaultDialog dialog;

    DefaultDialogPositiveListener(DefaultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if(dialog.dialogContract != null)
            dialog.dialogContract.onPositive();
    }
}
