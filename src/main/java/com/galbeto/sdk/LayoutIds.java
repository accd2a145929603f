/*
 * Gives each layout resource name an int ID that code can refer to by name. Most fields are
 * decimal literals in the Android resource ID layout 0xPPTTEEEE: package byte 0x7f, type byte 0x03
 * and a 16-bit entry index. So 2130903040 is entry 0, and each later literal is a higher entry.
 * The remaining fields take their values from com.ralreren.R.layout rather than from numbers
 * written here. The class has no state and no methods, so callers only read constants and no call
 * order applies.
 */
package com.galbeto.sdk;

/**
 * Under Java rules, every literal-initialized field here is a constant variable, so javac copies
 * its number into each class that reads it. An edited value therefore reaches those classes only
 * when they are recompiled too. Keeping 0x7f in the top byte also keeps every ID positive in a
 * signed int: the largest literal, 2130903343, is below Integer.MAX_VALUE of 2147483647.
 */
public final class LayoutIds {
	/**
	 * Worked decoding: 2130903040 equals 0x7f030000, giving package 0x7f, type 0x03 and entry 0.
	 * The compiler uses only the decimal; the trailing hex note is plain text. When a value
	 * changes, both must be edited to keep them agreeing.
	 */
	public static final int abc_action_bar_title_item = 2130903040; //0x7f030000
	public static final int abc_action_bar_up_container = 2130903041; //0x7f030001
	public static final int abc_action_bar_view_list_nav_layout = 2130903042; //0x7f030002
	public static final int abc_action_menu_item_layout = 2130903043; //0x7f030003
	public static final int abc_action_menu_layout = 2130903044; //0x7f030004
	public static final int abc_action_mode_bar = 2130903045; //0x7f030005
	public static final int abc_action_mode_close_item_material = 2130903046; //0x7f030006
	public static final int abc_activity_chooser_view = 2130903047; //0x7f030007
	public static final int abc_activity_chooser_view_list_item = 2130903048; //0x7f030008
	public static final int abc_alert_dialog_button_bar_material = 2130903049; //0x7f030009
	public static final int abc_alert_dialog_material = 2130903050; //0x7f03000a
	public static final int abc_dialog_title_material = 2130903051; //0x7f03000b
	public static final int abc_expanded_menu_layout = 2130903052; //0x7f03000c
	public static final int abc_list_menu_item_checkbox = 2130903053; //0x7f03000d
	public static final int abc_list_menu_item_icon = 2130903054; //0x7f03000e
	/**
	 * Within a run without gaps, each next name is one higher. This entry is 2130903040 + 15 =
	 * 2130903055, matching the 0x0f in its low bits.
	 */
	public static final int abc_list_menu_item_layout = 2130903055; //0x7f03000f
	public static final int abc_list_menu_item_radio = 2130903056; //0x7f030010
	public static final int abc_popup_menu_item_layout = 2130903057; //0x7f030011
	public static final int abc_screen_content_include = 2130903058; //0x7f030012
	public static final int abc_screen_simple = 2130903059; //0x7f030013
	public static final int abc_screen_simple_overlay_action_mode = 2130903060; //0x7f030014
	public static final int abc_screen_toolbar = 2130903061; //0x7f030015
	public static final int abc_search_dropdown_item_icons_2line = 2130903062; //0x7f030016
	public static final int abc_search_view = 2130903063; //0x7f030017
	public static final int abc_select_dialog_material = 2130903064; //0x7f030018
	/**
	 * abc_select_dialog_material ends at entry 0x18, and this field takes 0x19, which is 25. So
	 * 2130903040 + 25 = 2130903065, and the values continue across the change of prefix without a
	 * skip.
	 */
	public static final int action_bar_custom_view = 2130903065; //0x7f030019
	public static final int action_bar_menu = 2130903066; //0x7f03001a
	public static final int action_bar_title = 2130903067; //0x7f03001b
	public static final int action_bar_title_text = 2130903068; //0x7f03001c
	public static final int action_bar_title_without_menu = 2130903069; //0x7f03001d
	public static final int action_button_select_all = 2130903070; //0x7f03001e
	/**
	 * Entry 0x1f is 31, and 2130903040 + 31 gives the literal 2130903071. The same sum checks any
	 * literal in this class against its hex note.
	 */
	public static final int activity_auth = 2130903071; //0x7f03001f
	public static final int activity_image_crop = 2130903072; //0x7f030020
	public static final int activity_main = 2130903073; //0x7f030021
	public static final int banner_buy_features = 2130903074; //0x7f030022
	public static final int banner_like_or_not = 2130903075; //0x7f030023
	public static final int banner_membership = 2130903076; //0x7f030024
	public static final int banner_user_profile_looking_for = 2130903077; //0x7f030025
	public static final int button_grid_menu = 2130903078; //0x7f030026
	public static final int button_navigation = 2130903079; //0x7f030027
	/**
	 * Values skip here: button_navigation holds entry 0x27, and this literal is entry 0x2a
	 * (2130903082), so nothing in this class uses entries 0x28 or 0x29. An ID therefore cannot be
	 * found by adding a position offset to a neighbour's value; it has to be read by name.
	 */
	public static final int com_facebook_friendpickerfragment = 2130903082; //0x7f03002a
	public static final int com_facebook_login_activity_layout = 2130903083; //0x7f03002b
	public static final int com_facebook_picker_activity_circle_row = 2130903084; //0x7f03002c
	public static final int com_facebook_picker_checkbox = 2130903085; //0x7f03002d
	public static final int com_facebook_picker_image = 2130903086; //0x7f03002e
	public static final int com_facebook_picker_list_row = 2130903087; //0x7f03002f
	public static final int com_facebook_picker_list_section_header = 2130903088; //0x7f030030
	public static final int com_facebook_picker_search_box = 2130903089; //0x7f030031
	/**
	 * Entry 0x32 is 50, so this literal is 2130903040 + 50 = 2130903090, and the next field is one
	 * higher.
	 */
	public static final int com_facebook_picker_title_bar = 2130903090; //0x7f030032
	public static final int com_facebook_picker_title_bar_stub = 2130903091; //0x7f030033
	public static final int com_facebook_placepickerfragment = 2130903092; //0x7f030034
	public static final int com_facebook_placepickerfragment_list_row = 2130903093; //0x7f030035
	public static final int com_facebook_search_bar_layout = 2130903094; //0x7f030036
	public static final int com_facebook_tooltip_bubble = 2130903095; //0x7f030037
	public static final int com_facebook_usersettingsfragment = 2130903096; //0x7f030038
	/**
	 * Entry 0x39 is 57, giving 2130903040 + 57 = 2130903097. The following design_ fields continue
	 * at 0x3a with no skip.
	 */
	public static final int communication_payment_layer = 2130903097; //0x7f030039
	public static final int design_layout_snackbar = 2130903098; //0x7f03003a
	public static final int design_layout_snackbar_include = 2130903099; //0x7f03003b
	public static final int design_layout_tab_icon = 2130903100; //0x7f03003c
	public static final int design_layout_tab_text = 2130903101; //0x7f03003d
	public static final int design_menu_item_action_area = 2130903102; //0x7f03003e
	public static final int design_navigation_item = 2130903103; //0x7f03003f
	public static final int design_navigation_item_header = 2130903104; //0x7f030040
	public static final int design_navigation_item_separator = 2130903105; //0x7f030041
	public static final int design_navigation_item_subheader = 2130903106; //0x7f030042
	public static final int design_navigation_menu = 2130903107; //0x7f030043
	public static final int design_navigation_menu_item = 2130903108; //0x7f030044
	/**
	 * Entry 0x45 is 69, and 2130903040 + 69 = 2130903109, one past dialog_ and design_ neighbours
	 * that differ only in name.
	 */
	public static final int dialog_age_range = 2130903109; //0x7f030045
	public static final int dialog_date_picker = 2130903110; //0x7f030046
	public static final int dialog_default = 2130903111; //0x7f030047
	public static final int dialog_edit_description = 2130903112; //0x7f030048
	public static final int dialog_edit_location = 2130903113; //0x7f030049
	public static final int dialog_funnel_screenname = 2130903114; //0x7f03004a
	public static final int dialog_gender_selection = 2130903115; //0x7f03004b
	public static final int dialog_group_chat_banner = 2130903116; //0x7f03004c
	public static final int dialog_info_confirm = 2130903117; //0x7f03004d
	public static final int dialog_photo_upload = 2130903118; //0x7f03004e
	public static final int dialog_profile_properties = 2130903119; //0x7f03004f
	public static final int dialog_remarketing = 2130903120; //0x7f030050
	public static final int dialog_reported_profile = 2130903121; //0x7f030051
	public static final int dialog_send_flirtbomb = 2130903122; //0x7f030052
	public static final int empty_view_billing_history = 2130903123; //0x7f030053
	public static final int empty_view_search_result_no_matches = 2130903124; //0x7f030054
	/**
	 * Entry 0x55 is 85, so 2130903040 + 85 = 2130903125. Its neighbour fb_upload_photo_grid_item
	 * is 0x56, one higher.
	 */
	public static final int fb_upload_photo_album_name = 2130903125; //0x7f030055
	public static final int fb_upload_photo_grid_item = 2130903126; //0x7f030056
	public static final int first_to_be_read_promotion = 2130903127; //0x7f030057
	public static final int footer_payment_banner = 2130903128; //0x7f030058
	public static final int footer_remarketing_banner_view = 2130903129; //0x7f030059
	public static final int footer_report_user = 2130903130; //0x7f03005a
	/**
	 * Constants run in name order and their values rise with it, as here where fragment_activities
	 * (0x5b) follows footer_report_user (0x5a). A value out of step with its neighbours is the
	 * quickest sign that a literal and its hex note disagree.
	 */
	public static final int fragment_activities = 2130903131; //0x7f03005b
	public static final int fragment_activities_grid = 2130903132; //0x7f03005c
	public static final int fragment_activities_list = 2130903133; //0x7f03005d
	public static final int fragment_auth = 2130903134; //0x7f03005e
	public static final int fragment_base = 2130903135; //0x7f03005f
	public static final int fragment_billing_history = 2130903136; //0x7f030060
	public static final int fragment_black_list = 2130903137; //0x7f030061
	public static final int fragment_bottom_menu_like_or_not = 2130903138; //0x7f030062
	public static final int fragment_bottom_menu_navigation = 2130903139; //0x7f030063
	public static final int fragment_bottom_menu_user_photos = 2130903140; //0x7f030064
	public static final int fragment_bottom_menu_user_photos_pager = 2130903141; //0x7f030065
	public static final int fragment_bottom_menu_user_profile = 2130903142; //0x7f030066
	public static final int fragment_cancel_subscription_base = 2130903143; //0x7f030067
	public static final int fragment_change_password = 2130903144; //0x7f030068
	public static final int fragment_change_screenname = 2130903145; //0x7f030069
	public static final int fragment_chat = 2130903146; //0x7f03006a
	public static final int fragment_communication_lists = 2130903147; //0x7f03006b
	public static final int fragment_communications = 2130903148; //0x7f03006c
	public static final int fragment_communications_active_chat = 2130903149; //0x7f03006d
	/**
	 * Entry 0x6e is 110, so 2130903040 + 110 = 2130903150. The other fragment_communications_
	 * names sit on consecutive entries 0x6c through 0x70.
	 */
	public static final int fragment_communications_chat_rooms = 2130903150; //0x7f03006e
	public static final int fragment_communications_private_list = 2130903151; //0x7f03006f
	public static final int fragment_communications_users_list = 2130903152; //0x7f030070
	public static final int fragment_contact_us = 2130903153; //0x7f030071
	public static final int fragment_cs_cancel_by_phone = 2130903154; //0x7f030072
	public static final int fragment_cs_cancel_by_phone_complete = 2130903155; //0x7f030073
	public static final int fragment_cs_choose_option = 2130903156; //0x7f030074
	public static final int fragment_cs_email_cancel_code_sent = 2130903157; //0x7f030075
	public static final int fragment_cs_email_cancel_complete = 2130903158; //0x7f030076
	public static final int fragment_cs_email_security_check = 2130903159; //0x7f030077
	public static final int fragment_cs_enter_cancel_code = 2130903160; //0x7f030078
	public static final int fragment_cs_enter_password = 2130903161; //0x7f030079
	public static final int fragment_cs_hide_profile = 2130903162; //0x7f03007a
	public static final int fragment_cs_hide_profile_take_off_mail = 2130903163; //0x7f03007b
	public static final int fragment_cs_show_profile = 2130903164; //0x7f03007c
	public static final int fragment_favorites = 2130903165; //0x7f03007d
	public static final int fragment_favorites_grid = 2130903166; //0x7f03007e
	public static final int fragment_favorites_list = 2130903167; //0x7f03007f
	public static final int fragment_favorites_list_base = 2130903168; //0x7f030080
	public static final int fragment_header_photos_grid = 2130903169; //0x7f030081
	/**
	 * Entry 0x82 is 130, giving 2130903040 + 130 = 2130903170.
	 */
	public static final int fragment_like_or_not = 2130903170; //0x7f030082
	public static final int fragment_list = 2130903171; //0x7f030083
	public static final int fragment_live_cams = 2130903172; //0x7f030084
	public static final int fragment_login = 2130903173; //0x7f030085
	public static final int fragment_matches = 2130903174; //0x7f030086
	public static final int fragment_matches_list = 2130903175; //0x7f030087
	public static final int fragment_notification_settings_list = 2130903176; //0x7f030088
	public static final int fragment_one_step_registration = 2130903177; //0x7f030089
	public static final int fragment_own_basics = 2130903178; //0x7f03008a
	public static final int fragment_own_photos_pager = 2130903179; //0x7f03008b
	public static final int fragment_own_photos_pager_hh = 2130903180; //0x7f03008c
	public static final int fragment_own_profile = 2130903181; //0x7f03008d
	public static final int fragment_own_profile_bn = 2130903182; //0x7f03008e
	/**
	 * Names that differ only by a suffix, such as fragment_own_profile, _bn and _hh, are separate
	 * fields on separate entries 0x8d, 0x8e and 0x8f. Changing one leaves the others unchanged.
	 * This one is 2130903040 + 143 = 2130903183.
	 */
	public static final int fragment_own_profile_hh = 2130903183; //0x7f03008f
	public static final int fragment_own_profile_photos = 2130903184; //0x7f030090
	public static final int fragment_own_profile_photos_bn = 2130903185; //0x7f030091
	public static final int fragment_own_profile_photos_v2 = 2130903186; //0x7f030092
	public static final int fragment_own_profile_v2 = 2130903187; //0x7f030093
	public static final int fragment_own_properties = 2130903188; //0x7f030094
	public static final int fragment_own_properties_hh = 2130903189; //0x7f030095
	public static final int fragment_payment_web = 2130903190; //0x7f030096
	public static final int fragment_photos_grid = 2130903191; //0x7f030097
	public static final int fragment_report_user = 2130903192; //0x7f030098
	public static final int fragment_retrieve_password = 2130903193; //0x7f030099
	public static final int fragment_safe_mode = 2130903194; //0x7f03009a
	public static final int fragment_search_criterias = 2130903195; //0x7f03009b
	public static final int fragment_search_main = 2130903196; //0x7f03009c
	public static final int fragment_search_params_advanced = 2130903197; //0x7f03009d
	public static final int fragment_search_params_location = 2130903198; //0x7f03009e
	public static final int fragment_search_result_grid = 2130903199; //0x7f03009f
	public static final int fragment_search_results_list = 2130903200; //0x7f0300a0
	public static final int fragment_search_results_list_sticky = 2130903201; //0x7f0300a1
	/**
	 * fragment_settings is entry 0xa2, that is 162, giving 2130903040 + 162 = 2130903202. Its
	 * neighbour fragment_settings_list is the next entry, one higher.
	 */
	public static final int fragment_settings = 2130903202; //0x7f0300a2
	public static final int fragment_settings_list = 2130903203; //0x7f0300a3
	public static final int fragment_start = 2130903204; //0x7f0300a4
	public static final int fragment_terms_and_conditions = 2130903205; //0x7f0300a5
	public static final int fragment_two_step_registration = 2130903206; //0x7f0300a6
	public static final int fragment_upload_photo_from_fb = 2130903207; //0x7f0300a7
	public static final int fragment_user_basics = 2130903208; //0x7f0300a8
	public static final int fragment_user_info = 2130903209; //0x7f0300a9
	public static final int fragment_user_info_hh = 2130903210; //0x7f0300aa
	public static final int fragment_user_photos_pager = 2130903211; //0x7f0300ab
	public static final int fragment_user_photos_pager_hh = 2130903212; //0x7f0300ac
	public static final int fragment_user_profile = 2130903213; //0x7f0300ad
	public static final int fragment_user_profile_bn = 2130903214; //0x7f0300ae
	public static final int fragment_user_profile_hh = 2130903215; //0x7f0300af
	public static final int fragment_user_profile_v2 = 2130903216; //0x7f0300b0
	/**
	 * Entry 0xb1 is 177, so 2130903040 + 177 = 2130903217.
	 */
	public static final int fragment_who_liked_me = 2130903217; //0x7f0300b1
	public static final int gallery_item_user_photo = 2130903218; //0x7f0300b2
	public static final int grid_item_activity_body = 2130903219; //0x7f0300b3
	public static final int grid_item_search_result = 2130903220; //0x7f0300b4
	public static final int grid_item_search_result_tablet = 2130903221; //0x7f0300b5
	public static final int grid_item_square_photo = 2130903222; //0x7f0300b6
	public static final int grid_item_user_photo = 2130903223; //0x7f0300b7
	/**
	 * Values step from 0xb7 on grid_item_user_photo to 0xb9 here, so nothing in this class uses
	 * 0xb8. This is another reason lookups must go by name and not by counting fields.
	 */
	public static final int grid_item_who_liked_me = 2130903225; //0x7f0300b9
	public static final int header_own_profile = 2130903226; //0x7f0300ba
	public static final int header_photos_grid = 2130903227; //0x7f0300bb
	public static final int header_user_profile = 2130903228; //0x7f0300bc
	public static final int item_header_photos_grid = 2130903229; //0x7f0300bd
	public static final int item_horizontal_photos_list_hh = 2130903230; //0x7f0300be
	public static final int item_list_profile_property = 2130903231; //0x7f0300bf
	public static final int item_list_profile_property_hh = 2130903232; //0x7f0300c0
	public static final int item_list_search_user_photo = 2130903233; //0x7f0300c1
	public static final int item_search_horiz_photos = 2130903234; //0x7f0300c2
	public static final int item_spinner_drop_down = 2130903235; //0x7f0300c3
	/**
	 * The next skip: item_spinner_drop_down is 0xc3, and this field is 0xc5 (2130903237).
	 */
	public static final int left_menu_banner = 2130903237; //0x7f0300c5
	public static final int left_menu_banner_cyclic = 2130903238; //0x7f0300c6
	public static final int left_menu_header = 2130903239; //0x7f0300c7
	public static final int like_or_not_viewpager_photo = 2130903240; //0x7f0300c8
	public static final int list_item_activities = 2130903241; //0x7f0300c9
	public static final int list_item_activities_lines = 2130903242; //0x7f0300ca
	public static final int list_item_advanced_search_item = 2130903243; //0x7f0300cb
	public static final int list_item_advanced_search_title = 2130903244; //0x7f0300cc
	public static final int list_item_communications_chat_room = 2130903245; //0x7f0300cd
	/**
	 * Entry 0xce is 206, giving 2130903040 + 206 = 2130903246. The _self field after it is a
	 * separate entry, 0xcf.
	 */
	public static final int list_item_communications_message = 2130903246; //0x7f0300ce
	public static final int list_item_communications_message_self = 2130903247; //0x7f0300cf
	public static final int list_item_communications_private_chats = 2130903248; //0x7f0300d0
	public static final int list_item_favorites = 2130903249; //0x7f0300d1
	public static final int list_item_matches = 2130903250; //0x7f0300d2
	public static final int list_item_multiple_choice = 2130903251; //0x7f0300d3
	public static final int list_item_own_profile_header = 2130903252; //0x7f0300d4
	public static final int list_item_report_reason = 2130903253; //0x7f0300d5
	public static final int list_item_search_body = 2130903254; //0x7f0300d6
	public static final int list_item_search_header = 2130903255; //0x7f0300d7
	public static final int list_item_setting_notification = 2130903256; //0x7f0300d8
	public static final int list_item_settings = 2130903257; //0x7f0300d9
	public static final int list_item_text = 2130903258; //0x7f0300da
	/**
	 * Entry 0xda on list_item_text is followed by 0xdc here, so this literal is 2130903040 + 220 =
	 * 2130903260.
	 */
	public static final int login_variant_dropdown_row = 2130903260; //0x7f0300dc
	public static final int login_variant_row = 2130903261; //0x7f0300dd
	public static final int looking_for_remarketing_banner_container = 2130903262; //0x7f0300de
	public static final int matches_empty_view = 2130903263; //0x7f0300df
	/**
	 * The widest skip in this run: matches_empty_view is 0xdf, and this field is 0xe2, three
	 * entries on, at 2130903040 + 226 = 2130903266.
	 */
	public static final int notification_base = 2130903266; //0x7f0300e2
	public static final int notification_container = 2130903267; //0x7f0300e3
	public static final int notification_media_action = 2130903268; //0x7f0300e4
	public static final int notification_media_cancel_action = 2130903269; //0x7f0300e5
	public static final int notification_statusbar = 2130903270; //0x7f0300e6
	public static final int notification_template_big_media = 2130903271; //0x7f0300e7
	public static final int notification_template_big_media_narrow = 2130903272; //0x7f0300e8
	public static final int notification_template_lines = 2130903273; //0x7f0300e9
	public static final int notification_template_media = 2130903274; //0x7f0300ea
	public static final int notification_template_part_chronometer = 2130903275; //0x7f0300eb
	public static final int notification_template_part_time = 2130903276; //0x7f0300ec
	public static final int private_image_switcher = 2130903277; //0x7f0300ed
	public static final int private_photo_layer_large = 2130903278; //0x7f0300ee
	public static final int private_photo_layer_small = 2130903279; //0x7f0300ef
	/**
	 * Entry 0xf0 is 240, so 2130903040 + 240 = 2130903280.
	 */
	public static final int progress_image_switcher = 2130903280; //0x7f0300f0
	public static final int progress_touch_image_switcher = 2130903281; //0x7f0300f1
	public static final int properties_list_header_bn = 2130903282; //0x7f0300f2
	public static final int reported_user_info = 2130903283; //0x7f0300f3
	public static final int reported_user_layer = 2130903284; //0x7f0300f4
	public static final int row_payment_history = 2130903285; //0x7f0300f5
	public static final int row_payment_subscription = 2130903286; //0x7f0300f6
	public static final int search_params_city_variant_row = 2130903287; //0x7f0300f7
	public static final int section_add_photos_banner = 2130903288; //0x7f0300f8
	public static final int section_advanced_search_buttons = 2130903289; //0x7f0300f9
	public static final int section_ask_for_photo = 2130903290; //0x7f0300fa
	public static final int section_chat_list_user_photo = 2130903291; //0x7f0300fb
	public static final int section_dialog_buttons = 2130903292; //0x7f0300fc
	public static final int section_fab_upload_photo = 2130903293; //0x7f0300fd
	public static final int section_gender_selector = 2130903294; //0x7f0300fe
	public static final int section_gender_selector_material = 2130903295; //0x7f0300ff
	/**
	 * The entry index crosses from 0xff on the previous field to 0x100, which is 256: 2130903040 +
	 * 256 = 2130903296. The entry takes the low 16 bits, so the type byte 0x03 stays the same for
	 * entries up to 0xffff. The carry into a third hex digit changes nothing about how the ID is
	 * decoded.
	 */
	public static final int section_horizontal_pager_photo = 2130903296; //0x7f030100
	public static final int section_left_menu = 2130903297; //0x7f030101
	public static final int section_left_menu_grid = 2130903298; //0x7f030102
	public static final int section_liked_me_date = 2130903299; //0x7f030103
	public static final int section_loading_view = 2130903300; //0x7f030104
	public static final int section_login = 2130903301; //0x7f030105
	public static final int section_login_input = 2130903302; //0x7f030106
	public static final int section_login_input_material = 2130903303; //0x7f030107
	public static final int section_matches_user_photo = 2130903304; //0x7f030108
	public static final int section_message_round_user_avatar = 2130903305; //0x7f030109
	public static final int section_message_user_avatar = 2130903306; //0x7f03010a
	/**
	 * Entry 0x10b is 267, giving 2130903040 + 267 = 2130903307.
	 */
	public static final int section_own_basics_empty_view = 2130903307; //0x7f03010b
	public static final int section_private_chat_list_back_view = 2130903308; //0x7f03010c
	public static final int section_private_chat_list_front_view = 2130903309; //0x7f03010d
	public static final int section_private_photo = 2130903310; //0x7f03010e
	public static final int section_reg_social = 2130903311; //0x7f03010f
	public static final int section_safe_mode = 2130903312; //0x7f030110
	public static final int section_search_gender_selector = 2130903313; //0x7f030111
	public static final int section_search_params_location = 2130903314; //0x7f030112
	public static final int section_search_params_location_material = 2130903315; //0x7f030113
	public static final int section_search_user_actions = 2130903316; //0x7f030114
	public static final int section_sender_simple = 2130903317; //0x7f030115
	public static final int section_sidemenu_banner = 2130903318; //0x7f030116
	public static final int section_upload_photo_buttons_bn = 2130903319; //0x7f030117
	public static final int section_user_photo = 2130903320; //0x7f030118
	/**
	 * Name order compares characters by code, and underscore sorts before letters. So
	 * section_user_photo_single (0x119, 2130903321) comes before section_user_photos_list (0x11a).
	 */
	public static final int section_user_photo_single = 2130903321; //0x7f030119
	public static final int section_user_photos_list = 2130903322; //0x7f03011a
	public static final int section_viewpager_photo = 2130903323; //0x7f03011b
	public static final int section_who_liked_me_banner = 2130903324; //0x7f03011c
	public static final int select_dialog_item_material = 2130903325; //0x7f03011d
	public static final int select_dialog_multichoice_material = 2130903326; //0x7f03011e
	public static final int select_dialog_singlechoice_material = 2130903327; //0x7f03011f
	/**
	 * send_flirtcast is entry 0x120, 288 after the first, so 2130903040 + 288 = 2130903328.
	 */
	public static final int send_flirtcast = 2130903328; //0x7f030120
	public static final int side_menu_item = 2130903329; //0x7f030121
	public static final int side_menu_item_grid = 2130903330; //0x7f030122
	public static final int start_animate_container = 2130903331; //0x7f030123
	public static final int support_simple_spinner_dropdown_item = 2130903332; //0x7f030124
	public static final int tab_view_layout = 2130903333; //0x7f030125
	public static final int tutorial_like_or_not = 2130903334; //0x7f030126
	public static final int tutorial_search_communications = 2130903335; //0x7f030127
	public static final int tutorial_search_params = 2130903336; //0x7f030128
	/**
	 * Entry 0x129 is 297, so 2130903040 + 297 = 2130903337.
	 */
	public static final int tutorial_search_start = 2130903337; //0x7f030129
	public static final int user_profile_badges = 2130903338; //0x7f03012a
	public static final int user_rounded_photo = 2130903339; //0x7f03012b
	public static final int view_facebook_register_button = 2130903340; //0x7f03012c
	public static final int view_forgot_link = 2130903341; //0x7f03012d
	public static final int who_liked_me_empty_view = 2130903342; //0x7f03012e
	/**
	 * Last literal, entry 0x12f or 303. The literals in this class run from 2130903040 up to this
	 * 2130903343, all with type byte 0x03.
	 */
	public static final int widget_horizontal_photos_list_single_focus = 2130903343; //0x7f03012f

