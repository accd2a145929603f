/*
 * On confirm, shows the step's progress indicator before handing off to the step's confirm
 * handler, so progress is visible while that work runs.
 */
package com.galbeto.sdk.ui.fragment.cancelbilling;

import android.view.View;

class HideProfileTakeOffConfirmListener implements View.OnClickListener {
    final CSHideProfileTakeOffFragment hideProfileTakeOffFragment;

    HideProfileTakeOffConfirmListener(
            CSHideProfileTakeOffFragment cshideprofiletakeofffragment) {
        hideProfileTakeOffFragment = cshideprofiletakeofffragment;
    }

    @Override
    public void onClick(View v) {
        hideProfileTakeOffFragment.showProgress();
        hideProfileTakeOffFragment.onConfirmClick();
    }
}
