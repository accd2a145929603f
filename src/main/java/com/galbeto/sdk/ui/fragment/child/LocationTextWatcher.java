package com.galbeto.sdk.ui.fragment.child;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Asks the server for location suggestions while the user types a location of at least two
 * characters, the length from which the input shows suggestions.
 */
class LocationTextWatcher implements TextWatcher {

    private static final int MIN_QUERY_LENGTH = 2;

    final RegistrationFragment fragment;

    LocationTextWatcher(RegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() >= MIN_QUERY_LENGTH) {
            fragment.networkManager.suggestLocationsByQuery(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
