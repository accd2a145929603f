/*
 * Maps 593 names to fixed int numbers in one final class that declares no methods and no mutable
 * state, so nothing here computes or changes a value at run time. Every field is a compile-time
 * constant, which javac copies into each class that reads it. A renumbered field therefore reaches
 * a caller only when that caller is recompiled, and such a read does not even initialize this
 * class. All values lie between 2131230720 and 2131231318. The four blank-line-separated groups
 * interleave in value, and declaration order differs from numeric order, so callers must use a
 * field by name, never by its position or by arithmetic on a neighbour.
 */
package com.galbeto.sdk;

/**	Android string resource identifiers.
 */
public final class StringResourceIds {
	/**
	 * The opening group holds 19 fields whose values rise by exactly one per declaration, from
	 * 2131230720 here to 2131230738 at abc_toolbar_collapse_description. 2131230738 minus
	 * 2131230720 is 18, which gives 19 numbers with no gap or repeat. 2131230720 is also the
	 * smallest value in the class. Values this large still fit a signed int, whose ceiling is
	 * 2147483647, so no literal here needs a long suffix or a cast.
	 */
	public static final int abc_action_bar_home_description = 2131230720;
	public static final int abc_action_bar_home_description_format = 2131230721;
	public static final int abc_action_bar_home_subtitle_description_format = 2131230722;
	public static final int abc_action_bar_up_description = 2131230723;
	public static final int abc_action_menu_overflow_description = 2131230724;
	public static final int abc_action_mode_done = 2131230725;
	public static final int abc_activity_chooser_view_see_all = 2131230726;
	public static final int abc_activitychooserview_choose_application = 2131230727;
	/**
	 * abc_capital_off is 2131230728 and abc_capital_on is 2131230729. The one-step difference
	 * comes only from how this run is laid out, not from any rule in the class, so neither number
	 * should be derived from the other.
	 */
	public static final int abc_capital_off = 2131230728;
	public static final int abc_capital_on = 2131230729;
	public static final int abc_search_hint = 2131230730;
	public static final int abc_searchview_description_clear = 2131230731;
	public static final int abc_searchview_description_query = 2131230732;
	public static final int abc_searchview_description_search = 2131230733;
	public static final int abc_searchview_description_submit = 2131230734;
	public static final int abc_searchview_description_voice = 2131230735;
	public static final int abc_shareactionprovider_share_with = 2131230736;
	public static final int abc_shareactionprovider_share_with_application = 2131230737;
	public static final int abc_toolbar_collapse_description = 2131230738;

