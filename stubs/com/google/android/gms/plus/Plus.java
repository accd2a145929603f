// Stand-in for play-services-plus's Plus: not served by any registry; only the members this app
// calls. Google's sign-in is not rebuilt: the Plus client connects when the device holds a Google
// account (AccountManager, type com.google) and hands out that account's name; without one it
// answers as on a device without Google Play services (SERVICE_MISSING).
package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Set;

public final class Plus {

    public static final class PlusOptions implements Api.ApiOptions.Optional {
    }

    static final Api.zzc<PlusClient> CLIENT_KEY = new Api.zzc<PlusClient>();

    public static final Api<PlusOptions> API = new Api<PlusOptions>("Plus.API", new ClientBuilder(), CLIENT_KEY);

    public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");

    public static final Account AccountApi = new Account() {
        @Override
        public String getAccountName(GoogleApiClient client) {
            if (client == null || !client.isConnected()) {
                throw new IllegalStateException("GoogleApiClient must be connected.");
            }
            return client.zza(CLIENT_KEY).accountName;
        }
    };

    private Plus() {
    }

    /** The account part of the Plus API. */
    public interface Account {
        String getAccountName(GoogleApiClient client);
    }

    /** Builds the Plus client for a GoogleApiClient (the library's client builder hook). */
    static final class ClientBuilder extends Api.zza<PlusClient, PlusOptions> {
        @Override
        public PlusClient zza(Context context, Looper looper, com.google.android.gms.common.internal.zzf settings,
                PlusOptions options, GoogleApiClient.ConnectionCallbacks callbacks,
                GoogleApiClient.OnConnectionFailedListener failedListener) {
            return new PlusClient(context, looper, callbacks);
        }
    }

    /** The Plus client: connects with the device's first Google account. */
    static final class PlusClient implements Api.zzb {
        private final Context context;
        private final Looper looper;
        private final GoogleApiClient.ConnectionCallbacks connectionCallbacks;
        String accountName;

        PlusClient(Context context, Looper looper, GoogleApiClient.ConnectionCallbacks connectionCallbacks) {
            this.context = context;
            this.looper = looper;
            this.connectionCallbacks = connectionCallbacks;
        }

        /** Reports on the client's own thread, as the library expects. */
        @Override
        public void zza(final GoogleApiClient.zza callbacks) {
            new android.os.Handler(looper).post(new Runnable() {
                @Override
                public void run() {
                    android.accounts.Account[] accounts = android.accounts.AccountManager.get(context).getAccountsByType("com.google");
                    if (accounts.length == 0) {
                        callbacks.zza(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
                    } else {
                        accountName = accounts[0].name;
                        callbacks.zza(new ConnectionResult(ConnectionResult.SUCCESS));
                        connectionCallbacks.onConnected(null);
                    }
                }
            });
        }

        @Override
        public void disconnect() {
            accountName = null;
        }

        @Override
        public boolean isConnected() {
            return accountName != null;
        }

        @Override
        public void zza(com.google.android.gms.common.internal.zzp accountAccessor, Set<Scope> scopes) {
        }

        @Override
        public boolean zzmE() {
            return false;
        }

        @Override
        public boolean zznb() {
            return false;
        }

        @Override
        public Intent zznc() {
            return null;
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        }

        @Override
        public IBinder zzoT() {
            return null;
        }
    }
}
