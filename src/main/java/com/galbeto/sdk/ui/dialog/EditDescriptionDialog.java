/*
 * Lets the user edit the current user's profile description in a text field, with OK and Cancel
 * buttons that share one click listener receiving this dialog. The field is filled in
 * onActivityCreated from text saved during recreation when present, and from the profile
 * otherwise. hideKeyboard lets the listener close the soft keyboard for the field.
 */
package com.galbeto.sdk.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StyleIds;
import com.galbeto.sdk.ViewIds;

import tn.phoenix.api.models.data.profile.Profile;

public class EditDescriptionDialog extends DialogFragment {

    /**
     * Key for the typed text, so unsubmitted edits survive recreation.
     */
    private static String STATE_KEY_DESCRIPTION = "description";

    DatingApplication application;
    EditText description;
    private String currentDescription;
    private View.OnClickListener buttonClickListener = new EditDescriptionClickListener(this);

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        return inflater.inflate(LayoutIds.dialog_edit_description, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NORMAL, StyleIds.DialogNoTitle);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Reads the live EditText, so the view must already be set up by initUI; the text is saved
        // even when it is empty.
        outState.putString(STATE_KEY_DESCRIPTION, description.getText().toString());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The application is fetched before initUI because initUI reads the current user through
        // it.
        application = (DatingApplication) getActivity().getApplication();

        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_KEY_DESCRIPTION)) {
            currentDescription = savedInstanceState.getString(STATE_KEY_DESCRIPTION);
        }

        initUI();
    }

    private void initUI() {
        Profile profile = application.getUserManager().getCurrentUser();
        description = (EditText) getView().findViewById(ViewIds.dialog_description);
        // Restored text is kept even when empty; without saved state the profile description
        // is shown.
        if (currentDescription != null) {
            description.setText(currentDescription);
        } else {
            description.setText(profile.getDescription());
        }
        getView().findViewById(ViewIds.dialog_positive_button).setOnClickListener(buttonClickListener);
        getView().findViewById(ViewIds.dialog_negative_button).setOnClickListener(buttonClickListener);
    }

    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(description.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
