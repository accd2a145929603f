/*
 * Builds and holds the app-wide set of managers. Some are made in onCreate, some on the first call
 * to their getter, and some are fetched from their own getInstance on every call. The class also
 * tracks whether the app is in the foreground: setActive switches between a fixed-period alarm and
 * a four-hourly inexact alarm, which both fire one PendingIntent aimed at the service class, and
 * it reconnects or tears down the network manager. Subclasses swap in their own parts through the
 * protected create methods and must supply a side menu presenter. Listeners added through
 * addActiveStateListener hear each change of the active flag.
 */
package com.galbeto.sdk;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

import com.crashlytics.android.Crashlytics;
import com.galbeto.sdk.callback.BooleanListener;
import com.galbeto.sdk.database.DatabaseManager;
import com.galbeto.sdk.event.CancelAlarmEvent;
import com.galbeto.sdk.manager.AnimationManager;
import com.galbeto.sdk.manager.AskForManager;
import com.galbeto.sdk.manager.ChatManager;
import com.galbeto.sdk.manager.FacebookManager;
import com.galbeto.sdk.manager.FlirtCastManager;
import com.galbeto.sdk.manager.FeedManager;
import com.galbeto.sdk.manager.GeoSearchManager;
import com.galbeto.sdk.manager.NearMeManager;
import com.galbeto.sdk.manager.GooglePlusManager;
import com.galbeto.sdk.manager.MailManager;
import com.galbeto.sdk.manager.MatchesManager;
import com.galbeto.sdk.manager.MyLikesManager;
import com.galbeto.sdk.manager.NetworkManager;
import com.galbeto.sdk.manager.NotificationManager;
import com.galbeto.sdk.manager.NotificationPopupManager;
import com.galbeto.sdk.manager.RateTheAppPopupManager;
import com.galbeto.sdk.manager.ResourceManager;
import com.galbeto.sdk.manager.SearchManager;
import com.galbeto.sdk.manager.SideMenuPresenter;
import com.galbeto.sdk.manager.TrackingManager;
import com.galbeto.sdk.manager.TutorialManager;
import com.galbeto.sdk.manager.UserManager;
import com.galbeto.sdk.manager.VisitorsManager;
import com.galbeto.sdk.manager.WhoLikedMeManager;
import com.galbeto.sdk.manager.WinkManager;
import com.galbeto.sdk.manager.PhotoUploadManager;
import com.galbeto.sdk.manager.AppPreferences;
import com.galbeto.sdk.manager.PushMessageManager;
import com.galbeto.sdk.manager.BillingManager;
import com.galbeto.sdk.receiver.ADBReceiver;
import com.galbeto.sdk.remarketing.RemarketingManager;
import com.galbeto.sdk.service.ActivityService;
import com.galbeto.sdk.settings.ApplicationSettings;
import com.galbeto.sdk.settings.ServerSettings;
import com.galbeto.sdk.ui.AdapterFactory;
import com.galbeto.sdk.ui.DialogHelper;
import com.galbeto.sdk.ui.FragmentMediator;
import com.galbeto.sdk.ui.ViewItemFactory;
import com.galbeto.sdk.util.Logger;
import com.galbeto.sdk.util.RelativeTimeFormatter;

import de.greenrobot.event.EventBus;

