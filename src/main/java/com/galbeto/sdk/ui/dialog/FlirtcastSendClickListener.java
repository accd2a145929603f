/*
 * Send button handler that defers to SendFlirtcastDialog.sendFlirtcast, which queues the request
 * on the UI thread.
 */
package com.galbeto.sdk.ui.dialog;

import android.view.View;

class FlirtcastSendClickListener implements View.OnClickListener {

    final SendFlirtcastDialog dialog;

    FlirtcastSendClickListener(SendFlirtcastDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
    dialog.sendFlirtcast();
    }
}
