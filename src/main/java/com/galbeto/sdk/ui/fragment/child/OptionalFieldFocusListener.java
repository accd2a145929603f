/*
 * Puts a held value into the optional field when the field gains focus while empty. The held value
 * is cleared after use, so it is applied at most once. Losing focus, existing text or no held
 * value leave the field unchanged.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.text.TextUtils;
import android.view.View;

class OptionalFieldFocusListener implements View.OnFocusChangeListener {

    final TwoStepRegistrationFragment fragment;

    OptionalFieldFocusListener(TwoStepRegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean gotFocus) {
        String current = fragment.optionalFieldEdit.getText().toString();

        if (gotFocus && TextUtils.isEmpty(current) && fragment.pendingOptionalFieldValue != null) {
            fragment.optionalFieldEdit.setText(fragment.pendingOptionalFieldValue);
            fragment.pendingOptionalFieldValue = null;
        }
    }

}
