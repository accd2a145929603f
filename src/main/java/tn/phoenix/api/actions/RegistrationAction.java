/*
 * Registers a new account at /user/register in one of three ways, chosen in onRequestCreate: with
 * an fbToken and expiration, with a gPlusToken, or with login, password and profile fields. Every
 * request also carries device and app details from the ServerSession plus the tracking client id.
 * The constructor used decides which fields are set, and the setters can add or change fields
 * before the request is built.
 */
package tn.phoenix.api.actions;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.profile.Gender;

public class RegistrationAction  extends AuthAction {

	private String login;
	private String password;
	private Date birthDay;
	private Gender gender;
	private String location;
	private String screenName;
	private String optionalField;
	private String msisdn;
	private String fbToken;
	private long fbExpiration;
	private String gPlusToken;
	private String gPlusBirthday;
	private boolean isTester;
	private String orientation;

	private String clientId;

	/**
	 * The screenName argument is stored in optionalField and later sent as UserForm[msisdn]. The
	 * nickName argument is stored in screenName and sent as UserForm[login].
	 */
	public RegistrationAction(String login, String password, String screenName, Date birthDay, Gender gender, String loc, String nickName, String msisdn){
		this.login = login;
		this.password = password;
		this.birthDay = birthDay;
		this.gender = gender;
		this.location = loc;
		this.screenName = nickName;
		this.optionalField = screenName;
		this.msisdn = msisdn;
	}

	/**
	 * The fbToken branch is taken only if the token is non-empty and the expiration is above 0.
	 * RegistrationAction("t", 0L) sets no gPlusToken, so it falls through to the plain register
	 * branch.
	 */
	public RegistrationAction(String token, long expiration) {
		this.fbToken = token;
		this.fbExpiration = expiration;
	}

	/**
	 * This constructor and the (String, String), (String, String, Gender) and (String, Gender)
	 * forms all set gPlusToken, so they use the googleRegister scenario.
	 */
	public RegistrationAction(String googleToken) {
		this.gPlusToken = googleToken;
	}

	public RegistrationAction(String token, String birthday) {
		this.gPlusToken = token;
		this.gPlusBirthday = birthday;
	}

	public RegistrationAction(String token, String birthday, Gender gender) {
		this(token, birthday);
		// A null gender is skipped, so the field stays null and no gender is sent.
		if (gender != null){
			this.gender = gender;
		}
	}

	public RegistrationAction(String token, Gender gender) {
		this.gPlusToken = token;
		this.gender = gender;
	}

	public void setIsTester(boolean isTester) {
		this.isTester = isTester;
	}

	public void setOrientation(String orientation) {
		this.orientation = orientation;
	}

	@Override
	public String getUrl() {
		return "/user/register";
	}

