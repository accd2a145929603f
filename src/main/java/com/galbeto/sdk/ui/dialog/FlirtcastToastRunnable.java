/*
 * Shows a long toast with the given text, using the application as its context so no attached
 * activity is needed.
 */
package com.galbeto.sdk.ui.dialog;

import android.widget.Toast;

class FlirtcastToastRunnable implements Runnable {

    final SendFlirtcastDialog dialog;
    final String message;

    FlirtcastToastRunnable(SendFlirtcastDialog dialog, String message) {
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public void run() {
        Toast toast = Toast.makeText(dialog.application, message, Toast.LENGTH_LONG);
        toast.show();
    }
}
