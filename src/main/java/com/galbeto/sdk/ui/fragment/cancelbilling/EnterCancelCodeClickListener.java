/*
 * Sends the typed cancel code for checking when the field is not empty.
 */
package com.galbeto.sdk.ui.fragment.cancelbilling;

import android.text.TextUtils;
import android.view.View;

class EnterCancelCodeClickListener implements View.OnClickListener {
    final CSEnterCancelCodeFragment enterCancelCodeFragment;

    EnterCancelCodeClickListener(CSEnterCancelCodeFragment csentercancelcodefragment) {
        enterCancelCodeFragment = csentercancelcodefragment;
    }

    @Override
    public void onClick(View v) {
        String code = enterCancelCodeFragment.cancelCode.getText().toString();

        // An empty field is ignored silently, with no message, unlike the password and email
        // steps.
        if (!TextUtils.isEmpty(code)) {
            enterCancelCodeFragment.requestCheckCancelCode(code);
        }
    }
}