	/**
	 * Starts the second group at 2131230772. Values here do not rise with the declarations:
	 * private_chat_cancel is declared before report_user_button but holds 2131231275 against
	 * 2131231032. A loop or range check over this group therefore cannot assume sorted values.
	 */
	public static final int about = 2131230772;
	/**
	 * add_selected's 2131230776 lies between add_photos (2131230775) and added_to_favorites
	 * (2131230777), which are both declared in the last group. Consecutive numbers are spread
	 * across groups, so the next free number cannot be found by looking only at the last value of
	 * this group.
	 */
	public static final int add_selected = 2131230776;
	public static final int banner_are_you_ready_for_more = 2131230782;
	public static final int banner_communicate = 2131230783;
	public static final int banner_homepage_in_a_community = 2131230784;
	public static final int banner_homepage_tap_to_get = 2131230785;
	public static final int banner_homepage_tap_to_start = 2131230786;
	public static final int camera = 2131230792;
	public static final int chat_list_empty = 2131230795;
	public static final int chat_send_message = 2131230797;
	public static final int communications_cancel_report = 2131230800;
	public static final int communications_chatroom_list = 2131230802;
	public static final int communications_paid_feature = 2131230803;
	public static final int communications_paid_feature_check = 2131230804;
	public static final int communications_paid_feature_communicate = 2131230805;
	public static final int communications_paid_feature_get = 2131230806;
	public static final int communications_paid_feature_view = 2131230807;
	public static final int communications_reported_user_text = 2131230808;
	public static final int communications_tap_to_upgrade = 2131230809;
	public static final int cs_cancel_confirm_request_explanation_text = 2131230811;
	public static final int cs_cancel_confirm_request_no = 2131230813;
	public static final int cs_cancel_confirm_request_no_contacts = 2131230814;
	public static final int cs_cancel_confirm_request_no_full_photo = 2131230815;
	public static final int cs_cancel_confirm_request_no_reply = 2131230816;
	public static final int cs_cancel_confirm_request_no_search = 2131230817;
	public static final int cs_cancel_confirm_request_title = 2131230818;
	/**
	 * cs_custom_reason holds 2131230820 and the next cs_ field here holds 2131230822. The number
	 * in between, 2131230821, belongs to cs_email_cancel_code_sent_email_confirm_text in the third
	 * group, so the cs_ run is split across declarations that are far apart.
	 */
	public static final int cs_custom_reason = 2131230820;
	public static final int cs_email_cancel_code_sent_explanation_text = 2131230822;
	public static final int cs_email_cancel_code_sent_time_limit_text = 2131230823;
	public static final int cs_email_cancel_complete_thanks = 2131230826;
	public static final int cs_email_cancel_complete_title = 2131230827;
	public static final int cs_email_cancel_enter_cancel_code_title = 2131230828;
	public static final int cs_email_security_check_explanation_text = 2131230829;
	public static final int cs_email_security_check_press_continue = 2131230830;
	public static final int cs_email_security_check_title = 2131230831;
	public static final int cs_enter_choose_option_cancel_billing = 2131230832;
	public static final int cs_enter_choose_option_take_off_mail = 2131230836;
	public static final int cs_enter_choose_option_title = 2131230837;
	public static final int cs_enter_password_continue = 2131230838;
	public static final int cs_enter_password_forgot_password = 2131230839;
	public static final int cs_enter_password_subtitle = 2131230840;
	public static final int cs_enter_password_title = 2131230841;
	public static final int cs_enter_password_your_password_hint = 2131230843;
	public static final int cs_hide_and_take_off_mail_yes = 2131230846;
	public static final int cs_hide_my_profile_elsewhere = 2131230847;
	public static final int cs_hide_my_profile_explanation_text = 2131230848;
	public static final int cs_hide_my_profile_found_someone = 2131230849;
	public static final int cs_hide_my_profile_no_enough_matches = 2131230850;
	public static final int cs_hide_my_profile_no_enough_responses = 2131230851;
	public static final int cs_hide_my_profile_other = 2131230852;
	public static final int cs_hide_my_profile_too_expensive = 2131230853;
	public static final int cs_hide_my_profile_too_many_scammers = 2131230854;
	public static final int cs_hide_my_profile_why = 2131230855;
	public static final int cs_phone_cancel_complete_title = 2131230858;
	public static final int cs_show_my_profile_explanation_text = 2131230860;
	public static final int cs_show_my_profile_why = 2131230861;
	public static final int cs_take_off_mail_cancel = 2131230862;
	public static final int cs_take_off_mail_finish = 2131230864;
	/**
	 * Three consecutive values: 2131230870 for negative, 2131230871 for neutral and 2131230872 for
	 * positive. As distinct compile-time constants, all three can be case labels in one switch
	 * over an int. Reusing one of these numbers for another label in that switch would be a
	 * compile error rather than a silent clash.
	 */
	public static final int dialog_button_negative = 2131230870;
	public static final int dialog_button_neutral = 2131230871;
	public static final int dialog_button_positive = 2131230872;
	public static final int dialog_edit_description_title = 2131230873;
	public static final int distance_from_location = 2131230885;
	public static final int edit_description_hint = 2131230889;
	public static final int facebook = 2131230897;
	public static final int facebook_connect_button = 2131230898;
	public static final int favorites_empty = 2131230900;
	public static final int flirtcast_dialog_title = 2131230904;
	public static final int gallery = 2131230906;
	public static final int hint_birthday = 2131230908;
	public static final int hint_email = 2131230909;
	public static final int hint_password = 2131230910;
	public static final int is_it_your_location = 2131230912;
	public static final int join = 2131230913;
	public static final int like_or_not_banner_button = 2131230914;
	public static final int like_or_not_no_users = 2131230916;
	public static final int like_or_not_profile = 2131230917;
	public static final int like_or_not_skip = 2131230918;
	public static final int like_or_not_vote = 2131230919;
	public static final int loading_wait = 2131230922;
	public static final int login_dialog_screenname_hint = 2131230924;
	public static final int login_new_forgot_password = 2131230926;
	public static final int login_with_email = 2131230929;
	public static final int looking_for_banner_button_text = 2131230931;
	public static final int looking_for_city = 2131230932;
	public static final int matches_list_empty = 2131230938;
	public static final int matches_list_empty_button = 2131230939;
	public static final int message = 2131230940;
	public static final int more = 2131230942;
	/**
	 * navigation_chat (2131230943) and navigation_profile (2131230946) join navigation_favorites
	 * (2131230944), navigation_notification_center (2131230945) and navigation_search (2131230947)
	 * from the last group. Together they form the unbroken run 2131230943 to 2131230947, with one
	 * field per number.
	 */
	public static final int navigation_chat = 2131230943;
	public static final int navigation_profile = 2131230946;
	public static final int next_step = 2131230948;
	/**
	 * no holds 2131230949, while yes, declared as the very last field, holds 2131231133. The two
	 * are 184 apart, so only their names pair them, and code offering both choices has to name
	 * each field.
	 */
	public static final int no = 2131230949;
	public static final int no_billing_history = 2131230950;
	public static final int no_one_liked = 2131230952;
	public static final int notification_list_empty = 2131230960;
	public static final int notification_not_accessible = 2131230963;
	public static final int optional = 2131230985;
	public static final int or = 2131230986;
	public static final int or_separator = 2131230987;
	public static final int or_use_to_sign_up = 2131230988;
	public static final int payment_banner_button_text = 2131230990;
	/**
	 * The five payment_history fields here (2131230993, 2131230994, 2131230995, 2131230998,
	 * 2131231000) and the four in the last group (2131230992, 2131230996, 2131230997, 2131230999)
	 * together fill 2131230992 to 2131231000. Each of those nine numbers is used once.
	 */
	public static final int payment_history_cancel_billing = 2131230993;
	public static final int payment_history_membership_expiry = 2131230994;
	public static final int payment_history_membership_subscriber = 2131230995;
	public static final int payment_history_status_title = 2131230998;
	public static final int payment_history_title = 2131231000;
	/**
	 * private_chat_cancel and private_chat_delete (2131231275, 2131231276) continue at 2131231277
	 * with private_chat_turn_on_safe_mode in the last group. Their neighbours in this group, by
	 * contrast, sit near 2131231000, so a field's numeric block cannot be read off where its name
	 * falls in the list.
	 */
	public static final int private_chat_cancel = 2131231275;
	public static final int private_chat_delete = 2131231276;
	/**
	 * The six report_user fields here (2131231032, 2131231034, 2131231035, 2131231037, 2131231038,
	 * 2131231042) pair with six fields in the last group: report,
	 * report_user_dialog_cancelled_text, report_user_dialog_reported_previous_reason,
	 * report_user_dialog_success_text, report_user_dialog_success_title and
	 * report_user_explanation (2131231031, 2131231033, 2131231036, 2131231039, 2131231040,
	 * 2131231041). Together they cover 2131231031 through 2131231042. 2131231042 minus 2131231031
	 * is 11, which gives twelve numbers, one per field.
	 */
	public static final int report_user_button = 2131231032;
	public static final int report_user_dialog_reported_button_cancel = 2131231034;
	public static final int report_user_dialog_reported_button_continue = 2131231035;
	public static final int report_user_dialog_reported_title = 2131231037;
	public static final int report_user_dialog_reported_want_change = 2131231038;
	public static final int report_user_header = 2131231042;
	public static final int retrive_password = 2131231043;
	public static final int screenname = 2131231044;
	public static final int search_advanced = 2131231045;
	public static final int search_advanced_params = 2131231046;
	public static final int search_criteria_looking_for = 2131231047;
	public static final int search_is_new = 2131231048;
	public static final int search_only = 2131231050;
	public static final int search_other_location_hint = 2131231051;
	public static final int search_params_advanced_label = 2131231052;
	public static final int search_result_text_no_users = 2131231053;
	public static final int search_title = 2131231054;
	public static final int search_user_age = 2131231055;
	public static final int search_user_gender = 2131231057;
	public static final int select_all = 2131231059;
	public static final int self_profile_photo_from_gallery = 2131231061;
	public static final int self_profile_photo_remove = 2131231062;
	public static final int self_profile_photo_set_main = 2131231063;
	public static final int self_profile_photo_take_new = 2131231064;
	public static final int self_profile_photo_upload_title = 2131231066;
	public static final int send_flirtcast = 2131231068;
	public static final int sender_send = 2131231069;
	public static final int sender_text_hint = 2131231070;
	public static final int settings_blacklist_empty = 2131231074;
	public static final int settings_change_password_button = 2131231076;
	public static final int settings_contact_us = 2131231078;
	public static final int settings_contact_us_description = 2131231079;
	public static final int settings_contact_us_header = 2131231081;
	public static final int settings_contact_us_section = 2131231082;
	public static final int settings_contact_us_subject = 2131231085;
	/**
	 * The three password fields are not a run: current is 2131231300, new is 2131231089 and retype
	 * is 2131231093, so current sits 211 above new. A range test from the new value to the retype
	 * value would leave current out, and each constant has to be listed on its own.
	 */
	public static final int settings_current_password = 2131231300;
	public static final int settings_new_password = 2131231089;
	public static final int settings_retype_new_password = 2131231093;
	public static final int settings_update_profile_hint = 2131231096;
	public static final int settings_update_profile_subtitle = 2131231097;
	public static final int settings_update_profile_title = 2131231098;
	/**
	 * side_navigation_friends (2131231102), side_navigation_search_params (2131231107) and
	 * side_navigation_who_liked_me (2131231109) interleave with the eight side_navigation fields
	 * of the last group, which hold 2131231099, 2131231100, 2131231101, 2131231103, 2131231104,
	 * 2131231105, 2131231106 and 2131231108. The eleven fields fill 2131231099 through 2131231109
	 * exactly once each.
	 */
	public static final int side_navigation_friends = 2131231102;
	public static final int side_navigation_search_params = 2131231107;
	public static final int side_navigation_who_liked_me = 2131231109;
	public static final int start_bottom_text = 2131231112;
	public static final int start_search = 2131231113;
	public static final int start_searching = 2131231114;
	public static final int start_title = 2131231115;
	/**
	 * Declared between start_title and the tutorial fields, this field holds 2131230771, the
	 * lowest value in this group. That number sits just above common_signin_button_text_long
	 * (2131230770) in the third group and just below about (2131230772), the first field of this
	 * group.
	 */
	public static final int status_bar_notification_info_overflow = 2131230771;
	/**
	 * The nine tutorial fields run from 2131231302 to 2131231310; 2131231310 minus 2131231302 is
	 * 8, which gives nine steps of one. The run then continues with ua_app_name at 2131231311 and
	 * ua_app_type at 2131231312.
	 */
	public static final int tutorial_lon_button = 2131231302;
	public static final int tutorial_lon_desc = 2131231303;
	public static final int tutorial_search_comm_button = 2131231304;
	public static final int tutorial_search_comm_title = 2131231305;
	public static final int tutorial_search_params_button = 2131231306;
	public static final int tutorial_search_params_title = 2131231307;
	public static final int tutorial_search_start_button = 2131231308;
	public static final int tutorial_search_start_subtitle = 2131231309;
	public static final int tutorial_search_start_title = 2131231310;
	/**
	 * ua_app_name, ua_app_type and user_agent are plain ints like every other field (2131231311,
	 * 2131231312, 2131231315). The class holds no text for them, so nothing here produces or
	 * checks any agent string.
	 */
	public static final int ua_app_name = 2131231311;
	public static final int ua_app_type = 2131231312;
	public static final int user_agent = 2131231315;
	public static final int user_profile_basics = 2131231316;
	public static final int wink = 2131231130;
	public static final int your_email = 2131231134;
	public static final int your_phone = 2131231135;
	/**
	 * 2131231318 is the largest value in the class. It leaves 2147483647 minus 2131231318, which
	 * is 16252329 values, below the int ceiling. A literal beyond that ceiling would not compile
	 * as an int, and adding 1 at run time to a value at the ceiling would wrap to a negative
	 * number.
	 */
	public static final int zong_action_filter = 2131231318;