import io.fabric.sdk.android.Fabric;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DatingApplication extends Application {
    private final String logTag = "DatingApplication";
    /**
     * The alarm PendingIntent is built once under this request code, and FLAG_CANCEL_CURRENT drops
     * any earlier pending intent that has the same code and intent.
     */
    private final int pendingIntentRequestCode = 12345;

    protected DatabaseManager databaseManager;

    protected NotificationManager notificationManager;

    protected AlarmManager alarmManager;
    protected PendingIntent alarmIntent;
    /**
     * Changes only through setActive, which acts only when the new value differs from this one.
     */
    protected boolean isActive = false;
    /**
     * A CopyOnWriteArrayList lets a listener be added while setActive is looping over the list,
     * with no ConcurrentModificationException. Duplicates are kept, so a listener added twice is
     * called twice on each change.
     */
    protected List<BooleanListener> activeStateListeners = new CopyOnWriteArrayList<BooleanListener>();

    protected FragmentMediator fragmentMediator;
    private ResourceManager resourceManager;
    private WinkManager winkManager;
    private VisitorsManager visitorsManager;
    private MatchesManager matchesManager;
    private WhoLikedMeManager whoLikedMeManager;
    private FlirtCastManager flirtCastManager;
    private SearchManager searchManager;
    private AdapterFactory adapterFactory;
    private TrackingManager trackingManager;
    private SideMenuPresenter leftMenuManager;
    private BillingManager activeUserManager;
    private AskForManager askForManager;
    private RateTheAppPopupManager rateTheAppPopupManager;
    private AnimationManager animationManager;
    private ViewItemFactory viewItemFactory;
    private PhotoUploadManager photoUploadManager;
    private EventBus eventBus;


    @Override
    public void onCreate() {
        super.onCreate();

        // Logger is initialised with debug on whenever the configured server is not the live one,
        // and this happens before the Logger.isDebug check below decides whether Crashlytics
        // starts.
        Logger.init(this, !isLiveServer());

        if(!Logger.isDebug()) {
            Fabric.with(this, new Crashlytics());
        }

        // Each eager manager below gets this application in its constructor and is built in this
        // fixed order, so a constructor that calls a getter for a field assigned later here gets
        // null. alarmIntent and alarmManager must both be set before the first setActive or
        // CancelAlarmEvent arrives.
        alarmIntent = createPendingIntent();
        eventBus = EventBus.getDefault();
        trackingManager = createTrackingManager();
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        createDatabaseManager();
        resourceManager = createResourceManager();
        winkManager = new WinkManager(this);
        visitorsManager = new VisitorsManager(this);
        matchesManager = new MatchesManager(this);
        whoLikedMeManager = new WhoLikedMeManager(this);
        createNotificationManager();
        flirtCastManager = new FlirtCastManager(this);

        rateTheAppPopupManager = new RateTheAppPopupManager(this);

        // The null check keeps a mediator that a subclass assigned to the protected field before
        // this point.
        if(fragmentMediator == null) fragmentMediator = createFragmentMediator();

        searchManager = createSearchManager();

        activeUserManager = createActiveUserManager();

        viewItemFactory = createViewItemFactory();

        // Subscribes only to CancelAlarmEvent, which the bus then delivers to onEvent below.
        eventBus.register(this, CancelAlarmEvent.class);

        registerAdbReceiver();
    }

    protected ResourceManager createResourceManager() {
        return new ResourceManager(this);
    }

    protected FragmentMediator createFragmentMediator(){
        return new FragmentMediator(this);
    }

    protected void createNotificationManager() {
        notificationManager = new NotificationManager(this);
    }

    protected void createDatabaseManager() {
        databaseManager = new DatabaseManager(this);
    }

    /**
     * Both schedule methods use the same alarmIntent, so this call stops whichever schedule is
     * running. It leaves isActive untouched, so the next real change in setActive schedules again.
     */
    public void onEvent(CancelAlarmEvent event) {
        alarmManager.cancel(alarmIntent);
    }

    /**
     * Foreground schedule: the first alarm is due at once (the current elapsed time), then again
     * every ApplicationSettings.timeoutMs. ELAPSED_REALTIME does not wake a sleeping device.
     * Setting an alarm again with the same PendingIntent replaces the previous one, so switching
     * schedules never leaves both running.
     */
    public void scheduleRepeatingAlarm() {
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), ApplicationSettings.timeoutMs, alarmIntent);
    }

    /**
     * Background schedule: it also starts at once, then repeats about every 4 hours
     * (INTERVAL_HOUR*4, which is 14,400,000 ms), and the system may shift the exact times.
     */
    public void scheduleInexactAlarm() {
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), AlarmManager.INTERVAL_HOUR*4, alarmIntent);
    }

    /**
     * Called from onCreate, so an override of getServiceClass runs before the body of a subclass's
     * onCreate and must not depend on anything that body sets up.
     */
    private PendingIntent createPendingIntent() {
        Intent intent = new Intent(this, getServiceClass());
        intent.putExtra("startFromApp", true);
        return PendingIntent.getService(this,
                pendingIntentRequestCode,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    protected Class getServiceClass() {
        return ActivityService.class;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean isActive){
        // Repeated calls with the same value do nothing. For example, the calls true, true, false
        // produce two transitions, and listeners hear true and then false.
        if (this.isActive != isActive) {
            this.isActive = isActive;
            if(isActive) {
                // Going to the foreground: the web socket is reconnected only for a logged-in
                // user, the frequent alarm is set, and the launcher badge is cleared.
                if(getNetworkManager().isLoggedIn()) {
                    getNetworkManager().connectWebSocket();
                }
                scheduleRepeatingAlarm();
                me.leolin.shortcutbadger.ShortcutBadger.with(DatingApplication.this).remove();
            } else {
                // Going to the background: the inexact alarm is set first, then the network
                // manager is destroyed, and the badge is recomputed only if isLoggedIn still
                // reports true.
                scheduleInexactAlarm();
                getNetworkManager().destroy();
                if(getNetworkManager().isLoggedIn()) {
                    updateBadgeCount();
                }
            }

            // Listeners run after the alarm and network work, on the thread that called setActive,
            // and each receives the new value.
            for (BooleanListener activeStateListener : activeStateListeners) {
                activeStateListener.onToggled(isActive);
            }
        }
    }

    public void updateBadgeCount() {
        // The badge shows the mail counter plus the number of notifications; for example, 3 mail
        // with 2 notifications gives 5. If the counters are null, nothing is sent and the badge
        // keeps its last value.
        if(getUserManager().getCurrentUser().getActivityCounters() != null) {
            int messagesCount = getUserManager().getCurrentUser().getActivityCounters().mail
                    + getNotificationManager().getAllNotifications().size();
            me.leolin.shortcutbadger.ShortcutBadger.with(getApplicationContext()).count(messagesCount);
        }
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public void addActiveStateListener(BooleanListener listener){
        activeStateListeners.add(listener);
    }

    /**
     * Getters that call getInstance keep no field here and ask the singleton again on every call.
     */
    public AppPreferences getPreferencesManager(){
        return AppPreferences.getInstance(this);
    }

    public RelativeTimeFormatter getRelativeTimeFormatter(){
        return RelativeTimeFormatter.getInstance(this);
    }

    public FlirtCastManager getFlirtCastManager() {
        return flirtCastManager;
    }

    private FeedManager feedManager;
    private GeoSearchManager geoSearchManager;
    private NearMeManager nearMeManager;
    private com.galbeto.sdk.manager.LocationManager geoLocationManager;

    /**
     * Feed, geo-search, near-me and location managers are built on first use instead of in
     * onCreate, then reused for the life of the application object.
     */
    public FeedManager getFeedManager() {
        if (feedManager == null) {
            feedManager = new FeedManager(this);
        }
        return feedManager;
    }

    public GeoSearchManager getGeoSearchManager() {
        if (geoSearchManager == null) {
            geoSearchManager = new GeoSearchManager(this);
        }
        return geoSearchManager;
    }

    public NearMeManager getNearMeManager() {
        if (nearMeManager == null) {
            nearMeManager = new NearMeManager(this);
        }
        return nearMeManager;
    }

    /**
     * The device's location for the near-me map (getGooglePlusManager is the Google+ sign-in).
     */
    public com.galbeto.sdk.manager.LocationManager getGeoLocationManager() {
        if (geoLocationManager == null) {
            geoLocationManager = new com.galbeto.sdk.manager.LocationManager(this);
        }
        return geoLocationManager;
    }

    /**
     * Final getters can't be overridden, so a subclass changes these instances only through the
     * protected create methods. The eagerly built ones return null if called before onCreate has
     * assigned them.
     */
    public final DatabaseManager getDatabaseManager() {
        return databaseManager;
    }

    public FacebookManager getFacebookManager(){
        return FacebookManager.getInstance(this);
    }

    public GooglePlusManager getGooglePlusManager(){
        return GooglePlusManager.getInstance(this);
    }

    public MailManager getMailManager(){
        return MailManager.getInstance(this);
    }

    public NetworkManager getNetworkManager(){
        return NetworkManager.getInstance(this);
    }

    public MyLikesManager getMyLikesManager() {
        return MyLikesManager.getInstance(this);
    }

    public ResourceManager getResourceManager(){
        return resourceManager;
    }

    public final BillingManager getActiveUserManager() {
        return activeUserManager;
    }

    public final NotificationManager getNotificationManager() {
        return notificationManager;
    }

    public WinkManager getWinkManager() {
        return winkManager;
    }

    public VisitorsManager getVisitorsManager() {
        return visitorsManager;
    }

    public MatchesManager getMatchesManager() {
        return matchesManager;
    }

    public WhoLikedMeManager getWhoLikedMeManager() {
        return whoLikedMeManager;
    }

    public ApplicationSettings getAppSettings() {
        return ApplicationSettings.getInstance(this);
    }

    public ServerSettings getServerSettings() {
        return ServerSettings.getInstance(this);
    }

    public UserManager getUserManager() {
        return UserManager.getInstance(this);
    }

    public final TrackingManager getTrackingManager() {
        return trackingManager;
    }

    protected TrackingManager createTrackingManager() {
        return new TrackingManager(this);
    }

    public PushMessageManager getPushMessageManager() {
        return PushMessageManager.getInstance(this);
    }

    public AlarmManager getAlarmManager() {
        return alarmManager;
    }

    public final FragmentMediator getFragmentMediator() {
        return fragmentMediator;
    }

    public SearchManager getSearchManager() {
        return searchManager;
    }

    /**
     * The base createLeftMenuManager throws IllegalStateException, so every subclass that calls
     * this getter must override it. The failure shows on the first call here, not at startup, and
     * because the field stays null, each later call throws again.
     */
    public final SideMenuPresenter getLeftMenuManager() {
        if (leftMenuManager == null) leftMenuManager  = createLeftMenuManager();
        return leftMenuManager;
    }

    protected SideMenuPresenter createLeftMenuManager(){
        throw new IllegalStateException("You have to create left menu manager for each application");
    }

    public NotificationPopupManager getNotificationPopupManager() {
        return NotificationPopupManager.getInstance(this);
    }

    public ChatManager getChatManager() {
        return ChatManager.getInstance(this);
    }

    public RemarketingManager getRemarketingManager() {
        return RemarketingManager.getInstance(this);
    }

    public DialogHelper getDialogHelper() {
        return DialogHelper.getInstance(this);
    }

    /**
     * Built on the first call through createAnimationManager, so a subclass override takes effect
     * without touching onCreate.
     */
    public final AnimationManager getAnimationManager() {
        if (animationManager == null) animationManager = createAnimationManager();
        return animationManager;
    }

    protected AnimationManager createAnimationManager(){
        return new AnimationManager(this);
    }

    protected BillingManager createActiveUserManager() {
        return BillingManager.getInstance(this);
    }

    protected SearchManager createSearchManager(){
        return new SearchManager(this);
    }

    public AskForManager getAskForManager() {
        if(askForManager == null) askForManager = new AskForManager(this);
        return askForManager;
    }

    public RateTheAppPopupManager getRateTheAppPopupManager() {
        return rateTheAppPopupManager;
    }

    public TutorialManager getTutorialManager() {
        return TutorialManager.getInstance(this);
    }

    public AdapterFactory getAdapterFactory() {
        // The adapter factory is built lazily like the animation manager, while the view item
        // factory below is built eagerly in onCreate.
        if(adapterFactory == null) adapterFactory = createAdapterFactory();
        return adapterFactory;
    }

    protected AdapterFactory createAdapterFactory() {
        return new AdapterFactory(this);
    }

    protected ViewItemFactory createViewItemFactory() {
        return new ViewItemFactory(this);
    }

    public ViewItemFactory getViewItemFactory() {
        return viewItemFactory;
    }
    public boolean isLiveServer(){
        // Compares the configured serverUrl with the server_url_live string by exact equals, so
        // case or a trailing slash makes them differ; a null serverUrl throws NullPointerException
        // here, and that reaches onCreate through Logger.init.
        return getServerSettings().serverUrl.equals(getString(StringResourceIds.server_url_live));
    }

    public PhotoUploadManager getPhotoUploadManager() {
        if(photoUploadManager == null) {
            photoUploadManager = new PhotoUploadManager(this);
        }
        return photoUploadManager;
    }

    // Receives debug commands sent as adb broadcasts
    private void registerAdbReceiver() {
        // Listens for four actions and passes this application to the receiver. The receiver is
        // registered on the application, so it stays registered for as long as the process runs.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.galbeto.sdk.CHANGE_IP_ADDRESS");
        intentFilter.addAction("com.galbeto.sdk.SHOW_SCREEN");
        intentFilter.addAction("com.galbeto.sdk.SHOW_USER");
        intentFilter.addAction("com.galbeto.sdk.FILL_FAKE_DATA");
        registerReceiver(new ADBReceiver(this), intentFilter);
    }
}
