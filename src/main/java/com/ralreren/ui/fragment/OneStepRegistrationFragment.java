/*
 * Extends the SDK one-step registration fragment to upper-case the gender label and to show no
 * registration terms.
 */
package com.ralreren.ui.fragment;

import android.widget.TextView;

import com.ralreren.R;

public class OneStepRegistrationFragment extends com.galbeto.sdk.ui.fragment.OneStepRegistrationFragment {
    @Override
    public void initUI() {
        super.initUI();
        // Runs after super.initUI so the view hierarchy already holds the gender label.
        TextView genderLabel = (TextView) getView().findViewById(R.id.gender_label);
        genderLabel.setText(application.getResources().getString(R.string.search_user_gender).toUpperCase());
    }

    /**
     * Empty override, so the terms step does nothing here.
     */
    @Override
    protected void showRegistrationTerms() {}
}
