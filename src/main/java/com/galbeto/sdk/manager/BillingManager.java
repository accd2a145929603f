/*
 * Keeps the payment links from the server's payment zone reply, keyed by BannerType, derives the
 * user's paid state from them, and drives Google Play in-app billing for subscriptions. A
 * PaymentZoneAction result refills bannerUrls through setBannerLink and updateBannerLinks, then
 * posts a sticky PaymentZoneUpdatedEvent so screens can query hasBanner, getBannerUrl or
 * openBanner. Billing starts with bindBillingService: BillingServiceConnection stores the service
 * and either restores purchases at once or sets pendingSync, which the next LoginEvent consumes. A
 * purchase result enters through handleActivityResult and is sent to the server, whose reply
 * triggers restorePurchases and a subscription details query. Logout empties bannerUrls.
 */
package com.galbeto.sdk.manager;

import static com.galbeto.sdk.manager.BannerType.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.vending.billing.IInAppBillingService;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.event.LeaveRoomEvent;
import com.galbeto.sdk.event.LoginEvent;
import com.galbeto.sdk.event.LogoutEvent;
import com.galbeto.sdk.event.PaymentZoneUpdatedEvent;
import com.galbeto.sdk.event.ProgressController;
import com.galbeto.sdk.model.GATracking;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tn.phoenix.api.actions.PaymentZoneAction;
import tn.phoenix.api.actions.inappbilling.SendPurchaseDataListAction;
import tn.phoenix.api.actions.inappbilling.SendPurchaseOrderAction;
import tn.phoenix.api.models.data.Photo;
import tn.phoenix.api.models.data.PhotoLevel;
import tn.phoenix.api.models.data.SplitType;
import tn.phoenix.api.models.data.payment.BehaviourBannerData;
import tn.phoenix.api.models.data.payment.CommunicationBannerData;
import tn.phoenix.api.models.data.payment.PaymentZoneData;

public class BillingManager {

    /**
     * Built on the first getInstance call; later calls ignore the Context they pass.
     */
    private static BillingManager instance;

    protected DatingApplication app;
    protected UserManager userManager;

    /**
     * Link per BannerType key; a key is present only while the latest payment zone gave a
     * non-empty action for it, which is exactly what hasBanner tests.
     */
    protected Map<String, String> bannerUrls = new HashMap<String, String>();

    /**
     * Written by BillingServiceConnection; null until the Play billing service has bound and again
     * after it disconnects.
     */
    IInAppBillingService billingService;

    /**
     * Held weakly so this long-lived singleton does not keep the bound activity alive.
     */
    private WeakReference<Activity> activityRef;
    private TrackingManager trackingManager;

    /**
     * Set when the billing service binds before a server session exists; the next LoginEvent
     * restores purchases and clears it.
     */
    boolean pendingSync;

    /**
     * Subscription details parsed by parsePurchaseList from the getSkuDetails reply, kept as raw
     * Gson objects.
     */
    private List<Object> purchasedItems;

    private ServiceConnection serviceConnection = new BillingServiceConnection(this);

    /**
     * Bundle keys and codes of the Play billing version 3 protocol; a response code of 0 means
     * success.
     */
    private final int responseCodeOk = 0;
    private final String responseCodeKey = "RESPONSE_CODE";
    private final String buyIntentKey = "BUY_INTENT";

    private final String purchaseDataKey = "INAPP_PURCHASE_DATA";
    private final String dataSignatureKey = "INAPP_DATA_SIGNATURE";

    private final int purchaseStateDefault = 0;

    private final String purchaseDataListKey = "INAPP_PURCHASE_DATA_LIST";
    private final String dataSignatureListKey = "INAPP_DATA_SIGNATURE_LIST";

    private final int apiVersion = 3;

    /**
     * Takes the shared managers from the application context and subscribes to the three server
     * actions and the login and logout events handled below.
     */
    protected BillingManager(Context context) {
        this.app = (DatingApplication) context.getApplicationContext();
        this.userManager = app.getUserManager();
        this.trackingManager = app.getTrackingManager();

        this.app.getNetworkManager().registerServerAction(this,
                PaymentZoneAction.class,
                SendPurchaseDataListAction.class,
                SendPurchaseOrderAction.class
        );

        this.app.getEventBus().register(this, LoginEvent.class, LogoutEvent.class);
    }