	/**
	 * Names without a number of their own: each takes the value aapt gives the resource
	 * (com.ralreren.R).
	 */
	public static final int dialog_sms_chat = com.ralreren.R.layout.dialog_sms_chat;
	/**
	 * An initializer that names a field of another class compiles only while com.ralreren.R.layout
	 * declares a field of that exact name. Renaming or dropping a layout there stops this class
	 * from building. Java also rejects two fields of one name in a class, so a layout moved
	 * between this block and the literals above must be taken out of the other.
	 */
	public static final int fragment_comments_likes_pins = com.ralreren.R.layout.fragment_comments_likes_pins;
	public static final int fragment_feed_photo = com.ralreren.R.layout.fragment_feed_photo;
	public static final int fragment_feed_status = com.ralreren.R.layout.fragment_feed_status;
	public static final int fragment_geo_search = com.ralreren.R.layout.fragment_geo_search;
	public static final int fragment_my_likes = com.ralreren.R.layout.fragment_my_likes;
	public static final int fragment_near_me = com.ralreren.R.layout.fragment_near_me;
	/**
	 * fragment_newsfeed and fragment_newsfeed_list are separate R fields, each read on its own,
	 * even though one name is a prefix of the other.
	 */
	public static final int fragment_newsfeed = com.ralreren.R.layout.fragment_newsfeed;
	public static final int fragment_newsfeed_list = com.ralreren.R.layout.fragment_newsfeed_list;
	public static final int fragment_notification_list = com.ralreren.R.layout.fragment_notification_list;
	public static final int fragment_pinboard = com.ralreren.R.layout.fragment_pinboard;
	/**
	 * No number is written for these fields, so the 0x7f03 decoding and the sums used on the
	 * literal block cannot confirm them from this class. This field's value is set separately from
	 * the literal fragment_search_criterias.
	 */
	public static final int fragment_search_criterias_extended = com.ralreren.R.layout.fragment_search_criterias_extended;
	public static final int fragment_search_results_list_api8 = com.ralreren.R.layout.fragment_search_results_list_api8;
	public static final int fragment_user_pinboard = com.ralreren.R.layout.fragment_user_pinboard;
	public static final int fragment_user_updates = com.ralreren.R.layout.fragment_user_updates;
	public static final int item_feed_pinboard_shared = com.ralreren.R.layout.item_feed_pinboard_shared;
	public static final int item_feed_update_status = com.ralreren.R.layout.item_feed_update_status;
	public static final int item_feed_upload_photo = com.ralreren.R.layout.item_feed_upload_photo;
	/**
	 * None of these fields has a fallback number in this class, so each one's value depends
	 * entirely on its field in R.
	 */
	public static final int item_feed_user_online = com.ralreren.R.layout.item_feed_user_online;
	public static final int item_feed_user_registered = com.ralreren.R.layout.item_feed_user_registered;
	public static final int list_item_feed_comments = com.ralreren.R.layout.list_item_feed_comments;
	public static final int list_item_feed_users = com.ralreren.R.layout.list_item_feed_users;
	/**
	 * The R-backed names also run in name order, with search_list_ falling between list_item_ and
	 * section_. Declaration order has no effect on any value, since each is read from its own R
	 * field.
	 */
	public static final int search_list_section_user_actions_horizontal_usetext = com.ralreren.R.layout.search_list_section_user_actions_horizontal_usetext;
	public static final int section_feed_counters = com.ralreren.R.layout.section_feed_counters;
	public static final int section_feed_load_more_progress = com.ralreren.R.layout.section_feed_load_more_progress;
	public static final int section_feed_user_actions = com.ralreren.R.layout.section_feed_user_actions;
	public static final int section_newsfeed_like_comment_pin = com.ralreren.R.layout.section_newsfeed_like_comment_pin;
	public static final int section_photo_event_actions = com.ralreren.R.layout.section_photo_event_actions;
	public static final int section_photo_event_counters = com.ralreren.R.layout.section_photo_event_counters;
	public static final int section_shared_pinboard_photo = com.ralreren.R.layout.section_shared_pinboard_photo;
	public static final int section_user_actions_horizontal = com.ralreren.R.layout.section_user_actions_horizontal;
	public static final int section_user_actions_horizontal_usetext = com.ralreren.R.layout.section_user_actions_horizontal_usetext;
	public static final int section_user_actions_vertical = com.ralreren.R.layout.section_user_actions_vertical;
	public static final int section_user_actions_vertical_usetext = com.ralreren.R.layout.section_user_actions_vertical_usetext;
	/**
	 * If the R field is itself a static final int set from a constant, this initializer is a
	 * constant expression too, and javac copies the number into readers as with the literals.
	 * Otherwise the value is read from R when LayoutIds is initialized.
	 */
	public static final int section_user_basics = com.ralreren.R.layout.section_user_basics;
}
