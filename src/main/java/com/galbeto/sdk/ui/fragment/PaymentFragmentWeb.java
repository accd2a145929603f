/*
 * Hosts a payment page in a WebView and pops itself off the back stack when done. init, run from
 * onActivityCreated, sets up the WebView with a fixed user agent, JavaScript, the chrome and view
 * clients, and a non-cancelable processing dialog. onResume posts the load task when no page is
 * loaded, and reSetAlarm re-posts it after 2000 ms. The clients, load task and key listener are
 * built with this fragment and can reach its package-private helpers for the dialog, back
 * navigation and finishing. A finish requested while not resumed is recorded in isNeedToFinish and
 * retried later.
 */
package com.galbeto.sdk.ui.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.event.BooleanHolder;
import com.galbeto.sdk.ui.activity.MainActivity;
import com.galbeto.sdk.ui.dialog.DialogType;
import com.galbeto.sdk.util.Logger;

public class PaymentFragmentWeb extends BaseContentFragment {

    private final String USER_AGENT = "tn_android_app";
    /**
     * Delay in milliseconds before reSetAlarm runs the load task again.
     */
    private final int CACHE_SET_DELAY = 2000;
    private static final String DONE = "#done";
    private static final String SUCCESS = "/success";
    private static final String ORDER_ID = "order_id";
    private static final String PHOENIX_ORDER_ID = "orderId";
    private static final String PAYMENT_HOST_KEY = "payment_host_extra";
    /**
     * A no-argument Handler runs posted tasks on the looper of the thread that creates the
     * fragment.
     */
    private Handler handler = new Handler();
    private static final String TAG = "PaymentFragment";

    private final String PROCESSING = "#processing";
    private final String ERROR_AND_DECLINE = "#error";

    private static final String INVOCATION_PLACE = "invocation_place";

    public static final String PAYMENT_FRAGMENT_TAG = "payment_fragment";

    /**
     * Set by tryFinish when the fragment is not resumed; onActivityCreated and onResume check it
     * to finish later.
     */
    private boolean isNeedToFinish;

    /**
     * Once true, back presses finish the fragment instead of walking web history, and a finish may
     * prompt for a review.
     */
    boolean isOrderIdReceived;

    private ProgressDialog processingDialog;

    private final String URL_PAYMENT_PART = "/pay/";

    private final String PAY_LIMIT = "attempts_limit_exceeded";


    ProgressBar progressBar;

    String userId;

    String startUrl;

    boolean paymentSuccesed;

    String paymentPageHost;


    @Override
    public String getTagForFragment() {
        return PAYMENT_FRAGMENT_TAG;
    }

    @Override
    public String getLeftMenuItemId() {
        return "NOT_PRESENT_IN_MENU";
    }

    boolean afterError;

    WebView webView;

    public PaymentFragmentWeb(String startUrl, String userId) {
        this.startUrl = startUrl;
        this.userId = userId;
    }

    /**
     * The framework recreates fragments through this constructor, in which case startUrl and
     * userId stay null.
     */
    public PaymentFragmentWeb() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isNeedToFinish) {
            // Posting defers tryFinish until after onResume has returned.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    tryFinish();
                }
            });
        }
        // Posts the load task at once on resume while no page is loaded yet.
        if (webView.getUrl() == null) {
            handler.postDelayed(alarm, 0);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (webView != null) {
            // Saves the WebView's history into the bundle; the page host is stored next to it
            // under its own key.
            webView.saveState(outState);
        }
        outState.putString(PAYMENT_HOST_KEY, paymentPageHost);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        injectViewById(LayoutIds.fragment_payment_web);
        init();
        if (savedInstanceState != null) {
            paymentPageHost = savedInstanceState.getString(PAYMENT_HOST_KEY);
        }
        // History is restored after init has attached the clients, so restored pages use them.
        webView.restoreState(savedInstanceState);
        // This code should be called after webView initialisation.
        if (isNeedToFinish) {
            tryFinish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Posts false on start and true on stop, so the two posts always come in pairs around the
        // visible period.
        getApplication().getEventBus().post(new BooleanHolder(false));
        getApplication().getTrackingManager().trackScreen(GATracking.Pages.PAYMENT_PAGE_WEB);
    }

    @Override
    public void onStop() {
        super.onStop();
        getApplication().getEventBus().post(new BooleanHolder(true));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each time the view is destroyed, a payment-zone reload is requested.
        getApplication().getNetworkManager().loadPaymentZone();
    }

    public void init() {
        ((MainActivity) getActivity()).getFragmentMediator().hideBottomMenuContainer();
        progressBar = (ProgressBar) getView().findViewById(ViewIds.payment_progress_bar);
        progressBar.setVisibility(View.VISIBLE);

        webView = (WebView) getView().findViewById(ViewIds.payment_web_view);
        // The default user agent is replaced by a fixed string.
        webView.getSettings().setUserAgentString(USER_AGENT);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        processingDialog = new ProgressDialog(getActivity());
        processingDialog.setTitle(StringResourceIds.dialog_please_wait_title);
        processingDialog.setMessage(getString(StringResourceIds.dialog_please_wait));
        // Not cancelable by the user; it closes only through hideProcessingDialog.
        processingDialog.setCancelable(false);
        webView.requestFocus();
        // Key events on the root view go to a listener that receives this fragment.
        getView().setOnKeyListener(new PaymentKeyListener(this));
    }

    private WebChromeClient chromeClient = new PaymentChromeClient(this);

    /**
     * Built at construction with this fragment and posted through handler by onResume and
     * reSetAlarm.
     */
    private Runnable alarm = new PaymentLoadUrlTask(this);

    private WebViewClient webViewClient = new PaymentWebViewClient(this);


    final void reSetAlarm() {
        handler.postDelayed(alarm, CACHE_SET_DELAY);
    }

    final void hideProcessingDialog() {
        Logger.debug(TAG, "hide dialog!");
        if (processingDialog.isShowing()) {
            // Errors from dismiss are caught and printed, so hiding the dialog never throws out of
            // tryFinish.
            try {
                processingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    final void showProcessingDialog() {
        Logger.debug(TAG, "show dialog!");
        if (!processingDialog.isShowing()) {
            processingDialog.show();
        }
    }

    @Override
    public boolean onBackPressed() {
        processBackPress();
        // Always reports the back press as consumed; processBackPress decides between web history
        // and finishing.
        return true;
    }

    final void processBackPress() {
        // Web history is used only until an order id is received.
        if (webView.canGoBack() && !isOrderIdReceived) {
            Logger.debug(TAG, "we can go back!");
            webView.goBack();
        } else {
            Logger.debug(TAG, "we CAN'T go back!");
            tryFinish();
        }
    }

    final void tryFinish() {
        hideProcessingDialog();
        // A pop is allowed only while resumed. Otherwise the request is recorded and retried in
        // onActivityCreated or onResume.
        if (isResumed()) {
            activity.getSupportFragmentManager().popBackStack();
            // After the pop, the review dialog appears only if the rating manager allows a first
            // prompt and either the payment succeeded or an order id was received.
            if (getApplication().getRateTheAppPopupManager().shouldShowFirstPrompt()) {
                if (paymentSuccesed || isOrderIdReceived) {
                    getDialogHelper().showReviewDialog(DialogType.AFTER_PAYMENT);
                }
            }
        } else {
            isNeedToFinish = true;
        }
    }
}
