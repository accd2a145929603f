/*
 * Invoked by the DefaultDialog button listeners after they have dismissed the dialog.
 */
package com.galbeto.sdk.ui.dialog;

public interface DialogCallback {

    void onPositive();
    void onNegative();
    void onNeutral();
}
