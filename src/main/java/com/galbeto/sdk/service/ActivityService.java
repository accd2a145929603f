/*
 * Background service that syncs the user's activity feeds: winks, profile views, the messenger
 * incoming list and, when private photos are enabled, ask-for requests. On creation it queues one
 * action of each kind and registers each action class with the network manager. A start carrying
 * startFromApp runs the actions when a usable login exists; otherwise it tries to log in and waits
 * for a LoginEvent. Each reply handler stores new items and increments completedCount.
 * checkAllDone stops the service when that count equals the number of queued actions, refreshing
 * the badge if the app is in the background.
 */
package com.galbeto.sdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.galbeto.sdk.BoolResources;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.database.MessengerListCache;
import com.galbeto.sdk.event.LoginEvent;
import com.galbeto.sdk.event.ProgressController;
import com.galbeto.sdk.manager.AskForManager;
import com.galbeto.sdk.manager.NetworkManager;
import com.galbeto.sdk.manager.UserManager;
import com.galbeto.sdk.manager.VisitorsManager;
import com.galbeto.sdk.manager.WinkManager;
import com.galbeto.sdk.model.AskForActivity;
import com.galbeto.sdk.model.BaseNotification;
import com.galbeto.sdk.model.LoginData;
import com.galbeto.sdk.model.Visitor;
import com.galbeto.sdk.model.Wink;
import com.galbeto.sdk.util.AppUtils;
import com.galbeto.sdk.util.Logger;

import java.util.ArrayList;
import java.util.List;

import tn.phoenix.api.actions.MessengerAction;
import tn.phoenix.api.actions.RegistrationAction;
import tn.phoenix.api.actions.ServerAction;
import tn.phoenix.api.actions.ViewsActivityAction;
import tn.phoenix.api.actions.WinksActivityAction;
import tn.phoenix.api.actions.askfor.AskForActivityAction;
import tn.phoenix.api.models.data.ActivitiesData;
import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.models.data.UserActivitiesData;
import tn.phoenix.api.models.data.profile.Profile;
import tn.phoenix.api.models.data.profile.ProfileActivity;

public class ActivityService extends Service {

    private final String TAG = "ActivityService";

    private final int retryLimit = 3;
    
    protected final int defaultFlag = 0;
    
    protected DatingApplication app;

    protected NetworkManager actionManager;

    private UserManager userManager;

    /**
     * Contact cache from the database manager; here it only rewrites the list of users with
     * incoming messages.
     */
    protected MessengerListCache activityDao;

    /**
     * Filled once in onCreate and executed again on each sync; its size is the number of replies
     * checkAllDone waits for.
     */
    protected List<ServerAction> pendingActions = new ArrayList<ServerAction>();

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service supports only being started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Logger.info(TAG, "Service started");

        app = (DatingApplication) getApplication();
        actionManager = app.getNetworkManager();
        userManager = app.getUserManager();
        activityDao = app.getDatabaseManager().getContactDao();

