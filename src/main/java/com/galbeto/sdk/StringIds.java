/*
 * Mirrors com.ralreren.R.string field for field under identical names, so code in com.galbeto.sdk
 * can use string ids without importing that R class. An id becomes text only when looked up
 * through Resources, which picks the value for the current configuration, such as a translated one
 * for the device language. Fields follow the ASCII order of their names, and that order has no
 * effect on the values.
 */
package com.galbeto.sdk;

/**
 * String ids. Each value is the one aapt gives the resource of the same name (com.ralreren.R), so
 * it stays a compile-time constant without a fixed number.
 */
public final class StringIds {
	/**
	 * These counter texts are plain strings, unlike the quantity strings that PluralIds holds, so
	 * they are read without a count.
	 */
	public static final int comment_event_counter_photo = com.ralreren.R.string.comment_event_counter_photo;
	public static final int comment_event_counter_status = com.ralreren.R.string.comment_event_counter_status;
	/**
	 * The common_google_play_services_* names are strings shipped by the Google Play services
	 * library; they exist in com.ralreren.R because library resources merge into the app's R, and
	 * an app string with the same name replaces the library text.
	 */
	public static final int common_google_play_services_enable_text = com.ralreren.R.string.common_google_play_services_enable_text;
	public static final int common_google_play_services_enable_title = com.ralreren.R.string.common_google_play_services_enable_title;
	public static final int common_google_play_services_install_button = com.ralreren.R.string.common_google_play_services_install_button;
	public static final int common_google_play_services_install_text_phone = com.ralreren.R.string.common_google_play_services_install_text_phone;
	public static final int common_google_play_services_update_text = com.ralreren.R.string.common_google_play_services_update_text;
	public static final int common_google_play_services_update_title = com.ralreren.R.string.common_google_play_services_update_title;
	public static final int error_occurred = com.ralreren.R.string.error_occurred;
	public static final int feed_action_like = com.ralreren.R.string.feed_action_like;
	public static final int feed_action_liked = com.ralreren.R.string.feed_action_liked;
	public static final int feed_action_pin = com.ralreren.R.string.feed_action_pin;
	public static final int feed_action_pinned = com.ralreren.R.string.feed_action_pinned;
	public static final int feed_action_winked = com.ralreren.R.string.feed_action_winked;
	public static final int feed_counter_list_headers = com.ralreren.R.string.feed_counter_list_headers;
	/**
	 * feed_no_pins and feed_no_updates are ordinary strings, while the feed_*_count entries live
	 * in PluralIds and need a quantity to pick their form.
	 */
	public static final int feed_no_pins = com.ralreren.R.string.feed_no_pins;
	public static final int feed_no_updates = com.ralreren.R.string.feed_no_updates;
	public static final int feed_title_her = com.ralreren.R.string.feed_title_her;
	public static final int feed_title_his = com.ralreren.R.string.feed_title_his;
	public static final int feed_title_shared_pinboard = com.ralreren.R.string.feed_title_shared_pinboard;
	public static final int feed_title_update_status = com.ralreren.R.string.feed_title_update_status;
	public static final int feed_title_upload_photo = com.ralreren.R.string.feed_title_upload_photo;
	public static final int feed_title_user_online = com.ralreren.R.string.feed_title_user_online;
	public static final int feed_title_user_registered = com.ralreren.R.string.feed_title_user_registered;
	public static final int flirtbomb = com.ralreren.R.string.flirtbomb;
	public static final int loading = com.ralreren.R.string.loading;
	public static final int notification_geolocation_disabled = com.ralreren.R.string.notification_geolocation_disabled;
	public static final int sender_send = com.ralreren.R.string.sender_send;
	public static final int settings_terms_and_conditions = com.ralreren.R.string.settings_terms_and_conditions;
	public static final int side_navigation_near_me = com.ralreren.R.string.side_navigation_near_me;
	public static final int side_navigation_newsfeed = com.ralreren.R.string.side_navigation_newsfeed;
	public static final int side_navigation_pinboard = com.ralreren.R.string.side_navigation_pinboard;
	public static final int sms_chat_over_18 = com.ralreren.R.string.sms_chat_over_18;
	/**
	 * The _aus and _uk entries are distinct resources with separate ids; nothing here maps a
	 * region to an id, so the caller chooses which one to read.
	 */
	public static final int sms_chat_rate_aus = com.ralreren.R.string.sms_chat_rate_aus;
	public static final int sms_chat_rate_uk = com.ralreren.R.string.sms_chat_rate_uk;
	public static final int sms_chat_start_title = com.ralreren.R.string.sms_chat_start_title;
	public static final int sms_chat_started = com.ralreren.R.string.sms_chat_started;
	public static final int sms_chat_terms_and_conditions = com.ralreren.R.string.sms_chat_terms_and_conditions;
	public static final int sms_chats_terms = com.ralreren.R.string.sms_chats_terms;
	/**
	 * Each _no_referrer id belongs to a separate resource beside the base id above it, and both
	 * resources must exist for this class to compile.
	 */
	public static final int sms_price_aus = com.ralreren.R.string.sms_price_aus;
	public static final int sms_price_aus_no_referrer = com.ralreren.R.string.sms_price_aus_no_referrer;
	public static final int sms_price_uk = com.ralreren.R.string.sms_price_uk;
	public static final int sms_price_uk_no_referrer = com.ralreren.R.string.sms_price_uk_no_referrer;
	public static final int user_profile_activity_favorite = com.ralreren.R.string.user_profile_activity_favorite;
	public static final int user_profile_activity_remove_from_favorite = com.ralreren.R.string.user_profile_activity_remove_from_favorite;
	public static final int user_profile_age = com.ralreren.R.string.user_profile_age;
	/**
	 * wink, wink_not_sent_content and wink_sent_content are three separate resources; the shared
	 * prefix links them by name only.
	 */
	public static final int wink = com.ralreren.R.string.wink;
	public static final int wink_not_sent_content = com.ralreren.R.string.wink_not_sent_content;
	public static final int wink_sent_content = com.ralreren.R.string.wink_sent_content;
}
