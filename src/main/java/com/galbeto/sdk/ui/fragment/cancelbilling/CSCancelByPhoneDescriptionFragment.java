/*
 * Step screen describing cancellation by phone. It supplies only its layout and continue listener,
 * and the base class does all of the wiring.
 */
package com.galbeto.sdk.ui.fragment.cancelbilling;

import android.view.View;

import com.galbeto.sdk.LayoutIds;

public class CSCancelByPhoneDescriptionFragment extends BaseCancelSubscriptionFragment {

    private View.OnClickListener buttonClickListener = new CancelByPhoneDescriptionClickListener(this);

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_cs_cancel_by_phone;
    }

    @Override
    protected View.OnClickListener getContinueButtonClickListener() {
        return buttonClickListener;
    }

}
