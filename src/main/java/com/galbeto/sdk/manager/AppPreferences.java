/*
 * Stores app-wide and per-user settings on top of PreferencesStore: login credentials, saved
 * search filters, registration form data, install referrers, the push token, counters and one-off
 * flags. Most per-user values go through getUserScopedKey, which puts the id saved by
 * setCurrentUserId in front of the key, so setCurrentUserId must run before such reads and writes
 * to reach the right user's slot. Structured values, such as advanced search params and
 * notification subscriptions, are kept as Gson JSON strings. buildSearchData fills gaps in the
 * stored search from a profile and from the search manager's age limits. One lazily created
 * instance is shared through getInstance.
 */
package com.galbeto.sdk.manager;

import android.content.Context;
import android.text.TextUtils;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.model.LoginData;
import com.galbeto.sdk.model.RegistrationData;
import com.galbeto.sdk.model.SearchData;
import com.google.gson.Gson;

import tn.phoenix.api.GsonConfig;
import tn.phoenix.api.models.data.notification.NotificationSubscriptionsData;
import tn.phoenix.api.models.data.profile.Gender;
import tn.phoenix.api.models.data.profile.Profile;

public class AppPreferences extends PreferencesStore {

    /**
     * Key names used below; the ones passed through getUserScopedKey are stored once per user, the
     * rest are shared by all users.
     */
    private static final String appWasCrashedKey = "app_was_crashed";
    private static final String bannerShowTimeKeyPrefix = "banner_show_time_";
	private static final String gcmTokenKey = "gcm_token";
    private static final String notificationSubscriptionsKey = "notification_subscriptions_data";
    private static final String loginIndexKey = "login_index";
    private static final String rateAppAcceptedKey = "rate_app_accepted";
    private static final String sentToNotHotMessagesCountKey = "sent_to_not_hot_messages_count";
    private static final String tutorialEnabledKey = "tutorial_enabled";
    private static final String lonOffsetKey = "lon_offset";
    private static final String lonFirstTimestampKey = "lon_first_timestamp";
    private static final String adultContentKey = "adult_content";
    private static final String crossImbAppDownloadIdKey = "cross_imb_app_download_id";
    private static final String crossImbAppInstallReferrerKey = "cross_imb_app_install_referrer";
    private static final String crossImbAppInstallBundleKey = "cross_imb_app_install_bundle";

	/**
	 * Created by the first getInstance call, and the context passed in that call is the one kept.
	 */
	protected static AppPreferences instance = null;
	/**
	 * Used to reach the DatingApplication and its user, search and network managers.
	 */
	protected Context context;

	protected AppPreferences(Context context) {
		super(context);

		this.context = context;
	}

	/**
	 * Creates the instance on the first call; later calls return it and ignore their context
	 * argument.
	 */
	public static AppPreferences getInstance(Context context) {
		if (instance == null) {
			instance = new AppPreferences(context);
		}

		return instance;
	}

	/**
	 * Both keys are shared by all users: the count goes up by one and the time becomes the current
	 * System.currentTimeMillis value.
	 */
	public void incrementRegistrationsCount() {
		int currentCount = getRegistrationsCount();
		putPref("registrations_count", ++currentCount, false);
		putPref("last_registration_time", System.currentTimeMillis(), false);
	}

	/**
	 * Clears only the count; last_registration_time keeps its value.
	 */
	public void resetRegistrationsCount() {
		putPref("registrations_count", 0, false);
	}

	public int getRegistrationsCount() {
		return getIntPref("registrations_count", false);
	}

	public long getLastRegistrationTime() {
		return getLongPref("last_registration_time", false);
	}

	/**
	 * Example: with current user id "42", the key "REG_TIME" becomes "42REG_TIME". If the stored
	 * id is null, Java string concatenation gives "nullREG_TIME", so every write made while no
	 * user is set lands in that one shared slot.
	 */
	protected String getUserScopedKey(final String key) {
		return getCurrentUserId() + key;
	}

