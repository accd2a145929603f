/*
 * Pushes screen views and events to the Tag Manager data layer, each merged with per-user values
 * taken from the own-profile response. The constructor registers for registration and profile
 * responses and for bus events, and loads the Tag Manager container. While
 * install-without-referrer tracking is still unmarked in preferences, it also reports an AdWords
 * install, queues install tracking and starts the advertising-id request. Install tracking
 * runnables wait in pendingActions while adId is null, and onAdIdReceived runs and clears them in
 * order. The Analytics client id read at each login is carried into the extra values at the next
 * own-profile response.
 */
package com.galbeto.sdk.manager;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.R;
import com.galbeto.sdk.event.LoginEvent;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.settings.ServerSettings;
import com.galbeto.sdk.util.AppUtils;
import com.galbeto.sdk.util.Logger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import tn.phoenix.api.actions.ProfileAction;
import tn.phoenix.api.actions.RegistrationAction;
import tn.phoenix.api.models.data.AnalyticsData;

public class TrackingManager {

    protected DatingApplication app;
    protected AppPreferences settings;
    private TagManager tagManager;
    private Tracker analyticsTracker;
    private final int dataLayerVersion = 2;
    private final String clientIdKey = "&cid";
    /**
     * Set at each LoginEvent and copied into extraParams only when the next own-profile response
     * is handled.
     */
    private String clientId;
    /**
     * Read from resources in registerListeners, and it chooses the market value sent with every
     * event.
     */
    private boolean isAmazonBuild;

    /**
     * Empty until an own-profile response brings analytics data, so events pushed before that
     * carry no per-user values.
     */
    private Map<String, Object> extraParams = Collections.emptyMap();

    /**
     * tagManager must be assigned before initTagManager, which loads the container through it.
     */
    public TrackingManager(Context ctx) {
        app = (DatingApplication) ctx.getApplicationContext();
        settings = app.getPreferencesManager();
        registerListeners();
        tagManager = TagManager.getInstance(app);
        analyticsTracker = GoogleAnalytics.getInstance((Context) app).newTracker(R.string.ga_trackingId);
        initTagManager();

        app.getEventBus().register(this);
        // AdWords install tracking, the install tracking without a referrer (sent once the
        // advertising-id request answers) and that request run only while the
        // install-without-referrer flag is still unset.
        if(!settings.isInstallWithoutReferrerTracked()) {
            trackAdWords();
            trackInstallWithoutReferrer();
            requestAdvertisingInfo();
        }
    }

    private void registerListeners() {
        app.getNetworkManager().registerServerAction(this, RegistrationAction.class);
        app.getNetworkManager().registerServerAction(this, ProfileAction.class);

        isAmazonBuild = app.getResources().getBoolean(R.bool.is_amazon_build);
    }

    /**
     * Null or empty referrers are ignored, and only a referrer with that campaign parameter sets
     * the preference flag.
     */
    public void handleReferrer(String referrer) {
        if (!TextUtils.isEmpty(referrer)) {
            if (referrer.contains("utm_campaign=aptur_aa")) {
                settings.setAppTurboReferrer();
            }
        }
    }

    /**
     * Extra values are added after the screen name, so an extra key with the same name replaces
     * it.
     */
    public void trackScreen(GATracking.Pages screen) {
        Map<String, Object> params = DataLayer.mapOf(getString(R.string.gtm_screenViewName_tag), screen.toString());
        params.putAll(extraParams);
        tagManager.getDataLayer().pushEvent(getString(R.string.gtm_screen_view_tag), params);
    }

    private String getString(int resId) {
        return app.getResources().getString(resId);
    }

    public void onEvent(LoginEvent event) {
        clientId = getClientId();
    }

    public void trackEvent(GATracking.Category category, GATracking.Action action, GATracking.Label label) {
        trackEvent(category, action, label.toString());
    }

    /**
     * A null label throws only in debug builds; in other builds it is pushed as null.
     */
    public void trackEvent(GATracking.Category category, GATracking.Action action, String label) {
        if(Logger.isDebug() && (label == null)) {
            throw new IllegalArgumentException("Custom event label can not be null");
        }
        Map<String, Object> params = DataLayer.mapOf(
            getString(R.string.gtm_eventCategory_tag), category.toString(),
            getString(R.string.gtm_eventAction_tag), action.toString(),
            getString(R.string.gtm_eventLabel_tag), label);
        params.putAll(extraParams);
        tagManager.getDataLayer().pushEvent(getString(R.string.gtm_event_tag), params);
    }

    /**
     * The container id resource must be non-empty before loading. The saved or network container
     * is preferred over the bundled raw default, and the callback is given up to 2 seconds.
     */
    private void initTagManager(){
        int id = R.string.gtm_containerId;
        AppUtils.requireNonEmptyString(app, id);
        tagManager.loadContainerPreferNonDefault(getString(id), R.raw.defaultcontainer_binary)
                .setResultCallback(new TagManagerContainerCallback(this), 2L, TimeUnit.SECONDS);
    }

