/*
 * Runs once, on the first global layout of LoginInputSwitcher, when widths are known. It
 * unregisters itself, derives maxWidth, gives initial focus unless state was restored, and opens
 * the soft keyboard.
 */
package com.galbeto.sdk.ui.widget.logininput;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.galbeto.sdk.util.ViewUtils;

class LayoutFocusListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final LoginInputSwitcher switcher;

    LayoutFocusListener(LoginInputSwitcher switcher) {
        this.switcher = switcher;
    }

    @Override
    public void onGlobalLayout() {

        InputMethodManager imm = (InputMethodManager) switcher.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        ViewUtils.removeOnGlobalLayoutListener(switcher, this);

        // Space left for the active input: a width of 1000, minWidth 200 and a 2 px separator give
        // 798.
        switcher.maxWidth = switcher.getWidth() - switcher.minWidth - switcher.separator.getWidth();
        // Requesting focus here fires onFocusChange, which starts the first focus animation with
        // duration 0 because no transition is done yet.
        if (!switcher.restored) {
            if (switcher.emailFirst) {
                switcher.emailInput.requestFocus();
            } else {
                switcher.phoneInput.requestFocus();
            }
        }
        // The soft keyboard is requested for the input that now holds focus.
        imm.showSoftInput(switcher.emailInput.isFocused() ? switcher.emailInput : switcher.phoneInput, 0);
    }
}