	public LoginData getLoginData() {
		// Reads the screenname, login and password entries and passes them to LoginData in that
		// order.
		return new LoginData(getScreenName(), getLogin(), getPassword());
	}

	/**
	 * LoginData.getLogin goes to the screenname key and getEmailOrPhone goes to the login key.
	 * Screen name and password keep their old values when the new one is null or empty, but the
	 * email-or-phone is skipped only on null, so an empty string overwrites it.
	 */
	public void saveLoginData(LoginData loginData) {
		if(!TextUtils.isEmpty(loginData.getLogin())) {
			setScreenName(loginData.getLogin());
		}
		if (loginData.getEmailOrPhone() != null) {
			setLogin(loginData.getEmailOrPhone());
		}
		if (!TextUtils.isEmpty(loginData.getPassword()))
			setPassword(loginData.getPassword());
	}

	public String getScreenName() {
		return getStringPref("screenname", true);
	}

	public String getLogin() {
		return getStringPref("login", true);
	}

	public void setScreenName(String screenName) {
		putPref("screenname", screenName, true);
	}

	public void setLogin(String login) {
		putPref("login", login, true);
	}

	public String getPassword() {
		return getStringPref("password", true);
	}

	public void setPassword(String password) {
		putPref("password", password, true);
	}

	public String getCurrentUserId() {
		return getStringPref("current_user_id", false);
	}

	public void setCurrentUserId(String userId) {
		putPref("current_user_id", userId, false);
	}

	/**
	 * Per-user timestamp written by saveRegistrationTime.
	 */
	public long getRegistrationTime() {
		return getLongPref(getUserScopedKey("REG_TIME"), false);
	}

	public void saveRegistrationTime() {
		putPref(getUserScopedKey("REG_TIME"), System.currentTimeMillis(), false);
	}

	/**
	 * Null search data leaves all stored values untouched. Each field gets its own user-scoped
	 * key, and gender is saved as its index, which buildSearchData turns back into a Gender with
	 * Gender.valueOfIndex.
	 */
	public void saveSearchData(SearchData searchData) {
		if (searchData != null) {
			putPref(getUserScopedKey("search_gender"), searchData.getGender().getIndex(), false);
			putPref(getUserScopedKey("search_start_age"), searchData.getStartAge(), false);
			putPref(getUserScopedKey("search_end_age"), searchData.getEndAge(), false);
			putPref(getUserScopedKey("search_location"), searchData.getLocation(), false);
			putPref(getUserScopedKey("search_country"), searchData.getCountry(), false);
			putPref(getUserScopedKey("search_online"), searchData.isOnline(), false);
			putPref(getUserScopedKey("search_only_new"), searchData.isOnlyNew(), false);
			putPref(getUserScopedKey("search_all"), searchData.isSearchAll(), false);
			putPref(getUserScopedKey("search_distance"), searchData.getDistance(), false);
			// The map is wrapped so that Gson writes an object whose only field is advancedParams;
			// the transient preferences reference is left out of the JSON.
			SearchAdvancedParams searchAdvancedParams = new SearchAdvancedParams(this, searchData.getAdvancedParams());
			final String jsonStr = new Gson().toJson(searchAdvancedParams).toString();
			putPref(getUserScopedKey("search_advanced"), jsonStr, false);
		}
	}

	/**
	 * The current user's profile from the user manager serves as the fallback source for unset
	 * fields.
	 */
	public SearchData getSearchData() {
		return buildSearchData(((DatingApplication) context.getApplicationContext()).getUserManager().getCurrentUser());
	}

