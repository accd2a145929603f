/*
 * Callback that receives the Gender a user picked.
 */
package com.galbeto.sdk.ui.widget;

import tn.phoenix.api.models.data.profile.Gender;

public interface GenderListener
{
    public void onGenderSelected(Gender gender);
}
