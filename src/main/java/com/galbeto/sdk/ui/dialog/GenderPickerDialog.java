/*
 * Offers a male or female choice through two compound buttons, plus a confirm button and a
 * negative button, each handled by a listener built with this dialog. The buttons are held in
 * protected fields so those listeners and subclasses can read and toggle them. The outcome is
 * meant for the GenderPickerContract set through setGenderSelectionContract.
 */
package com.galbeto.sdk.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.StyleIds;
import com.galbeto.sdk.ViewIds;

public class GenderPickerDialog extends DialogFragment {
    GenderPickerContract genderSelectionContract;
    protected CompoundButton radioButtonMale;
    protected CompoundButton radioButtonFemale;
    private View.OnClickListener positiveButtonListener = new GenderConfirmClickListener(this);
    private View.OnClickListener negativeButtonListener = new GenderNoneClickListener(this);

    public static GenderPickerDialog newInstance() {
        return new GenderPickerDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setStyle(STYLE_NO_TITLE, StyleIds.Dialog);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = inflater.inflate(LayoutIds.dialog_gender_selection, container, false);

        radioButtonMale = (CompoundButton) dialogView.findViewById(ViewIds.dialog_radio_male);
        radioButtonFemale = (CompoundButton) dialogView.findViewById(ViewIds.dialog_radio_female);
        // Both radio fields are assigned just above, so the click listeners, which get this
        // dialog, can reach either button when they run.
        radioButtonFemale.setOnClickListener(new MaleRadioUncheckListener(this));
        radioButtonMale.setOnClickListener(new FemaleRadioUncheckListener(this));

        Button positiveButton = (Button) dialogView.findViewById(ViewIds.dialog_positive_button);
        positiveButton.setOnClickListener(positiveButtonListener);

        Button negativeButton = (Button) dialogView.findViewById(ViewIds.dialog_negative_button);
        negativeButton.setOnClickListener(negativeButtonListener);

        TextView textView = (TextView) dialogView.findViewById(ViewIds.dialog_title);
        // setText with a resource id shows the string resource, not the number.
        textView.setText(StringResourceIds.error_choose_gender);

        return dialogView;
    }

    public void setGenderSelectionContract(GenderPickerContract genderSelectionContract) {
        this.genderSelectionContract = genderSelectionContract;
    }

}
