/*
 * Click handler for the birth date row. It records the click and opens a date picker preset to the
 * editable copy's birthday. The choice goes to the single BirthDateDialogListener made in the
 * constructor, which writes accepted dates back into that same copy.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.view.View;

import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.ui.dialog.DatePickerListener;

class OwnPropertiesBirthDateClickListener implements View.OnClickListener {

    final OwnPropertiesFragment ownPropertiesFragment;
    DatePickerListener birthDateListener;

    OwnPropertiesBirthDateClickListener(OwnPropertiesFragment ownPropertiesFragment) {
        this.ownPropertiesFragment = ownPropertiesFragment;
        this.birthDateListener = new BirthDateDialogListener(this);
    }

    @Override
    public void onClick(View view) {
        ownPropertiesFragment.trackClickAction(GATracking.Label.BIRTH_DATE_BUTTON);
        ownPropertiesFragment.application.getDialogHelper().showDatePicker(ownPropertiesFragment.userVCardCopy.getBirthday().getTime(), birthDateListener);
    }
}