	/**
	 * Starts the third group, whose values interleave with the others. Its common_ fields
	 * (2131230739 to 2131230770) lie below every value in the second group, while its
	 * com_facebook_ fields (2131231143 upward) fall inside the second group's range. The
	 * blank-line grouping therefore marks no numeric boundary.
	 */
	public static final int add_photo = 2131231173;
	public static final int add_three_photos_prompt = 2131231176;
	public static final int auth_google_play_services_client_facebook_display_name = 2131231187;
	public static final int auth_google_play_services_client_google_display_name = 2131231188;
	public static final int character_counter_pattern = 2131231191;
	/**
	 * The 29 com_facebook_ fields split into two runs. Twenty-six take 2131231143 through
	 * 2131231168. com_facebook_like_button_liked, com_facebook_like_button_not_liked and
	 * com_facebook_tooltip_default take 2131231194 to 2131231196, even though their names sit
	 * among the others. A test for the range 2131231143 to 2131231168 would miss those three.
	 */
	public static final int com_facebook_choose_friends = 2131231143;
	public static final int com_facebook_dialogloginactivity_ok_button = 2131231144;
	public static final int com_facebook_image_download_unknown_error = 2131231145;
	public static final int com_facebook_internet_permission_error_message = 2131231146;
	public static final int com_facebook_internet_permission_error_title = 2131231147;
	public static final int com_facebook_like_button_liked = 2131231194;
	public static final int com_facebook_like_button_not_liked = 2131231195;
	public static final int com_facebook_loading = 2131231148;
	public static final int com_facebook_loginview_cancel_action = 2131231149;
	public static final int com_facebook_loginview_log_in_button = 2131231150;
	public static final int com_facebook_loginview_log_out_action = 2131231151;
	public static final int com_facebook_loginview_log_out_button = 2131231152;
	public static final int com_facebook_loginview_logged_in_as = 2131231153;
	public static final int com_facebook_loginview_logged_in_using_facebook = 2131231154;
	public static final int com_facebook_logo_content_description = 2131231155;
	public static final int com_facebook_nearby = 2131231156;
	public static final int com_facebook_picker_done_button_text = 2131231157;
	public static final int com_facebook_placepicker_subtitle_catetory_only_format = 2131231158;
	public static final int com_facebook_placepicker_subtitle_format = 2131231159;
	public static final int com_facebook_placepicker_subtitle_were_here_only_format = 2131231160;
	public static final int com_facebook_requesterror_password_changed = 2131231161;
	public static final int com_facebook_requesterror_permissions = 2131231162;
	public static final int com_facebook_requesterror_reconnect = 2131231163;
	public static final int com_facebook_requesterror_relogin = 2131231164;
	public static final int com_facebook_requesterror_web_login = 2131231165;
	public static final int com_facebook_tooltip_default = 2131231196;
	public static final int com_facebook_usersettingsfragment_log_in_button = 2131231166;
	public static final int com_facebook_usersettingsfragment_logged_in = 2131231167;
	public static final int com_facebook_usersettingsfragment_not_logged_in = 2131231168;
	/**
	 * The 32 common_ fields take 2131230739 through 2131230770; 2131230770 minus 2131230739 is 31,
	 * which gives 32 numbers. The run starts directly after the first group's 2131230738 and is
	 * followed by status_bar_notification_info_overflow at 2131230771.
	 */
	public static final int common_android_wear_notification_needs_update_text = 2131230739;
	public static final int common_android_wear_update_text = 2131230740;
	public static final int common_android_wear_update_title = 2131230741;
	public static final int common_google_play_services_api_unavailable_text = 2131230742;
	public static final int common_google_play_services_enable_button = 2131230743;
	public static final int common_google_play_services_enable_text = 2131230744;
	public static final int common_google_play_services_enable_title = 2131230745;
	public static final int common_google_play_services_error_notification_requested_by_msg = 2131230746;
	public static final int common_google_play_services_install_button = 2131230747;
	public static final int common_google_play_services_install_text_phone = 2131230748;
	public static final int common_google_play_services_install_text_tablet = 2131230749;
	public static final int common_google_play_services_install_title = 2131230750;
	public static final int common_google_play_services_invalid_account_text = 2131230751;
	public static final int common_google_play_services_invalid_account_title = 2131230752;
	public static final int common_google_play_services_needs_enabling_title = 2131230753;
	public static final int common_google_play_services_network_error_text = 2131230754;
	public static final int common_google_play_services_network_error_title = 2131230755;
	public static final int common_google_play_services_notification_needs_update_title = 2131230756;
	public static final int common_google_play_services_notification_ticker = 2131230757;
	public static final int common_google_play_services_sign_in_failed_text = 2131230758;
	public static final int common_google_play_services_sign_in_failed_title = 2131230759;
	public static final int common_google_play_services_unknown_issue = 2131230760;
	public static final int common_google_play_services_unsupported_text = 2131230761;
	public static final int common_google_play_services_unsupported_title = 2131230762;
	public static final int common_google_play_services_update_button = 2131230763;
	public static final int common_google_play_services_update_text = 2131230764;
	public static final int common_google_play_services_update_title = 2131230765;
	public static final int common_google_play_services_updating_text = 2131230766;
	public static final int common_google_play_services_updating_title = 2131230767;
	public static final int common_open_on_phone = 2131230768;
	public static final int common_signin_button_text = 2131230769;
	public static final int common_signin_button_text_long = 2131230770;
	/**
	 * The cs_ fields of this group fill single numbers inside the second group's cs_ run.
	 * 2131230821 here falls between cs_custom_reason (2131230820) and
	 * cs_email_cancel_code_sent_explanation_text (2131230822). cs_email_cancel_code_sent_title's
	 * 2131230824 likewise falls between 2131230823 and 2131230825.
	 */
	public static final int cs_email_cancel_code_sent_email_confirm_text = 2131230821;
	public static final int cs_email_cancel_code_sent_title = 2131230824;
	public static final int cs_email_cancel_complete_explanation_text = 2131230825;
	public static final int cs_enter_password_wrong_password = 2131230842;
	/**
	 * cs_hide_my_profile_on_site shares its prefix with the cs_hide_my_profile fields of the
	 * second group, which hold 2131230847 to 2131230855. This field holds 2131231201 instead, so a
	 * prefix-based range would not include it.
	 */
	public static final int cs_hide_my_profile_on_site = 2131231201;
	public static final int cs_phone_cancel_complete_user_id = 2131230859;

