/*
 * Coordinates every client call to the dating server through one process-wide PhoenixAPI instance,
 * which initApi builds from the server settings and a composed user agent. Each public request
 * method builds a server or RPC action, tags it with whatever its response handler will need
 * later, and queues it. The API hands the results of the thirteen action types registered in
 * initApi back to the matching onServerAction method. Startup runs install tracking, then a
 * version check, then posts SessionReadyEvent; login runs LoginAction, then ProfileAction with
 * afterLogin set, then onLoggedIn. The loggedIn, loginInProgress, version-check flags and
 * pendingProfileIds are shared state read by callers between these steps.
 */
package com.galbeto.sdk.manager;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.async.ResultCallback;
import com.galbeto.sdk.callback.BooleanListener;
import com.galbeto.sdk.event.CurrentProfileChangedEvent;
import com.galbeto.sdk.event.LoginEvent;
import com.galbeto.sdk.event.LogoutEvent;
import com.galbeto.sdk.event.OwnProfileUpdatedEvent;
import com.galbeto.sdk.event.SessionReadyEvent;
import com.galbeto.sdk.event.PaymentZoneRequestedEvent;
import com.galbeto.sdk.event.ProfileChangedEvent;
import com.galbeto.sdk.event.ProgressController;
import com.galbeto.sdk.event.UserInfoReceivedEvent;
import com.galbeto.sdk.model.FacebookPhoto;
import com.galbeto.sdk.model.LocationEntry;
import com.galbeto.sdk.model.LoginData;
import com.galbeto.sdk.model.MailMessage;
import com.galbeto.sdk.model.PropertyHelper;
import com.galbeto.sdk.model.RegistrationData;
import com.galbeto.sdk.model.SearchData;
import com.galbeto.sdk.remarketing.BannerDataBinder;
import com.galbeto.sdk.settings.ServerSettings;
import com.galbeto.sdk.util.CryptoHelper;
import com.galbeto.sdk.util.ImageCaptureHelper;
import com.galbeto.sdk.util.Logger;
import com.facebook.Session;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import tn.phoenix.api.GsonConfig;
import tn.phoenix.api.PhoenixAPI;
import tn.phoenix.api.ServerSession;
import tn.phoenix.api.actions.AddFavouriteAction;
import tn.phoenix.api.actions.AddUserLikeAction;
import tn.phoenix.api.actions.BillingHistoryAction;
import tn.phoenix.api.actions.BlockUserAction;
import tn.phoenix.api.actions.BlockedListAction;
import tn.phoenix.api.actions.CancelBillingAction;
import tn.phoenix.api.actions.ChangePrimaryPhotoAction;
import tn.phoenix.api.actions.ChangeSafeModeAction;
import tn.phoenix.api.actions.ErrorHandleAction;
import tn.phoenix.api.actions.FacebookPhotoStatusUploadAction;
import tn.phoenix.api.actions.FacebookPhotoUploadAction;
import tn.phoenix.api.actions.FavoritesActivityAction;
import tn.phoenix.api.actions.FunnelAction;
import tn.phoenix.api.actions.GeoExampleLocationAction;
import tn.phoenix.api.actions.GeoSuggestAction;
import tn.phoenix.api.actions.ImbDownloadApplicationAction;
import tn.phoenix.api.actions.LikeOrNotGalleryAction;
import tn.phoenix.api.actions.LoginAction;
import tn.phoenix.api.actions.LogoutAction;
import tn.phoenix.api.actions.MatchesAction;
import tn.phoenix.api.actions.MessagesAction;
import tn.phoenix.api.actions.MessengerAction;
import tn.phoenix.api.actions.NotificationSubscriptionsAction;
import tn.phoenix.api.actions.PasswordReminderAction;
import tn.phoenix.api.actions.PaymentZoneAction;
import tn.phoenix.api.actions.ProfileAction;
import tn.phoenix.api.actions.PushRegisterAction;
import tn.phoenix.api.actions.RefreshLocationAction;
import tn.phoenix.api.actions.RefreshTokenAction;
import tn.phoenix.api.actions.RegistrationAction;
import tn.phoenix.api.actions.RemarketingBannerAction;
import tn.phoenix.api.actions.RemoveFavouriteAction;
import tn.phoenix.api.actions.RemovePhotoAction;
import tn.phoenix.api.actions.SearchAction;
import tn.phoenix.api.actions.SendFlirtcastAction;
import tn.phoenix.api.actions.FeedAction;
import tn.phoenix.api.actions.feed.AddLikeEventAction;
import tn.phoenix.api.actions.feed.AddPinEventAction;
import tn.phoenix.api.actions.feed.GetFeedActivityAction;
import tn.phoenix.api.actions.feed.GetFeedCommentsAction;
import tn.phoenix.api.actions.feed.GetFeedLikesAction;
import tn.phoenix.api.actions.feed.GetFeedPinsAction;
import tn.phoenix.api.actions.feed.GetUserPinBoardAction;
import tn.phoenix.api.actions.feed.UnLikeEventAction;
import tn.phoenix.api.actions.feed.UnPinEventAction;
import tn.phoenix.api.actions.feed.UserUpdatesAction;
import tn.phoenix.api.models.data.feed.FeedActivity;
import tn.phoenix.api.actions.ServerAction;
import tn.phoenix.api.actions.SkipUserAction;
import tn.phoenix.api.actions.StartSmsChatAction;
import tn.phoenix.api.actions.TogglePrivatePhotoAction;
import tn.phoenix.api.actions.TrackChatActivity;
import tn.phoenix.api.actions.TrackInstallAction;
import tn.phoenix.api.actions.TrackInstallActionWithoutReferrer;
import tn.phoenix.api.actions.TrackProfileViewAction;
import tn.phoenix.api.actions.TrackPushClickAction;
import tn.phoenix.api.actions.TrackPushDeliveryAction;
import tn.phoenix.api.actions.UnblockUserAction;
import tn.phoenix.api.actions.UpdateLocationAction;
import tn.phoenix.api.actions.UpdateNotificationSubscriptionsAction;
import tn.phoenix.api.actions.UpdatePasswordAction;
import tn.phoenix.api.actions.UpdateProfileAction;
import tn.phoenix.api.actions.UploadPhotoAction;
import tn.phoenix.api.actions.VersionCheckAction;
import tn.phoenix.api.actions.WhoLikedMeAction;
import tn.phoenix.api.actions.askfor.AskForPhotoAction;
import tn.phoenix.api.actions.askfor.AskForPrivatePhotoAction;
import tn.phoenix.api.actions.cancelsubscription.CheckCancelCodeAction;
import tn.phoenix.api.actions.cancelsubscription.CheckEmailAction;
import tn.phoenix.api.actions.cancelsubscription.CheckPasswordAction;
import tn.phoenix.api.actions.cancelsubscription.TakeOffMailHideProfileAction;
import tn.phoenix.api.actions.inappbilling.SendPurchaseDataListAction;
import tn.phoenix.api.actions.inappbilling.SendPurchaseOrderAction;
import tn.phoenix.api.actions.reportUser.GetReportUserReasonsAction;
import tn.phoenix.api.actions.reportUser.ReportUserAction;
import tn.phoenix.api.actions.rpc.DeleteConversationAction;
import tn.phoenix.api.actions.rpc.MarkMailAsReadAction;
import tn.phoenix.api.actions.rpc.SendMailAction;
import tn.phoenix.api.actions.rpc.SendWinkAction;
import tn.phoenix.api.actions.rpc.chatrooms.JoinRoomAction;
import tn.phoenix.api.actions.rpc.chatrooms.LeaveRoomAction;
import tn.phoenix.api.actions.rpc.chatrooms.QuitChatRoomsAction;
import tn.phoenix.api.actions.rpc.chatrooms.RoomHistoryAction;
import tn.phoenix.api.actions.rpc.chatrooms.RoomVCardRequestAction;
import tn.phoenix.api.actions.rpc.chatrooms.RoomsListAction;
import tn.phoenix.api.actions.rpc.chatrooms.SendMessageAction;
import tn.phoenix.api.models.data.AuthData;
import tn.phoenix.api.models.data.ImbDownloadApplicationData;
import tn.phoenix.api.models.data.Photo;
import tn.phoenix.api.models.data.PhotoLevel;
import tn.phoenix.api.models.data.SafeMode;
import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.models.data.notification.NotificationSubscriptionsData;
import tn.phoenix.api.models.data.payment.GooglePurchaseOrder;
import tn.phoenix.api.models.data.profile.Gender;
import tn.phoenix.api.models.data.profile.Profile;
import tn.phoenix.api.models.messages.ApiMessage;
import tn.phoenix.api.models.messages.ServerMessage;
import tn.phoenix.api.models.rpc.BaseRoomMessage;
import tn.phoenix.api.rpc.RPCAction;