	/**
	 * Returns a new SearchData on each call; stored values take priority, and blank or zero values
	 * fall back as shown below.
	 */
	protected SearchData buildSearchData(Profile profile) {
		SearchData searchData = new SearchData();
		Gender gender = null;

		// If Gender.valueOfIndex rejects the stored index (null), the profile's looking-for gender
		// is used. Any gender still null becomes FEMALE.
		int genderIndex = getIntPref(getUserScopedKey("search_gender"), false);
		gender = Gender.valueOfIndex(genderIndex);
		if (gender == null && !isProfileMissing(profile)) {
			gender = profile.getLookingFor().getGender();
		}

		gender = gender == null ? Gender.FEMALE : gender;
		searchData.setGender(gender);

		DatingApplication application = (DatingApplication) context.getApplicationContext();

		// A stored 0 counts as unset. For example, a start age of 0 becomes the search manager's
		// minimum age, while 25 is used as it is; the end age works the same way with the maximum.
		int startAge = getIntPref(getUserScopedKey("search_start_age"), false);
		searchData.setStartAge(startAge == 0 ? application.getSearchManager().getMinAge() : startAge);

		int endAge = getIntPref(getUserScopedKey("search_end_age"), false);
		searchData.setEndAge(endAge == 0 ? application.getSearchManager().getMaxAge() : endAge);

		// A distance of 0 leaves SearchData's own default in place.
		int distance = getIntPref(getUserScopedKey("search_distance"), false);
		if (distance != 0) {
			searchData.setDistance(distance);
		}

		// An empty location is filled from the profile's looking-for location; if the profile or
		// its looking-for part is absent, the value stays as read.
		String location = getStringPref(getUserScopedKey("search_location"), false, "");
		if (TextUtils.isEmpty(location)) {
			if (!isProfileMissing(profile) && profile.getLookingFor() != null) {
				location = profile.getLookingFor().getLocation();
			}
		}
		searchData.setLocation(location);

		// Same fallback as for location, using the looking-for country.
		String country = getStringPref(getUserScopedKey("search_country"), false, "");
		if (TextUtils.isEmpty(country)) {
			if (!isProfileMissing(profile) && profile.getLookingFor() != null) {
				country = profile.getLookingFor().getCountry();
			}
		}
		searchData.setCountry(country);

		searchData.setOnline(getBooleanPref(getUserScopedKey("search_online"), false));
		searchData.setOnlyNew(getBooleanPref(getUserScopedKey("search_only_new"), false));
		searchData.setSearchAll(getBooleanPref(getUserScopedKey("search_all"), false));
		// When nothing was saved, the string is null and Gson.fromJson returns null, so the
		// SearchData keeps its own advanced params.
		final String advancedParamsJson = getStringPref(getUserScopedKey("search_advanced"), false);
		SearchAdvancedParams searchAdvancedParams = new Gson().fromJson(advancedParamsJson, SearchAdvancedParams.class);
		if(searchAdvancedParams != null)
			searchData.setAdvancedParams(searchAdvancedParams.advancedParams);
		return searchData;
	}

	/**
	 * True when either the profile or its looking-for part is absent; callers call getLookingFor
	 * only when this is false.
	 */
	protected boolean isProfileMissing(Profile profile) {
		return profile == null || profile.getLookingFor() == null;
	}

	/**
	 * A gender index of 0 counts as unset and leaves the field empty; any other index goes through
	 * Gender.valueOfIndex.
	 */
	public RegistrationData getRegistrationData() {
		RegistrationData data = new RegistrationData();

		int gender = getIntPref(getUserScopedKey("reg_gender"), false);
		if (gender != 0) {
			data.setGender(Gender.valueOfIndex(gender));
		}

		int targetGender = getIntPref(getUserScopedKey("reg_target_gender"), false);
		if (targetGender != 0) {
			data.setTargetGender(Gender.valueOfIndex(targetGender));
		}

		data.setEmail(getStringPref(getUserScopedKey("reg_email"), false));
		data.setPhone(getStringPref(getUserScopedKey("reg_phone"), false));

		// Parsed with Long.valueOf; a null entry leaves the birthday unset, and non-numeric text
		// throws NumberFormatException.
		String birthday = getStringPref(getUserScopedKey("reg_birthday"), false);
		if (birthday != null) {
			data.setBirthdayTime(Long.valueOf(birthday));
		}

		data.setLocation(getStringPref(getUserScopedKey("reg_location"), false));

		data.setPassword(getStringPref(getUserScopedKey("reg_password"), true));
		data.setOptionalField(getStringPref(getUserScopedKey("reg_optional_field"), false));
		// Unlike the other reg_ entries, msisdn is not user-scoped, so it is shared by all users.
		data.setMsisdn(getStringPref("reg_msisdn", false));
		data.setScreenName(getStringPref(getUserScopedKey("reg_screenname"), false));
		return data;
	}

