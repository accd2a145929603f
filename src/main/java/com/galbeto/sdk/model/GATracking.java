/*
 * Holds the event vocabulary sent to Google Analytics as four nested enums: categories, actions,
 * labels and page names. Each constant carries one text and returns it from toString, so string
 * concatenation or String.valueOf yields the tracking text instead of the constant name. The enums
 * keep no other state and share nothing; a caller combines one constant from each as needed. Texts
 * are not unique: the same text can appear in two enums, and sometimes twice in one enum, so a
 * text cannot always be mapped back to a single constant.
 */
package com.galbeto.sdk.model;

/**
 * Google Analytics event vocabulary: categories, actions, labels and page names.
 */
public final class GATracking {

	/**
	 * The private constructor means the class is never instantiated; it only groups the nested
	 * enums.
	 */
	private GATracking() {
	}

/**
 * Category texts mostly repeat the constant name in lowercase, but not always:
 * Category.valueOf("news_feed") throws IllegalArgumentException, because valueOf matches FEED's
 * name and not its text.
 */
public enum Category {
	LEFT_MENU("left_menu"),
	BOTTOM_MENU_HOME("bottom_menu_home"),
	BOTTOM_MENU_RATE("bottom_menu_rate"),
	BOTTOM_MENU_PHOTO_UPLOAD("bottom_menu_photo_upload"),
	BOTTOM_MENU_PHOTO_GALLERY("bottom_menu_photo_gallery"),
	BOTTOM_MENU_USER_PROFILE("bottom_menu_user_profile"),
	BOTTOM_MENU_LIKE("bottom_menu_like"),
	BOTTOM_MENU_SKIP_PROFILE("bottom_menu_skip_profile"),
	// header objects
	HEADER("header"),
	HEADER_FILTER("header_filter"),
	LIKE_OR_NOT("like_or_not"),
	MAP("map"),
	/**
	 * The text differs from the name here, so code that builds the text from name() would send
	 * "feed" instead of "news_feed".
	 */
	FEED("news_feed"),
	FAVORITES("favorites"),
	SEARCH("search"),
	EXTEND_SEARCH("extend_search"),
	SEARCH_GRID("search_grid"),
	SEARCH_LIST("search_list"),
	ACTIVITY("activity"),
	LOGIN("login"),
	USER_PROFILE("user_profile"),
	SELF_PROFILE("self_profile"),
	NOTIFICATION("notification"),
	HOMEPAGE_BANNER("homepage_banner"),
	HOMEPAGE("homepage"),
	PROFILE("profile"),
	FRIEND_LIST("friend_list"),
	GEOSEARCH("geosearch"),
	SETTINGS("settings"),
	SETTINGS_SCREENNAME("settings_change_screenname"),
	SETTINGS_PASSWORD("settings_change_password"),
	PAYMENT("payment"),
	REGISTRATION("registration"),
    REGISTRATION_ALLOWED("registration_allowed"),
	REGISTRATION_DENIED ("registration_denied"),
	MAIL("mail"),
	CHAT("chat"),
	CHAT_ROOM("chat_room"),
	FEEDBACK("feedback"),
	/**
	 * The name and the text differ here as well ("unknown_category"), so lookups by text and
	 * lookups by name give different results.
	 */
	UNDEFINED("unknown_category"),
	ACTION_BAR("action_bar"),
	REMINDERS ("reminders"),
    RATE_APP ("rate_app"),
	SMS_CHAT("sms_chat"),
	/**
	 * The semicolon ends the constant list, so new categories go above it; the trailing comma
	 * before it is legal Java.
	 */
	;
	
	/**
	 * Set once per constant in the constructor and never changed.
	 */
	private final String text;

    private Category(String finalString) {
        this.text = finalString;
    }

    /**
     * toString returns the text, not the name: SETTINGS_SCREENNAME prints as
     * "settings_change_screenname".
     */
    @Override
    public String toString() {
        return text;
    }	
}

/**
 * Action texts are short verbs, but they are not all lowercase.
 */
public enum Action {

    CLICK("click"),
    SELECT("select"),
    CHECK("check"),
    SWIPE("swipe"),
    LOAD("load"),
    OPEN("open"),
    DONE("done"),
    ADD("add"),
    CANCEL("cancel"),
    CLOSE("close"),
    /**
     * GPLUS is the only Action text with capitals ("GPlus"), so any comparison against these texts
     * must respect case.
     */
    GPLUS("GPlus"),
    SHOW("show"),
    ADD_PHOTO_PHONEADD("add_photo_phoneadd");