public class NetworkManager {

	/**
	 * Built once in the constructor by initApi; every request, registration and session call below
	 * goes through it.
	 */
	protected PhoenixAPI api;
	/**
	 * Set true by a successful LoginAction and again by onLoggedIn; only clearLoginState sets it
	 * back to false.
	 */
	protected boolean loggedIn;

	protected DatingApplication app;
	protected Context context;
	protected AppPreferences prefs;
	/**
	 * Set once any VersionCheckAction response arrives, whether it succeeded or not.
	 */
	boolean versionChecked;
	/**
	 * True from checkVersion until the VersionCheckAction response is handled; isReady reports
	 * false for this whole span.
	 */
	boolean versionCheckPending;

	private Handler handler;
	private ConnectivityManager connectivityManager;
	private de.greenrobot.event.EventBus eventBus;
	protected ServerSettings settings;
	/**
	 * Holds the last result of checkNetworkConnected, or whatever setConnected last stored; no
	 * listener updates it.
	 */
	private boolean connected;
	/**
	 * Holds the CryptoHelper form of the password given to setPassword, in memory only;
	 * preferences are not touched here.
	 */
	private String encryptedPassword;
	/**
	 * Ids of profiles requested by id and not yet answered. It is a list, so duplicates are kept:
	 * loading the same id twice adds two entries, and remove(Object) drops one entry per response.
	 */
	protected List<String> pendingProfileIds = new ArrayList<String>();
    /**
     * Set by login before LoginAction is queued. Within this class only onLoggedIn clears it, and
     * while it is true loadProfile(false) sends nothing.
     */
    private boolean loginInProgress;
    private boolean locationUpdateRequired;

	/**
	 * Lazily creates the single instance on the first call; the context of any later call is
	 * ignored and the first context stays in use.
	 */
	public static NetworkManager getInstance(Context context) {
		if (instance == null) {
			instance = new NetworkManager(context);
		}
		return instance;
	}

	/**
	 * Shared by every caller and not reset anywhere in this class; subclasses can assign it
	 * because it is protected.
	 */
	protected static NetworkManager instance;

	/**
	 * Called from the constructor, so a subclass override runs before the subclass's own field
	 * initializers and constructor body have run.
	 */
	protected void initApi() {
		// The trunk flag is true only when the configured server URL contains the development host
		// marker; any other URL builds a non-trunk API.
		final boolean trunk = settings.serverUrl.contains("rndev.net");
		api = new PhoenixAPI.Builder(app).setServerUrl(settings.serverUrl)
				.setDebug(Logger.isDebug() || !app.isLiveServer())
				.setUserAgent(buildUserAgent())
				.setIsTrunk(trunk)
				.create();

		// This instance becomes the handler for these thirteen action types; their results arrive
		// at the onServerAction overloads below, one overload per listed class.
		api.registerServerAction(this, ProfileAction.class, GeoSuggestAction.class, UpdateProfileAction.class, LoginAction.class,
				RegistrationAction.class, RefreshTokenAction.class, LogoutAction.class, TrackInstallAction.class, TrackInstallActionWithoutReferrer.class,
                UpdateNotificationSubscriptionsAction.class, VersionCheckAction.class, ImbDownloadApplicationAction.class, UpdateLocationAction.class);
	}

    /**
     * Produces "<package>/<versionName> <default agent>", e.g. "com.example/1.2 Mozilla/5.0 ...".
     * When the package lookup fails, the result is the default agent with a single leading space.
     */
    public String buildUserAgent() {
        StringBuilder builder = new StringBuilder();
        try {
            final String appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            builder.append(context.getPackageName())
                    .append("/")
                    .append(appVersion);
        } catch (PackageManager.NameNotFoundException e) {
            // The failure is only printed; the agent is still built, just without the package and
            // version part.
            e.printStackTrace();
        }
        // The space is appended whether or not the version part was written.
        builder.append(" ")
                .append(getDefaultUserAgent());
        return builder.toString();
    }