    /**
     * Only successful requests for the user's own profile update the extra tracking values.
     */
    public void onServerAction(ProfileAction profAction) {
        if (profAction.isSuccess() && profAction.isOwnProfileRequest()) {
            updateAnalyticsData(profAction
                    .getResponse()
                    .getData()
                    .getAnalyticsData());
        }
    }

    /**
     * When analyticsData is null, the previous extra values stay unchanged. Otherwise the map is
     * rebuilt from scratch, with keys taken from string resources.
     */
    private void updateAnalyticsData(AnalyticsData analyticsData) {
        if (analyticsData != null) {
            extraParams = DataLayer.mapOf(
                    getString(R.string.gtm_userId_tag), analyticsData.getUserId(),
                    getString(R.string.gtm_landingId_tag), analyticsData.getLandingId(),
                    getString(R.string.gtm_gender_tag), analyticsData.getGender(),
                    getString(R.string.gtm_loginPlatform_tag), analyticsData.getLoginPlatform(),
                    getString(R.string.gtm_loginActionWay_tag), analyticsData.getLoginActionWay(),
                    getString(R.string.gtm_regActionWay_tag), analyticsData.getRegActionWay(),
                    getString(R.string.gtm_regSource_tag), analyticsData.getRegSource(),
                    getString(R.string.gtm_regPlatform_tag), analyticsData.getRegPlatform(),
                    getString(R.string.gtm_everPaid_tag), analyticsData.getEverPaid(),
                    getString(R.string.gtm_paidStatus_tag), analyticsData.getPaidStatus(),
                    getString(R.string.gtm_registrationDate_tag), analyticsData.getRegistrationDate(),
                    getString(R.string.gtm_confirmationDate_tag), analyticsData.getConfirmationDate(),
                    getString(R.string.gtm_client_id), clientId,
                    getString(R.string.gtm_market), isAmazonBuild ? "Amazon" : "GooglePlay");

            // install referrer query parameters are added as extra tracking values
            String installReferrer = settings.getInstallReferrer();
            if (!TextUtils.isEmpty(installReferrer)) {
                // The server URL only makes the referrer parsable as a query:
                // "utm_source=a&utm_medium=b" becomes ".../?utm_source=a&utm_medium=b", which adds
                // utm_source=a and utm_medium=b to the extra values.
                Uri uri = Uri.parse(ServerSettings.getInstance(app).serverUrl + "/?" + installReferrer);
                Set<String> names = uri.getQueryParameterNames();
                for(String name : names) {
                    extraParams.put(name, uri.getQueryParameter(name));
                }
            }
        }
    }

    /**
     * "&cid" is the Analytics tracker field that holds the client id.
     */
    public String getClientId() {
        return analyticsTracker.get("&cid");
    }

    /**
     * Null until the advertising id is known; the track methods check it to decide whether to run
     * now or wait.
     */
    String adId;
    protected List<Runnable> pendingActions = new ArrayList<Runnable>();

    public void requestAdvertisingInfo() {
        Logger.debug("TrackingManager", "requestAdvertizingInfo");
        new AdvertisingIdTask(this).execute();
    }

    public String getAdId() {
        return adId;
    }

    /**
     * Runs every queued action in the order it was added, then empties the queue so none runs
     * twice.
     */
    protected void onAdIdReceived() {
        Logger.debug("TrackingManager", "onAdIdReceived()");
        for(Runnable action : pendingActions) {
            action.run();
        }
        pendingActions.clear();
    }

    /**
     * With an empty conversion id, only a warning is logged and nothing is reported.
     */
    private void trackAdWords() {
        Logger.debug("TrackingManager", "trackAdWords()");
        final String conversionId = app.getString(R.string.adwordrs_conversion_id);
        if (!TextUtils.isEmpty(conversionId)) {
            com.google.ads.conversiontracking.AdWordsConversionReporter.reportWithConversionId(app, conversionId, app.getString(R.string.adwordrs_label), "install", null);
        } else {
            Logger.warn("TrackingManager", "trackAdWords() no conversationId");
        }
    }

    /**
     * Unlike trackInstallReferrer, this does not request the advertising id itself; the
     * constructor does that right after calling it.
     */
    public void trackInstallWithoutReferrer() {
        Runnable runnable = new TrackInstallWithoutReferrerRunnable(this);
        if (getAdId() != null) {
            Logger.debug("TrackingManager", "trackInstallWithoutReferrer() immidietly");
            runnable.run();
        } else {
            pendingActions.add(runnable);
            Logger.debug("TrackingManager", "trackInstallWithoutReferrer() pending");
        }
    }

    /**
     * Each call made while adId is null queues the runnable and starts another advertising-id
     * request.
     */
    public void trackInstallReferrer(final String referrer) {
        Runnable runnable = new TrackInstallRunnable(this, referrer);
        if (getAdId() != null) {
            Logger.debug("TrackingManager", "trackInstallReferrer() immidietly");
            runnable.run();
        } else {
            pendingActions.add(runnable);
            Logger.debug("TrackingManager", "trackInstallReferrer() pending");
            requestAdvertisingInfo();
        }
    }

    protected void sendReferrer(String referrer) {
        app.getNetworkManager().trackInstall(referrer);
    }
}