    private final String text;

    private Action(String finalString) {
        this.text = finalString;
    }

    @Override
    public String toString() {
        return text;
    }

}

/**
 * Label is the largest of the four enums and has the least regular texts; check the string in its
 * parentheses rather than the constant name before relying on a value.
 */
public enum Label {
    LOGO("logo"),
    BACK("back"),
    OK("ok"),
    CANCEL("cancel"),
    PHOTO("photo"),
    LIST("list"),
    GRID("grid"),
    MARKER("marker"),
    /**
     * SENDER and CONTACT_US_ITEM both carry "contact_us_item", so events sent with either constant
     * cannot be told apart by their label text.
     */
    SENDER("contact_us_item"),
    INBOX("inbox"),
    SENT("sent"),
    TRASH("trash"),
    MAIL_REFRESH("mail_refresh"),
    MAIL_COMPOSE("mail_compose"),
    PREV_BUTTON("previous_button"),
    NEXT_BUTTON("next_button"),
    LIKE_BUTTON("like_button"),
    UNLIKE_BUTTON("unlike_button"),
    DISLIKE_BUTTON("dislike_button"),
    LIKE_OR_NOT_PAGE("like_or_not_page"),
    SKIP_BUTTON("skip_button"),
    LIKE_OR_NOT_PROFILE_BUTTON("like_or_not_profile_button"),
    USER_INFO("like_or_not_user_info"),
    APPINVITE_LON_SKIP("appinvite_lon_skip"),
    APPINVITE_LON_SEND("appinvite_lon_send"),
    APPINVITE_LON_SEND_SUCCEED("appinvite_lon_send_succeed"),
    APPINVITE_LON_SEND_FAILED("appinvite_lon_send_failed"),
    APPINVITE_CHAT_SKIP("appinvite_chat_skip"),
    APPINVITE_CHAT_SEND("appinvite_chat_send"),
    APPINVITE_CHAT_SEND_SUCCEED("appinvite_chat_send_succeed"),
    APPINVITE_CHAT_SEND_FAILED("appinvite_chat_send_failed"),
    SHOW_MORE("show_more"),
    SELF_LOCATION("self_location"),
    FLIRTBOMB("flirtbomb"),
    NEXT_PAGE("next_page"),
    ADD_TO_FRIENDS("add_to_friends"),
    REMOVE_FROM_FRIENDS("remove_from_friends"),
    CAMERA_BUTTON("camera_button"),
    GALLERY_BUTTON("gallery_button"),
    FACEBOOK_BUTTON("facebook_button"),
    PHOTO_AS_MAIN_BUTTON("photo_as_main_button"),
    REMOVE_PHOTO_BUTTON("remove_photo_button"),
    SEND_MESSAGE_BUTTON("send_message_button"),
    WINK_BUTTON("wink_button"),
    ABOUT_BUTTON("about_button"),
    DESCRIPTION_BUTTON("description_button"),
    BIRTH_DATE_BUTTON("birth_date_button"),
    HEIGHT_BUTTON("height_button"),
    BODY_BUTTON("body_button"),
    MATERIAL_STATUS_BUTTON("material_status_button"),
    SMOKE_BUTTON("smoke_button"),
    DRINK_BUTTON("drink_button"),
    CHILDREN_BUTTON("children_button"),
    LOOKING_FOR_BUTTON("looking_for_button"),
    NOTIFICATION_BAR("notification_bar"),
    NOTIFICATION_ITEM("notification_item"),
    CHAT("chat"),
    MAILS("mails"),
    LIKE_OR_NOT_BUTTON("like_or_not_button"),
    ACTIVITY("activity"),
    GEOSEARCH("geosearch"),
    HOMEPAGEBANNER("homepage_banner_button"),
    FRIENDS ("friends"),
    SEARCH ("search"),
    PROFILE("profile"),
    SETTINGS("settings"),
    BASICS_TAB("basics_tab"),
    PHOTOS_TAB("photos_tab"),
    ABOUT_ME_TAB("about_me_tab"),
    LIFESTYLE_TAB("lifestyle_tab"),
    PERSONALITY_TAB("personality_tab"),
    USER_ACTION_CHAT("chat_user_action"),
    USER_ACTION_MAIL("mail_user_action"),
    USER_ACTION_WINK("wink_user_action"),
    USER_ACTION_BLACKLIST("blacklist_user_action"),
    USER_ACTION_ICE("ice_user_action"),
    USER_ACTION_FAVORITE("favorite_user_action"),
    /**
     * Unlike the other USER_ACTION_ constants, whose texts end in "_user_action", this one sends
     * "report_user".
     */
    USER_ACTION_REPORT("report_user"),
	SUCCESS("success"),
	LEFT_MENU("left_menu"),
	SELF_PROFILE("self_profile"),
	COMMUNICATIONS("communications"),
	PRIVATE_CHATS("private_chats"),
	CHAT_ROOMS("chat_rooms"),
	RATE_AND_DATE("rate_and_date"),
	FEEDBACK("feedback"),
    LIKE_OR_NOT("like_or_not"),
    LIVE_CAMS("live_cams"),
    FAQ("faq"),
    HOME("home"),
    NEWSFEED("newsfeed"),
    PINBOARD("pinboard"),
    SEARCH_SETTINGS("search_settings"),
    WHO_LIKED_ME("who_liked_me"),
    CHANGE_SCREEN_NAME("change_screen_name"),
    CHANGE_PASSWORD("change_password"),
    CHANGE_POSTCODE("change_postcode"),
    TERMS_AND_CONDITIONS("terms_and_conditions"),
    RESTORE_PASSWORD("restore_password"),
    BILLING_HISTORY("billing_history"),
    AUTODETECT("autodetect"),
    ACTIVITY_NOTIFICATIONS("activity_notifications"),
    EMAIL_NOTIFICATIONS("email_notifications"),
    MY_BLACKLIST("my_blacklist"),
    RATE_THE_APPLICATION("rate_the_application"),
    CONTACT_US_ITEM("contact_us_item"),
    LOG_OUT("log_out"),
    /**
     * The text has no underscore ("safemode"), although the constant name has one.
     */
    SAFE_MODE("safemode"),
    LOGIN_BUTTON ("login_button"),
    LOGIN_FACEBOOK_BUTTON ("login_facebook_button"),
    LOGIN_GPLUS_BUTTON("login_google_button"),
    SIGN_UP_BUTTON ("sign_up_button"),
	REMEMBER_ME("remember_me"),
	GPLUS_NO_BIRTHDAY("gplus_no_birthday"),
	GPLUS_NO_GENDER("gplus_no_gender"),
	GPLUS_NO_GENDER_AND_BIRTHDAY("gplus_no_gender_and_birthday"),
	USER ("user"),
	PRIVATE_CHAT ("private_chat"),
	MESSAGE ("message"),
	CHAT_ROOM ("chat_room"),
	MATCHES ("matches"),
	/**
	 * The payment labels carry texts that do not follow their names; for example,
	 * PAYMENT_FROM_SEARCH sends "search_fullmember" and PAYMENT_CHAT_PAYMENT_LAYER sends
	 * "from_chat_fullmember".
	 */
	PAYMENT_FROM_SEARCH("search_fullmember"),
	PAYMENT_LEFT_MENU_FEATURES("left_menu_feature"),
	PAYMENT_LEFT_MENU_FULL_MEMBERSHIP("left_menu_fullmember"),
	PAYMENT_FROM_WHO_LIKED_ME("who_liked_me_fullmember"),
	PAYMENT_CHAT_PAYMENT_LAYER ("from_chat_fullmember"),
	PAYMENT_FROM_MESSAGE_SENDING ("from_chat_start_message"),
	PAYMENT_GROUP_CHAT ("from_group_chat_fullmember"),
	REGISTRATION_ATTEMPT("registration_attempt"),
	SAVE_BUTTON("save_button"),
	CHAT_NOW_BUTTON("chat_now_button"),
	CLOSE_WINDOW_BUTTON("close_window_button"),
	MENU_OPEN("menu_open"),
	LOGIN_REMINDER ("login_reminder"),
    REGISTRATION_REMINDER("registration_reminder"),
    RATE_APP_AFTER_PAYMENT_OK("rate_app_after_payment_ok"),
    RATE_APP_AFTER_PAYMENT_CANCEL("rate_app_after_payment_cancel"),
    RATE_APP_LOGIN_OK ("rate_app_login_ok"),
    RATE_APP_LOGIN_CANCEL("rate_app_login_cancel"),
    RATE_APP_MESSAGE_OK("rate_app_message_ok"),
    RATE_APP_MESSAGE_CANCEL("rate_app_message_cancel"),
	PAYMENT_LIKEORNOT_FULL_MEMBERSHIP("from_lon_full"),
	PAYMENT_LIKEORNOT_FEATURES("from_lon_feature"),
	CAMERA("camera"),
	GALLERY("gallery"),
	FACEBOOK("facebook"),
	CANCELED("canceled"),
	FROM_NEAR_ME("from_near_me"),
	;

