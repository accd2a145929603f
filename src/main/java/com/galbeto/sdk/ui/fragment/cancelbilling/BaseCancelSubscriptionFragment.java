/*
 * Base for each step screen of the subscription-cancel flow, which runs as a child fragment inside
 * a CancelSubscriptionFragment parent. The view comes from the layout id a subclass supplies. Once
 * the activity exists and the network manager reports ready, initUI wires the shared cancel button
 * to a close listener and the continue button to the subclass's listener. The config, dialog
 * helper and root fragment all come from the parent, so a step works only when hosted there.
 * Progress is shown and hidden through events on the application's event bus.
 */
package com.galbeto.sdk.ui.fragment.cancelbilling;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.ProgressController;
import com.galbeto.sdk.model.cancelbilling.CancelSubscriptionConfig;
import com.galbeto.sdk.ui.DialogHelper;

public abstract class BaseCancelSubscriptionFragment extends Fragment {

    private DatingApplication application;

    private Button cancelButton;

    private Button continueButton;

    private View.OnClickListener cancelClickListener = new BaseCloseClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    protected DatingApplication getApplication() {
        // The application is looked up once and cached. Before the fragment is attached there is
        // no activity, so this returns null.
        if (application == null && getActivity() != null) {
            application = (DatingApplication) getActivity().getApplication();
        }
        return application;
    }

    protected CancelSubscriptionFragment getRootFragment() {
        return (CancelSubscriptionFragment) getParentFragment();
    }

    @Override
    public void onStop() {
        super.onStop();
        // This pairs with the registerServerAction calls that subclasses make in onStart, so a
        // stopped step stops receiving server results.
        getApplication().getNetworkManager().unregisterAllServerActions(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the network manager is not ready, initUI is skipped, and neither the buttons nor
        // any subclass views are set up.
        if (getApplication().getNetworkManager().isReady()) {
            initUI();
        }
    }

    protected void initUI() {
        cancelButton = (Button) getView().findViewById(ViewIds.button_cancel);
        // A subclass layout may leave out either button, so each listener is set only when its
        // button is found.
        if (cancelButton != null) {
            cancelButton.setOnClickListener(cancelClickListener);
        }
        continueButton = (Button) getView().findViewById(ViewIds.button_continue);
        if (continueButton != null) {
            continueButton.setOnClickListener(getContinueButtonClickListener());
        }

    }

    protected abstract View.OnClickListener getContinueButtonClickListener();

    protected abstract int getLayoutId();

    protected CancelSubscriptionConfig getConfig() {
        return getRootFragment().getCancelConfig();
    }

    protected void showProgress() {
        getApplication().getEventBus().post(ProgressController.showProgressEnabled());
    }

    protected void hideProgress() {
        getApplication().getEventBus().post(ProgressController.hideProgress());
    }

    public DialogHelper getDialogHelper() {
        return getRootFragment().getDialogHelper();
    }

}
