/*
 * Decides when remarketing banners may be shown and fetches them. A zone's banner list is
 * requested as a RemarketingBannerAction and arrives in onServerAction. That method drops entries
 * with empty iframe sources, stores the list by zone name and stamps the cache time. It then
 * fetches one random banner's HTML with OkHttp. Later loads of a zone already in the map pick from
 * it directly. Showing needs an expired timestamp, a configured zone and a cleared failure flag.
 * getInstance gives a lazily created shared instance.
 */
package com.galbeto.sdk.remarketing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.event.BannerHiddenEvent;
import com.galbeto.sdk.ui.dialog.RemarketingDialog;
import com.galbeto.sdk.util.AppUtils;
import com.galbeto.sdk.util.Logger;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import tn.phoenix.api.actions.RemarketingBannerAction;
import tn.phoenix.api.models.data.RemarketingBanner;
import tn.phoenix.api.models.data.ServerResponse;

public class RemarketingManager {
    protected DatingApplication app;
    private static RemarketingManager instance;
    private boolean requestFailed;

    /**
     * Created on the first call; later calls ignore their context argument.
     */
    public static RemarketingManager getInstance(Context context){
        if(instance == null){
            instance = new RemarketingManager(context);
        }
        return instance;
    }

    /**
     * Used with the login index: indexes 0, 3 and 6 pass the modulo test, while 1, 2, 4 and 5 do
     * not.
     */
    private final int showEveryNth = 3;
    private final int bannerLimit = 15;
    private final float sampleRate = 0.1f;
    /**
     * 30 * 60 * 1000 = 1,800,000 milliseconds.
     */
    private final long cacheTimeoutMillis = 30 * 60 * 1000; //30 minutes

    protected List<RemarketingZone> zones;
    /**
     * Keyed by zone name; an entry appears only after a reply whose filtered list is non-empty,
     * and this class never removes one.
     */
    private Map<String, List<RemarketingBanner>> bannersByZone = new HashMap<String,List<RemarketingBanner>>();
    private Random random = new Random();
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Written from the OkHttp callback thread for the logout zone only.
     */
    String logoutBannerHtml;

    public RemarketingManager(Context context){
        zones = new ArrayList<RemarketingZone>();
        this.app = (DatingApplication)context.getApplicationContext();
        addZones(zones);
        // Registers this object with the network manager as a receiver of server actions.
        app.getNetworkManager().registerServerActions(this);
    }

    /**
     * Overridable to change which zones canShowZone accepts; it runs inside the constructor,
     * before any subclass field initializers have run.
     */
    protected void addZones(List<RemarketingZone> zones) {
        zones.add(RemarketingZone.SEARCH);
        zones.add(RemarketingZone.LIKE_OR_NOT);
        zones.add(RemarketingZone.LOGOUT);
        zones.add(RemarketingZone.MENU);
    }

    /**
     * If the zone already has a cached list, a random banner is fetched directly. Otherwise the
     * network manager requests the list, and the reply arrives in onServerAction. Nothing happens
     * when canShowZone is false.
     */
    public void loadBanner(BannerDataBinder bannerContainer, RemarketingZone zone){
        if(canShowZone(zone)){
            // canShowZone demands an expired timestamp, and each stored list refreshes it. So this
            // branch runs once 30 minutes have passed with a list still in memory.
            if(bannersByZone.containsKey(zone.getZoneName())){
                String zoneUrl = pickRandomBanner(zone.getZoneName());
                fetchBanner(zoneUrl, zone.getZoneName(), bannerContainer);
            } else{
                // The container travels inside the action and comes back through
                // action.getBannerContainer() in the reply handlers.
                app.getNetworkManager().showRemarketingBanner(zone.getZoneName(), bannerContainer);
            }
        }
    }

