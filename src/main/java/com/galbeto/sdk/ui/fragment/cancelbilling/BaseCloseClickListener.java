/*
 * Closes the whole cancel-subscription flow on click by delegating to the root fragment that the
 * given step fragment reports.
 */
package com.galbeto.sdk.ui.fragment.cancelbilling;

import android.view.View;

class BaseCloseClickListener implements View.OnClickListener {
    final BaseCancelSubscriptionFragment baseFragment;

    BaseCloseClickListener(BaseCancelSubscriptionFragment fragment) {
        baseFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        baseFragment.getRootFragment().closeCancelSubscriptions();
    }
}
