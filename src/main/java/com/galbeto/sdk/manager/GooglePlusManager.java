/*
 * Singleton that manages Google+ sign-in through a GoogleApiClient and turns a connected client
 * into a stored auth token. On first use, signIn builds the client. It then either starts
 * AuthTokenTask when connected, or sets pendingSignIn and connects, after which onConnected calls
 * signIn again. A connection failure that has a resolution starts it on the current activity, and
 * the reply comes back through onActivityResult to retry. Progress is tracked in the connecting
 * flag and reported by posting BooleanStateHolder events; the activity is held only weakly.
 */
package com.galbeto.sdk.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.text.TextUtils;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.event.BooleanStateHolder;
import com.galbeto.sdk.event.LogoutEvent;
import com.galbeto.sdk.util.Logger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.lang.ref.WeakReference;

import tn.phoenix.api.actions.RegistrationAction;

public class GooglePlusManager implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Held weakly so the singleton does not keep a finished activity in memory; getActivity
     * returns null once the activity has been collected.
     */
    private WeakReference<Activity> activityRef;

    private static GooglePlusManager instance;

    DatingApplication application;

    private boolean connecting;
    /**
     * Set when sign-in must resume after a connection or a user reply. onConnected reads it and
     * then clears it, and AuthTokenTask reads it to hold back AuthFailedEvent.
     */
    boolean pendingSignIn;

    GoogleApiClient apiClient;

    private GooglePlusManager(Context context) {
        // Calling getApplicationContext lets callers pass an Activity, but the cast still requires
        // the application class to be DatingApplication.
        application = (DatingApplication) context.getApplicationContext();
        application.getEventBus().register(this, LogoutEvent.class);
    }

    public static GooglePlusManager getInstance(Context context) {
        if (instance == null) {
            instance = new GooglePlusManager(context);
        }
        return instance;
    }

    public void setActivity(Activity activity) {
        // Replaces the reference on the first call, or when a different non-null activity is
        // given. Passing null after the first call keeps the current reference.
        if (activityRef == null || (activity != null && !activity.equals(getActivity()))) {
            activityRef = new WeakReference<>(activity);
        }
    }

    /**
     * Passes this object, cast to both listener interfaces which it implements, then starts
     * connecting at once.
     */
    private void buildClient() {
        apiClient = new GoogleApiClient.Builder(application)
                .addApi(com.google.android.gms.plus.Plus.API)
                .addScope(com.google.android.gms.plus.Plus.SCOPE_PLUS_LOGIN)
                .addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this)
                .addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this)
                .build();

        connectClient();
    }

    /**
     * An empty string, as written by the logout handler, counts as no token.
     */
    public boolean hasAuthToken() {
        AppPreferences preferencesManager = application.getPreferencesManager();
        String token = preferencesManager.getGooglePlusAuthToken();

        return !TextUtils.isEmpty(token);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 9000 and 9001 are the request codes used by startResolutionForResult in
        // onConnectionFailed and by
        // AuthTokenTask. A RESULT_OK reply retries connecting; any other result posts a false
        // state.
        if (requestCode == 9000 || requestCode == 9001) {
            if (resultCode == Activity.RESULT_OK) {
                if (apiClient != null) {
                    connectClient();
                } else {
                    buildClient();
                }
                return;
            }
        }

        postConnectionState(false);
    }

    public void setConnecting(boolean state) {
        connecting = state;
    }

    /**
     * Requires apiClient to be built already. If the client is already connected, it goes straight
     * to signIn, which starts the token task. Either way, the connecting flag ends up true.
     */
    private void connectClient() {
        Logger.debug("GooglePlusManager", "connect()");
        if (!apiClient.isConnected()) {
            apiClient.connect();
        } else {
            signIn();
        }

        setConnecting(true);
    }

    /**
     * Does nothing when no client exists or it is not connected. The client object is kept for a
     * later connectClient.
     */
    public void disconnectClient() {
        Logger.debug("GooglePlusManager", "disconnect()");

        if (apiClient != null && apiClient.isConnected()) {
            apiClient.disconnect();
        }
    }

    /**
     * Builds the client when it is absent. If it is not connected, it marks pendingSignIn and
     * connects unless it is already connecting, so repeated calls wait on one connection.
     */
    public void signIn() {

        if (apiClient == null) {
            buildClient();
        }

        Logger.debug("GooglePlusManager", "signIn()");

        if (apiClient.isConnected()) {
            Logger.debug("GooglePlusManager", "request authToken");
            AuthTokenTask async = new AuthTokenTask(this);
            async.execute();
        } else {
            Logger.debug("GooglePlusManager", "wait for plusClient connection...");
            pendingSignIn = true;

            if (!apiClient.isConnecting()) {
                connectClient();
            }
        }
    }

    public boolean isConnecting() {
        return connecting;
    }

    /**
     * Overwrites the stored token with an empty string, so hasAuthToken reports false afterwards.
     * The API client is left as it is.
     */
    public void onEvent(LogoutEvent event) {
        Logger.debug("GooglePlusManager", "signOut()");
        application.getPreferencesManager().setGooglePlusAuthToken("");
    }

    final Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    /**
     * The registration result arrives at onServerAction, which unsubscribes and loads the profile
     * only on success.
     */
    public void restoreLogin() {
        Logger.debug("GooglePlusManager", "restoreGPlusLogin()");
        application.getNetworkManager().unregisterServerAction(this, RegistrationAction.class);
        application.getNetworkManager().registerServerAction(this, RegistrationAction.class);

        signIn();
    }

    public void onServerAction(RegistrationAction action) {
        application.getNetworkManager().unregisterServerAction(this, RegistrationAction.class);
        if (action.isSuccess()) {
            application.getNetworkManager().loadProfile(true);
        }
    }

    /**
     * If a sign-in was waiting, signIn now finds the client connected and starts the token task.
     * Both flags are then cleared in every case.
     */
    @Override
    public void onConnected(Bundle bundle) {
        Logger.debug("GooglePlusManager", "onConnected");
        if (pendingSignIn) {
            signIn();
        }

        pendingSignIn = false;
        setConnecting(false);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Logger.debug("GooglePlusManager", "onDisconnected");
        setConnecting(false);
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Logger.debug("GooglePlusManager", "onConnectionFailed " + result.toString());
        setConnecting(false);
        // When the result has a resolution, a true state is posted and its resolution is started
        // with request code 9000;
        // its reply returns through onActivityResult. If the intent cannot be sent, connecting is
        // retried. With no activity, nothing further happens.
        if (result.hasResolution()) {
            postConnectionState(true);

            try {
                if (getActivity() != null) {
                    result.startResolutionForResult(getActivity(), 9000);
                }
            } catch (IntentSender.SendIntentException e) {
                connectClient();
            }
        } else {
            postConnectionState(false);
            application.getDialogHelper().showNoNetworkDialog(null);
        }
    }

    /**
     * Broadcasts each connection outcome as a BooleanStateHolder. True is posted while a
     * resolution is being tried; false is posted on failure or on a declined reply.
     */
    final void postConnectionState(boolean state) {
        application.getEventBus().post(new BooleanStateHolder(state));
    }
}
