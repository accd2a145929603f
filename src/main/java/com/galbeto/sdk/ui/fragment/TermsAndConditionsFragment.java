/*
 * Displays the terms and conditions in a WebView. The layout is inflated in onCreateView, and
 * initUI runs in onActivityCreated, so the views already exist. initUI posts a loading-started
 * event, sets the title and the close button, and gives the WebView the network manager's user
 * agent and a custom client. Setup then continues in a runnable posted to the WebView.
 * hideProgress posts loading-finished, and onPause always calls it, so leaving the screen ends the
 * loading state.
 */
package com.galbeto.sdk.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.EventUtils;

public class TermsAndConditionsFragment extends Fragment {

    DatingApplication application;

    private WebViewClient webViewClient = new TermsWebViewClient(this);

    private View.OnClickListener closeClickListener = new CloseClickListener(this);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The application is cast here because getActivity is available at this point; initUI and
        // hideProgress both rely on this field.
        application = (DatingApplication) getActivity().getApplication();
        initUI();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_terms_and_conditions, container, false);
    }

    private void initUI() {
        // Loading starts before the page does, and loading-finished is posted only by
        // hideProgress, which onPause calls.
        application.getEventBus().post(EventUtils.loadingStarted());

        TextView titleTextView = (TextView) getView().findViewById(ViewIds.title);
        titleTextView.setText(getString(StringIds.settings_terms_and_conditions));

        Button backButton = (Button) getView().findViewById(ViewIds.close_btn);
        backButton.setOnClickListener(closeClickListener);

        final WebView webView = ((WebView) getView().findViewById(ViewIds.web_view));
        webView.getSettings().setUserAgentString(application.getNetworkManager().buildUserAgent());
        webView.setWebViewClient(webViewClient);

        // Further setup is queued on the WebView's message queue, so it runs after initUI has
        // returned, not inside it.
        webView.post(new WebViewSetupRunnable(this, webView));
    }

    @Override
    public void onPause() {
        super.onPause();
        hideProgress();
    }

    /**
     * Package-visible and final, so other classes in this package can end the loading state.
     */
    final void hideProgress() {
        application.getEventBus().post(EventUtils.loadingFinished());
    }
}
