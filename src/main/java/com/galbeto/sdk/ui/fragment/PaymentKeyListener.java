package com.galbeto.sdk.ui.fragment;

import android.view.KeyEvent;
import android.view.View;

/**
 * The Back key steps back in the payment page's history, or leaves the page.
 */
class PaymentKeyListener implements View.OnKeyListener {

    final PaymentFragmentWeb fragment;

    PaymentKeyListener(PaymentFragmentWeb fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                fragment.processBackPress();
            }
            return true;
        }
        return false;
    }
}
