package tn.phoenix.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;

import tn.phoenix.api.core.util.DeviceUtils;
import tn.phoenix.api.models.data.AuthData;

/**
 * The client's identity towards the server: the device ids sent with login and registration, and
 * the token pair handed out by the server. Persisted by StorageManager (Expose fields only).
 */
public class ServerSession {

    @Expose
    private String accessToken;
    @Expose
    private String refreshToken;
    @Expose
    private String deviceId;
    @Expose
    private String deviceIDHex;
    @Expose
    private String deviceIDMultisite;
    @Expose
    private String appVersion;
    @Expose
    private String bundleId;

    ServerSession(Context context) {
        deviceId = DeviceUtils.createDeviceId(context);
        deviceIDHex = DeviceUtils.getDeviceIdHex(context);
        deviceIDMultisite = DeviceUtils.getDeviceIdCRC32(context);
        appVersion = DeviceUtils.getPackageInfo(context, DeviceUtils.PackageInfoField.APP_VERSION);
        bundleId = DeviceUtils.getPackageInfo(context, DeviceUtils.PackageInfoField.BUNDLE_ID);
    }

    /**
     * A session is alive while it holds an access token.
     */
    public boolean isAlive() {
        return !TextUtils.isEmpty(accessToken);
    }

    void setAuthData(AuthData authData) {
        accessToken = authData.getAccessToken();
        if (!TextUtils.isEmpty(authData.getRefreshToken())) {
            refreshToken = authData.getRefreshToken();
        }
    }

    void clearTokens() {
        accessToken = null;
        refreshToken = null;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceIDHex() {
        return deviceIDHex;
    }

    public String getDeviceIDMultisite() {
        return deviceIDMultisite;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getBundleId() {
        return bundleId;
    }
}
