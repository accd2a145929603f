package com.galbeto.sdk.ui.fragment.child;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Once the user types into the optional field, the value carried over from step one is no longer
 * offered.
 */
class OptionalFieldTextWatcher implements TextWatcher {

    final TwoStepRegistrationFragment fragment;

    OptionalFieldTextWatcher(TwoStepRegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s)) {
            fragment.pendingOptionalFieldValue = null;
        }
    }
}