    /**
     * Tries the platform WebView agent first and falls back to the JVM agent property, then to a
     * fixed mobile browser string, so the result is never null.
     */
    private String getDefaultUserAgent() {
        String userAgent;
        try {
            // WebSettings.getDefaultUserAgent exists only from API 17; older devices read the
            // agent from a throwaway WebView instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                userAgent = WebSettings.getDefaultUserAgent(context);
            } else {
                userAgent = new WebView(context).getSettings().getUserAgentString();
            }
        } catch (NullPointerException e) {
            // Reached only when the WebView lookup throws NullPointerException; any other
            // exception propagates to the caller.
            userAgent = System.getProperty("http.agent");
            if (userAgent == null) {
                // Last resort so the API always receives a non-null agent string.
                userAgent = "Mozilla/5.0 (Linux; Android 4.2.2; ALCATEL ONE TOUCH 7041X Build/JDQ39) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/35.0.1916.141 Mobile Safari/537.36";
            }
        }
        return userAgent;
    }

    /**
     * Protected so a subclass can be installed as instance; getInstance itself only ever builds
     * this class.
     */
    protected NetworkManager(Context context) {
		this.context = context;
		this.app = (DatingApplication) context.getApplicationContext();
		this.eventBus = app.getEventBus();
		// new Handler() binds to the Looper of the constructing thread, so the first getInstance
		// call must come from a thread that has one, normally the main thread.
		this.handler = new Handler();
		this.connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
		settings = app.getServerSettings();
		prefs = app.getPreferencesManager();
		// Settings and preferences must be assigned before this call, because initApi reads
		// settings.serverUrl and buildUserAgent reads context.
		initApi();
		// appListener is already non-null here, because field initializers run before the
		// constructor body even though the field is declared further down.
		app.addActiveStateListener(appListener);
	}

	/**
	 * The installTracked preference is set to true as soon as the request is queued; the
	 * TrackInstallAction handler sets it back to false if the server reports failure.
	 */
	public void trackInstall(String referrer) {
		TrackInstallAction action = new TrackInstallAction(context, referrer);
		action.setIsDebug(Logger.isDebug());
		String adid = app.getTrackingManager().getAdId();
		action.setAdid(adid);
		executeAction(action);
		// Because this is set early, isReady can become true before the tracking response has
		// arrived, provided no version check is pending.
		prefs.setInstallTracked(true);
	}

	/**
	 * Unlike trackInstall, nothing is stored here; the preference is set only when the response
	 * succeeds.
	 */
	public void trackInstallWithoutReferrer() {
		TrackInstallActionWithoutReferrer action = new TrackInstallActionWithoutReferrer(context);
		action.setIsDebug(Logger.isDebug());
		String adid = app.getTrackingManager().getAdId();
		action.setAdid(adid);
		executeAction(action);
	}

	/**
	 * The null check lets callers register safely even if a subclass's initApi left api unset; the
	 * unregister methods below do not check.
	 */
	public void registerServerAction(Object handler, Class<? extends ServerAction> serverAction,
	                                 Class<? extends ServerAction>... others) {
		if (this.api != null)
			this.api.registerServerAction(handler, serverAction, others);
	}

	public void registerServerActions(Object handler) {
		this.api.registerServerActions(handler);
	}

	public void unregisterServerActions(Object handler, Class<? extends ServerAction>... serverActions) {
		this.api.unregisterServerActions(handler, serverActions);
	}

	public void unregisterServerAction(Object handler, Class<? extends ServerAction> serverAction) {
		this.api.unregisterServerAction(handler, serverAction);
	}

	public void unregisterAllServerActions(Object handler) {
		// Passes null as the whole varargs array, not as an array holding one null; the API
		// decides what that means.
		unregisterServerActions(handler, null);
	}

	public void registerRPCAction(Object handler, Class<? extends RPCAction> rpcAction,
									Class<? extends RPCAction>... others) {
		this.api.registerRPCAction(handler, rpcAction, others);
	}

	public void registerRoomMessage(Object handler, Class<? extends BaseRoomMessage> roomMessageAction,
									Class<? extends BaseRoomMessage>... others) {
		this.api.registerRoomMessage(handler, roomMessageAction, others);
	}

	public void unregisterRoomMessages(Object handler) {
		this.api.unregisterRoomMessages(handler);
	}

	public void unregisterRPCActions(Object handler, Class<? extends RPCAction>... rpcActions) {
		this.api.unregisterRPCActions(handler, rpcActions);
	}

	public void unregisterAllRPCActions(Object handler) {
		// Same null-array convention as unregisterAllServerActions, applied to RPC handlers.
		unregisterRPCActions(handler, null);
	}

	public void registerServerMessage(Object handler, Class<? extends ServerMessage> serverMessage) {
		if (this.api != null)
			this.api.registerServerMessage(handler, serverMessage);
	}


    /**
     * Unregisters before registering, so a handler that calls this repeatedly does not stack a
     * second registration on top of the first.
     */
    public void reregisterApiMessage(Object handler, Class<? extends ApiMessage> serverMessage) {
        if (this.api != null) {
            this.api.unregisterApiMessage(handler, serverMessage);
            this.api.registerApiMessage(handler, serverMessage);
        }
    }

	public void unregisterApiMessage(Object handler, Class<? extends ApiMessage> serverMessage) {
		if (this.api != null)
			this.api.unregisterApiMessage(handler, serverMessage);
	}

	/**
	 * Handles both own-profile loads and profiles loaded by id. Only a successful own-profile
	 * response updates the current user and requests the payment zone.
	 */
	public void onServerAction(ProfileAction profileAction) {
		if (profileAction.isSuccess() && profileAction.isOwnProfileRequest()) {
			// Set by loadProfile(true), which the LoginAction handler calls; the afterLogin branch
			// therefore runs only as the final step of a login.
			Boolean afterLogin = profileAction.isAfterLogin();
			app.getUserManager().setCurrentUser(profileAction.getResponse().getData());
			// The stored user id comes from the profile just set on the user manager, so the two
			// always agree after login.
			if (afterLogin) {
				app.getPreferencesManager().setCurrentUserId(app.getUserManager().getCurrentUserId());
                if (profileAction.getResponse().getData().getDictionaries() != null) {
                    PropertyHelper.fillProperties(profileAction.getResponse().getData().getDictionaries(), app);
                }
				// onLoggedIn clears loginInProgress, so any loadProfile(false) calls made during
				// login are dropped rather than queued.
				onLoggedIn();
                connectWebSocket();
			}
			// Requested on every successful own-profile load, not only after login.
			loadPaymentZone();
			app.getEventBus().post(new UserInfoReceivedEvent());
			// Removes the entry by the id the server returned, in case that differs from the id
			// the action was built with.
			pendingProfileIds.remove(profileAction.getResponse().getData().getId());
		}
		// Runs on success and on failure alike, so a failed request never leaves its id pending.
		pendingProfileIds.remove(profileAction.getUserId());
	}


	/**
	 * Only responses with an empty query update stored data; query suggestions are left to other
	 * registered handlers.
	 */
	public void onServerAction(GeoSuggestAction action) {
		if (action.isSuccess()) {
			List<String> resp = action.getResponse().getData().getLocations();
			String country = action.getCountry();
			// An empty query is what requestCountrySuggestions sends, so such a response is a full
			// region list for the country.
			boolean isRegionsRequest = TextUtils.isEmpty(action.getQuery());
			if (isRegionsRequest) setLocationRegions(country, resp);
		}
	}

	/**
	 * The update is applied locally only after the server accepts it; until then the user manager
	 * still holds the old profile.
	 */
	public void onServerAction(UpdateProfileAction updateProfileAction) {
		if (updateProfileAction.isSuccess()) {
			// The tag is the Profile set by updateProfile; if some other caller queued the action
			// without a tag, only the event is posted.
			Profile profile = (Profile) updateProfileAction.getTag();
			if(profile != null){
				app.getUserManager().setCurrentUser(profile);
			}
			app.getEventBus().post(new OwnProfileUpdatedEvent());
		}
	}

	/**
	 * checkVersion runs whatever the outcome, so a failed tracking call does not hold up startup.
	 */
	public void onServerAction(TrackInstallActionWithoutReferrer action) {
		if (action.isSuccess()) {
			prefs.setInstallWithoutReferrerTracked(true);
		}
		// This is the startup step that leads to the version check and, from there, to
		// SessionReadyEvent.
		checkVersion();
	}

	/**
	 * Reverts the optimistic flag set by trackInstall when the call fails, so tracking can be
	 * tried again on a later start.
	 */
	public void onServerAction(TrackInstallAction action) {
		if (!action.isSuccess()) {
			prefs.setInstallTracked(false);
		}
		checkVersion();
	}

	/**
	 * Both flags are updated before the version test, so isVersionCheckInProgress and isReady
	 * already reflect a finished check when the dialog or event goes out.
	 */
	public void onServerAction(VersionCheckAction action) {
		versionChecked = true;
		versionCheckPending = false;
		// An invalid version shows the update dialog and halts all API requests; SessionReadyEvent
		// is never posted in that case.
		if (!isAppVersionValid(action)) {
			app.getDialogHelper().showUpdateAppDialog();
			// Stops the API's requests in place of posting SessionReadyEvent, so later calls
			// depend on the API resuming requests.
			api.stopRequests();
		} else {
			app.getEventBus().post(new SessionReadyEvent());
		}

	}

	public boolean isVersionCheckInProgress() {
		return versionCheckPending;
	}

	/**
	 * Ready means no version check is waiting and either kind of install tracking has been
	 * recorded.
	 */
	public boolean isReady() {
		return !versionCheckPending && (prefs.isInstallTracked() || prefs.isInstallWithoutReferrerTracked());
	}

	/**
	 * Fails open: a failed call, a missing response or data, or a package lookup error all count
	 * as valid. Only versionCode below the server minimum returns false, e.g. versionCode 40 with
	 * a minimum of 42.
	 */
	public boolean isAppVersionValid(VersionCheckAction action) {
		if (action.isSuccess() && action.getResponse() != null && action.getResponse().getData() != null) {
			try {
				// versionCode is the integer build number, not the versionName string used in the
				// user agent.
				final int appVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
				return appVersionCode >= action.getResponse().getData().getMinAppVersion();
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		// Reached on every path except a successful comparison, so doubtful cases let the app run.
		return true;
	}

	private void setLocationRegions(String country, List<String> response) {
		LocationEntry entry = app.getSearchManager().getLocationEntryByKey(country);
		if (entry != null)  entry.setRegions(response);
	}

	/**
	 * Any active network counts as connected, even one that is still connecting; the result is
	 * also cached for getConnected.
	 */
	public boolean checkNetworkConnected() {
		boolean connected = connectivityManager.getActiveNetworkInfo() != null;
		setConnected(connected);
		return connected;
	}

	public ServerSession getSession() {
		return api.getSession();
	}

	public boolean isSessionAlive() {
		return api.getSession().isAlive();
	}

	public void clearSession() {
		api.clearSession();
	}

	public void refreshLocations() {
		requestCountrySuggestions();
	}

	/**
	 * Does nothing unless loginData is valid and carries a non-empty password, but the session is
	 * cleared first in every case, including a rejected call.
	 */
	public void login(LoginData loginData) {
        // Any old session is dropped before the new credentials are sent, even when the input
        // turns out to be unusable.
        api.clearSession();
		// The outer test already demands a non-empty password, so setPassword always receives the
		// password from loginData.
		if(loginData != null && loginData.isValid() && !TextUtils.isEmpty(loginData.getPassword())) {
			if(!TextUtils.isEmpty(loginData.getPassword())){
				setPassword(loginData.getPassword());
			} else {
				setPassword(prefs.getLoginData().getPassword());
			}
			Logger.info("NetworkManager", "Trying to login: " + loginData);
			// Email or phone is preferred; the plain login is the fallback when that field is
			// empty.
			String login = !TextUtils.isEmpty(loginData.getEmailOrPhone()) ? loginData.getEmailOrPhone() : loginData.getLogin();
			// The tag carries loginData to the LoginAction handler, which stores it in preferences
			// only on success.
			LoginAction loginAction = new LoginAction(login, loginData.getPassword());
			loginAction.setTag(loginData);
            // Set before the request is queued so that a loadProfile(false) call made from
            // elsewhere in the meantime sends nothing.
            setLoginInProgress(true);
			executeAction(loginAction);
		}
	}

	/**
	 * Single entry point for server actions; methods below that call api.executeAction directly
	 * bypass any subclass override of this method.
	 */
	public void executeAction(ServerAction action) {
		api.executeAction(action);
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

    public boolean isLoginInProgress() {
        return loginInProgress;
    }

    /**
     * Public, so callers outside this class can also clear the flag after a failed login.
     */
    public void setLoginInProgress(boolean loginInProgress) {
        this.loginInProgress = loginInProgress;
    }

    /**
     * Final step of the login chain, reached from the afterLogin profile response once the current
     * user is set.
     */
    public void onLoggedIn() {
		loggedIn = true;
		refreshLocation();
		refreshLocations();
        loadNotificationSubscriptions();
        AppPreferences preferences = app.getPreferencesManager();
        // Counts logins on this device. Example: on a fresh install the index goes 0 to 1 and the
        // tutorial is enabled; on the next login it goes to 2 and the tutorial flag is left as it
        // is.
        preferences.setLoginIndex(preferences.getLoginIndex() + 1);
        // The tutorial is switched on only when this is the first login and the device runs API 11
        // or higher.
        if (preferences.getLoginIndex() == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            preferences.setTutorialEnabled(true);
        }
		eventBus.post(new LoginEvent());
        String gcmToken = app.getPreferencesManager().getGcmToken();
        app.getPushMessageManager().trackPushOpen(gcmToken);
        // Zero means no registration time has been saved yet, so the time is written once and
        // later logins leave it untouched.
        if (prefs.getRegistrationTime() == 0L) {
            prefs.saveRegistrationTime();
        }
        // Cleared last, after every follow-up request and event above has already gone out.
        setLoginInProgress(false);
	}

	protected void refreshLocation() {
		executeAction(new RefreshLocationAction());
	}

	/**
	 * Passed to the application as an active-state listener in the constructor; what it resets is
	 * decided by FlagResetListener.
	 */
	private BooleanListener appListener = new FlagResetListener(this);

	public void stopRequests() {
		api.stopRequests();
	}

	/**
	 * Local state is cleared only when the LogoutAction response succeeds; if the request fails,
	 * the user stays logged in on this side.
	 */
	public void logout() {
		LogoutAction logout = new LogoutAction();
		logout.setUserId(app.getUserManager().getCurrentUserId());
		executeAction(logout);
	}

	/**
	 * A failed logout leaves loggedIn, the session and the stored password as they were.
	 */
	public void onServerAction(LogoutAction action) {
		if (action.isSuccess()) {
			clearLoginState();
		}
	}

	/**
	 * Public so it can also be called without a server logout; it posts LogoutEvent on every call.
	 */
	public void clearLoginState() {
		loggedIn = false;
		clearSession();
		app.getEventBus().post(new LogoutEvent());
		// The saved password is overwritten with an empty string rather than removed.
		prefs.setPassword("");
	}

	public void requestPasswordReminder(String email) {
		executeAction(new PasswordReminderAction(email));
	}

	/**
	 * A live session is cleared first, so the new account does not register on top of a logged-in
	 * session.
	 */
	public void register(RegistrationData data) {
		// Calls getSession directly; the API built in initApi is expected to return a non-null
		// session here.
		if(getSession().isAlive()){
            api.clearSession();
		}
		// Converts the data's gender into the API's Gender by index; valueOfIndex may yield null,
		// which then skips the orientation step.
		Gender gender = Gender.valueOfIndex(data.getGender().getIndex());
		RegistrationAction action = new RegistrationAction(data.getLogin(),
				data.getPassword(), data.getOptionalField(),
				new Date(data.getBirthdayTime()),
				gender,
				data.getLocation(), data.getScreenName(), null);
		Gender targetGender = data.getTargetGender();
		// Orientation is set only when both genders are known; otherwise the action carries no
		// orientation.
		if(gender != null && targetGender != null){
			// Equal own and target gender give "homo", different ones give "hetero"; e.g. a female
			// user seeking male is sent as "hetero".
			String orientation = data.getGender().equals(targetGender) ? "homo" : "hetero";
			action.setOrientation(orientation);
		}
		// Tracking client id and tester flag ride along with every form registration; isTester
		// follows the logger's debug mode.
		action.setTrackingClientId(app.getTrackingManager().getClientId());
		action.setIsTester(Logger.isDebug());
		executeAction(action);
	}

	/**
	 * afterLogin requests always go out; plain refreshes are dropped while a login is in progress,
	 * because the login chain loads the profile itself.
	 */
	public void loadProfile(boolean afterLogin) {
        // Example: during login, trackChatActivity calls loadProfile(false), which is skipped; the
        // LoginAction handler's loadProfile(true) still goes out.
        if (afterLogin || !isLoginInProgress()) {
            ProfileAction profileAction = new ProfileAction();
            profileAction.setAfterLogin(afterLogin);
            executeAction(profileAction);
        }
	}

	/**
	 * The id is marked pending after the request is queued; the ProfileAction handler removes it
	 * on any response.
	 */
	public void loadProfileById(String id, String from) {
		ProfileAction profileAction = new ProfileAction(id, from);
		profileAction.setPhotoSize(app.getResourceManager().getPhotoSize());
		executeAction(profileAction);
		pendingProfileIds.add(id);
	}

	public void loadProfileWithBanner(String id, String from) {
		ProfileAction profileAction = new ProfileAction(id, from);
		profileAction.setRequestBehaviourBanner(true);
		profileAction.setPhotoSize(app.getResourceManager().getPhotoSize());
		executeAction(profileAction);
		pendingProfileIds.add(id);
	}

	/**
	 * Sends one ProfileAction per id with no batching; an empty list sends nothing and marks
	 * nothing pending.
	 */
	public void loadProfiles(List<String> idList, String from) {
		for (String id : idList) {
			ProfileAction profileAction = new ProfileAction(id, from);
			profileAction.setPhotoSize(app.getResourceManager().getPhotoSize());
			executeAction(profileAction);
			pendingProfileIds.add(id);
		}
	}

	/**
	 * Nothing is sent when the stream cannot be opened; openPhotoStream has already hidden the
	 * progress indicator in that case.
	 */
	public void uploadPhoto(String photoUrl, Photo.FaceCoordinates coords) {
		Pair<InputStream, String> inputPair = openPhotoStream(photoUrl);
		// The opened stream is handed to UploadPhotoAction and is not closed here.
		if(inputPair != null){
			executeAction(new UploadPhotoAction(inputPair.first, inputPair.second, coords));
		}
	}

	/**
	 * Returns a stream paired with an upload file name, or null on any failure. Protected so
	 * subclasses can supply streams from other sources.
	 */
	protected Pair<InputStream, String> openPhotoStream(String photoUrl) {
		InputStream photoStream;
		String uploadedFileName;
		Pair<InputStream, String> inputPair = null;
		try {
			// The URL is decoded only to test its scheme; the undecoded string is what gets parsed
			// into the Uri below.
			String decodedUrl = URLDecoder.decode(photoUrl, "UTF-8");
			// Any occurrence of "http:" or "https:" in the decoded text selects the remote branch,
			// not only a leading scheme.
			if(decodedUrl.contains("http:") || decodedUrl.contains("https:")) {
                // Remote and content URIs are opened through the content resolver, which decides
                // which schemes it can open.
                Uri uri = Uri.parse(photoUrl);
				photoStream = context.getContentResolver().openInputStream(uri);
				// Remote photos get a generated name, e.g. user id "42" at 1000 ms gives
				// "42_1000.jpg".
				StringBuilder nameBuilder = new StringBuilder(app.getUserManager().getCurrentUserId());
				nameBuilder.append("_").append(System.currentTimeMillis());
				nameBuilder.append(".jpg");
				uploadedFileName = nameBuilder.toString();
			} else {
				// Local URIs are turned into a file path first, so the upload keeps the file's own
				// name.
				Uri uri = Uri.parse(photoUrl);
				String photoPath = ImageCaptureHelper.getPathFromUri(context, uri);
				File file = new File(photoPath);
				photoStream = new FileInputStream(file);
				uploadedFileName = file.getName();
			}
			// The pair is built only after both branches have produced a stream and a name.
			inputPair = new Pair<>(photoStream, uploadedFileName);
		} catch (Exception e) {
			// Any exception, including a null path from the helper, ends here: the progress
			// indicator is hidden and null is returned.
			e.printStackTrace();
			app.getEventBus().post(ProgressController.hideProgress());
		}

		return inputPair;
	}

	/**
	 * The profile rides along as the tag, and the UpdateProfileAction handler applies it locally
	 * once the server accepts the change.
	 */
	public void updateProfile(Profile profile) {
		UpdateProfileAction updateProfileAction = new UpdateProfileAction(profile);
		updateProfileAction.setTag(profile);
		executeAction(updateProfileAction);
	}

	/**
	 * The tag keeps the city string for the UpdateLocationAction handler, which reads it back with
	 * a String cast.
	 */
	public void updateLocation(String location) {
		UpdateLocationAction updateLocationAction = new UpdateLocationAction(location);
		updateLocationAction.setTag(location);
		executeAction(updateLocationAction);
	}

	/** The own profile takes the new city at once, and the screens that show it are told. */
	public void onServerAction(UpdateLocationAction updateLocationAction) {
		// The local profile is changed only on success; a failed update leaves the old city in
		// place and posts no events.
		if (updateLocationAction.isSuccess()) {
			// Requires a loaded current user with geo data; the tag is the string set by
			// updateLocation.
			app.getUserManager().getCurrentUser().getGeo().setCity((String) updateLocationAction.getTag());
			app.getEventBus().post(new ProfileChangedEvent());
			app.getEventBus().post(new CurrentProfileChangedEvent());
			app.getEventBus().post(new OwnProfileUpdatedEvent());
		}
	}

	/**
	 * Face coordinates come from the photo itself and may be whatever the photo holds, including
	 * null.
	 */
	public void setPrimaryPhoto(Photo photo) {

		ChangePrimaryPhotoAction primaryPhotoAction = new ChangePrimaryPhotoAction(photo.getPhotoId());
		Photo.FaceCoordinates coords = photo.getCoords();
		primaryPhotoAction.setFaceCoords(coords);
		executeAction(primaryPhotoAction);
	}

	/**
	 * Toggles whether a photo is private
	 *
	 */
    public void togglePrivatePhoto(Photo photo) {
        executeAction(new TogglePrivatePhotoAction(photo));
    }

	/**
	 * The photo is tagged so the response handler can tell which photo was removed.
	 */
	public void removePhoto(Photo photo) {
		RemovePhotoAction removePhotoAction = new RemovePhotoAction(photo.getPhotoId());
		removePhotoAction.setTag(photo);
		executeAction(removePhotoAction);
	}

	public void loadFavorites() {
		executeAction(new FavoritesActivityAction());
	}

	public void loadBlockedList() {
		executeAction(new BlockedListAction());
	}

	public void addFavourite(Profile profile) {
		executeAction(new AddFavouriteAction(profile.getId()));
	}

	public void removeFavourite(Profile profile) {
		executeAction(new RemoveFavouriteAction(profile.getId()));
	}

	/**
	 * Goes straight to api.executeAction, skipping the executeAction hook.
	 */
	public void trackProfileView(Profile profile) {
		TrackProfileViewAction action = new TrackProfileViewAction(profile.getId());
		api.executeAction(action);
	}

	/**
	 * Runs only while the active Facebook session is open; otherwise nothing is sent.
	 */
	public void registerWithFacebook() {
		Session session = Session.getActiveSession();
		// Session.getActiveSession can return null when no session exists, so callers should open
		// a session first.
		if (session.isOpened()) {
			RegistrationData data = new RegistrationData();
			data.setLogin(app.getPreferencesManager().getLogin());
			// Sends the access token and its expiry in epoch milliseconds; the tag carries only
			// the login saved in preferences.
			RegistrationAction action = new RegistrationAction(session.getAccessToken(), session.getExpirationDate().getTime());
			action.setTag(data);
			action.setTrackingClientId(app.getTrackingManager().getClientId());
			executeAction(action);
		}
	}

	/**
	 * Each stored-token registration method below sends nothing when no token is stored.
	 */
	public void registerWithStoredToken() {
		String token = prefs.getGooglePlusAuthToken();
		if (!TextUtils.isEmpty(token)) {
			RegistrationAction action = new RegistrationAction(token);
			action.setTrackingClientId(app.getTrackingManager().getClientId());
			executeAction(action);

		}
	}

	/**
	 * Sends the stored token together with a birthday and gender; nothing is sent without a token.
	 */
	public void registerWithBirthday(long birthday, Gender gender){
		String token = prefs.getGooglePlusAuthToken();
		if(!TextUtils.isEmpty(token)){
			// The birthday is formatted as year-month-day with dashes, in the device's default
			// time zone, so a time near midnight UTC can fall on a neighbouring day.
			String birthdayString = new SimpleDateFormat("yyyy-MM-dd").format(new Date(birthday));
			RegistrationAction action = new RegistrationAction(token, birthdayString, gender);
			action.setTrackingClientId(app.getTrackingManager().getClientId());
			executeAction(action);
		}
	}

	/**
	 * Same stored-token flow as above, with only the gender added to the request.
	 */
	public void registerWithGender(Gender gender){
		String token = prefs.getGooglePlusAuthToken();
		if(!TextUtils.isEmpty(token)){
			RegistrationAction action = new RegistrationAction(token, gender);
			action.setTrackingClientId(app.getTrackingManager().getClientId());
			executeAction(action);
		}
	}


	/**
	 * A null profile shows a short toast and logs an error instead of throwing; a non-null one is
	 * sent over the RPC channel.
	 */
	public void sendWink2(Profile profile) {
		if (profile == null) {
			Logger.error("NetworkManager", "sendWink(), user is null. Returning.");
			Toast.makeText(context, "Could not send wink, try again later", Toast.LENGTH_SHORT).show();
		} else {
			SendWinkAction action = new SendWinkAction(profile.getId());
			action.setTag(profile);
			// Winks go through executeRPCAction, not executeAction, so server-action handlers
			// registered here never see them.
			api.executeRPCAction(action);
		}
	}

	/**
	 * The wink request of {@link #sendWink2(Profile)} for a user of the feed and search rows; the
	 * user comes back as the tag.
	 */
	public void sendWink(com.galbeto.sdk.model.User user) {
		// Unlike sendWink2 there is no null check, so a null user throws before anything is sent.
		SendWinkAction action = new SendWinkAction(user.getId());
		action.setTag(user);
		api.executeRPCAction(action);
	}

	public void suggestLocations(String country, String query) {
		executeAction(new GeoSuggestAction(query, country));
	}

	/**
	 * Sends an empty country, so the search is by query text alone.
	 */
	public void suggestLocationsByQuery(String query) {
		// Because the query is not empty, the response does not pass the region-list test in the
		// GeoSuggestAction handler.
		String country = "";
		suggestLocations(country, query);
	}

	/**
	 * Sends an empty query for the current user's country; that empty query is what marks the
	 * response as a region list.
	 */
	public void requestCountrySuggestions() {
		Profile currentUser = app.getUserManager().getCurrentUser();
		if (currentUser != null) {
			// Requires the loaded profile to carry geo data; nothing is sent before a current user
			// exists.
			String country = currentUser.getGeo().getCountryCode();
			String query = "";
			executeAction(new GeoSuggestAction(query, country));
		}
	}

	/**
	 * The SearchData tag lets the response handler know which search a page belongs to.
	 */
	protected void searchProfiles(SearchData search, ResultCallback<List<Profile>> callback) {
		SearchAction action = buildSearchRequest(search).create();
		action.setTag(search);
		executeAction(action);
	}

	/**
	 * Returned as a builder so callers can change fields before create(). The offset is the number
	 * of profiles the search manager already holds, so each call asks for the next page.
	 */
	public SearchAction.Builder buildSearchRequest(SearchData search) {
		final String country = search.getCountry();
		// Example: page size 20 with 40 profiles already loaded gives offset 40 and limit 20,
		// which is the third page.
		final int limit = app.getSearchManager().getPageSize();
		final int offset = app.getSearchManager().getProfileCount();
		final SearchAction.Builder b = new SearchAction.Builder(offset, limit);
		b.setGender(search.getGender());
		b.setAgeFrom(search.getStartAge());
		b.setAgeTo(search.getEndAge());
		b.setDistance(search.getDistance());
		b.setCountry(country);
		b.setLocation(search.getLocation());
		// The online filter wins over new members; with neither flag set, all members are
		// returned.
		b.setSortType(getSortType(search));
		// Null from the default getPhotoLevels; subclasses can override it to filter by photo
		// level.
		b.setPhotoLevel(getPhotoLevels());
		b.setAdvancedParams(search.getAdvancedParams());
		b.setPhotoSize(app.getResourceManager().getPhotoSize());
		return b;
	}

    /**
     * Only the mobile network type counts; Wi-Fi or any other active network returns false.
     */
    public boolean isMobileConnected() {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * The default sets no photo-level filter; protected so subclasses can supply one.
     */
    protected PhotoLevel[] getPhotoLevels() {
		return null;
	}

	/**
	 * Example: a search with both the online flag and the only-new flag set sorts as ONLINE,
	 * because that test comes first.
	 */
	private SearchAction.SortType getSortType(SearchData search) {
		SearchAction.SortType sortType;
		if (search.isOnline())
			sortType = SearchAction.SortType.ONLINE;
		else if (search.isOnlyNew())
			sortType = SearchAction.SortType.NEW_MEMBERS;
		else
			sortType = SearchAction.SortType.ALL_MEMBERS;
		return sortType;
	}

	/**
	 * A null search falls back to the search data saved in preferences.
	 */
	public void searchProfilesWithDefaults(SearchData search, ResultCallback<List<Profile>> callback) {
        // The callback is forwarded as given; results are expected through the SearchAction
        // handlers.
        searchProfiles(search == null ? prefs.getSearchData() : search, callback);
	}

	public void likeOrNotGallery(int likeNot) {
		executeAction(new LikeOrNotGalleryAction(likeNot));
	}

	public void skipUser(String userId) {
		executeAction(new SkipUserAction(userId));
	}

	public void addUserLike(String userId) {
		executeAction(new AddUserLikeAction(userId));
	}

	public void startSmsChat(String userId) {
		executeAction(new StartSmsChatAction(userId));
	}

	/**
	 * Progress is shown before the request is queued, so the response handler is expected to hide
	 * it.
	 */
	public void loadMessages(String userId, int offset) {
		// Posted on the event bus, so whoever listens for progress events shows the indicator.
		app.getEventBus().post(ProgressController.showProgressEnabled());
		MessagesAction messages = new MessagesAction();
		messages.setUserId(userId);
		messages.setMessagesOffset(offset);
		messages.setTag(userId);
		api.executeAction(messages);
	}

	/**
	 * Also refreshes the own profile, but that refresh is skipped while a login is in progress.
	 */
	public void trackChatActivity(String userId) {
        final TrackChatActivity activity = new TrackChatActivity(userId);
		api.executeAction(activity);
        // Calls loadProfile(false), so this refresh obeys the login-in-progress guard.
        loadProfile(false);
	}

	/**
	 * Marked over the RPC channel, like winks and mail sending.
	 */
	public void markMailAsRead(String mailId) {
        final MarkMailAsReadAction mailAction = new MarkMailAsReadAction(mailId);
        api.executeRPCAction(mailAction);
	}

	/**
	 * The whole mail travels as the tag so the RPC response handler can match it to the message it
	 * sent.
	 */
	public void sendMail(MailMessage mail) {
		SendMailAction sendMailAction = new SendMailAction(mail.getRecipientId(),
				mail.getSubject(), mail.getBody());
		sendMailAction.setTag(mail);
		api.executeRPCAction(sendMailAction);
	}

	/**
	 * The request method string travels only as the tag; the action itself is built without
	 * arguments.
	 */
	public void sendFunnel(String requestMethod) {
		FunnelAction funnelAction = new FunnelAction();
		funnelAction.setTag(requestMethod);
		executeAction(funnelAction);
	}

	/**
	 * The same as sendFunnel except that the dialog flag is set, so the response can tell where
	 * the request came from.
	 */
	public void sendFunnelFromDialog(String requestMethod) {
		FunnelAction funnelAction = new FunnelAction();
		funnelAction.setFromFunnelDialog(true);
		funnelAction.setTag(requestMethod);
		executeAction(funnelAction);
	}

	/**
	 * The tag keeps the new password for whichever handler processes the response.
	 */
	public void updatePassword(String oldPassword, String newPassword) {
		UpdatePasswordAction action = new UpdatePasswordAction(oldPassword, newPassword);
		action.setTag(newPassword);
		executeAction(action);
	}

	public void loadNotificationSubscriptions() {
		executeAction(new NotificationSubscriptionsAction());
	}

	public void updateNotificationSubscriptions(NotificationSubscriptionsData data) {
		executeAction(new UpdateNotificationSubscriptionsAction(data));
	}

	/**
	 * A successful update reloads the subscriptions, so listeners receive the server's state
	 * instead of the local copy.
	 */
	public void onServerAction(UpdateNotificationSubscriptionsAction action) {
		if (action.isSuccess()) {
			loadNotificationSubscriptions();
		}
	}

	/**
	 * Delivery and click tracking both send the shared push app key and the GCM token stored in
	 * preferences.
	 */
	public void trackPushDelivery(String messageId) {
		String appKey = PushMessageManager.appKey;
		String authToken = prefs.getGcmToken();
		executeAction(new TrackPushDeliveryAction(messageId, appKey, authToken));
	}

	public void trackPushClick(String messageId) {
		String appKey = PushMessageManager.appKey;
		String authToken = prefs.getGcmToken();
		executeAction(new TrackPushClickAction(messageId, appKey, authToken));
	}

	/**
	 * Registration is skipped until a current user has been loaded, since the request carries that
	 * user's id.
	 */
	public void registerPush(String gcmToken) {
		Profile profile = app.getUserManager().getCurrentUser();
		if (profile != null) {
			executeAction(new PushRegisterAction(profile.getId(), gcmToken));
		}
	}

	public void sendFlirtcast(String channelId, int quantity, boolean isPrivate) {
		executeAction(new SendFlirtcastAction(channelId, quantity, isPrivate));
	}

	/**
	 * The feed requests below each queue one action; results arrive only at handlers registered
	 * elsewhere.
	 */
	public void requestFeed() {
		executeAction(new FeedAction());
	}

	public void requestFeedActivity(String eventId) {
		executeAction(new GetFeedActivityAction(eventId));
	}

	public void requestFeedComments(String eventId, int page) {
		executeAction(new GetFeedCommentsAction(eventId, page));
	}

	public void requestFeedLikes(String eventId, int page) {
		executeAction(new GetFeedLikesAction(eventId, page));
	}

	public void requestFeedPins(String eventId, int page) {
		executeAction(new GetFeedPinsAction(eventId, page));
	}

	public void requestUserPinBoard(String userId, int page) {
		executeAction(new GetUserPinBoardAction(userId, page));
	}

	public void requestUserUpdates(String userId, int page) {
		executeAction(new UserUpdatesAction(userId, page));
	}

	public void addLikeEvent(FeedActivity activity) {
		executeAction(new AddLikeEventAction(activity));
	}

	public void unLikeEvent(FeedActivity activity) {
		executeAction(new UnLikeEventAction(activity));
	}

	public void addPinEvent(FeedActivity activity) {
		executeAction(new AddPinEventAction(activity));
	}

	public void unPinEvent(FeedActivity activity) {
		executeAction(new UnPinEventAction(activity));
	}

	/**
	 * Returns the numeric versionCode as a string, or an empty string if the package lookup fails.
	 */
	public String getVersionCode() {
		String version = "";
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			version = String.valueOf(info.versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * Only the encrypted form is kept, and only for the lifetime of this instance.
	 */
	public void setPassword(String password) {
		encryptedPassword = CryptoHelper.encrypt(password);
	}

	public Handler getHandler() {
		return handler;
	}

	public boolean getConnected() {
		return connected;
	}

	/**
	 * Public, so callers can override the value cached by checkNetworkConnected.
	 */
	public void setConnected(boolean connected) {
		this.connected = connected;
	}

	public String getServerUrl() {
		return api.getServerUrl();
	}

	public void loadGeoExampleLocation() {
		executeAction(new GeoExampleLocationAction());
	}

	/**
	 * The event is posted as soon as the request is queued, before any response exists.
	 */
	public void loadPaymentZone() {
		executeAction(new PaymentZoneAction());
		// Listeners therefore learn that a payment-zone request was made, not that one has
		// finished.
		app.getEventBus().post(new PaymentZoneRequestedEvent());
	}

	/**
	 * Second step of the login chain; a failed response changes nothing here, so the caller's
	 * login state stays as it was.
	 */
	public void onServerAction(LoginAction action) {
		ServerResponse<AuthData> authDataResponse = action.getResponse();
		// Success is read from the response status, and a missing response counts as failure.
		if (authDataResponse != null && authDataResponse.getStatus() == ServerResponse.Status.SUCCESS) {
			loggedIn = true;
			// Saves the LoginData that login put in the tag, which makes the credentials persist
			// only after the server accepts them.
			app.getPreferencesManager().saveLoginData((LoginData) action.getTag());
            // Connects right away; the afterLogin profile response connects again, and
            // connectWebSocket itself does nothing while the app is inactive.
            connectWebSocket();
            // afterLogin set to true bypasses the login-in-progress guard and leads on to
            // onLoggedIn.
            loadProfile(true);
        }
	}

	/**
	 * Does nothing without an active Facebook session; an empty photo list still sends a request
	 * with no ids.
	 */
	public void uploadFacebookPhotos(List<FacebookPhoto> photos) {
		Session facebookSession = Session.getActiveSession();
		if (facebookSession != null) {
			String accessToken = facebookSession.getAccessToken();
			long expirationDate = facebookSession.getExpirationDate().getTime();
			List<String> photoIds = new ArrayList<String>(photos.size());
			for (FacebookPhoto photo : photos) {
				// Facebook photo ids are sent as strings in list order.
				photoIds.add(String.valueOf(photo.getId()));
			}
			executeAction(new FacebookPhotoUploadAction(photoIds, accessToken, expirationDate));
		}
	}

	public void checkFacebookPhotoUploadStatus(){
		executeAction(new FacebookPhotoStatusUploadAction());
	}

    public void destroy() {
        api.destroy();
    }

    /**
     * The socket is opened only while the application reports itself active; otherwise the call is
     * silently skipped.
     */
    public void connectWebSocket() {
        if (app.isActive()) {
            api.connectToWebSocket();
        }
    }

    public boolean isSocketConnected() {
        return api.isSocketConnected();
    }

    /**
     * The chat-room methods below are package-private and all go through the RPC channel.
     */
    void loadRoomsList() {
        final RoomsListAction roomsListAction = new RoomsListAction();
        api.executeRPCAction(roomsListAction);
    }

    void joinRoom(String roomId) {
        final JoinRoomAction joinRoomAction = new JoinRoomAction(roomId);
        api.executeRPCAction(joinRoomAction);
    }

    void leaveRoom(String roomId) {
        final LeaveRoomAction leaveRoomAction = new LeaveRoomAction(roomId);
        api.executeRPCAction(leaveRoomAction);
    }

    void quitChatRooms() {
        final QuitChatRoomsAction quitChatRoomsAction = new QuitChatRoomsAction();
        api.executeRPCAction(quitChatRoomsAction);
    }

    void loadRoomHistory(String roomId) {
        final RoomHistoryAction roomHistoryAction = new RoomHistoryAction(roomId);
        api.executeRPCAction(roomHistoryAction);
    }

    void requestRoomVCards(List<String> visibleUserIds) {
        final RoomVCardRequestAction vCardRequestAction = new RoomVCardRequestAction(visibleUserIds);
        api.executeRPCAction(vCardRequestAction);
    }

    void sendRoomMessage(String roomId, String message) {
        final SendMessageAction messageAction = new SendMessageAction(roomId, message);
        api.executeRPCAction(messageAction);
    }

    /**
     * The binder is attached to the action so the response can fill the banner directly.
     */
    public void showRemarketingBanner(String placementId, BannerDataBinder callback) {
        RemarketingBannerAction action = new RemarketingBannerAction(placementId);
        action.setBannerContainer(callback);
        executeAction(action);
    }

    public Map<String, String> getHeaders() {
        return api.getHeaders();
    }

    /**
     * Only opens the socket after a successful registration; login state and preferences are not
     * changed here.
     */
    public void onServerAction(RegistrationAction action) {
        ServerResponse<AuthData> authDataResponse = action.getResponse();
        if (authDataResponse != null && authDataResponse.getStatus() == ServerResponse.Status.SUCCESS) {
            connectWebSocket();
        }
    }

    /**
     * A refreshed token reopens the socket, subject to the same app-active check.
     */
    public void onServerAction(RefreshTokenAction action) {
        ServerResponse<AuthData> authDataResponse = action.getResponse();
        if (authDataResponse != null && authDataResponse.getStatus() == ServerResponse.Status.SUCCESS) {
            connectWebSocket();
        }
    }

    public void sendMessenger(int maxMessages) {
        executeAction(new MessengerAction(maxMessages));
    }

    public void blockUser(Profile profile) {
        executeAction(new BlockUserAction(profile.getId()));
    }

    public void unblockUser(Profile profile) {
        executeAction(new UnblockUserAction(profile.getId()));
    }

    public void loadBillingHistory() {
        BillingHistoryAction action = new BillingHistoryAction();
        api.executeAction(action);
    }

    /**
     * Sends a CancelBillingAction with no parameters; clearCancelData reaches the server through
     * this method.
     */
    public void cancelBilling() {
        CancelBillingAction action = new CancelBillingAction();
        api.executeAction(action);
    }

    /**
     * This and the report methods below bypass executeAction and call the API directly.
     */
    public void getReportUserReasons(String userId) {
        GetReportUserReasonsAction reportUserReasonsAction = new GetReportUserReasonsAction(userId);
        api.executeAction(reportUserReasonsAction);
    }

    /**
     * The three report calls differ only in which ReportUserAction factory builds the request.
     */
    public void reportUser(String userId, String reasonId, String additionalMessage) {
        ReportUserAction action = ReportUserAction.createReportUserAction(userId, reasonId, additionalMessage);
        api.executeAction(action);
    }

    public void changeReportUserReason(String userId, String reasonId, String additionalMessage) {
        ReportUserAction action = ReportUserAction.createChangeReportUserReasonAction(userId, reasonId, additionalMessage);
        api.executeAction(action);
    }

    public void cancelReportUser(String userId) {
        ReportUserAction action = ReportUserAction.createCancelReportUserAction(userId);
        api.executeAction(action);
    }

    /**
     * The check-password, email and cancel-code calls below each send one action and leave the
     * result to their registered handlers.
     */
    public void checkPassword(String password) {
        CheckPasswordAction action = new CheckPasswordAction(password);
        api.executeAction(action);
    }

    /**
     * The reason id is set on the action after construction and may be null.
     */
    public void checkEmail(String email, String password, String reasonId) {
        CheckEmailAction action = new CheckEmailAction(email, password);
        action.setReasonId(reasonId);
        api.executeAction(action);
    }

    public void checkCancelCode(String email, String password, String code) {
        CheckCancelCodeAction action = new CheckCancelCodeAction(email, password, code);
        api.executeAction(action);
    }

    /**
     * Reorders the arguments so email comes first, and sends no reason id.
     */
    public void takeOffMailHideProfile(boolean profileEnabled, boolean mailEnabled, String email) {
        // The null reason id goes through setReasonId unchanged.
        takeOffMailHideProfileWithReason(email, profileEnabled, mailEnabled, null);
    }

    public void takeOffMailHideProfileWithReason(String email, boolean profileEnabled, boolean mailEnabled, String reasonId) {
        TakeOffMailHideProfileAction action = new TakeOffMailHideProfileAction(email, profileEnabled, mailEnabled);
        action.setReasonId(reasonId);
        api.executeAction(action);
    }

    public void loadWhoLikedMe(int messageNumber) {
        WhoLikedMeAction action = new WhoLikedMeAction(messageNumber);
        executeAction(action);
    }

    public void loadMatches() {
        executeAction(new MatchesAction());
    }

    /**
     * Deletes all listed conversations in one RPC call.
     */
    public void deleteConversation(List<String> ids) {
        DeleteConversationAction action = new DeleteConversationAction(ids);
        api.executeRPCAction(action);
    }

    public void handleError(String errorId, String message) {
        executeAction(new ErrorHandleAction(errorId, message));
    }

    public void askForPhoto(String userId) {
        executeAction(new AskForPhotoAction(userId));
    }

    public void askForPrivatePhoto(String userId) {
        executeAction(new AskForPrivatePhotoAction(userId));
    }

    /**
     * The pending flag is raised before the request is queued, so isReady turns false at once and
     * stays false until the VersionCheckAction handler runs.
     */
    public void checkVersion() {
        // Both install-tracking handlers call this method, so the check follows whichever tracking
        // call completes.
        versionCheckPending = true;
        executeAction(new VersionCheckAction(context));
    }

    public void changeSafeMode(SafeMode safeMode) {
        executeAction(new ChangeSafeModeAction(safeMode));
    }

    /**
     * The raw order JSON and its signature are sent as given; the parsed copy is attached only for
     * use on the action side.
     */
    public void sendPurchaseOrder(String order, String signature) {
        SendPurchaseOrderAction action = new SendPurchaseOrderAction(order, signature);
        // A malformed order string makes Gson throw here, before anything is queued.
        action.setOrder(GsonConfig.getDefault().fromJson(order, GooglePurchaseOrder.class));
        executeAction(action);
    }

    /**
     * Sends the raw purchase data and signature without parsing them.
     */
    public void sendPurchaseDataList(String order, String signature) {
        executeAction(new SendPurchaseDataListAction(order, signature));
    }

    /**
     * The client keeps no purchase records of its own: the store holds them and the server gets
     * them through sendPurchaseOrder and sendPurchaseDataList, so there is nothing to clear here.
     */
    public void clearPurchases() {
    }

    /**
     * The phone-cancel screen calls this as it opens: the member's cancel data (public id and the
     * phone number to call) is asked from the server anew, and the screen shows the answer.
     */
    public void clearCancelData() {
        // Sends CancelBillingAction through cancelBilling; no local data is cleared.
        cancelBilling();
    }

    /**
     * Mail was taken off and the profile hidden: the own profile is loaded again to show it.
     */
    public void finishTakeOffMail() {
        // Uses loadProfile(false), so nothing is sent while a login is in progress.
        loadProfile(false);
    }

    /**
     * Cleared once a new location has been saved.
     */
    public void setLocationUpdateRequired(boolean locationUpdateRequired) {
        this.locationUpdateRequired = locationUpdateRequired;
    }

    /**
     * Live cams open: nothing of the session changes (the page gets the token itself).
     */
    public void onLiveCamsOpened() {
    }

    /**
     * Pairs with onLiveCamsOpened.
     */
    public void onLiveCamsClosed() {
    }

    /**
     * Shows a progress dialog under a fixed tag; every outcome in the ImbDownloadApplicationAction
     * handler except a redirect dismisses it by that tag.
     */
    public void downloadImbApplication(String applicationId) {
        // The tag string must match the one used for dismissProgress in the response handler.
        app.getDialogHelper().showProgress("connect_to_cross_imb_server_dialog_tag", app.getString(StringResourceIds.dialog_please_wait_title));
        executeAction(ImbDownloadApplicationAction.getInitDownloadAction(applicationId));
    }

    /**
     * Success starts a download or opens a market link; a failed response with no exception and a
     * redirect is followed; anything else just closes the progress dialog.
     */
    public void onServerAction(ImbDownloadApplicationAction action) {
        ServerResponse<ImbDownloadApplicationData> response = action.getResponse();
        // On success the dialog closes before either target is chosen, so the branch with both
        // URLs empty ends quietly.
        if (action.isSuccess()) {
            app.getDialogHelper().dismissProgress("connect_to_cross_imb_server_dialog_tag");
            ImbDownloadApplicationData data = response.getData();
            // A direct download URL wins over the market URL; the referrer and bundle are saved
            // before the download is queued.
            if (!TextUtils.isEmpty(data.getDownloadingUrl())) {
                app.getPreferencesManager().setCrossImbAppInstallReferrer(data.getReferrer());
                app.getPreferencesManager().setCrossImbAppInstallBundle(data.getBundle());
                startAppDownload(data);
            } else if (!TextUtils.isEmpty(data.getMarketUrl())) {
                app.getFragmentMediator().openUrl(data.getMarketUrl());
            }
        } else if (action.getException() == null && !TextUtils.isEmpty(response.getMeta().getRedirect())) {
            // The progress dialog stays up across the redirect, and its response comes back into
            // this handler.
            executeAction(ImbDownloadApplicationAction.getRedirectToDownloadAction(response.getMeta()));
        } else {
            // Reached on an exception, or on failure without a redirect; the dialog closes and
            // nothing else happens.
            app.getDialogHelper().dismissProgress("connect_to_cross_imb_server_dialog_tag");
        }
    }

    /**
     * Queues the file with the system DownloadManager and stores the returned id so
     * isDownloadPending can follow it later.
     */
    private void startAppDownload(ImbDownloadApplicationData data) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(data.getDownloadingUrl()));
        // The flags are ORed, so both mobile and Wi-Fi networks are allowed.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setTitle(app.getString(StringResourceIds.app_is_downloading));
        request.setDescription(app.getString(StringResourceIds.loading));
        // The file goes to the root of the app's external files directory, because the type
        // argument is null.
        request.setDestinationInExternalFilesDir(context, null, "cross_imb_apk_file_name.apk");
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        long downloadId = downloadManager.enqueue(request);
        // The stored id is what a later isDownloadPending call is expected to receive.
        app.getPreferencesManager().setCrossImbAppDownloadId(downloadId);
        app.getDialogHelper().showAppDownloadingDialog();
    }
    /**
     * Zero stands for no recorded download and returns false without querying the system.
     */
    public boolean isDownloadPending(long downloadId) {
        if (downloadId == 0)
            return false;
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        boolean pending = false;
        // a download removed from the system has no row left
        if (cursor.moveToFirst()) {
            // Looks up the status column by name on the single row filtered by the download id.
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            // Pending, running and paused all count as pending; only failed and successful do not.
            pending = status != DownloadManager.STATUS_FAILED && status != DownloadManager.STATUS_SUCCESSFUL;
        }
        // The cursor is closed on both paths, whether or not a row was found.
        cursor.close();
        return pending;
    }

    /**
     * Forwards the address to the API, which stores it as a cookie for later requests.
     */
    public void setIpAddressCookie(String ipAddress) {
        api.setIpAddressCookie(ipAddress);
    }

}
