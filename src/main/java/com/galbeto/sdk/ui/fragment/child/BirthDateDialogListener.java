package com.galbeto.sdk.ui.fragment.child;

import java.util.Date;

import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ui.dialog.DatePickerListener;
import com.galbeto.sdk.util.BirthdayUtils;

class BirthDateDialogListener implements DatePickerListener {

    final OwnPropertiesBirthDateClickListener owner;

    BirthDateDialogListener(OwnPropertiesBirthDateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSelected(long time) {
        // Only a time accepted by isBirthdayAllowed is written to the copy and sets isChanged. Any
        // other time shows birth_date_not_allowed and leaves the copy as it was.
        if (BirthdayUtils.isBirthdayAllowed(time)) {
            Date d = new Date(time);
            owner.ownPropertiesFragment.userVCardCopy.setBirthday(d);
            owner.ownPropertiesFragment.isChanged = true;
            owner.ownPropertiesFragment.updateData();
        } else {
            owner.ownPropertiesFragment.showMessage(StringResourceIds.birth_date_not_allowed);
        }
    }

    @Override
    public void onClear() {

    }

}