	/**
	 * The last and largest group, with 327 fields. Its first value, 2131231171, follows
	 * notification_mail_title_single_message (2131231170), which is declared much further down in
	 * this same group.
	 */
	public static final int active_chat_empty_text = 2131231171;
	public static final int add_photos = 2131230775;
	public static final int add_photos_banner_buy_button = 2131231174;
	public static final int add_photos_banner_buy_prompt = 2131231175;
	public static final int added_to_favorites = 2131230777;
	/**
	 * adwordrs_conversion_id, adwordrs_label, appia_key and appsflyer_key hold the numbers
	 * 2131231177, 2131231178, 2131231181 and 2131231182. They are not the identifiers or keys
	 * their names mention, since every field in the class is an int.
	 */
	public static final int adwordrs_conversion_id = 2131231177;
	public static final int adwordrs_label = 2131231178;
	public static final int age_format = 2131230778;
	public static final int all = 2131230779;
	public static final int all_fb_photos_have_been_uploaded = 2131230780;
	public static final int app_is_downloading = 2131231179;
	public static final int app_name = 2131230781;
	public static final int appbar_scrolling_view_behavior = 2131231180;
	public static final int appia_key = 2131231181;
	public static final int appsflyer_key = 2131231182;
	public static final int ask_for_a_photo = 2131231183;
	public static final int ask_for_a_photo_sent = 2131231184;
	public static final int ask_for_a_photo_upload_photo = 2131231185;
	public static final int ask_for_private_photo_sent = 2131231186;
	public static final int banner_looking_for = 2131230787;
	public static final int banner_payment_like_or_not_features = 2131231189;
	public static final int banner_payment_like_or_not_membership = 2131231190;
	public static final int birth_date = 2131230788;
	public static final int birth_date_not_allowed = 2131230789;
	public static final int block = 2131230790;
	public static final int body = 2131230791;
	public static final int chat_action_chat_rooms = 2131230793;
	public static final int chat_action_private_chats = 2131230794;
	public static final int chat_participants = 2131230796;
	public static final int chatroom_empty_screenname_dummy = 2131231192;
	public static final int check_all = 2131230798;
	/**
	 * children (2131230799) and property_title_children (2131231010) are separate fields with
	 * different numbers. Because both are plain ints, passing one where the other was meant
	 * compiles without any warning.
	 */
	public static final int children = 2131230799;
	public static final int communications_cancel_report_failed = 2131230801;
	public static final int contact_us_address = 2131231197;
	public static final int conversion_id = 2131231198;
	public static final int conversion_label = 2131231199;
	public static final int cross_imb_new_app_is_loading = 2131231200;
	public static final int cs_cancel_confirm_request_enter_custom_reason = 2131230810;
	public static final int cs_cancel_confirm_request_make_choice = 2131230812;
	public static final int cs_cancel_repeat_billing_title = 2131230819;
	public static final int cs_enter_choose_option_hide_my_profile = 2131230833;
	public static final int cs_enter_choose_option_hide_take_off_mail = 2131230834;
	public static final int cs_enter_choose_option_show_my_profile = 2131230835;
	public static final int cs_hide_and_take_off_mail_explanation_text = 2131230844;
	public static final int cs_hide_and_take_off_mail_what_happens = 2131230845;
	public static final int cs_hide_profile_explanation_text = 2131230856;
	public static final int cs_hide_profile_what_happens = 2131230857;
	public static final int cs_phone_cancel_complete_explanation_text = 2131231202;
	public static final int cs_take_off_mail_explanation_text = 2131230863;
	public static final int cs_take_off_mail_thanks = 2131230865;
	public static final int cs_take_off_mail_title = 2131230866;
	public static final int cs_wrong_cancel_code = 2131230867;
	public static final int description = 2131230868;
	public static final int deselect_all = 2131230869;
	public static final int dev_id_and_dev_type = 2131231203;
	public static final int device_type = 2131231204;
	public static final int dialog_app_is_downloading = 2131231205;
	public static final int dialog_ask_get_accounts_gplus_description = 2131231206;
	public static final int dialog_ask_location_permission_description = 2131231207;
	public static final int dialog_ask_write_external_storage_description = 2131231208;
	public static final int dialog_incorrect_password_message = 2131230874;
	public static final int dialog_incorrect_password_title = 2131230875;
	public static final int dialog_login_button = 2131230876;
	public static final int dialog_maintenance = 2131230877;
	public static final int dialog_message_mail_already_registered = 2131230878;
	public static final int dialog_please_wait = 2131230879;
	public static final int dialog_please_wait_title = 2131230880;
	public static final int dialog_private_photo_message = 2131231209;
	public static final int dialog_rate_app_button = 2131230881;
	public static final int dialog_rate_app_invite = 2131230882;
	public static final int dialog_rate_app_title = 2131230883;
	public static final int dialog_restore_password_button = 2131230884;
	public static final int drawer_close = 2131230886;
	public static final int drawer_open = 2131230887;
	public static final int drink = 2131230888;
	public static final int error_application_was_crashed = 2131230890;
	public static final int error_choose_gender = 2131231210;
	public static final int error_login_email_is_empty = 2131231211;
	public static final int error_login_pass_and_email_is_empty = 2131231212;
	public static final int error_media_capture_storage = 2131230891;
	public static final int error_no_network = 2131230892;
	public static final int error_occurred_try_again = 2131230893;
	public static final int error_profile_invalid_password_length = 2131230894;
	public static final int error_send_flirtcast = 2131230895;
	public static final int error_when_try_to_get_data = 2131230896;
	public static final int facebook_auth_permission_declined = 2131231213;
	public static final int facebook_id = 2131231214;
	public static final int facebook_photos_permission_declined = 2131231215;
	public static final int facebook_upload_success = 2131230899;
	public static final int fb_choose_photos = 2131230901;
	public static final int female = 2131230902;
	public static final int first_to_be_read_feature_prompt = 2131231216;
	public static final int flirtbomb = 2131230903;
	public static final int funnel_screenname_title = 2131230905;
	public static final int ga_trackingId = 2131231217;
	public static final int gplus = 2131231218;
	public static final int group_chat_banner_skip = 2131231219;
	public static final int groupchat_banner_buy = 2131231220;
	public static final int groupchat_banner_text_bottom = 2131231221;
	public static final int groupchat_banner_text_top = 2131231222;
	/**
	 * The 21 gtm_ fields take 2131231223 through 2131231243 and rise in the character-code order
	 * of their names. gtm_eventLabel_tag (2131231228) precedes gtm_event_tag (2131231229) because
	 * an uppercase L sorts below an underscore. For the same reason, gtm_screenViewName_tag
	 * (2131231241) precedes gtm_screen_view_tag (2131231242).
	 */
	public static final int gtm_client_id = 2131231223;
	public static final int gtm_confirmationDate_tag = 2131231224;
	public static final int gtm_containerId = 2131231225;
	public static final int gtm_eventAction_tag = 2131231226;
	public static final int gtm_eventCategory_tag = 2131231227;
	public static final int gtm_eventLabel_tag = 2131231228;
	public static final int gtm_event_tag = 2131231229;
	public static final int gtm_everPaid_tag = 2131231230;
	public static final int gtm_gender_tag = 2131231231;
	public static final int gtm_landingId_tag = 2131231232;
	public static final int gtm_loginActionWay_tag = 2131231233;
	public static final int gtm_loginPlatform_tag = 2131231234;
	public static final int gtm_market = 2131231235;
	public static final int gtm_paidStatus_tag = 2131231236;
	public static final int gtm_regActionWay_tag = 2131231237;
	public static final int gtm_regPlatform_tag = 2131231238;
	public static final int gtm_regSource_tag = 2131231239;
	public static final int gtm_registrationDate_tag = 2131231240;
	public static final int gtm_screenViewName_tag = 2131231241;
	public static final int gtm_screen_view_tag = 2131231242;
	public static final int gtm_userId_tag = 2131231243;
	public static final int height = 2131230907;
	/**
	 * The seven hint_timestamp fields run from 2131231136 to 2131231142. The run sits between
	 * your_phone (2131231135) in the second group and com_facebook_choose_friends (2131231143) in
	 * the third. hour234_ago precedes hour_ago because the digit 2 sorts below an underscore.
	 */
	public static final int hint_timestamp_hour234_ago = 2131231136;
	public static final int hint_timestamp_hour_ago = 2131231137;
	public static final int hint_timestamp_hours_ago = 2131231138;
	public static final int hint_timestamp_just_now = 2131231139;
	public static final int hint_timestamp_minutes_ago = 2131231140;
	public static final int hint_timestamp_today = 2131231141;
	public static final int hint_timestamp_yesterday = 2131231142;
	public static final int image_crop_please_wait = 2131231244;
	public static final int image_crop_save_in_progress = 2131231245;
	public static final int info = 2131230911;
	public static final int left_menu_banner_feature = 2131231246;
	/**
	 * For these five fields the value equals 2131231246 plus the digit in the name; for example,
	 * membership_3 gives 2131231246 + 3 = 2131231249. Nothing enforces that pattern. The base
	 * number itself belongs to left_menu_banner_feature, so a suffix of 0 would land on that
	 * field.
	 */
	public static final int left_menu_banner_membership_1 = 2131231247;
	public static final int left_menu_banner_membership_2 = 2131231248;
	public static final int left_menu_banner_membership_3 = 2131231249;
	public static final int left_menu_banner_membership_4 = 2131231250;
	public static final int left_menu_banner_membership_5 = 2131231251;
	public static final int like_or_not_banner_text = 2131230915;
	public static final int living = 2131230920;
	public static final int loading = 2131230921;
	public static final int location = 2131230923;
	public static final int login_login_hint = 2131231252;
	public static final int login_mail_hint = 2131230925;
	public static final int login_phone_hint = 2131230927;
	public static final int login_reminder_message = 2131230928;
	public static final int looking_for = 2131230930;
	public static final int main_prefs = 2131231253;
	public static final int male = 2131230933;
	public static final int marital_status = 2131230934;
	public static final int match_age = 2131230935;
	public static final int matched = 2131230936;
	public static final int matches = 2131230937;
	public static final int miles_from = 2131230941;
	public static final int navigation_favorites = 2131230944;
	public static final int navigation_live_cams = 2131231254;
	public static final int navigation_notification_center = 2131230945;
	public static final int navigation_search = 2131230947;
	public static final int no_more_photos_available = 2131230951;
	public static final int no_one_liked_bottom = 2131231255;
	public static final int no_one_liked_start_search = 2131231256;
	/**
	 * notification_ask_for_photo_body, _ticker and _title hold 2131231257, 2131231258 and
	 * 2131231259. notification_ask_photo_uploaded_body, _ticker and _title follow at 2131231260,
	 * 2131231261 and 2131231262. Their order inside each triple follows the names, not any body,
	 * ticker, title convention the class defines.
	 */
	public static final int notification_ask_for_photo_body = 2131231257;
	public static final int notification_ask_for_photo_ticker = 2131231258;
	public static final int notification_ask_for_photo_title = 2131231259;
	public static final int notification_ask_photo_uploaded_body = 2131231260;
	public static final int notification_ask_photo_uploaded_ticker = 2131231261;
	public static final int notification_ask_photo_uploaded_title = 2131231262;
	public static final int notification_birthday_empty = 2131230953;
	public static final int notification_birthday_not_allowed = 2131230954;
	public static final int notification_center_type_ask_for_photo = 2131231263;
	public static final int notification_center_type_ask_for_private_photo = 2131231264;
	public static final int notification_connecting = 2131230955;
	public static final int notification_email_only = 2131230956;
	public static final int notification_email_or_phone_only = 2131230957;
	public static final int notification_list_body_ask_for_a_photo = 2131231265;
	public static final int notification_list_body_ask_for_photo_uploaded = 2131231266;
	public static final int notification_list_body_ask_for_private_photo = 2131231267;
	public static final int notification_list_body_ask_for_private_photo_access = 2131231268;
	public static final int notification_list_body_visitor = 2131230958;
	public static final int notification_list_body_wink = 2131230959;
	/**
	 * notification_mail_body_multiple_message (2131230961) is declared next to
	 * notification_mail_title_multiple_message (2131231169), but the two are 208 apart. Matching
	 * body and title fields cannot be found by adding a fixed offset.
	 */
	public static final int notification_mail_body_multiple_message = 2131230961;
	public static final int notification_mail_title_multiple_message = 2131231169;
	public static final int notification_mail_title_single_message = 2131231170;
	public static final int notification_network_connection_lost = 2131230962;
	public static final int notification_password_length = 2131230964;
	public static final int notification_please_enter_location = 2131230965;
	public static final int notification_please_enter_screenname = 2131230966;
	/**
	 * The two photo fields here hold 2131231269 and 2131231270. The other nine
	 * notification_settings fields run from 2131230967 to 2131230975, so a range test over that
	 * run would cover the nine and miss these two.
	 */
	public static final int notification_settings_asks_for_photo = 2131231269;
	public static final int notification_settings_asks_for_photo_uploaded = 2131231270;
	public static final int notification_settings_email_admin_alerts = 2131230967;
	public static final int notification_settings_email_personal_alerts = 2131230968;
	public static final int notification_settings_email_site_offers = 2131230969;
	public static final int notification_settings_group_activity = 2131230970;
	public static final int notification_settings_group_social = 2131230971;
	public static final int notification_settings_like = 2131230972;
	public static final int notification_settings_mail = 2131230973;
	public static final int notification_settings_visitor = 2131230974;
	public static final int notification_settings_wink = 2131230975;
	public static final int notification_visit_body_multiple_message = 2131230976;
	public static final int notification_visitor_body = 2131230977;
	public static final int notification_visitor_ticker = 2131230978;
	public static final int notification_visitor_title = 2131230979;
	public static final int notification_wink_body = 2131230980;
	public static final int notification_wink_body_multiple_message = 2131230981;
	public static final int notification_wink_ticker = 2131230982;
	public static final int notification_wink_title = 2131230983;
	public static final int ok = 2131230984;
	public static final int orientation = 2131230989;
	public static final int payment_banner_search_text = 2131230991;
	public static final int payment_history_billing_history = 2131230992;
	public static final int payment_history_status_free = 2131230996;
	public static final int payment_history_status_paid = 2131230997;
	public static final int payment_history_status_undefined = 2131230999;
	public static final int phoenix_privacy = 2131231271;
	public static final int phoenix_push_mail_message = 2131231001;
	public static final int phoenix_push_match = 2131231002;
	public static final int phoenix_push_view = 2131231003;
	public static final int phoenix_push_wink = 2131231004;
	public static final int phoenix_terms = 2131231272;
	public static final int photo_removed = 2131231005;
	public static final int photo_set_private = 2131231273;
	public static final int photo_setted_as_main = 2131231006;
	public static final int photo_upload_motivation_flirtbomb = 2131231007;
	public static final int privacy_url = 2131231274;
	public static final int private_chat_turn_on_safe_mode = 2131231277;
	public static final int private_photo_layer_request_button_text = 2131231278;
	public static final int private_photo_layer_text = 2131231279;
	public static final int profession = 2131231280;
	/**
	 * The 16 property_title fields take 2131231009 through 2131231024; 2131231024 minus 2131231009
	 * is 15, which gives 16 numbers in name order from build to weight.
	 */
	public static final int property_title_build = 2131231009;
	public static final int property_title_children = 2131231010;
	public static final int property_title_drink = 2131231011;
	public static final int property_title_education = 2131231012;
	public static final int property_title_ethnicity = 2131231013;
	public static final int property_title_eye_color = 2131231014;
	public static final int property_title_family_status = 2131231015;
	public static final int property_title_hair_color = 2131231016;
	public static final int property_title_height = 2131231017;
	public static final int property_title_income = 2131231018;
	public static final int property_title_orientation = 2131231019;
	public static final int property_title_piercing = 2131231020;
	public static final int property_title_religion = 2131231021;
	public static final int property_title_smoker = 2131231022;
	public static final int property_title_tattoos = 2131231023;
	public static final int property_title_weight = 2131231024;
	public static final int push_sender_id = 2131231281;
	public static final int registration_attempt_denied = 2131231025;
	public static final int registration_reminder_message = 2131231026;
	public static final int registration_terms = 2131231027;
	public static final int registration_terms_p1 = 2131231028;
	public static final int registration_terms_p2 = 2131231282;
	public static final int registration_terms_privacy_policy = 2131231283;
	public static final int remove_photo = 2131231029;
	public static final int removed_from_fvorites = 2131231030;
	public static final int report = 2131231031;
	public static final int report_user_dialog_cancelled_text = 2131231033;
	public static final int report_user_dialog_reported_previous_reason = 2131231036;
	public static final int report_user_dialog_success_text = 2131231039;
	public static final int report_user_dialog_success_title = 2131231040;
	public static final int report_user_explanation = 2131231041;
	/**
	 * The seven safe_mode fields take 2131231284 through 2131231290, with safe_mode_title last
	 * because of name order. They sit seven numbers above private_chat_turn_on_safe_mode at
	 * 2131231277.
	 */
	public static final int safe_mode_basic = 2131231284;
	public static final int safe_mode_basic_description = 2131231285;
	public static final int safe_mode_full = 2131231286;
	public static final int safe_mode_full_description = 2131231287;
	public static final int safe_mode_off = 2131231288;
	public static final int safe_mode_off_description = 2131231289;
	public static final int safe_mode_title = 2131231290;
	public static final int screen_name = 2131231291;
	/**
	 * The numbers follow the names as text, not the distances in them: search_distance_100 is
	 * 2131231292, _25 is 2131231293 and _50 is 2131231294. Unlike left_menu_banner_membership_n,
	 * no arithmetic on the suffix gives the value. Each field holds its large identifier, never
	 * 25, 50 or 100.
	 */
	public static final int search_distance_100 = 2131231292;
	public static final int search_distance_25 = 2131231293;
	public static final int search_distance_50 = 2131231294;
	public static final int search_online = 2131231049;
	public static final int search_user_detailed_results = 2131231056;
	public static final int search_user_short_results = 2131231058;
	public static final int self_profile_media_capture_description = 2131231060;
	public static final int self_profile_photo_make_private = 2131231295;
	public static final int self_profile_photo_upload_failed = 2131231065;
	public static final int self_profile_property_not_given = 2131231067;
	/**
	 * server_site_id, server_url, server_url_live and server_url_rel are four consecutive ints,
	 * 2131231296 through 2131231299. The class holds no address or site number, only these
	 * identifiers.
	 */
	public static final int server_site_id = 2131231296;
	public static final int server_url = 2131231297;
	public static final int server_url_live = 2131231298;
	public static final int server_url_rel = 2131231299;
	public static final int settings = 2131231071;
	public static final int settings_billing_history = 2131231072;
	public static final int settings_blacklist = 2131231073;
	public static final int settings_change_password = 2131231075;
	public static final int settings_change_screen_name = 2131231077;
	public static final int settings_contact_us_empty_body = 2131231080;
	public static final int settings_contact_us_section_prompt = 2131231083;
	public static final int settings_contact_us_send_success = 2131231084;
	public static final int settings_contact_us_subject_prompt = 2131231086;
	public static final int settings_email_notifications = 2131231087;
	public static final int settings_log_out = 2131231088;
	public static final int settings_notifications = 2131231090;
	public static final int settings_passwords_not_match = 2131231091;
	public static final int settings_profile_screenname_success = 2131231092;
	public static final int settings_save_profile_success = 2131231094;
	public static final int settings_terms_and_conditions = 2131231095;
	public static final int side_navigation_activities = 2131231099;
	public static final int side_navigation_communications = 2131231100;
	public static final int side_navigation_feedback = 2131231101;
	public static final int side_navigation_home = 2131231103;
	public static final int side_navigation_like_or_not = 2131231104;
	public static final int side_navigation_matches = 2131231105;
	public static final int side_navigation_profile = 2131231106;
	public static final int side_navigation_settings = 2131231108;
	public static final int sign_in = 2131231110;
	public static final int smoke = 2131231111;
	public static final int tap_to_exit = 2131231116;
	public static final int terms_url = 2131231301;
	public static final int time_format = 2131231117;
	public static final int unblock = 2131231118;
	public static final int update_app_market_url = 2131231313;
	public static final int update_app_motivation = 2131231314;
	public static final int upload_photo = 2131231119;
	/**
	 * user_list_item_gender_female (2131231120) and user_list_item_gender_male (2131231121) form a
	 * second gender pair, separate from female (2131230902) and male (2131230933). Within the
	 * first pair the gap is 31, within this one it is 1.
	 */
	public static final int user_list_item_gender_female = 2131231120;
	public static final int user_list_item_gender_male = 2131231121;
	public static final int user_profile_activity_add_to_blacklist_toast = 2131231122;
	public static final int user_profile_activity_favorite = 2131231123;
	public static final int user_profile_activity_mail = 2131231124;
	public static final int user_profile_activity_remove_from_blacklist_toast = 2131231125;
	public static final int user_profile_activity_remove_from_favorite = 2131231126;
	public static final int user_profile_photos = 2131231127;
	public static final int want_to_get_more_attention = 2131231128;
	public static final int who_liked_me = 2131231129;
	public static final int wink_not_sent_content = 2131231131;
	public static final int wink_sent_content = 2131231132;
	/**
	 * The final declaration holds 2131231133, far below the class maximum of 2131231318 held by
	 * zong_action_filter. A field's place in the source therefore gives no bound on its number.
	 */
	public static final int yes = 2131231133;
}