    public void onServerAction(RemarketingBannerAction action){
        boolean success = false;
        if (action.getResponse() != null &&
                action.getResponse().getStatus() == ServerResponse.Status.SUCCESS) {
            if (action.getResponse().getData() != null &&
                    action.getResponse().getData().getBannersList() != null) {
                // Entries are removed in place before the emptiness test, so a reply made only of
                // empty banners counts as a failure.
                removeEmptyBanners(action);
                if (!action.getResponse().getData().getBannersList().isEmpty()) {
                    success = true;
                    bannersByZone.put(action.getZone(), action.getResponse().getData().getBannersList());
                    // One timestamp covers every zone: after any zone succeeds, canShowZone
                    // rejects all zones for the next 30 minutes.
                    app.getPreferencesManager().setRemarketingTimestamp(System.currentTimeMillis());
                    String iframeUrl = pickRandomBanner(action.getZone());
                    fetchBanner(iframeUrl, action.getZone(), (BannerDataBinder) action.getBannerContainer());
                }
            }
        }

        if(!success) {
            // Stays set until shouldShowNow sees a non-showing login index; until then canShowZone
            // refuses every zone.
            requestFailed = true;
            onRequestError(action);
        }
    }

    private String pickRandomBanner(String zone){
        // The caller must ensure the zone has an entry. Stored lists are non-empty, so nextInt
        // gets a positive bound. Example: 4 banners give an index from 0 to 3.
        int bannerCount = bannersByZone.get(zone).size();
        int bannerIndex = random.nextInt(bannerCount);
        return bannersByZone.get(zone).get(bannerIndex).getIfrSrc();
    }

    protected void onRequestError(RemarketingBannerAction action){
        app.getEventBus().post(new BannerHiddenEvent());
        if(action.getBannerContainer() instanceof DialogFragment){
            ((RemarketingDialog) action.getBannerContainer()).dismiss();
        }

        // True when the reply had no list or the list was empty after filtering, as opposed to a
        // non-success status.
        boolean emptyZoneInfo =  action.getResponse() == null ||
                action.getResponse().getData() == null ||
                action.getResponse().getData().getBannersList() == null ||
                action.getResponse().getData().getBannersList().isEmpty();
        app.getNetworkManager().
                handleError("Remarketing.Request.Error", action.getUrl() + "/n" +
                        "Empty zoneInfo=" + emptyZoneInfo);
    }

    public String getLogoutHtml(){
        return logoutBannerHtml;
    }

    private void removeEmptyBanners(RemarketingBannerAction action){
        Iterator<RemarketingBanner> iterator =
                action.getResponse().getData().getBannersList().iterator();
        while(iterator.hasNext()){
            String iframe = iterator.next().getIfrSrc();
            if(TextUtils.isEmpty(iframe)) iterator.remove();
        }
    }

    public boolean canShowZone(RemarketingZone zone){
        // All three must hold. Example: a list stored 10 minutes ago fails the expiry test even
        // for a configured zone.
        return isCacheExpired() && zones.contains(zone) && !requestFailed;
    }

    public boolean containsZone(RemarketingZone zone){
        return zones.contains(zone);
    }

    public int getBannerLimit(){
        return bannerLimit;
    }

    public boolean isCacheExpired(){
        long lastCacheTime = app.getPreferencesManager().getRemarketingTimestamp();
        long now = System.currentTimeMillis();
        // A stored value of 0 makes any current time count as expired.
        return now - lastCacheTime > cacheTimeoutMillis;
    }

    public void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Needed because the activity is started from the application context rather than from an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Checked first so a URL no app can handle only logs, instead of startActivity throwing
        // ActivityNotFoundException.
        if (AppUtils.isIntentResolvable(app, intent)) {
            app.startActivity(intent);
        } else {
            Logger.error("RemarketingManager", "No activity found");
        }
    }

    public boolean shouldShowNow(){
        int count = app.getPreferencesManager().getLoginIndex();
        boolean shouldShow = count % showEveryNth == 0;
        // A non-showing login clears the failure flag, giving the next showing login a fresh
        // attempt.
        if(!shouldShow) requestFailed = false;
        return shouldShow && canShowZone(RemarketingZone.MENU);
    }

    public boolean hasBanners(RemarketingZone zone){
        return bannersByZone.containsKey(zone.getZoneName());
    }

    public void fetchBanner(String url, String zone, BannerDataBinder bannerContainer){
        Request.Builder request = new Request.Builder();
        request.url(url);
        Call call = httpClient.newCall(request.build());
        // The call is asynchronous; its outcome is handled by BannerResponseCallback on an OkHttp
        // thread.
        call.enqueue(new BannerResponseCallback(this, zone, bannerContainer));
    }
}
