/*
 * Shows the logged-in user's payment history and subscriptions; a user who is not logged in is
 * sent back by popping the back stack. init sets the title, requests the history with a progress
 * indicator, and pads the layout for the bottom menu. The response arrives in onServerAction,
 * which is registered between onStart and onStop; it hides the progress and either fills the table
 * and subscription rows or shows the empty state. A bottom-menu change runs init again, and back
 * presses go to a child cancel-subscription fragment when one exists.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.BottomMenuChangedEvent;
import com.galbeto.sdk.event.ProgressController;
import com.galbeto.sdk.ui.activity.MainActivity;
import com.galbeto.sdk.ui.fragment.cancelbilling.CancelSubscriptionFragment;

import java.util.List;

import tn.phoenix.api.actions.BillingHistoryAction;
import tn.phoenix.api.models.data.BillingHistoryData;
import tn.phoenix.api.models.data.BillingHistoryData.PaymentHistoryItem;
import tn.phoenix.api.models.data.BillingHistoryData.PaymentSubscriptionsInfo;

public class BillingHistoryFragment extends Fragment {

    private DatingApplication application;
    
    /**
     * Server payment-status values that convertPaymentStatus maps to display strings.
     */
    private final String USER_PAYMENT_STATUS_FREE = "free";
    private final String USER_PAYMENT_STATUS_PAID = "paid";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	View rootView = inflater.inflate(LayoutIds.fragment_billing_history, container, false);
        return rootView;
    }

    /**
     * Created lazily on first use; the first call needs the fragment to be attached to an
     * activity.
     */
    public DatingApplication getApplication() {
        if (application == null) {
            initApplication();
        }

        return application;
    }

    private void initApplication() {
        this.application = (DatingApplication) getActivity().getApplication();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only logged-in users load history; otherwise this fragment is removed from the back
        // stack.
        if (getApplication().getNetworkManager().isLoggedIn()) {
            init();
        } else {
            getFragmentManager().popBackStack();
        }
    }

    protected void init() {
        getMainActivity().setActionBarTitle(getString(StringResourceIds.payment_history_billing_history));
        requestBillingHistory();
        refreshFooterHeight();
    }

    private void requestBillingHistory() {
        getApplication().getNetworkManager().loadBillingHistory();
        // The progress shown here is hidden in onServerAction, or in onDetach if no response
        // arrives first.
        getApplication().getEventBus().post(ProgressController.showProgressEnabled());
    }

    @Override
    public void onStart() {
        super.onStart();

        getApplication().getNetworkManager().registerServerAction(this, BillingHistoryAction.class);
        getApplication().getEventBus().register(this, BottomMenuChangedEvent.class);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Removes every server-action registration of this fragment, not only the
        // BillingHistoryAction one added in onStart.
        getApplication().getNetworkManager().unregisterAllServerActions(this);
        getApplication().getEventBus().unregister(this);
    }

    public void onServerAction(BillingHistoryAction action) {
        // Progress is hidden for both outcomes, before the views are updated.
        getApplication().getEventBus().post(ProgressController.hideProgress());
        if (action.isSuccess()) {
            setLoadingSuccessState();
            fillPaymentHistory(action);
        } else {
            setNoHistoryState();
        }
    }

    private void setLoadingSuccessState() {
        getView().findViewById(ViewIds.info_root).setVisibility(View.VISIBLE);
    }

    private void setNoHistoryState() {
        // INVISIBLE keeps the info layout's space while the empty view is shown.
        getView().findViewById(ViewIds.info_root).setVisibility(View.INVISIBLE);
        getView().findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
    }

    private void refreshFooterHeight() {
        // Bottom padding equals the bottom menu height, so the last rows are not covered by the
        // menu.
        getView().findViewById(ViewIds.fragment_root).setPadding(
            0, 0, 0, getApplication().getFragmentMediator().getBottomMenuHeight());
    }

    private void fillSubscriptionsInfo(BillingHistoryData received) {
        LinearLayout subscriptionsContainer = (LinearLayout) getView().findViewById(ViewIds.subscriptions_root);
        TextView membershipStatus = (TextView) getView().findViewById(ViewIds.membership_status);
        View membershipStatusPrompt = getView().findViewById(ViewIds.membership_status_prompt);
        View membershipStatusDividerTop = getView().findViewById(ViewIds.membership_status_divider_top);
        View membershipStatusDividerBottom = getView().findViewById(ViewIds.membership_status_divider_bottom);
        // Old rows are removed first, so a repeated response, such as after init runs again, does
        // not duplicate them.
        subscriptionsContainer.removeAllViews();
        List<PaymentSubscriptionsInfo> subscriptions = received.getSubscriptions();
        if (subscriptions != null && !subscriptions.isEmpty()) {
            // One decision from the response controls the cancel button on every subscription row.
            int cancelButtonVisibility = received.isNeedShowCancelButton() ? View.VISIBLE : View.GONE;
            for (PaymentSubscriptionsInfo subscription : subscriptions) {
                View subscriptionItem = LayoutInflater.from(getApplication()).inflate(
                    LayoutIds.row_payment_subscription, null
                );
                final TextView membershipExpiry = (TextView) subscriptionItem.findViewById(
                    ViewIds.membership_expiry);
                membershipExpiry.setText(subscription.getRepeatAt());
                
                final TextView membershipDetails = (TextView) subscriptionItem.findViewById(
                	ViewIds.membership_details);
                membershipDetails.setText(subscription.getProduct());
                
                final TextView membershipSubscriber = (TextView) subscriptionItem.findViewById(
                	ViewIds.membership_subscriber);
                // Passes a string resource id, so the TextView shows the localized yes or no text.
                membershipSubscriber.setText(subscription.isActive() ? StringResourceIds.yes : StringResourceIds.no);
                
                Button membershipCancel = (Button) subscriptionItem.findViewById(
                	ViewIds.button_cancel_subscription);
                // Each listener keeps that row's order id and renewal date for the cancel flow.
                membershipCancel.setOnClickListener(new CancelSubscriptionClickListener(
                    this, subscription.getOrderId(), subscription.getRepeatAt()
                ));
                membershipCancel.setVisibility(cancelButtonVisibility);
                subscriptionsContainer.addView(subscriptionItem);
            }
            // The status text is only set when there are subscriptions and the response includes a
            // payment status.
            if (received.getPaymentStatus() != null) {
                membershipStatus.setText(convertPaymentStatus(received.getPaymentStatus().getType()));
            }
        } else {
            // With no subscriptions, the whole membership section is hidden, including its prompt
            // and dividers.
            membershipStatus.setVisibility(View.GONE);
            membershipStatusPrompt.setVisibility(View.GONE);
            membershipStatusDividerTop.setVisibility(View.GONE);
            membershipStatusDividerBottom.setVisibility(View.GONE);
            subscriptionsContainer.setVisibility(View.GONE);
        }
    }

    private void fillPaymentHistoryTable(BillingHistoryData received) {
        // A null history shows the empty state; an empty list just leaves an empty table with
        // info_root visible.
        if (received.getPaymentHistory() == null) {
            setNoHistoryState();
        } else {
            TableLayout historyList = (TableLayout) getView().findViewById(ViewIds.history_list);
            historyList.removeAllViews();
            LayoutInflater tableRowInflater = LayoutInflater.from(getActivity());
            for (PaymentHistoryItem item : received.getPaymentHistory()) {
                TableRow tableRow = (TableRow) tableRowInflater.inflate(LayoutIds.row_payment_history, null);
                
                TextView purchaseTime = (TextView) tableRow.findViewById(ViewIds.purchase_time);
                // Rows with no add date hide the date cell instead of showing blank text.
                if (TextUtils.isEmpty(item.getAddDate())) {
                    purchaseTime.setVisibility(View.GONE);
                } else {
                    purchaseTime.setText(item.getAddDate());
                }
                
                TextView purchaseDesc = (TextView) tableRow.findViewById(ViewIds.purchase_desc);
                purchaseDesc.setText(item.getPaymentDesc());
                
                TextView typeDesc = (TextView) tableRow.findViewById(ViewIds.type_desc);
                typeDesc.setText(item.getProcessed());
                
                TextView purchaseStatus = (TextView) tableRow.findViewById(ViewIds.purchase_status);
                purchaseStatus.setText(item.getStatus());
                
                TextView purchaseAmount = (TextView) tableRow.findViewById(ViewIds.purchase_amount);
                purchaseAmount.setText(item.getAmount());
                
                historyList.addView(tableRow);
            }
        }
    }

    private void fillPaymentHistory(BillingHistoryAction action) {
        BillingHistoryData info = action.getResponse().getData();
        // With null data the views are left unchanged, although setLoadingSuccessState has already
        // made info_root visible.
        if (info != null) {
            fillPaymentHistoryTable(info);
            fillSubscriptionsInfo(info);
        }
    }

    public boolean onBackPressed() {
        CancelSubscriptionFragment fragment = (CancelSubscriptionFragment) findCancelFragment();
        // Returns false when no cancel fragment is present, so the caller handles the back press
        // itself.
        return fragment != null ? fragment.onBackPressed() : false;
    }

    private Fragment findCancelFragment() {
        return getChildFragmentManager().findFragmentByTag(CancelSubscriptionFragment.TAG);
    }
    
    private String convertPaymentStatus(String serverSideStatus) {
        // Exact, case-sensitive match: "paid" maps to the paid text, while "Paid" or any other
        // value maps to the undefined text.
        if (serverSideStatus.equals(USER_PAYMENT_STATUS_FREE)) {
            return getString(StringResourceIds.payment_history_status_free);
        } else if (serverSideStatus.equals(USER_PAYMENT_STATUS_PAID)) {
            return getString(StringResourceIds.payment_history_status_paid);
        } else {
            return getString(StringResourceIds.payment_history_status_undefined);
        }
    }

    @Override
    public void onDetach() {
    	super.onDetach();
    	// Hides any progress still showing and restores the settings title as the fragment leaves.
    	getApplication().getEventBus().post(ProgressController.hideProgress());
    	getMainActivity().setActionBarTitle(getString(StringResourceIds.settings));
    }

    private MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    public void onEvent(BottomMenuChangedEvent event) {
        // Running init again requests the history again and recomputes the footer padding for the
        // new menu height.
        init();
    }
}
