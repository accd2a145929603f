/*
 * A DialogCallback that does nothing, so subclasses override only the buttons they need.
 */
package com.galbeto.sdk.ui.dialog;

public class DialogAction implements DialogCallback {

    @Override
    public void onPositive() {

    }

    @Override
    public void onNegative() {

    }

    @Override
    public void onNeutral() {

    }
}
