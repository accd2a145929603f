/*
 * Opens the cancel-subscription screen for one order when clicked. The order id and expiry date
 * given at construction go into the new fragment's arguments. That fragment then replaces whatever
 * sits in the billing fragment's child container.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.os.Bundle;
import android.view.View;

import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.ui.fragment.cancelbilling.CancelSubscriptionFragment;

class CancelSubscriptionClickListener implements View.OnClickListener {

    final BillingHistoryFragment billingFragment;
    String orderId;
    String expiresDate;

    CancelSubscriptionClickListener(BillingHistoryFragment fragment, String orderId, String expiresDate) {
        this.billingFragment = fragment;
        this.orderId = orderId;
        this.expiresDate = expiresDate;
    }

    @Override
    public void onClick(View v) {
        CancelSubscriptionFragment fragment = new CancelSubscriptionFragment();
        // Values go in as fragment arguments, which the framework keeps across re-creation. The
        // keys are constants that CancelSubscriptionFragment defines.
        Bundle bundle = new Bundle();
        bundle.putString(CancelSubscriptionFragment.ORDER_ID_KEY, orderId);
        bundle.putString(CancelSubscriptionFragment.EXPIRES_KEY, expiresDate);
        fragment.setArguments(bundle);

        // Replace container content
        billingFragment.getChildFragmentManager()
                .beginTransaction()
                .replace(ViewIds.fragment_container, fragment, CancelSubscriptionFragment.TAG)
                .commit();
    }
}
