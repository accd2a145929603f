/*
 * After the base setup, sets the email login link and the start title to their string resources in
 * upper case. loginLink must be a TextView, or the cast throws.
 */
package com.ralreren.ui.fragment;

import android.content.res.Resources;
import android.widget.TextView;

import com.ralreren.R;

public class StartFragment extends com.galbeto.sdk.ui.fragment.child.StartFragment {

    @Override
    public void initUI() {
        super.initUI();
        TextView loginButton = (TextView)loginLink;
        Resources resources = getActivity().getResources();
        loginButton.setText(resources.getString(R.string.login_with_email).toUpperCase());
        TextView titleText = ((TextView)getView().findViewById(R.id.start_title));
        titleText.setText(resources.getString(R.string.start_title).toUpperCase());
    }
}
