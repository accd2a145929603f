package com.galbeto.sdk.model;

/**
 * Each constant's toString returns its text, not its name, so renaming a constant keeps the sent
 * value.
 */
public enum Category{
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
	 * Text differs from the name: FEED is sent as "news_feed".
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
	/**
	 * Text keeps "screenname" as one word, unlike the Label and Pages values.
	 */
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
	 * UNDEFINED is sent as "unknown_category", not "undefined".
	 */
	UNDEFINED("unknown_category"),
	ACTION_BAR("action_bar"),
	REMINDERS ("reminders"),
    RATE_APP ("rate_app"),
	;
	
	private final String text;

    private Category(String finalString) {
        this.text = finalString;
    }

    @Override
    public String toString() {
        return text;
    }	
}