    /**
     * Stored purchases are cleared first; if the billing service bound while no session existed,
     * the purchase restore deferred then runs now, and the flag is reset afterwards.
     */
    public void onEvent(LoginEvent e) {
        app.getNetworkManager().clearPurchases();

        if (pendingSync) {
            restorePurchases();
            pendingSync = false;
        }
    }

    /**
     * After logout hasBanner is false for every type until the next payment zone arrives.
     */
    public void onEvent(LogoutEvent e) {
        bannerUrls.clear();
    }

    public static BillingManager getInstance(Context context) {
        if (instance  == null)
            instance = new BillingManager(context);

        return instance;
    }

    @SuppressWarnings("UnusedDeclaration")
    public void onServerAction(PaymentZoneAction action) {
        // A failed reply changes nothing, so the previous links and paid state stay in place.
        if (action.isSuccess()) {
            PaymentZoneData data = action.getResponse().getData();

            // Read before updatePaidState overwrites it, so a change from unpaid to paid can be
            // detected.
            boolean wasPaid = app.getUserManager().getCurrentUser().isPaid();

            // Each call replaces or removes its own key; SHOW_SEXY_PHOTOS reuses the safe mode
            // banner's link, so those two types are present or absent together.
            BehaviourBannerData bb = data.getBehaviourBanner();
            setBannerLink(bb.getUserprofileCommunbanner(), CHAT_PRIVATE);
            setBannerLink(bb.getUserprofileUptowrite(), MAIL_COMPOSE);
            setBannerLink(bb.getUserprofileUptoread(), MAIL_READ);
            setBannerLink(bb.getUserprofileBigphoto(), VIEW_BIG_PHOTO);
            setBannerLink(bb.getSearchBanner(), SEARCH);
            setBannerLink(bb.getLikeOrNotBanner(), LIKE_OR_NOT);
            setBannerLink(bb.getUserprofileLookingfor(), LOOKING_FOR);
            setBannerLink(bb.getWhoLikedMeBanner(), WHO_LIKED_ME);
            setBannerLink(bb.getSafeModeBanner(), SAFE_MODE);
            setBannerLink(bb.getUserprofileMorephoto(), USER_PROFILE_MORE_PHOTO);
            setBannerLink(bb.getSafeModeBanner(), SHOW_SEXY_PHOTOS);
            setBannerLink(bb.getPlayFullMembershipBanner(), PLAY_FULL_MEMBERSHIP);
            setBannerLink(bb.getPlayPromoteBanner(), PLAY_PROMOTE);
            setBannerLink(bb.getPlayOutOfRunBanner(), PLAY_SPECIAL_DELIVERY);
            setBannerLink(bb.getPlayNoAdsBanner(), PLAY_NO_ADS);
            setBannerLink(bb.getPrivatePhotosBanner(), PRIVATE_PHOTOS);
            setBannerLink(bb.getGroupChatBanner(), GROUP_CHAT);

            // Runs after all links are set so listeners of the sticky event see links and paid
            // state already updated.
            updatePaidState(wasPaid, data);
            app.getEventBus().postSticky(new PaymentZoneUpdatedEvent());
        }
    }

    /**
     * Only a change from unpaid to paid posts LeaveRoomEvent and reloads the profile; staying paid
     * or becoming unpaid triggers neither.
     */
    protected void updatePaidState(boolean wasPaid, PaymentZoneData data) {
        boolean paid = updateBannerLinks(data);
        app.getUserManager().getCurrentUser().setIsPaid(paid);

        if (paid && !wasPaid) {
            app.getEventBus().post(new LeaveRoomEvent());
            app.getNetworkManager().loadProfile(false);
        }
    }

    // A side menu or settings banner that leads to a membership page means the user has not paid
    protected boolean updateBannerLinks(PaymentZoneData data) {
        // Starts as paid and can only flip to false; e.g. a side menu action "/pay/membership"
        // with an empty settings action stores the side menu link, removes the settings key and
        // returns false.
        boolean paid = true;
        BehaviourBannerData bb = data.getBehaviourBanner();

        if (bb.getSidebarCommunbanner() != null && !TextUtils.isEmpty(bb.getSidebarCommunbanner().getAction())) {
            String url = bb.getSidebarCommunbanner().getAction();

            if (url.contains("membership"))
                paid = false;

            bannerUrls.put(SIDE_MENU.getKey(), url);
        }
        else {
            bannerUrls.remove(SIDE_MENU.getKey());
        }

        // A missing or empty settings link removes the key but leaves paid as it is.
        if (bb.getMysettingsUpstatus() == null || TextUtils.isEmpty(bb.getMysettingsUpstatus().getAction())) {
            bannerUrls.remove(MY_SETTINGS.getKey());
        }
        else {
            String url = bb.getMysettingsUpstatus().getAction();

            if (url.contains("membership"))
                paid = false;

            bannerUrls.put(MY_SETTINGS.getKey(), bb.getMysettingsUpstatus().getAction());
        }

        return paid;
    }

