/*
 * Shows the terms or privacy page in a WebView. Arguments pick the section and whether a custom
 * toolbar is used as the support action bar; init maps the section to a title and a URL from the
 * server settings and throws when that gives no URL. Back presses first move back through web
 * history. While started, the fragment listens for TermsPageResumedEvent, which refreshes the
 * mediator state.
 */
package com.galbeto.sdk.ui.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.galbeto.sdk.AppDrawables;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.ChatListEvent;
import com.galbeto.sdk.event.TermsPageResumedEvent;

public class TermsAndPolicyFragment extends BaseFragment {

    public static final String KEY_SECTION = "key_section";
    public static final String KEY_PRIVACY_SECTION = "key_privacy_section";
    public static final String KEY_TERMS_SECTION = "key_terms_section";
    public static final String KEY_SHOW_TOOLBAR = "key_show_toolbar";
    private static final String MAILTO_PREFIX = "mailto:";

    protected DatingApplication application;

    private String currentSection;
    private String sectionUrl;
    private String sectionTitle;
    /**
     * Defaults to false, meaning the close button is used and the toolbar is hidden.
     */
    private boolean needToShowCustomToolbar;

    protected WebView webView;
    private Toolbar toolbar;

    private View.OnClickListener closeClickListener = new TermsBackClickListener(this);
    private WebViewClient webViewClient = new TermsWebViewClient(this);

    public static final String TAG_FOR_FRAGMENT = "TermsAndPolicyFragment";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Turned on so the toolbar's home arrow reaches onOptionsItemSelected.
        setHasOptionsMenu(true);
        super.onActivityCreated(savedInstanceState);
        application = (DatingApplication) getActivity().getApplication();
        // Extras come before init because init reads currentSection, and init comes before initUI
        // because initUI loads sectionUrl.
        processExtras();
        init();
        initUI();
    }

    private void processExtras() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(KEY_SECTION)) {
                currentSection = args.getString(KEY_SECTION);
            }
            if (args.containsKey(KEY_SHOW_TOOLBAR)) {
                needToShowCustomToolbar = args.getBoolean(KEY_SHOW_TOOLBAR);
            }

        }
    }

    private void init() {
        if (KEY_PRIVACY_SECTION.equals(currentSection)) {
            sectionTitle = getString(StringResourceIds.registration_terms_privacy_policy);
            sectionUrl = application.getServerSettings().privacyUrl;
        } else if (KEY_TERMS_SECTION.equals(currentSection)) {
            sectionTitle = getString(StringResourceIds.settings_terms_and_conditions);
            sectionUrl = application.getServerSettings().termsUrl;
        }
        // A missing or unknown section leaves the URL null, and a server setting with an empty URL
        // ends the same way; both throw.
        if (TextUtils.isEmpty(sectionUrl)) {
            throw new IllegalArgumentException("Need to place appropriate section to arguments and set correct urls at settings");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_terms_and_conditions, container, false);
    }

    @Override
    public String getTagForFragment() {
        return TAG_FOR_FRAGMENT;
    }

    @Override
    protected void initRightMenu() {
        // DO NOTHING
    }

    protected void initUI() {
        Button closeBtn = (Button) getView().findViewById(ViewIds.close_btn);
        closeBtn.setOnClickListener(closeClickListener);
        webView = (WebView) getView().findViewById(ViewIds.web_view);
        // The page is requested with the user agent built by the network manager.
        webView.getSettings().setUserAgentString(application.getNetworkManager()
                .buildUserAgent());
        webView.setWebViewClient(webViewClient);

        webView.setWebChromeClient(new TermsChromeClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(sectionUrl);

        toolbar = (Toolbar) getView().findViewById(ViewIds.terms_toolbar);
        toolbar.setNavigationIcon(AppDrawables.ic_action_bar_arrow);
        toolbar.setTitle(sectionTitle);

        // In toolbar mode the close button is hidden and the toolbar becomes the support action
        // bar; otherwise the toolbar and the status bar dummy are hidden and the close button
        // stays.
        if (needToShowCustomToolbar) {
            closeBtn.setVisibility(View.GONE);
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        } else {
            toolbar.setVisibility(View.GONE);
            getView().findViewById(ViewIds.status_bar_dummy_view).setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any action bar progress is hidden when the page is left.
        hideActionBarProgress();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's home arrow is sent to the activity's back handling.
            getActivity().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void onEvent(ChatListEvent event) {

    }

    @Override
    public boolean onBackPressed() {
        boolean isHandled = false;
        // Returns true only when web history was used; false lets a host such as SettingsFragment
        // pop the page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            isHandled = true;
        }
        return isHandled;
    }

    @Override
    public void onStart() {
        super.onStart();
        application.getEventBus().register(this, TermsPageResumedEvent.class);
    }

    @Override
    public void onStop() {
        super.onStop();
        application.getEventBus().unregister(this);
    }

    public void onEvent(TermsPageResumedEvent event) {
        application.getEventBus().unregister(this);
        application.getEventBus().register(this, TermsPageResumedEvent.class);
        // Runs after this fragment has unregistered and registered again for the same event.
        application.getFragmentMediator().refreshState();
    }

}
