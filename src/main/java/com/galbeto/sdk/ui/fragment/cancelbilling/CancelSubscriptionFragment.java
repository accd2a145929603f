/*
 * Hosts a multi-step cancellation flow in a child container: each show method builds one step
 * fragment and hands it to showFragment, which replaces the current step and records it on the
 * child back stack. The flow starts at the password step once the activity exists, after reading
 * the order id and expiry from the arguments. Step fragments reach this host through their
 * root-fragment accessor to move forward, read the shared config, store the chosen reason or close
 * the flow. onBackPressed pops one step at a time and reports the event unconsumed only on the
 * first step or after closeCancelSubscriptions.
 */
package com.galbeto.sdk.ui.fragment.cancelbilling;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.model.cancelbilling.CancelBillingReasons;
import com.galbeto.sdk.model.cancelbilling.CancelSubscriptionConfig;
import com.galbeto.sdk.ui.DialogHelper;

public class CancelSubscriptionFragment extends Fragment {

    public static String TAG = "CancelSubscriptionFragment";
    public static String ORDER_ID_KEY = "order_id";
    public static String EXPIRES_KEY = "expires";

    private DatingApplication application;
    /**
     * Shared by all steps via getCancelConfig; recreated on each onActivityCreated with the expiry
     * set from the arguments.
     */
    private CancelSubscriptionConfig config;
    private DialogHelper dialogHelper;
    /**
     * Set by closeCancelSubscriptions so the next onBackPressed lets the host handle back; cleared
     * whenever a new step is shown.
     */
    private boolean forceCloseFragment;
    private View bottomMenuDummy;

    private String orderId;
    /**
     * Reason picked in a step; null until a step calls setReason.
     */
    private CancelBillingReasons reasonId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_cancel_subscription_base, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before initBottomMenuDummy and any getDialogHelper call, since both read
        // application.
        application = ((DatingApplication) (getActivity().getApplication()));
        config = new CancelSubscriptionConfig();
        
        initBottomMenuDummy();
        
        // Arguments are required here; a missing key yields null for the order id or the expiry.
        orderId = getArguments().getString(ORDER_ID_KEY);
        config.setExpDate(getArguments().getString(EXPIRES_KEY));

        if (getChildFragmentManager().getFragments() != null) {
            getChildFragmentManager().getFragments().clear();
        }

        showEnterPassword();
    }

    private void initBottomMenuDummy() {
        bottomMenuDummy = getView().findViewById(ViewIds.bottom_menu_dummy);
        // Sizes the placeholder to the bottom menu height, so this layout reserves that much space
        // at its bottom.
        bottomMenuDummy.getLayoutParams().height = application.getFragmentMediator().getBottomMenuHeight();
    }

    private void showFragment(Fragment fragment) {
        // A new step cancels a pending forced close, so back again walks the child stack.
        forceCloseFragment = false;
        String fragmentName = fragment.getClass().getSimpleName();
        // Each step is tagged by its class simple name and pushed on the back stack; after
        // password then options the count is 2, and back pops to password.
        getChildFragmentManager().beginTransaction().replace(ViewIds.fragment_container, fragment, fragmentName).addToBackStack(null).commit();
    }

    public DialogHelper getDialogHelper() {
        // Cached on first use; application must already have been set by onActivityCreated.
        if (dialogHelper == null) {
            dialogHelper = application.getDialogHelper();
        }

        return dialogHelper;
    }

    public boolean onBackPressed() {
        boolean eventConsumed = true;

        // With one entry left, the first step, back is not consumed and the host handles it; with
        // 2 or more entries, one step is popped.
        if (forceCloseFragment || getChildFragmentManager().getBackStackEntryCount() <= 1) {
            eventConsumed = false;
        } else {
            getChildFragmentManager().popBackStack();
        }

        return eventConsumed;
    }

    public void showEnterPassword() {
        showFragment(new CSEnterPasswordFragment());
    }

    public void closeCancelSubscriptions() {
        // The flag is set before triggering back so that onBackPressed here, if consulted during
        // this back press, returns false instead of popping a step.
        forceCloseFragment = true;
        getActivity().onBackPressed();
    }

    public CancelSubscriptionConfig getCancelConfig() {
        return config;
    }

    public void showChooseOptions() {
        showFragment(new CSChooseOptionFragment());
    }

    public void showTakeOffMailList() {
        showFragment(new CSTakeOffMailFragment());
    }

    public void showHideProfile() {
        showFragment(new CSHideProfileFragment());
    }

    public void showShowProfile() {
        showFragment(new CSShowProfileFragment());
    }

    public void showHideProfileTakeOffMail() {
        showFragment(new CSHideProfileTakeOffFragment());
    }

    public void showCancelRepeatBilling() {
        showFragment(new CSCancelRepeatBillingFragment());
    }

    public void showCompleteHideProfile() {
        showFragment(new CSCompleteHideProfileFragment());
    }

    public void showEmailSecurityCheck() {
        showFragment(new CSEmailSecurityCheckFragment());
    }

    public void showCancelByPhoneDescription() {
        showFragment(new CSCancelByPhoneDescriptionFragment());
    }

    public void showCancelByPhoneComplete() {
        showFragment(new CSCancelByPhoneCompleteFragment());
    }

    public void showEmailCancelComplete(String email) {
        // The address travels to the code-sent step as an argument under that fragment's
        // KEY_EXTRAS_EMAIL key, set before the step is shown.
        Bundle bundle = new Bundle();
        bundle.putString(CSEmailCancelCodeSentFragment.KEY_EXTRAS_EMAIL, email);
        Fragment f = new CSEmailCancelCodeSentFragment();
        f.setArguments(bundle);
        showFragment(f);
    }

    public void showEnterCancelCode() {
        showFragment(new CSEnterCancelCodeFragment());
    }

    public void showCancelByMailCompleted() {
        showFragment(new CSEmailCancelCompleteFragment());
    }

    public CancelBillingReasons getReason() {
        return reasonId;
    }

    public void setReason(CancelBillingReasons reason) {
        this.reasonId = reason;
    }

    public String getOrderId() {
        return orderId;
    }
}