    /**
     * A null banner or empty action removes the key instead of storing an empty value, which keeps
     * hasBanner's null test meaningful.
     */
    private void setBannerLink(CommunicationBannerData banner, BannerType type) {
        if (banner == null || TextUtils.isEmpty(banner.getAction()))
            bannerUrls.remove(type.getKey());
        else
            bannerUrls.put(type.getKey(), banner.getAction());
    }

    protected String toMobileUrl(String url) {
        String result = "";
        if (!url.contains("http")) {
            result = app.getNetworkManager().getServerUrl();
        }
        result += url;
        if (result.contains("-rel.")) {
            result = result.replace("https://", "https://m-");
            result = result.replace("http://", "https://m-");
        } else {
            result = result.replace("http://www.", "https://m.");
            result = result.replace("https://www.", "https://m.");
        }
        return result;
    }

    public void trackOpenPayment(GATracking.Label label) {
        app.getTrackingManager().trackEvent(GATracking.Category.PAYMENT, GATracking.Action.OPEN, label);
    }

    public boolean hasBanner(BannerType type) {
        return bannerUrls.get(type.getKey()) != null;
    }

    public void openUrl(String url, String title) {
        url = toMobileUrl(url);
        app.getFragmentMediator().showPaymentWeb(url, title);
    }

    public void openUrlPlain(String url) {
        openUrl(url, null);
    }

    public void openBanner(BannerType type) {
        openUrl(bannerUrls.get(type.getKey()), null);
    }

    public String getLookingForLink() {
        return hasBanner(LOOKING_FOR) ? bannerUrls.get(LOOKING_FOR.getKey()) : null;
    }

    public String getBannerUrl(BannerType type) {
        return hasBanner(type) ? bannerUrls.get(type.getKey()) : null;
    }

    /**
     * Locked means the last payment zone sent no who-liked-me link.
     */
    public boolean isWhoLikedMeLocked() {
        return !hasBanner(WHO_LIKED_ME);
    }

    public BannerType getSideMenuType() {
        return BannerType.SIDE_MENU;
    }

    /**
     * True only when the photo has attributes, the split test is active, the position is after the
     * first, the level is HARD or SEXY and a SHOW_SEXY_PHOTOS link exists; position 0 always gives
     * false.
     */
    public boolean shouldShowSexyPhoto(int position, Photo photo) {
        if (photo.getAttributes() == null)
            return false;
        else {
            PhotoLevel level = photo.getAttributes().getLevel();
            boolean splitActive = app.getUserManager().hasActiveSplit(SplitType.SPLIT_SEXY_BANNER_ND_CNF_WM);
            boolean bannerExists = hasBanner(BannerType.SHOW_SEXY_PHOTOS);
            return splitActive && position > 0 && ((level == PhotoLevel.HARD) || (level == PhotoLevel.SEXY)) && bannerExists;
        }
    }

    /**
     * The add-photos banner goes on every photo after the first while the last payment zone gave
     * a link for more profile photos.
     */
    public boolean shouldShowAddPhotosBanner(int position, Photo photo) {
        return position > 0 && hasBanner(BannerType.USER_PROFILE_MORE_PHOTO);
    }