	/**
	 * Null data does nothing. Most fields are written only when non-null, so saving partial data
	 * keeps earlier values; birthday and password are always written.
	 */
	public void saveRegistrationData(RegistrationData data) {
		if (data != null) {
			if (data.getGender() != null) {
				putPref(getUserScopedKey("reg_gender"), data.getGender().getIndex(), false);
			}

			if (data.getTargetGender() != null) {
				putPref(getUserScopedKey("reg_target_gender"), data.getTargetGender().getIndex(), false);
			}

			if (data.getEmail() != null) {
				putPref(getUserScopedKey("reg_email"), data.getEmail(), false);
			}

			if (data.getPhone() != null) {
				putPref(getUserScopedKey("reg_phone"), data.getPhone(), false);
			}

			putPref(getUserScopedKey("reg_birthday"), data.getBirthdayTime(), false);

			if (data.getLocation() != null) {
				putPref(getUserScopedKey("reg_location"), data.getLocation(), false);
			}

			putPref(getUserScopedKey("reg_password"), data.getPassword(), true);

			if (data.getOptionalField() != null) {
				putPref(getUserScopedKey("reg_optional_field"), data.getOptionalField(), false);
			}

			// The screen name is stored only when a phone is present and is taken from getLogin; a
			// null login is saved as an empty string.
			if (data.getPhone() != null) {
				String screenName = data.getLogin();
				if(screenName == null){
					screenName = "";
				}
				putPref(getUserScopedKey("reg_screenname"), screenName, false);
			}

			// Skipped when null or empty, so an earlier msisdn survives.
			if (!TextUtils.isEmpty(data.getMsisdn())) {
				putPref("reg_msisdn", data.getMsisdn(), false);
			}
		}
	}

	/**
	 * Same as checking getInstallReferrer() != null, so a stored empty string still counts as
	 * present.
	 */
	public boolean hasInstallReferrer() {
		return getInstallReferrer() != null;
	}

	public String getInstallReferrer() {
		return getStringPref("install_referrer", true);
	}

	public void setInstallReferrer(String referrer) {
		putPref("install_referrer", referrer, true);
	}

	/**
	 * Writes true under the same scoped key that markFlagSet uses, so
	 * isFlagSet("APP_TURBO_REFERRER") reads it back.
	 */
	public void setAppTurboReferrer() {
		putPref(getUserScopedKey("APP_TURBO_REFERRER"), true, false);
	}

	/**
	 * Shared by all users, like install_tracked below.
	 */
	public void setInstallWithoutReferrerTracked(boolean tracked){
		putPref("install_without_referrer_tracked", tracked, false);
	}

	public boolean isInstallWithoutReferrerTracked(){
		return getBooleanPref("install_without_referrer_tracked", false);
	}

	public void setInstallTracked(boolean tracked){
		putPref("install_tracked", tracked, false);
	}

	public boolean isInstallTracked(){
		return getBooleanPref("install_tracked", false);
	}

	/**
	 * Shared by all users; setFirstRun writes the same key.
	 */
	public boolean isFirstRun() {
		return getBooleanPref("first_run", false, true);
	}

	public void setFirstRun(boolean value) {
		putPref("first_run", value, false);
	}

	/**
	 * Per-user timestamp; the caller supplies the value.
	 */
	public void setFlirtbombSendTime(long value) {
		putPref(getUserScopedKey("flirtbomb_send_time"), value, false);
	}