    private final String text;

    private Label(String finalString) {
        this.text = finalString;
    }

    @Override
    public String toString() {
        return text;
    }

}

/**
 * Pages texts name screens. Several of them equal Label texts (for example, "live_cams" and
 * "who_liked_me"), so the text alone does not show which enum produced it.
 */
public enum Pages {

     HOMEPAGE("homepage"),
     LOGIN("login_page"),
     REGISTRATION("registration_page"),
     RESTORE_PASSWORD("restore_password"),
     TERMS_AND_CONDITIONS("terms_and_conditions"),
     COMMUNICATION("communications"),
     CHAT_ROOM_LIST("chatroom_list"),
     CHAT_ROOM("chatroom"),
     PRIVATE_CHAT_LIST("private_chat_list"),
     PRIVATE_CHAT("private_chat"),
     MAIL_LIST("mail_list"),
	 MAIL_VIEW("mail_view"),
	 MAIL_EMPTY("mail_empty"),
     MAIL_COMPOSE("mail_compose"),
     LIKE_OR_NOT("like_or_not"),
     NOTIFICATION("notification"),
     PAYMENT_PAGE_WEB("payment_page_web"),
     PAYMENT_PAGE_IN_APP("payment_page_in_app"),
     LIVE_CAMS("live_cams"),
     /**
      * This text ends in "_page" ("rate_and_date_page"), while Label.RATE_AND_DATE sends
      * "rate_and_date"; the two are different strings.
      */
     RATE_AND_DATE("rate_and_date_page"),
     FRIENDS("friends"),
     PROFILE_USER("profile_user"),
     PROFILE_SELF("profile_self"),
     PROFILE_SELF_PHOTOS("profile_self_photos"),
     PHOTO_GALLERY("photo_gallery"),
     FEEDBACK_PAGE("feedback_page"),
     SEARCH("search"),
     SEARCH_CRITERIAS("search_criterias"),
     SEARCH_RESULT_SHORT("search_result_short"),
     SEARCH_RESULT_LIST("search_result_list"),
     SEARCH_RESULT_GRID("search_result_grid"),
	 SEARCH_RESULT_NEWS_FEED("search_result_news_feed"),
     GEO_SEARCH_LIST("geo_search_list"),
     ACTIVITIES_ALL("activities_all"),
     ACTIVITIES_CHATS("activities_chats"),
     ACTIVITIES_LIKES("activities_likes"),
     ACTIVITIES_WINKS("activities_winks"),
     ACTIVITIES_VISITORS("activities_visitors"),
     SETTINGS_LIST("settings_list"),
     SETTINGS_CHANGE_SCREEN_NAME("settings_change_screen_name"),
     SETTINGS_CHANGE_PASSWORD("settings_change_password"),
     SETTINGS_CHANGE_POSTCODE("settings_change_postcode"),
     SETTINGS_TERMS_AND_CONDITIONS("settings_terms_and_conditions"),
     SETTINGS_RATE_THE_APPLICATION("settings_rate_the_application"),
     SETTINGS_CONTACT_US("settings_contact_us"),
     SETTINGS_MY_BLACKLIST("settings_my_blacklist"),
     SETTINGS_ACTIVITY_NOTIFICATIONS("settings_activity_notifications"),
     SETTINGS_EMAIL_NOTIFICATIONS("settings_email_notifications"),
     SETTINGS_AUTOREPLY("settings_autoreply"),
     SETTINGS_BILLING_HISTORY("settings_billing_history"),
	 SETTINGS_SAFE_MODE("settings_safemode"),
     WHO_LIKED_ME("who_liked_me"),
     MATCHES_LIST("matches_list"),
	 LIKE_MATCHES("like_matches"),
	/**
	 * From here on, the remaining constants are indented with tabs and the earlier ones with
	 * spaces; both indentations compile the same way.
	 */
	MY_LIKES("my_likes"),
	SMS_CHAT_DIALOG("sms_chat_dialog"),
     ;

    private final String text;

    private Pages(String finalString) {
        this.text = finalString;
    }

    /**
     * As in the other three enums, toString returns the screen text: PROFILE_SELF_PHOTOS prints as
     * "profile_self_photos".
     */
    @Override
    public String toString() {
        return text;
    }

}

}