    //in-app billing methods below
    public void bindBillingService(Activity activity) {
        // Binding is asynchronous: billingService stays null until BillingServiceConnection
        // receives the service, and the package is set so the bind intent resolves only to the
        // Play Store app.
        activityRef = new WeakReference<Activity>(activity);
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        activity.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Runs whatever the order request's outcome, re-reading owned subscriptions and then querying
     * their details.
     */
    @SuppressWarnings("UnusedDeclaration")
    public void onServerAction(SendPurchaseOrderAction action) {
        restorePurchases();
        querySubscriptionDetails();
    }

    /**
     * Last step of a restore: hides the progress that purchaseSucceeded posted when the restore
     * came from a purchase, and clears stored purchases.
     */
    public void onServerAction(SendPurchaseDataListAction action) {
        app.getEventBus().post(ProgressController.hideProgress());
        app.getNetworkManager().clearPurchases();
    }

    /**
     * The item id list holds the stored links of up to four banner types, absent ones skipped, and
     * the details reply is handed to parsePurchaseList.
     */
    private void querySubscriptionDetails() {
        try {
            ArrayList<String> subscriptionIds = new ArrayList<String>();
            addBannerIfPresent(subscriptionIds, PLAY_FULL_MEMBERSHIP);
            addBannerIfPresent(subscriptionIds, WHO_LIKED_ME);
            addBannerIfPresent(subscriptionIds, MAIL_COMPOSE);
            addBannerIfPresent(subscriptionIds, PLAY_PROMOTE);

            Bundle bundle = new Bundle();
            bundle.putStringArrayList("ITEM_ID_LIST", subscriptionIds);

            Bundle result = billingService.getSkuDetails(3, "YOUR_APP_PACKAGE_NAME", "subs", bundle);
            parsePurchaseList(result.getStringArrayList("DETAILS_LIST"));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void addBannerIfPresent(ArrayList<String> to, BannerType type) {
        if (hasBanner(type)) {
            to.add(getBannerUrl(type));
        }
    }

    /**
     * Asks Play for owned subscriptions with no continuation token, so only the first page; a
     * non-zero response code does nothing, an empty list clears stored purchases, and otherwise
     * both lists go to the server as their toString text, e.g. "[a, b]".
     */
    final void restorePurchases() {
        try {
            // query purchases
            Bundle ownedItems = billingService.getPurchases(
                    apiVersion,
                    app.getPackageName(),
                    "subs",
                    null
            );

            int response = ownedItems.getInt(responseCodeKey);

            if (response == responseCodeOk) {

                ArrayList<String> purchaseDataList =
                        ownedItems.getStringArrayList(purchaseDataListKey);

                ArrayList<String> signatureList =
                        ownedItems.getStringArrayList(dataSignatureListKey);

                if (purchaseDataList.isEmpty()) {
                    app.getNetworkManager().clearPurchases();
                    return;
                }

                app.getNetworkManager().sendPurchaseDataList(
                        purchaseDataList.toString(), signatureList.toString()
                );
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * ArrayList.toString joins the JSON strings into one array text, e.g. two objects give "[{..},
     * {..}]", which Gson parses as a list; a null list leaves purchasedItems unchanged.
     */
    private void parsePurchaseList(ArrayList<String> jItemList) {
        Type type = new PurchaseListTypeToken(this).getType();

        Gson gson = new Gson();

        if (jItemList != null)
            purchasedItems = gson.fromJson(jItemList.toString(), type);
    }

    /**
     * Only request code 99 is handled; the purchase goes on only when the activity result is OK,
     * the response code is 0 and both purchase data and signature are present.
     */
    public void handleActivityResult (int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 99: {
                final int responseCode = getResponseCode(data);
                final String signedData = data.getStringExtra(purchaseDataKey);
                final String signature = data.getStringExtra(dataSignatureKey);

                if (resultCode == Activity.RESULT_OK && responseCode == responseCodeOk
                        && signedData != null && signature != null)
                    purchaseSucceeded(signedData, signature);
            }
        }
    }

    /**
     * Shows progress and sends the signed purchase to the server; the reply arrives in
     * onServerAction(SendPurchaseOrderAction).
     */
    public void purchaseSucceeded(String signedData, String signature) {
        app.getEventBus().post(ProgressController.showProgressEnabled());
        app.getNetworkManager().sendPurchaseOrder(signedData, signature);
    }

    /**
     * An absent code counts as 0, success; an Integer is used as is, a Long is narrowed to int,
     * and any other type throws.
     */
    private int getResponseCode(Intent data) {
        Object responseCodeValue = data.getExtras().get(responseCodeKey);
        int responseCode = 0;
        if (responseCodeValue == null) {
            responseCode = 0;
        } else if (responseCodeValue instanceof Integer) {
            responseCode = ((Integer) responseCodeValue).intValue();
        } else if (responseCodeValue instanceof Long) {
            responseCode = (int) ((Long) responseCodeValue).longValue();
        } else {
            throw new RuntimeException("Unexpected type for intent response code: "
                    + responseCodeValue.getClass().getName());
        }

        return responseCode;
    }
}
