/*
 * Advances from the phone-cancellation description step to its completion step by asking the root
 * fragment to push that step, so back returns here.
 */
package com.galbeto.sdk.ui.fragment.cancelbilling;

import android.view.View;

class CancelByPhoneDescriptionClickListener implements View.OnClickListener {
    final CSCancelByPhoneDescriptionFragment cancelByPhoneDescriptionFragment;

    CancelByPhoneDescriptionClickListener(CSCancelByPhoneDescriptionFragment csbyphonedescriptionfragment) {
        cancelByPhoneDescriptionFragment = csbyphonedescriptionfragment;
    }

    @Override
    public void onClick(View v) {
        cancelByPhoneDescriptionFragment.getRootFragment().showCancelByPhoneComplete();
    }
}
