/*
 * Asks the screen name fragment to re-evaluate its change button after every edit to the watched
 * text.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.text.Editable;

import com.galbeto.sdk.listener.SimpleTextWatcher;

class ScreenNameTextWatcher extends SimpleTextWatcher {

    final ChangeScreenNameFragment screenNameFragment;

    ScreenNameTextWatcher(ChangeScreenNameFragment screenNameFragment) {
        this.screenNameFragment = screenNameFragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        screenNameFragment.updateChangeButton();
    }
}
