package com.galbeto.sdk.model;

/**
 * Page names; toString gives the text, which for several pages adds a "_page" suffix the name
 * lacks.
 */
public enum Pages {

     HOMEPAGE("homepage"),
     /**
      * LOGIN is sent as "login_page", and REGISTRATION as "registration_page".
      */
     LOGIN("login_page"),
     REGISTRATION("registration_page"),
     RESTORE_PASSWORD("restore_password"),
     TERMS_AND_CONDITIONS("terms_and_conditions"),
     /**
      * Name is singular, text is plural "communications".
      */
     COMMUNICATION("communications"),
     /**
      * "chatroom" is one word in these texts, unlike Label.CHAT_ROOM's "chat_room".
      */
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
      * RATE_AND_DATE gets the "_page" suffix; Label.RATE_AND_DATE sends it without.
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
	 /**
	  * Text is "settings_safemode", matching Label.SAFE_MODE's one-word form.
	  */
	 SETTINGS_SAFE_MODE("settings_safemode"),
     WHO_LIKED_ME("who_liked_me"),
     MATCHES_LIST("matches_list"),
	 LIKE_MATCHES("like_matches"),
     ;

    private final String text;

    private Pages(String finalString) {
        this.text = finalString;
    }

    @Override
    public String toString() {
        return text;
    }

}
