// Stand-in for play-services-plus's Plus: not served by any registry; only the members this app
// calls. Sign-in is not rebuilt: the Plus client answers as on a device without Google Play
// services, so a GoogleApiClient with Plus.API fails to connect (SERVICE_MISSING) and no account
// name is ever handed out.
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

    public static final Api<PlusOptions> API = new Api<PlusOptions>("Plus.API", new ClientBuilder(), new Api.zzc<PlusClient>());

    public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");

    public static final Account AccountApi = new Account() {
        @Override
        public String getAccountName(GoogleApiClient client) {
            if (client == null || !client.isConnected()) {
                throw new IllegalStateException("GoogleApiClient must be connected.");
            }
            // A connected Plus client never exists here (see PlusClient).
            throw new IllegalStateException("Plus.API is not connected");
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
            return new PlusClient();
        }
    }

    /** The Plus client: connecting reports that Google Play services are missing. */
    static final class PlusClient implements Api.zzb {
        @Override
        public void zza(GoogleApiClient.zza callbacks) {
            callbacks.zza(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
        }

        @Override
        public void disconnect() {
        }

        @Override
        public boolean isConnected() {
            return false;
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