	public long getFlirtbombSendTime() {
		return getLongPref(getUserScopedKey("flirtbomb_send_time"), false);
	}

	public void setRemarketingTimestamp(long value) {
		putPref(getUserScopedKey("remarketing_timestamp"), value, false);
	}

	public long getRemarketingTimestamp() {
		return getLongPref(getUserScopedKey("remarketing_timestamp"), false);
	}

	/**
	 * Shared by all users, so it stays set across user switches until setAppWasCrashed(false) is
	 * called.
	 */
	public boolean wasAppCrashed() {
		return getBooleanPref(appWasCrashedKey, false);
	}

	public void setAppWasCrashed(boolean value) {
		putPref(appWasCrashedKey, value, false);
	}

	public void setFirstSearchPerformed(boolean value) {
		putPref(getUserScopedKey("first_search_performed"), value, false);
	}

	public boolean isFirstSearchPerformed() {
		return getBooleanPref(getUserScopedKey("first_search_performed"), false);
	}

	/**
	 * The key depends on the network manager's suffix, so tokens are kept per suffix. The getter
	 * and setter must see the same suffix to match.
	 */
	public String getGcmToken() {
		// The server URL is appended to the key, so each server URL gets its own token slot;
		// PushMessageManager starts registration again when this lookup comes back empty.
		return getStringPref(gcmTokenKey + ((DatingApplication) context.getApplicationContext()).getNetworkManager().getServerUrl(), false);
	}

	public void setGcmToken(String token) {
		putPref(gcmTokenKey + ((DatingApplication) context.getApplicationContext()).getNetworkManager().getServerUrl(), token, false);
	}

	/**
	 * Read-then-write: the stored per-user value goes up by one, starting from whatever
	 * getMailSessionId returns.
	 */
	public void incrementMailSessionId() {
		int count = getMailSessionId();
		putPref(getUserScopedKey("mail_session_id"), ++count, false);
	}

	public int getMailSessionId() {
		return getIntPref(getUserScopedKey("mail_session_id"), false);
	}

	/**
	 * Per-user flag, set through setUserInfoNeedToConfirm.
	 */
	public boolean isUserInfoNeedToConfirm() {
		return getBooleanPref(getUserScopedKey("user_info_need_to_confirm"), false, false);
	}

	public void setUserInfoNeedToConfirm(boolean value) {
		putPref(getUserScopedKey("user_info_need_to_confirm"), value, false);
	}

	/**
	 * Shared by all users, unlike the per-user flags around it.
	 */
	public boolean isNewRegistration() {
		return getBooleanPref("is_new_registration", false, false);
	}

	public void setNewRegistration(boolean value) {
		putPref("is_new_registration", value, false);
	}

	public void setGooglePlusAuthToken(String token) {
		putPref("google_plus_auth_token", token, true);
	}

	public String getGooglePlusAuthToken() {
		return getStringPref("google_plus_auth_token", true);
	}

    /**
     * Returns null when no JSON is stored; otherwise it parses with the same GsonConfig instance
     * that saveNotificationSubscriptions writes with.
     */
    public NotificationSubscriptionsData getNotificationSubscriptions() {
        String json = getStringPref(getUserScopedKey(notificationSubscriptionsKey), false);
        return json != null ? GsonConfig.getDefault().fromJson(json, NotificationSubscriptionsData.class) : null;
    }

    /**
     * Gson writes a null argument as the text "null", which the getter parses back to null.
     */
    public void saveNotificationSubscriptions(NotificationSubscriptionsData data) {
        String json = GsonConfig.getDefault().toJson(data);
        putPref(getUserScopedKey(notificationSubscriptionsKey), json, false);
    }

	/**
	 * Per-user counter, read and then stored plus one.
	 */
	public void incrementLeftMenuBannerShowCounter() {
		int count = getLeftMenuBannerShowCounter();
		putPref(getUserScopedKey("left_menu_banner_show_counter"), ++count, false);
	}

