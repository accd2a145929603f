/*
 * Background task that gets a Google OAuth token for the signed-in account and hands it to the
 * network layer for registration. Before starting, it posts a progress event. In the background it
 * either fetches the token or, when the accounts permission or user consent is missing, marks
 * pendingSignIn and asks the activity for it. Back on the main thread, a non-empty token is stored
 * and used to register. An empty one clears the connecting flag and posts a false connection
 * state.
 */
package com.galbeto.sdk.manager;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.galbeto.sdk.event.AuthFailedEvent;
import com.galbeto.sdk.event.ProgressController;
import com.galbeto.sdk.util.Logger;
import com.galbeto.sdk.util.PermissionHelper;

class AuthTokenTask extends AsyncTask<Void, Void, String> {
    final GooglePlusManager owner;

    AuthTokenTask(GooglePlusManager manager) {
        owner = manager;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        owner.application.getEventBus().post(ProgressController.showProgressDisabled());
    }

    @Override
    protected String doInBackground(Void... params) {
        Logger.debug("GooglePlusManager", "GetAuthTokenTask doInBackground");
        owner.setConnecting(true);

        try {
            if (PermissionHelper.hasAccountsPermission(owner.getActivity())) {
                String accountName = com.google.android.gms.plus.Plus.AccountApi.getAccountName(owner.apiClient);
                String scope = "oauth2:https://www.googleapis.com/auth/plus.login https://www.googleapis.com/auth/userinfo.email";
                return com.google.android.gms.auth.GoogleAuthUtil.getToken(owner.application, accountName, scope);
            } else {
                // Setting pendingSignIn here makes onTokenReceived skip AuthFailedEvent, because
                // the null result means the flow is waiting on the permission reply.
                owner.pendingSignIn = true;
                PermissionHelper.requestAccountsPermission(owner.getActivity());
            }
        } catch (com.google.android.gms.auth.UserRecoverableAuthException e) {
            e.printStackTrace();

            if (owner.getActivity() != null) {
                owner.pendingSignIn = true;
                owner.getActivity().startActivityForResult(e.getIntent(), 9001);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every path that does not return a token, including each caught exception, falls through
        // to null.
        return null;
    }

    @Override
    protected void onPostExecute(String authToken) {
        onTokenReceived(authToken);
    }

    protected void onTokenReceived(String authToken) {
        if (!TextUtils.isEmpty(authToken)) {
            Logger.debug("GooglePlusManager", "Auth token received");

            owner.application.getPreferencesManager().setGooglePlusAuthToken(authToken);
            owner.application.getNetworkManager().registerWithStoredToken();
        } else {
            if (!owner.pendingSignIn) {
                owner.application.getEventBus().post(new AuthFailedEvent());
            }

            owner.setConnecting(false);
            owner.postConnectionState(false);
        }
    }
}
