/*
 * Callback for a gender picker: either a chosen Gender or a cancellation.
 */
package com.galbeto.sdk.ui.dialog;

import tn.phoenix.api.models.data.profile.Gender;

public interface GenderPickerContract {

    void onCancel();
    void onGenderSelected(Gender gender);
}