	public int getLeftMenuBannerShowCounter() {
		return getIntPref(getUserScopedKey("left_menu_banner_show_counter"), false);
	}

    /**
     * Per-user, unlike the two remind indexes below, which are shared by all users.
     */
    public int getLoginIndex() {
        return getIntPref(getUserScopedKey(loginIndexKey), false);
    }

    public void setLoginIndex(int loginIndex) {
        putPref(getUserScopedKey(loginIndexKey), loginIndex, false);
    }

    public int getRegistrationRemindIndex() {
        return getIntPref("registration_remind_index", false);
    }

    public void setRegistrationRemindIndex(int index) {
        putPref("registration_remind_index", index, false);
    }

    public int getLoginRemindIndex() {
        return getIntPref("login_remind_index", false);
    }

    public void setLoginRemindIndex(int index) {
        putPref("login_remind_index", index, false);
    }

    public int getSentToNotHotMessagesCount() {
        return getIntPref(getUserScopedKey(sentToNotHotMessagesCountKey), false);
    }

    /**
     * Per-user counter, same read-then-write pattern as the other increment methods.
     */
    public void incrementSentToNotHotMessagesCount() {
        int count = getSentToNotHotMessagesCount();
        putPref(getUserScopedKey(sentToNotHotMessagesCountKey), ++count, false);
    }

    /**
     * Can only be set to true here; nothing in this class writes false.
     */
    public void markRateAppAccepted() {
        putPref(getUserScopedKey(rateAppAcceptedKey), true, false);
    }

    public boolean isRateAppAccepted() {
        return getBooleanPref(getUserScopedKey(rateAppAcceptedKey), false, false);
    }

    /**
     * Shared by all users.
     */
    public void setCrossImbAppDownloadId(long downloadId) {
        putPref(crossImbAppDownloadIdKey, downloadId, false);
    }

    public long getCrossImbAppDownloadId() {
        return getLongPref(crossImbAppDownloadIdKey, false);
    }

    /**
     * Writes 0 rather than removing the key, so getCrossImbAppDownloadId returns 0 afterwards.
     */
    public void clearCrossImbAppDownloadId() {
        setCrossImbAppDownloadId(0l);
    }

    public void setCrossImbAppInstallReferrer(String referrer) {
        putPref(crossImbAppInstallReferrerKey, referrer, true);
    }

    public String getCrossImbAppInstallReferrer() {
        return getStringPref(crossImbAppInstallReferrerKey, true);
    }

    public void setCrossImbAppInstallBundle(String bundle) {
        putPref(crossImbAppInstallBundleKey, bundle, true);
    }

    public String getCrossImbAppInstallBundle() {
        return getStringPref(crossImbAppInstallBundleKey, true);
    }

    /**
     * Any string can serve as a flag name. It is stored per user and can only be set to true here,
     * never cleared.
     */
    public void markFlagSet(String flag) {
        putPref(getUserScopedKey(flag), true, false);
    }

    public boolean isFlagSet(String flag) {
        return getBooleanPref(getUserScopedKey(flag), false);
    }

    /**
     * Shared by all users.
     */
    public boolean isTutorialEnabled() {
        return getBooleanPref(tutorialEnabledKey, false, false);
    }

    public void setTutorialEnabled(boolean tutorialEnabled) {
        putPref(tutorialEnabledKey, tutorialEnabled, false);
    }

    /**
     * Per-user value, like the first timestamp below.
     */
    public void setLonOffset(int offset) {
        putPref(getUserScopedKey(lonOffsetKey), offset, false);
    }

    public int getLonOffset() {
        return getIntPref(getUserScopedKey(lonOffsetKey), false);
    }

    public void setLonFirstTimestamp(long timestamp) {
        putPref(getUserScopedKey(lonFirstTimestampKey), timestamp, false);
    }

    public long getLonFirstTimestamp() {
        return getLongPref(getUserScopedKey(lonFirstTimestampKey), false);
    }
}
