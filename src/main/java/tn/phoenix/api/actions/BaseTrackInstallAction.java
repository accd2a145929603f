/*
 * Base for install-tracking requests to /track/installAndroid that gathers app and device facts
 * into the request parameter map for subclasses. Callers set the ad id and the debug flag before
 * the parameters are built, because addBaseRequestParams reads both at that moment. isSecure
 * always reports true.
 */
package tn.phoenix.api.actions;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.File;
import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.ServerResponse;

public abstract class BaseTrackInstallAction extends ServerAction<ServerResponse> {

    private Context context;
    /**
     * Optional ad id, sent as idfa only when it is non-empty.
     */
    private String adid;
    private boolean isDebug;

    public BaseTrackInstallAction(Context context) {
        this.context = context;
    }

    @Override
    public String getUrl() {
        return "/track/installAndroid";
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    /**
     * Meant to be called by a subclass while it fills params. Device ids from the session are
     * added only when non-empty, but deviceIdHex and the Android ID are always put, even when they
     * are null.
     */
    protected void addBaseRequestParams(Map<String, ParamValue<?>> params, ServerSession session) {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            params.put("appVersion", new SingleParamValue<>(pInfo.versionName));
            params.put("bundleId", new SingleParamValue<>(pInfo.packageName));
            params.put("os", new SingleParamValue<>("android"));
            params.put("deviceType", new SingleParamValue<>("android"));
            String deviceId = session.getDeviceId();
            if (!TextUtils.isEmpty(deviceId)) {
                params.put("deviceId", new SingleParamValue<>(deviceId));
            }
            String deviceIDMultisite = session.getDeviceIDMultisite();
            if (!TextUtils.isEmpty(deviceIDMultisite)) {
                params.put("migratedDeviceId", new SingleParamValue<>(deviceIDMultisite));
            }
            if (!TextUtils.isEmpty(adid)) {
                params.put("idfa", new SingleParamValue<>(adid));
            }
            params.put("deviceIdHex", new SingleParamValue<>(session.getDeviceIDHex()));
            // From API 9 on (above FROYO) the package info gives the first install time directly.
            // On older systems the modification time of the installed APK file is used instead.
            long installTime;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
                installTime = pInfo.firstInstallTime;
            } else {
                ApplicationInfo appinfo = context.getPackageManager().getApplicationInfo(pInfo.packageName, 0);
                String source = appinfo.sourceDir;
                File f = new File(source);
                installTime = f.lastModified();
            }
            params.put("firstInstallTime", new SingleParamValue<>(installTime));
            String udid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            params.put("internalDeviceIdentifier", new SingleParamValue<>(udid));
            // Debug builds mark the install as a test with test=1.
            if (isDebug) {
                params.put("test", new SingleParamValue<>("1"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void setIsDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    @Override
    public boolean isSecure() {
        return true;
    }
}
