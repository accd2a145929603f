package com.galbeto.sdk.ui.fragment;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.event.BooleanHolder;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.settings.ServerSettings;

import java.util.HashMap;
import java.util.Map;

public class LiveCamsFragment extends BaseContentFragment {

    private WebView webView;
    ProgressBar progressBar;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getApplication().getNetworkManager().onLiveCamsOpened();
        injectViewById(LayoutIds.fragment_live_cams);
        init();
        // State is restored after init, once webView exists.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        }
    }

    public void init() {
        progressBar = (ProgressBar) getView().findViewById(ViewIds.progress_bar);
        Map<String, String> extraHeaders = new HashMap<>();
        String accessToken = getApplication().getNetworkManager().getSession().getAccessToken();
        // The bearer token is sent as a header with this initial request only. Pages the WebView
        // opens later do not get it from here.
        extraHeaders.put("Authorization", "Bearer " + accessToken);
        webView = (WebView) getView().findViewById(ViewIds.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new LiveCamsWebViewClient(this));
        webView.setWebChromeClient(new WebChromeClient());
        String liveCamUrl = ServerSettings.getInstance(getActivity()).serverUrl + "/livecam/";
        webView.loadUrl(liveCamUrl, extraHeaders);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This posts false while the fragment is started; onStop posts true.
        getApplication().getEventBus().post(new BooleanHolder(false));
        getApplication().getTrackingManager().trackScreen(GATracking.Pages.LIVE_CAMS);
    }

    @Override
    public void onStop() {
        super.onStop();
        getApplication().getEventBus().post(new BooleanHolder(true));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with onLiveCamsOpened in onActivityCreated.
        getApplication().getNetworkManager().onLiveCamsClosed();
    }

    @Override
    public boolean onBackPressed() {
        return processBackPress();
    }

    /**
     * Back first steps through the WebView history. It returns false when there is none, so the
     * caller handles it.
     */
    private boolean processBackPress() {
        boolean shouldConsumeEvent = false;
        if (webView.canGoBack()) {
            webView.goBack();
            shouldConsumeEvent = true;
        }
        return shouldConsumeEvent;
    }

    @Override
    public String getLeftMenuItemId() {
        return "LIVE_CAMS";
    }
}