	@Override
	public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {

		// App version and bundle id are sent only when non-empty.
		if(!TextUtils.isEmpty(session.getAppVersion())) {
			params.put("appVersion", new SingleParamValue<>(session.getAppVersion()));
		}

		if(!TextUtils.isEmpty(session.getBundleId())) {
			params.put("bundleId", new SingleParamValue<>(session.getBundleId()));
		}

		params.put("os", new SingleParamValue<>("android"));
		// udid and migratedDeviceId are first put straight from the session. The checks below put
		// the same values again only when non-empty, and put replaces the earlier entry, so both
		// keys are present either way.
		params.put("udid", new SingleParamValue<>(session.getDeviceId()));
		params.put("migratedDeviceId", new SingleParamValue<>(session.getDeviceIDMultisite()));

		// clientId is null unless setTrackingClientId was called.
		params.put("gtmClientId", new SingleParamValue<>(clientId));

		String deviceId = session.getDeviceId();
		if (!TextUtils.isEmpty(deviceId)){
			params.put("udid", new SingleParamValue<>(deviceId));
		}

		String multiSiteDeviceId = session.getDeviceIDMultisite();
		if (!TextUtils.isEmpty(multiSiteDeviceId)){
			params.put("migratedDeviceId", new SingleParamValue<>(multiSiteDeviceId));
		}

		params.put("deviceIdHex", new SingleParamValue<>(session.getDeviceIDHex()));

		// The order of these checks decides the scenario: the fbToken branch wins whenever it
		// qualifies, even if gPlusToken is also set.
		if(!TextUtils.isEmpty(fbToken) && fbExpiration > 0) {
			params.put("UserForm[scenario]", new SingleParamValue<>("fbRegister"));
			params.put("UserForm[fbUserAccessToken]", new SingleParamValue<>(fbToken));
			params.put("UserForm[fbUserAccessTokenExpiresIn]", new SingleParamValue<>(String.valueOf(fbExpiration)));
		}else if(!TextUtils.isEmpty(gPlusToken)) {
				params.put("UserForm[scenario]", new SingleParamValue<>("googleRegister"));
				params.put("UserForm[googleUserAccessToken]", new SingleParamValue<>(gPlusToken));

				// Birthday and gender are optional here; only non-empty or non-null values are
				// sent.
				if (!TextUtils.isEmpty(gPlusBirthday)){
					params.put("UserForm[birthday]", new SingleParamValue<>(gPlusBirthday));
				}

				if (gender != null){
					params.put("UserForm[gender]", new SingleParamValue<>(gender.getName()));
				}

		}else {

			// This is plain registration: a nickName of "Sam" sends UserForm[login]=Sam. Email and
			// password are put without any check.
			if (!TextUtils.isEmpty(screenName)){
				params.put("UserForm[login]", new SingleParamValue<>(screenName));
			}

			params.put("UserForm[scenario]", new SingleParamValue<>("register"));
			params.put("UserForm[email]", new SingleParamValue<>(login));
			params.put("UserForm[password]", new SingleParamValue<>(password));

			if (birthDay != null){
				// The Calendar uses the default time zone. A birthday of 5 March 1990 gives year
				// "1990", month "3" and day "5".
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(birthDay);
				params.put("UserForm[year]", new SingleParamValue<>(String.valueOf(calendar.get(Calendar.YEAR))));
				// Jan is 0
				params.put("UserForm[month]", new SingleParamValue<>(String.valueOf((calendar.get(Calendar.MONTH) + 1))));
				params.put("UserForm[day]", new SingleParamValue<>(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH))));
			}

			if (!TextUtils.isEmpty(optionalField)){
				params.put("UserForm[msisdn]", new SingleParamValue<>(optionalField));
			}

			if (!TextUtils.isEmpty(msisdn)){
				params.put("UserForm[msisdnOnRegister]", new SingleParamValue<>(msisdn));
			}

			if (gender != null){
				params.put("UserForm[gender]", new SingleParamValue<>(gender.getName()));
			}

			// Unlike the string fields around it, an empty orientation is still sent; only null is
			// skipped.
			if (orientation != null){
				params.put("UserForm[sexual_orientation]", new SingleParamValue<>(orientation));
			}

			if (!TextUtils.isEmpty(location)) {
				params.put("UserForm[location]", new SingleParamValue<>(location));
			}

			// The tester flag is sent as "1" only when true; false sends nothing.
			if (isTester) {
				params.put("UserForm[isTester]", new SingleParamValue<>("1"));
			}
		}
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public Date getBirthDay() {
		return birthDay;
	}

	public void setBirthDay(Date birthDay) {
		this.birthDay = birthDay;
	}

	public Gender getGender() {
		return gender;
	}

	public void setGender(Gender gender) {
		this.gender = gender;
	}

	public String getLocation() {
		return location;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public String getScreenName(){
		return this.screenName;
	}

	public String getOptionalField() {
		return optionalField;
	}

	public void setOptionalField(String optionalField) {
		this.optionalField = optionalField;
	}

	public void setTrackingClientId(String clientId) {
		this.clientId = clientId;
	}

	/**
	 * Every registration request reports itself as secure.
	 */
	@Override
	public boolean isSecure() {
		return true;
	}
}
