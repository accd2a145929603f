/*
 * Builds the registration request posted to "register", with the response read as LoginDataMs.
 * onRequestCreate turns RegistrationDataMs into form fields: contact, a date-only birthday,
 * numeric gender indexes, optional password, phone and Facebook id, and the autoconfirm flags. It
 * then adds the referrer and the same device details and token that the login request sends. The
 * request is marked secure.
 */
package tn.multisite.api.actions;

import android.text.TextUtils;
import android.text.format.DateFormat;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.core.okhttp.EncodedParamValue;
import tn.multisite.api.data.LoginDataMs;
import tn.multisite.api.data.RegistrationDataMs;
import tn.multisite.api.data.ServerMsResponse;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class RegistrationMsAction extends ServerMsAction<ServerMsResponse<LoginDataMs>> {
    private final RegistrationDataMs registrationData;
    private final String referrer;
    /**
     * Not final, but no setter exists, so the value given to the constructor is the one sent.
     */
    private boolean isEmailAutoconfirm;
    private boolean isMobileAutoconfirm;

    public RegistrationMsAction(final RegistrationDataMs registrationData, boolean isEmailAutoconfirm, boolean isMobileAutoconfirm, final String referrer) {
        this.registrationData = registrationData;
        this.referrer = referrer;
        this.isEmailAutoconfirm = isEmailAutoconfirm;
        this.isMobileAutoconfirm = isMobileAutoconfirm;
    }

    @Override
    public String getUrl() {
        return "register";
    }

    @Override
    public RequestType getType() {
        return RequestType.POST;
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> paramsContainer, final ServerMsSession session) {
        paramsContainer.put("email_or_mobile", new SingleParamValue<>(registrationData.getEmailOrPhone()));

        // The pattern "yyyy-MM-dd" keeps only the date: a four-digit year, a two-digit month and a
        // two-digit day joined by hyphens, with any time of day dropped.
        final String birthday = DateFormat.format("yyyy-MM-dd", registrationData.getBirthdayTime()).toString();
        paramsContainer.put("birthday", new SingleParamValue<>(birthday));

        // Both genders are sent as their numeric index turned into a string; getGender and
        // getTargetGender must return non-null values or this line throws.
        paramsContainer.put("gender", new SingleParamValue<>(String.valueOf(registrationData.getGender().getIndex())));
        paramsContainer.put("target_gender", new SingleParamValue<>(String.valueOf(registrationData.getTargetGender().getIndex())));

        // Each optional field below is sent only when non-empty, so a null or "" value leaves its
        // key out entirely.
        if (!TextUtils.isEmpty(registrationData.getPassword())) {
            paramsContainer.put("password", new SingleParamValue<>(registrationData.getPassword()));
        }
        if (!TextUtils.isEmpty(registrationData.getPhone())) {
            paramsContainer.put("mobile_number", new SingleParamValue<>(registrationData.getPhone()));
        }
        if (!TextUtils.isEmpty(registrationData.getFacebookId())) {
            paramsContainer.put("facebook_user_id", new SingleParamValue<>(registrationData.getFacebookId()));
        }

        // no_autoconfirm is always 1, whatever the two flags are; the flags themselves are passed
        // to SingleParamValue as booleans.
        paramsContainer.put("no_autoconfirm", new SingleParamValue<>(1));
        paramsContainer.put("email_autoconfirm", new SingleParamValue<>(isEmailAutoconfirm));
        paramsContainer.put("mob_num_autoconfirm", new SingleParamValue<>(isMobileAutoconfirm));

        try {
            // Same handling as in the login request: the referrer is URL-encoded and marked as
            // pre-encoded, and an empty referrer sends no referer key.
            if (!TextUtils.isEmpty(referrer)) {
                paramsContainer.put("referer", new EncodedParamValue<>(URLEncoder.encode(referrer, "UTF-8")));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Only device_id is checked for emptiness; the three keys after it are put even when their
        // values are null or empty.
        if (!TextUtils.isEmpty(session.getDeviceId())) {
            paramsContainer.put("device_id", new SingleParamValue<>(session.getDeviceId()));
        }

        paramsContainer.put("DeviceIdHex", new SingleParamValue<>(session.getDeviceIdHex()));
        paramsContainer.put("device_type", new SingleParamValue<>(session.getDeviceType()));
        paramsContainer.put("token", new SingleParamValue<>(session.getToken()));
    }

    @Override
    public boolean isSecure() {
        return true;
    }

    public RegistrationDataMs getRegistrationData() {
        return registrationData;
    }
}
