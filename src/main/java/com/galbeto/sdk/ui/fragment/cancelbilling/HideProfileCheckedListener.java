/*
 * Shows the nested found-someone group while the toggled button is checked and hides it otherwise.
 */
package com.galbeto.sdk.ui.fragment.cancelbilling;

import android.view.View;
import android.widget.CompoundButton;

class HideProfileCheckedListener implements
        CompoundButton.OnCheckedChangeListener {
    final CSHideProfileFragment hideProfileFragment;

    HideProfileCheckedListener(CSHideProfileFragment cshideprofilefragment) {
        hideProfileFragment = cshideprofilefragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            hideProfileFragment.foundGroup.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden group takes no space in the layout.
            hideProfileFragment.foundGroup.setVisibility(View.GONE);
        }
    }
}
