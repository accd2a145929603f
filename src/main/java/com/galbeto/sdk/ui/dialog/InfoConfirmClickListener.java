/*
 * Confirm handler that requests confirmation only when the dialog reports valid data; otherwise
 * the click does nothing and this listener leaves the dialog open.
 */
package com.galbeto.sdk.ui.dialog;

import android.view.View;

class InfoConfirmClickListener implements View.OnClickListener {

    final InfoConfirmDialog dialog;

    InfoConfirmClickListener(InfoConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if(dialog.isDataValid()) {
            dialog.requestConfirm();
        }
    }
}