        // Runs once per service instance, so each action class is registered before any action can
        // be executed.
        registerActions();
    }

    protected void registerActions() {
        enqueueAction(new WinksActivityAction());
        enqueueAction(new ViewsActivityAction());
        enqueueAction(new MessengerAction(0));
        if (app.getResources().getBoolean(BoolResources.private_photos_enable)) {
            enqueueAction(new AskForActivityAction());
        }
    }

    protected void enqueueAction(ServerAction serverAction){
        pendingActions.add(serverAction);
        // Both steps matter: the list drives runPendingActions and the completion count, and the
        // registration is made per action class.
        actionManager.registerServerAction(this, serverAction.getClass());
    }

    /**
     * Only starts whose extras contain "startFromApp" do anything. Actions run immediately when
     * logged in and, if the app is active, able to sync. Otherwise login is attempted and the
     * service waits for LoginEvent. Because the return is START_NOT_STICKY, the system
     * does not restart the service after killing it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {

            // Stays true whenever no sync starts here, so the service then subscribes to
            // LoginEvent and waits.
            boolean registerBus = true;

            if (intent.getExtras().containsKey("startFromApp")) {
                // In the foreground, being logged in is not enough: the session must also be alive
                // before syncing.
                if (app.isActive()) {
                    // When the app is active but not logged in, no login is attempted here; only
                    // the LoginEvent wait is set up.
                    if (app.getNetworkManager().isLoggedIn()) {
                        if (actionManager.isSessionAlive()) {
                            resumeOrSync();
                            registerBus = false;
                        } else {
                            loginIfPossible();
                        }
                    }
                } else {
                    // In the background, login state alone decides between syncing and trying to
                    // log in.
                    if (app.getNetworkManager().isLoggedIn()) {
                        resumeOrSync();
                        registerBus = false;
                    } else {
                        loginIfPossible();
                    }
                }
                if (registerBus) {
                    // The existing registration is dropped first so repeated starts do not stack
                    // subscriptions.
                    app.getEventBus().unregister(this);
                    app.getEventBus().register(this, LoginEvent.class);
                }
            }
        }
        return Service.START_NOT_STICKY;
    }

    protected void resumeOrSync() {
        // Checked again because this also runs from onEvent; when not logged in, the session is
        // cleared and a login is retried.
        if (!(app.getNetworkManager().isLoggedIn())) {
            app.getNetworkManager().clearSession();
            loginIfPossible();
        } else {
            app.getNetworkManager().loadProfile(false);
            // Reset the counter and fire all pending actions
            completedCount = 0;
            runPendingActions();
        }
    }

    protected void runPendingActions(){
        for (ServerAction serverAction : pendingActions) {
            // The same action instances are executed on each sync rather than new ones being
            // created.
            actionManager.executeAction(serverAction);
        }
    }

    /**
     * Fallbacks are tried in order: stored credentials, then a Google+ login restore, then Facebook
     * registration when a Facebook session is open and no login is in progress. If none
     * applies, nothing is started.
     */
    private void loginIfPossible() {
        LoginData data = app.getPreferencesManager().getLoginData();
        // The stored-credentials path needs both a non-empty login and a non-empty password.
        if (data != null && !TextUtils.isEmpty(data.getLogin()) &&
                !TextUtils.isEmpty(data.getPassword())) {
            app.getNetworkManager().login(data);
        } else {
            if (app.getGooglePlusManager().hasAuthToken()) {
                app.getGooglePlusManager().restoreLogin();
            } else if (app.getFacebookManager().isSessionOpen() &&
                    !app.getNetworkManager().isLoginInProgress()) {
                // Unregistering first keeps a single RegistrationAction registration when this
                // runs more than once; the reply handler removes it again.
                app.getNetworkManager()
                        .unregisterServerAction(
                                this, RegistrationAction.class);
                app.getNetworkManager().registerServerAction(this, RegistrationAction.class);
                app.getEventBus().post(ProgressController.showProgressDisabled());
                app.getNetworkManager().registerWithFacebook();
            }
        }
    }

    /**
     * Number of reply handlers that have finished since the last resumeOrSync; compared with
     * pendingActions.size() in checkAllDone.
     */
    protected volatile int completedCount;

    protected synchronized void checkAllDone() {
        // Example: with four queued actions the service stops after the fourth reply, or after the
        // third when private photos are disabled. The count is reset only in resumeOrSync.
        if (completedCount == pendingActions.size()) {
            // The badge is refreshed only for a logged-in user while the app is in the background.
            if (app.getNetworkManager().isLoggedIn() && !app.isActive()) {
                app.updateBadgeCount();
            }
            stopService();
        }
    }

    /**
     * A separate hook so subclasses can change how the service finishes.
     */
    protected void stopService(){
        stopSelf();
    }

    public void onServerAction(ViewsActivityAction action) {
        ServerResponse<UserActivitiesData> data = action.getResponse();
        // A failed reply skips storage but still counts toward completion below, so one failing
        // feed does not keep the service running.
        if (action.isSuccess()) {
            List<Visitor> visitorsList = new ArrayList<Visitor>();
            // When isSuccess() is true, this relies on getData() being non-null.
            List<Profile> users = data.getData().getUsers();
            if (users != null && !users.isEmpty()) {
                for (Profile profile : users) {
                        Visitor visitor = new Visitor();
                        fillNotification(visitor, profile);
                        visitorsList.add(visitor);
                        // Every profile is cached when missing, even a visitor that the filter
                        // below then drops as already stored.
                        app.getUserManager().cacheIfMissing(profile);
                }
                VisitorsManager visitorsManager = app.getVisitorsManager();
                List<Visitor> filtered = visitorsManager.excludeStoredVisitors(visitorsList);
                // A null or empty filtered result adds nothing.
                if(filtered != null && !filtered.isEmpty()){
                    visitorsManager.addItems(filtered);
                }
            }
        }
        completedCount += 1;
        checkAllDone();
    }

    public void onServerAction(WinksActivityAction winksActivityAction) {
        ServerResponse<UserActivitiesData> data = winksActivityAction.getResponse();
        // Same flow as the views handler, with the wink manager doing the filtering and storage.
        if (winksActivityAction.isSuccess()) {
            List<Wink> winksList = new ArrayList<Wink>();
            List<Profile> users = data.getData().getUsers();
            if (users != null && !users.isEmpty()) {
                for (Profile profile : users) {
                        Wink wink = new Wink();
                        fillNotification(wink, profile);
                        winksList.add(wink);
                        app.getUserManager().cacheIfMissing(profile);
                }
                WinkManager manager = app.getWinkManager();
                List<Wink> filtered = manager.removeStored(winksList);
                if(filtered != null && !filtered.isEmpty()){
                    manager.addItems(filtered);
                }
            }
        }
        completedCount += 1;
        checkAllDone();
    }

    public void onServerAction(MessengerAction messengerAction) {
        ServerResponse<ActivitiesData> data = messengerAction.getResponse();
        // Unlike the other handlers, this checks the raw response status instead of isSuccess, and
        // null-checks each level.
        if (data != null) {
            if (data.getStatus() == ServerResponse.Status.SUCCESS) {
                if (data.getData() != null) {
                    List<Profile> users = data.getData().getUsers();
                    if (users != null && !users.isEmpty()) {
                        // The stored incoming list is replaced only when the reply has users; an
                        // empty or failed reply leaves the old list in place.
                        activityDao.clearIncoming();
                        for (Profile profile : users) {
                            activityDao.addIncoming(profile.getId());
                        }
                    }
                }
            }
        }
        completedCount += 1;
        checkAllDone();
    }

    public void onServerAction(AskForActivityAction askForActivityAction) {
        ServerResponse<UserActivitiesData> data = askForActivityAction.getResponse();
        if (askForActivityAction.isSuccess()) {
            List<AskForActivity> askForActivityList = new ArrayList<AskForActivity>();
            List<Profile> profileList = data.getData().getUsers();
            if (profileList != null && !profileList.isEmpty()) {
                AskForManager manager = app.getAskForManager();
                for (Profile profile : profileList) {
                    ProfileActivity activity = profile.getActivity();
                    // Profiles with no activity, or whose activity the ask-for manager rejects,
                    // are skipped; the views and winks handlers take every profile.
                    if (activity != null) {
                        if(manager.isAskForActivity(activity)) {
                            AskForActivity askForActivity = new AskForActivity();
                            fillNotification(askForActivity, profile);
                            askForActivity.setActivityType(activity.getActivityType());
                            askForActivityList.add(askForActivity);
                        }
                    }
                }
                // Nothing is added when no profile qualified.
                if(!askForActivityList.isEmpty()){
                    manager.addItems(manager.excludeStored(askForActivityList));
                }
            }
        }
        completedCount += 1;
        checkAllDone();
    }

    /**
     * Requires a current user and a profile with a non-null activity. The recipient is the current
     * user, the sender is the profile, and time and unread state come from the profile's activity.
     */
    protected void fillNotification(BaseNotification baseNotification, Profile profile){
        baseNotification.setRecipientId(app.getUserManager().getCurrentUser().getId());
        baseNotification.setSenderId(profile.getId());
        baseNotification.setTime(AppUtils.parseDateTime(profile.getActivity().getTime()));
        baseNotification.setUnread(profile.getActivity().isNew());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterBus();
    }

    /**
     * Called from onDestroy. It removes this service's server-action registrations. The event bus
     * registration is dropped here, in onEvent or on the next start.
     */
    protected void unregisterBus() {
        actionManager.unregisterAllServerActions(this);
        app.getEventBus().unregister(this);
    }

    public void onEvent(LoginEvent event) {
        // Unsubscribing first means one login triggers a single sync; the service subscribes again
        // only on a later start.
        app.getEventBus().unregister(this);
        resumeOrSync();
    }

    public void onServerAction(RegistrationAction action) {
        // The registration is one-shot: it is removed on every reply, whether or not registration
        // succeeded.
        app.getNetworkManager().unregisterServerAction(this, RegistrationAction.class);
        if (action.isSuccess()) {
            // Only a successful registration leads to a profile load here.
            app.getNetworkManager().loadProfile(true);
        }
    }
}
