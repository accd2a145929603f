/*
 * After the base setup, replaces the restore button's label with the retrive_password string in
 * upper case.
 */
package com.ralreren.ui.fragment;

import com.ralreren.R;

public class RestorePasswordFragment extends com.galbeto.sdk.ui.fragment.RestorePasswordFragment {

    @Override
    protected void initUI() {
        super.initUI();
        String btnText = getActivity().getResources().getString(R.string.retrive_password);
        btnRestore.setText(btnText.toUpperCase());
    }
}
