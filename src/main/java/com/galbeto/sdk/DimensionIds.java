/*
 * Holds a fixed table of named int constants and no behaviour: there are no methods, no mutable
 * state and no order of calls to keep. Code elsewhere reads an entry as DimensionIds.Name. Because
 * each field is public static final int set from a literal, it is a compile-time constant that
 * javac copies into the reading class, so such a read neither loads nor initializes this class.
 * Declaration order says nothing about the numbers: neighbouring names often hold far-apart
 * values, and consecutive values are scattered across blocks. A lower-case block sits between a
 * short capitalised block and the long capitalised remainder.
 */
package com.galbeto.sdk;

/**
 * Being final, the class cannot be extended, so no subclass can add entries under this type or
 * shadow one. Every member is static, so callers go through the class name and never need an
 * instance. Values are inlined into callers at compile time, so editing a number here reaches a
 * caller only once that caller is recompiled; a stale build keeps the old number.
 */
public final class DimensionIds {
    /**
     * The five AgeSeekBar_Degree_Line entries hold the consecutive numbers 2131296459 to
     * 2131296463, but in declaration order their last three digits read 460, 459, 461, 463, 462,
     * so nothing may assume that position in the file matches numeric order. The run continues
     * elsewhere: AgeSeekBar_Degree_Text_Top_Offset holds 2131296464, EmptyButton_MinWidth
     * 2131296465 and action_bar_size 2131296466.
     */
    public static final int AgeSeekBar_Degree_Line_Height_Text = 2131296460;
    public static final int AgeSeekBar_Degree_Line_Height = 2131296459;
    public static final int AgeSeekBar_Degree_Line_Top_Offset = 2131296461;
    public static final int AgeSeekBar_Degree_Line_Width_Text = 2131296463;
    public static final int AgeSeekBar_Degree_Line_Width = 2131296462;
    /**
     * These four hold 2131296511 to 2131296514 in the order Bottom, Left, Right, Top. By value
     * they sit directly after Banner_Search_Padding (2131296510), declared among the later Banner
     * entries, and directly before Banner_Title_Text_Size (2131296515).
     */
    public static final int Banner_Search_Padding_Bottom = 2131296511;
    public static final int Banner_Search_Padding_Left = 2131296512;
    public static final int Banner_Search_Padding_Right = 2131296513;
    public static final int Banner_Search_Padding_Top = 2131296514;
    /**
     * 2131296531 falls between BnProfile_Sections_Padding (2131296530) and
     * BnProfile_UploadMotivation_ArrowPaddingBottom (2131296532), both declared in the last block.
     */
    public static final int BnProfile_UploadButtons_Radius = 2131296531;
    /**
     * Several entries in this first block fill single gaps in the numeric runs of the last block.
     * Comparing the last three digits, 572 lies between Communications_ActiveChat_Margin (571) and
     * Communications_Chat_Divider_Height (573).
     */
    public static final int Communications_Blur_Radius = 2131296572;
    /**
     * 2131296576 lies between Communications_ChatList_Padding (2131296575) and
     * Communications_ChatList_Users (2131296577).
     */
    public static final int Communications_ChatList_Slide_Margin = 2131296576;
    /**
     * 2131296597 sits between the Height and Width entries with the same prefix (596 and 598).
     * Communications_UserPhoto_Padding (599) is then followed by
     * CounterPageIndicator_Counter_Margin (600).
     */
    public static final int Communications_UserPhoto_ChatList_Size = 2131296597;
    public static final int Communications_UserPhoto_Padding = 2131296599;
    /**
     * 2131296622 and 2131296623 fall between Grid_Margin (2131296621) and
     * Grid_Side_Menu_Banner_Height (2131296624).
     */
    public static final int Grid_PhotoSection_Padding = 2131296622;
    public static final int Grid_PhotoSection_Spacing = 2131296623;
    /**
     * 2131296634 lies between HHProfile_OwnProfile_UploadMotivation_ArrowPaddingBottom (633) and
     * HHProfile_Photos_Pager_Photo_Height (635). The Photo_Width entry below takes the next
     * number, 636.
     */
    public static final int HHProfile_Photos_Pager_Divider = 2131296634;
    public static final int HHProfile_Photos_Pager_Photo_Width = 2131296636;
    /**
     * 2131296639 sits between LikeOrNot_Banner_Button_TextSize (638) and LikeOrNot_Banner_TextSize
     * (640).
     */
    public static final int LikeOrNot_Banner_Dummy_HeightFactor = 2131296639;
    /**
     * 2131296653 falls between Login_Button_TextSize (652) and Login_FB_TextSize (654).
     */
    public static final int Login_Edittext_Drawable_TapArea = 2131296653;
    /**
     * Photos_Pager_HeightOffset holds 2131296318, which is 410 below Photos_Pager_Margin
     * (2131296728) two lines down, so names that share a prefix need not share a numeric
     * neighbourhood. By value it sits just before SafeMode_Desc_TextSize (2131296319).
     */
    public static final int Photos_Pager_HeightOffset = 2131296318;
    /**
     * 2131296727 and 2131296728 fall between PaymentBanner_Padding (2131296726) and
     * PrivatePhoto_Layer_SmallTextSize (2131296729).
     */
    public static final int PhotoGrid_Padding = 2131296727;
    public static final int Photos_Pager_Margin = 2131296728;
    /**
     * 2131296455 lies between HHProfile_Profile_Fab_Margin (454) and
     * TranslucentStatusBar_Dummy_Height (456).
     */
    public static final int Search_Country_DropDown_Offset = 2131296455;
    /**
     * 2131296766 lies between Search_Link_Margin_Bottom (765) and Search_List_Header_Height (767).
     */
    public static final int Search_List_Divider_Height = 2131296766;
    /**
     * 2131296802 follows Sender_Section_Padding (2131296801) by value.
     */
    public static final int Sender_Section_SmileWindow_Height = 2131296802;
    /**
     * The three ShadowButton entries take 2131296811 to 2131296813, directly after
     * Settings_TextView_MaxWidth (2131296810).
     */
    public static final int ShadowButton_Corner_Radius = 2131296811;
    public static final int ShadowButton_ShadowSize_X = 2131296812;
    public static final int ShadowButton_ShadowSize_Y = 2131296813;
    /**
     * The two Tutorial_Highlight entries hold 2131296304 and 2131296305. That places them between
     * BnProfile_Tablet_Underlayer (303) and abc_action_bar_default_height_material (306), far
     * below Tutorial_LikeOrNot_CenterMargin (2131296861).
     */
    public static final int Tutorial_Highlight_Padding = 2131296304;
    public static final int Tutorial_Highlight_Padding_LikeOrNot = 2131296305;
    /**
     * 2131296906 lies between UserProfile_PhotoList_Divider_Height (905) and
     * UserProfile_PhotoList_Progress_Size (907).
     */
    public static final int UserProfile_PhotoList_Height = 2131296906;
    /**
     * 2131296914 sits just below Widget_Activity_Divider_Size (2131296915).
     */
    public static final int ViewPager_Divider_Width = 2131296914;
    /**
     * 2131296932 lies between Widget_LoginSwitcher_MaxWidth (931) and
     * Widget_Margin_Description_Right (933). The Min and Max pair is therefore consecutive in
     * value but declared far apart and in reverse order.
     */
    public static final int Widget_LoginSwitcher_MinWidth = 2131296932;
    /**
     * Widget_Text_Size_Default holds 2131296294, and Widget_Text_Size_Small, declared much further
     * down, holds the next number, 2131296295.
     */
    public static final int Widget_Text_Size_Default = 2131296294;

    /**
     * In this lower-case block, the entries valued 2131296941 or more rise by exactly one per
     * entry in declaration order. They run from abc_action_bar_icon_vertical_padding_material (941
     * in the last digits) to without_right_menu_button_margin (1067). The other entries here carry
     * values from 2131296258 to 2131296466 and sit between members of that run without breaking
     * its sequence.
     */
    public static final int abc_action_bar_content_inset_material = 2131296443;
    /**
     * abc_action_bar_default_height_material (2131296306) and abc_action_bar_progress_bar_size
     * (2131296307) are consecutive with each other but lie outside the high run, next to the
     * Tutorial_Highlight pair (304 and 305).
     */
    public static final int abc_action_bar_default_height_material = 2131296306;
    /**
     * abc_action_bar_content_inset_material (443) and these two padding entries (444 and 445) form
     * their own short consecutive run inside the block.
     */
    public static final int abc_action_bar_default_padding_end_material = 2131296444;
    public static final int abc_action_bar_default_padding_start_material = 2131296445;
    /**
     * First entry of the high run, at 2131296941. Each later entry at or above this value is one
     * greater than the previous such entry, so the overflow padding end entry is 942 and the start
     * entry 943.
     */
    public static final int abc_action_bar_icon_vertical_padding_material = 2131296941;
    public static final int abc_action_bar_overflow_padding_end_material = 2131296942;
    public static final int abc_action_bar_overflow_padding_start_material = 2131296943;
    public static final int abc_action_bar_progress_bar_size = 2131296307;
    public static final int abc_action_bar_stacked_max_height = 2131296944;
    public static final int abc_action_bar_stacked_tab_max_width = 2131296945;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131296946;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131296947;
    public static final int abc_action_button_min_height_material = 2131296948;
    public static final int abc_action_button_min_width_material = 2131296949;
    public static final int abc_action_button_min_width_overflow_material = 2131296950;
    /**
     * 2131296258 sits just above Search_RadioButton_Width (257) and Banner_SubTitle_Text_Size
     * (256), both declared in the last block.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131296258;
    public static final int abc_button_inset_horizontal_material = 2131296951;
    public static final int abc_button_inset_vertical_material = 2131296952;
    public static final int abc_button_padding_horizontal_material = 2131296953;
    public static final int abc_button_padding_vertical_material = 2131296954;
    /**
     * abc_config_prefDialogWidth (433) opens another short run inside the block. The four
     * abc_dialog_fixed entries take 434 to 437, the two abc_dialog_min_width entries take 438 and
     * 439, and abc_search_view_text_min_width takes 440. wheel_text_size continues with 441 and
     * Banner_LookingFor_TextSize with 442.
     */
    public static final int abc_config_prefDialogWidth = 2131296433;
    public static final int abc_control_corner_material = 2131296955;
    public static final int abc_control_inset_material = 2131296956;
    public static final int abc_control_padding_material = 2131296957;
    public static final int abc_dialog_fixed_height_major = 2131296434;
    public static final int abc_dialog_fixed_height_minor = 2131296435;
    public static final int abc_dialog_fixed_width_major = 2131296436;
    public static final int abc_dialog_fixed_width_minor = 2131296437;
    public static final int abc_dialog_list_padding_vertical_material = 2131296958;
    public static final int abc_dialog_min_width_major = 2131296438;
    public static final int abc_dialog_min_width_minor = 2131296439;
    public static final int abc_dialog_padding_material = 2131296959;
    public static final int abc_dialog_padding_top_material = 2131296960;
    public static final int abc_disabled_alpha_material_dark = 2131296961;
    public static final int abc_disabled_alpha_material_light = 2131296962;
    public static final int abc_dropdownitem_icon_width = 2131296963;
    public static final int abc_dropdownitem_text_padding_left = 2131296964;
    public static final int abc_dropdownitem_text_padding_right = 2131296965;
    public static final int abc_edit_text_inset_bottom_material = 2131296966;
    public static final int abc_edit_text_inset_horizontal_material = 2131296967;
    public static final int abc_edit_text_inset_top_material = 2131296968;
    public static final int abc_floating_window_z = 2131296969;
    public static final int abc_list_item_padding_horizontal_material = 2131296970;
    public static final int abc_panel_menu_list_width = 2131296971;
    public static final int abc_search_view_preferred_width = 2131296972;
    public static final int abc_search_view_text_min_width = 2131296440;
    public static final int abc_seekbar_track_background_height_material = 2131296973;
    public static final int abc_seekbar_track_progress_height_material = 2131296974;
    public static final int abc_select_dialog_padding_start_material = 2131296975;
    /**
     * abc_switch_padding (2131296453) follows design_tab_scrollable_min_width (452), which in turn
     * closes the run of design_snackbar values from 446 to 451.
     */
    public static final int abc_switch_padding = 2131296453;
    /**
     * The abc_text_size entries from body_1 to subhead take 2131296976 to 2131296989 in
     * declaration order. The two toolbar variants instead hold 308 and 309, and
     * abc_text_size_title_material resumes the high run at 990.
     */
    public static final int abc_text_size_body_1_material = 2131296976;
    public static final int abc_text_size_body_2_material = 2131296977;
    public static final int abc_text_size_button_material = 2131296978;
    public static final int abc_text_size_caption_material = 2131296979;
    public static final int abc_text_size_display_1_material = 2131296980;
    public static final int abc_text_size_display_2_material = 2131296981;
    public static final int abc_text_size_display_3_material = 2131296982;
    public static final int abc_text_size_display_4_material = 2131296983;
    public static final int abc_text_size_headline_material = 2131296984;
    public static final int abc_text_size_large_material = 2131296985;
    public static final int abc_text_size_medium_material = 2131296986;
    public static final int abc_text_size_menu_material = 2131296987;
    public static final int abc_text_size_small_material = 2131296988;
    public static final int abc_text_size_subhead_material = 2131296989;
    public static final int abc_text_size_subtitle_material_toolbar = 2131296308;
    public static final int abc_text_size_title_material = 2131296990;
    public static final int abc_text_size_title_material_toolbar = 2131296309;
    /**
     * action_bar_height (2131296991) continues the high run. action_bar_size on the next line
     * holds 2131296466, which is 525 lower.
     */
    public static final int action_bar_height = 2131296991;
    public static final int action_bar_size = 2131296466;
    public static final int cardview_compat_inset_shadow = 2131296992;
    public static final int cardview_default_elevation = 2131296993;
    public static final int cardview_default_radius = 2131296994;
    /**
     * The com_ entries run from 2131296995 to 2131297022 in declaration order. The one exception
     * is the picker divider width entry, which holds 2131296296.
     */
    public static final int com_facebook_likeboxcountview_border_radius = 2131296995;
    public static final int com_facebook_likeboxcountview_border_width = 2131296996;
    public static final int com_facebook_likeboxcountview_caret_height = 2131296997;
    public static final int com_facebook_likeboxcountview_caret_width = 2131296998;
    public static final int com_facebook_likeboxcountview_text_padding = 2131296999;
    public static final int com_facebook_likeboxcountview_text_size = 2131297000;
    public static final int com_facebook_likebutton_compound_drawable_padding = 2131297001;
    public static final int com_facebook_likebutton_padding_bottom = 2131297002;
    public static final int com_facebook_likebutton_padding_left = 2131297003;
    public static final int com_facebook_likebutton_padding_right = 2131297004;
    public static final int com_facebook_likebutton_padding_top = 2131297005;
    public static final int com_facebook_likebutton_text_size = 2131297006;
    public static final int com_facebook_likeview_edge_padding = 2131297007;
    public static final int com_facebook_likeview_internal_padding = 2131297008;
    public static final int com_facebook_likeview_text_size = 2131297009;
    public static final int com_facebook_loginview_compound_drawable_padding = 2131297010;
    public static final int com_facebook_loginview_padding_bottom = 2131297011;
    public static final int com_facebook_loginview_padding_left = 2131297012;
    public static final int com_facebook_loginview_padding_right = 2131297013;
    public static final int com_facebook_loginview_padding_top = 2131297014;
    public static final int com_facebook_loginview_text_size = 2131297015;
    /**
     * 2131296296 lies between Widget_Text_Size_Small (295) and search_user_action_left_margin
     * (297).
     */
    public static final int com_facebook_picker_divider_width = 2131296296;
    public static final int com_facebook_picker_place_image_size = 2131297016;
    public static final int com_facebook_profilepictureview_preset_size_large = 2131297017;
    public static final int com_facebook_profilepictureview_preset_size_normal = 2131297018;
    public static final int com_facebook_profilepictureview_preset_size_small = 2131297019;
    public static final int com_facebook_tooltip_horizontal_padding = 2131297020;
    public static final int com_facebook_usersettingsfragment_profile_picture_height = 2131297021;
    public static final int com_facebook_usersettingsfragment_profile_picture_width = 2131297022;
    public static final int custom_action_bar_buttons_margin = 2131297023;
    /**
     * The design_ entries that belong to the high run take 2131297024 to 2131297043.
     * design_navigation_padding_top_default and seven of the snackbar and tab entries lie outside
     * it, in the 446 to 457 range.
     */
    public static final int design_appbar_elevation = 2131297024;
    public static final int design_fab_border_width = 2131297025;
    public static final int design_fab_content_size = 2131297026;
    public static final int design_fab_elevation = 2131297027;
    public static final int design_fab_size_mini = 2131297028;
    public static final int design_fab_size_normal = 2131297029;
    public static final int design_fab_translation_z_pressed = 2131297030;
    public static final int design_navigation_elevation = 2131297031;
    public static final int design_navigation_icon_padding = 2131297032;
    public static final int design_navigation_icon_size = 2131297033;
    public static final int design_navigation_max_width = 2131297034;
    public static final int design_navigation_padding_bottom = 2131297035;
    /**
     * 2131296457 lies between TranslucentStatusBar_Dummy_Height (456) and status_bar_height (458).
     */
    public static final int design_navigation_padding_top_default = 2131296457;
    public static final int design_navigation_separator_vertical_padding = 2131297036;
    public static final int design_snackbar_action_inline_max_width = 2131296446;
    public static final int design_snackbar_background_corner_radius = 2131296447;
    public static final int design_snackbar_elevation = 2131297037;
    public static final int design_snackbar_extra_spacing_horizontal = 2131296448;
    public static final int design_snackbar_max_width = 2131296449;
    public static final int design_snackbar_min_width = 2131296450;
    public static final int design_snackbar_padding_horizontal = 2131297038;
    public static final int design_snackbar_padding_vertical = 2131297039;
    /**
     * The 2lines variant holds 2131296451, while the plain padding_vertical entry just above holds
     * 2131297039, so the two are not adjacent in value.
     */
    public static final int design_snackbar_padding_vertical_2lines = 2131296451;
    public static final int design_snackbar_text_size = 2131297040;
    public static final int design_tab_max_width = 2131297041;
    public static final int design_tab_scrollable_min_width = 2131296452;
    public static final int design_tab_text_size = 2131297042;
    public static final int design_tab_text_size_2line = 2131297043;
    /**
     * These hold 1044 and 1045 in the last digits, distinct from abc_disabled_alpha_material_dark
     * and light (961 and 962). The names differ only by prefix, so picking the wrong one yields a
     * different number without any compile error.
     */
    public static final int disabled_alpha_material_dark = 2131297044;
    public static final int disabled_alpha_material_light = 2131297045;
    public static final int fab_actions_spacing = 2131297046;
    public static final int fab_icon_size = 2131297047;
    public static final int fab_labels_margin = 2131297048;
    public static final int fab_size_mini = 2131297049;
    public static final int highlight_alpha_material_colored = 2131297050;
    public static final int highlight_alpha_material_dark = 2131297051;
    public static final int highlight_alpha_material_light = 2131297052;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131297053;
    public static final int left_menu_header_top_margin = 2131297054;
    public static final int map_buttons_paddings = 2131297055;
    public static final int notification_large_icon_height = 2131297056;
    public static final int notification_large_icon_width = 2131297057;
    public static final int notification_subtext_size = 2131297058;
    /**
     * search_user_action_left_margin (297) and search_user_action_right_margin (298) are
     * consecutive. search_user_action_max_width, declared between them, holds 2131297059 from the
     * high run.
     */
    public static final int search_user_action_left_margin = 2131296297;
    public static final int search_user_action_max_width = 2131297059;
    public static final int search_user_action_right_margin = 2131296298;
    public static final int settings_landscape_left_container_width = 2131297060;
    /**
     * By value, 2131296458 is followed by AgeSeekBar_Degree_Line_Height (459) from the first
     * block.
     */
    public static final int status_bar_height = 2131296458;
    public static final int user_action_search_list_drawable_paddings = 2131297061;
    public static final int user_photo_gallery_pager_corner_radius = 2131297062;
    public static final int user_photo_gallery_pager_margin = 2131297063;
    public static final int user_photo_gallery_pager_padding_side = 2131297064;
    public static final int user_photo_gallery_pager_padding_vertical = 2131297065;
    public static final int wheel_text_padding = 2131297066;
    /**
     * wheel_text_size holds 2131296441, while wheel_text_padding on the line above holds
     * 2131297066.
     */
    public static final int wheel_text_size = 2131296441;
    /**
     * Last entry of the high run, at 2131297067. That leaves only 16186580 below Integer.MAX_VALUE
     * (2147483647), so int arithmetic on these numbers wraps silently. For example, adding
     * 16186581 gives Integer.MIN_VALUE rather than an error.
     */
    public static final int without_right_menu_button_margin = 2131297067;

    /**
     * This last and longest block is capitalised again and mixes two numeric ranges. Most entries
     * climb from ActionBar_TextSize (2131296474) upward, while others drop back into 2131296256 to
     * 2131296472.
     */
    public static final int ActionBar_TextSize = 2131296474;
    /**
     * ActionButton_Size through Actions_Section_Padding take 475 to 478. The Activities entries
     * continue at 480 to 487, and the Activity_Item_Overlay entries at 488 to 490.
     */
    public static final int ActionButton_Size = 2131296475;
    public static final int Actions_PaddingRight = 2131296476;
    public static final int Actions_Section_Height = 2131296477;
    public static final int Actions_Section_Padding = 2131296478;
    public static final int Activities_Icon_Padding = 2131296480;
    public static final int Activities_Icon_Size = 2131296481;
    public static final int Activities_Item_Lines_LineWidth = 2131296482;
    public static final int Activities_Item_Lines_PhotoSize = 2131296483;
    public static final int Activities_Message_TextSize = 2131296484;
    public static final int Activities_Name_TextSize = 2131296485;
    public static final int Activities_PhotoSection_Size = 2131296486;
    public static final int Activities_Time_TextSize = 2131296487;
    public static final int Activity_Item_Overlay_Date_Margin_Top = 2131296488;
    public static final int Activity_Item_Overlay_Date_Text_Size = 2131296489;
    public static final int Activity_Item_Overlay_Text_Size = 2131296490;
    /**
     * The five AddPhotoLayer entries hold 2131296326 to 2131296330 in declaration order, well
     * below the surrounding values. The BnProfile Actions_Padding and UploadMotivation
     * ArrowPadding, Large and Small entries continue that count at 331 to 334.
     */
    public static final int AddPhotoLayer_Button_Margin_Side = 2131296326;
    public static final int AddPhotoLayer_Button_Padding_Side = 2131296327;
    public static final int AddPhotoLayer_Button_TextSize = 2131296328;
    public static final int AddPhotoLayer_OR_TextSize = 2131296329;
    public static final int AddPhotoLayer_Prompt_TextSize = 2131296330;
    /**
     * AgeSeekBar_Degree_Text_Size (259), AgeSeekBar_Height (260), AgeSeekBar_Line_Height (261) and
     * AgeSeekBar_Padding_Side (262) are consecutive. In the file they are interrupted by
     * AgeSeekBar_Degree_Text_Top_Offset (464) and a blank line.
     */
    public static final int AgeSeekBar_Degree_Text_Size = 2131296259;
    public static final int AgeSeekBar_Degree_Text_Top_Offset = 2131296464;
    public static final int AgeSeekBar_Height = 2131296260;
    public static final int AgeSeekBar_Line_Height = 2131296261;

    public static final int AgeSeekBar_Padding_Side = 2131296262;
    /**
     * AnimatedLogin_Text_Margin (491) and AppBar_Elevation (492) follow
     * Activity_Item_Overlay_Text_Size (490). By value, the AskFor entries a few lines down come
     * next, at 493 to 495.
     */
    public static final int AnimatedLogin_Text_Margin = 2131296491;
    public static final int AppBar_Elevation = 2131296492;
    /**
     * Banner_Button_Text_Size (263) and Banner_LookingFor_Padding (264) continue the low run after
     * AgeSeekBar_Padding_Side (262), whereas Banner_LookingFor_TextSize holds 2131296442.
     */
    public static final int Banner_Button_Text_Size = 2131296263;
    public static final int Banner_LookingFor_Padding = 2131296264;
    public static final int Banner_LookingFor_TextSize = 2131296442;
    public static final int AskFor_AskForAPhoto_MarginTop = 2131296493;
    public static final int AskFor_AskForAPhoto_Padding_Horizontal = 2131296494;
    public static final int AskFor_AskForAPhoto_Padding_Vertical = 2131296495;
    /**
     * 2131296299 lies directly above search_user_action_right_margin (298) and below
     * Grid_Side_Menu_Item_Size (300).
     */
    public static final int BannerLookingFor_Button_Padding_Side = 2131296299;
    /**
     * From Banner_Button_Close_Size (496) to Banner_Search_Padding (510), the Banner entries climb
     * by one per line. The exceptions are Banner_Ear_Bottom_Margin and Banner_Ear_Width, which
     * hold 467 and 468.
     */
    public static final int Banner_Button_Close_Size = 2131296496;
    public static final int Banner_Button_Stroke_Corner = 2131296497;
    public static final int Banner_Button_Stroke_Width = 2131296498;
    public static final int Banner_Circle_Radius = 2131296499;
    public static final int Banner_Ear_Bottom_Margin = 2131296467;
    public static final int Banner_Ear_Width = 2131296468;
    public static final int Banner_Fullscreen_Button_Text_Size = 2131296500;
    public static final int Banner_Fullscreen_Message_Text_Size = 2131296501;
    public static final int Banner_Fullscreen_TItle_Text_Size = 2131296502;
    public static final int Banner_Fullscreen_Timer_Text_Size = 2131296503;
    public static final int Banner_LookingFor_Button_Corner = 2131296504;
    public static final int Banner_LookingFor_Button_Stroke = 2131296505;
    public static final int Banner_Margin_Bottom = 2131296506;
    public static final int Banner_Margin_Relation = 2131296507;
    public static final int Banner_MoreMatches_Padding = 2131296508;
    public static final int Banner_Padding_Side = 2131296509;
    public static final int Banner_Search_Padding = 2131296510;
    /**
     * Banner_SubTitle_Text_Size holds 2131296256, while Banner_Title_Text_Size on the next line
     * holds 2131296515, which is 259 higher.
     */
    public static final int Banner_SubTitle_Text_Size = 2131296256;
    public static final int Banner_Title_Text_Size = 2131296515;
    /**
     * The Basics entries take 516 to 523 one per line, and Billing_History_Divider continues with
     * 524.
     */
    public static final int Basics_Arrow_Margin_Bottom = 2131296516;
    public static final int Basics_Arrow_Margin_Right = 2131296517;
    public static final int Basics_Empty_TextSize_Large = 2131296518;
    public static final int Basics_Empty_TextSize_Small = 2131296519;
    public static final int Basics_Info_Description = 2131296520;
    public static final int Basics_Info_Location = 2131296521;
    public static final int Basics_Info_Margin = 2131296522;
    public static final int Basics_Info_Name = 2131296523;
    public static final int Billing_History_Divider = 2131296524;
    /**
     * The BnProfile entries span three ranges. The Tablet ones hold 301 to 303, Actions_Padding
     * and the UploadMotivation size and ArrowPadding entries hold 331 to 334, and the rest run
     * from 525 to 532, including BnProfile_UploadButtons_Radius from the first block at 531.
     */
    public static final int BnProfile_Tablet_Underlayer = 2131296303;
    public static final int BnProfile_UploadMotivation_Large = 2131296333;
    public static final int BnProfile_UploadMotivation_ArrowPadding = 2131296332;
    public static final int BnProfile_UploadMotivation_ArrowPaddingBottom = 2131296532;
    public static final int BnProfile_Actions_Padding = 2131296331;
    public static final int BnProfile_InfoItem_Padding_Left = 2131296525;
    public static final int BnProfile_InfoItem_Padding_Text = 2131296526;
    public static final int BnProfile_List_Header_TextSize = 2131296527;
    public static final int BnProfile_List_Padding = 2131296528;
    public static final int BnProfile_Sections_Divider_Height = 2131296529;
    public static final int BnProfile_Sections_Padding = 2131296530;
    public static final int BnProfile_Tablet_Padding_Side = 2131296301;
    public static final int BnProfile_Tablet_Padding_Vertical = 2131296302;
    public static final int BnProfile_UploadMotivation_Small = 2131296334;
    /**
     * The BottomMenu entries hold 533, 535 and 536. The Button_ entries take 538 to 542, except
     * Button_FB_TextSize at 469, and the CancelSubscriptions entries then take 543 to 545.
     */
    public static final int BottomMenu_Image_Margin_Top = 2131296533;
    public static final int BottomMenu_Label_Margin_Bottom = 2131296535;
    public static final int BottomMenu_Label_Text_Size = 2131296536;
    public static final int Button_Connect_Label_TextSize = 2131296538;
    public static final int Button_Connect_TextSize = 2131296539;
    public static final int Button_FB_Padding = 2131296540;
    public static final int Button_FB_TextSize = 2131296469;
    public static final int Button_Join_TextSize = 2131296541;
    public static final int Button_TextSize = 2131296542;
    public static final int CancelSubscriptions_CancelButton_Width = 2131296543;
    public static final int CancelSubscriptions_Marker_Circle_Padding = 2131296544;
    public static final int CancelSubscriptions_Marker_Circle_Radius = 2131296545;
    /**
     * This entry is declared before the ChatList_ entries but holds 557, one above
     * ChatList_Shadow_Width (556), the highest of them. Chats_ConnecttingText_Margin_Top continues
     * at 558.
     */
    public static final int ChatListUserPhotoBorderWidth = 2131296557;
    public static final int Chat_Sender_Section_Button_Width = 2131296335;
    public static final int ChatList_Divider_Height = 2131296549;
    public static final int ChatList_Item_Location_TextSize = 2131296550;
    public static final int ChatList_Item_Name_TextSize = 2131296551;
    public static final int ChatList_Item_OnlineStatus_Margin = 2131296552;
    public static final int ChatList_Item_OnlineStatus_Size = 2131296553;
    public static final int ChatList_Item_Padding = 2131296313;
    public static final int ChatList_Item_Time_TextSize = 2131296554;
    public static final int ChatList_PhotoSection_Size = 2131296555;
    public static final int ChatList_Shadow_Width = 2131296556;
    public static final int ChatList_Text_Size_Time = 2131296265;
    /**
     * Chat_Message_Input_MinHeight (546), Chat_Sender_Section_Padding (547) and
     * Chat_Sender_Smile_Margin (548) follow CancelSubscriptions_Marker_Circle_Radius (545) by
     * value. Chat_PhotoSection_Size (312) and Chat_Sender_Section_Button_Width (335), however,
     * fall in the low range.
     */
    public static final int Chat_Message_Input_MinHeight = 2131296546;
    public static final int Chat_PhotoSection_Size = 2131296312;
    public static final int Chat_Sender_Section_Padding = 2131296547;
    public static final int Chat_Sender_Smile_Margin = 2131296548;
    /**
     * The Chats_ entries take 558 to 567 one per line, except Chats_Text_Size, which holds
     * 2131296336.
     */
    public static final int Chats_ConnecttingText_Margin_Top = 2131296558;
    public static final int Chats_Counter_Radius = 2131296559;
    public static final int Chats_Counter_Text_Size = 2131296560;
    public static final int Chats_Counter_Width = 2131296561;
    public static final int Chats_NoChats_TextSize = 2131296562;
    public static final int Chats_Rooms_MinHeight = 2131296563;
    public static final int Chats_Search_Margin_Top = 2131296564;
    public static final int Chats_Text_Size = 2131296336;
    public static final int Chats_Text_Size_Empty = 2131296565;
    public static final int Chats_Text_Size_Message = 2131296566;
    public static final int Chats_Text_Size_Time = 2131296567;
    /**
     * The three Communication_ entries, without the trailing s, take 568 to 570 and precede
     * Communications_ActiveChat_Margin (571). Communications_ActiveChat_PaddingRight drops to 314.
     */
    public static final int Communication_Chat_ReportedUser_Popup_Border_Width = 2131296568;
    public static final int Communication_Chat_ReportedUser_Popup_Corner = 2131296569;
    public static final int Communication_Chat_Room_Item_Padding_Left = 2131296570;
    public static final int Communications_ActiveChat_Margin = 2131296571;
    public static final int Communications_ActiveChat_PaddingRight = 2131296314;
    /**
     * Communications_ChatList_Padding (575), _Users (577) and _Width (337) are not consecutive.
     * 576 belongs to Communications_ChatList_Slide_Margin in the first block.
     */
    public static final int Communications_ChatList_Padding = 2131296575;
    public static final int Communications_ChatList_Users = 2131296577;
    public static final int Communications_ChatList_Width = 2131296337;
    public static final int Communications_Chat_Divider_Height = 2131296573;
    public static final int Communications_Chat_Message_Padding = 2131296574;
    /**
     * The Communications_Message entries hold 578 to 583 in declaration order.
     */
    public static final int Communications_Message_Dummy_Margin = 2131296578;
    public static final int Communications_Message_Margin_Big = 2131296579;
    public static final int Communications_Message_Margin_Small = 2131296580;
    public static final int Communications_Message_Text_Size_Author = 2131296581;
    public static final int Communications_Message_Text_Size_Message = 2131296582;
    public static final int Communications_Message_Text_Size_Time = 2131296583;
    /**
     * Communications_PayButton_Font_Size (266) and Communications_Sender_Section_Font_Size (267)
     * continue the low run. The PaymentLayer entries mostly take 584 to 591, with DialogWidth,
     * Text_Size and Title_Text_Size at 338, 339 and 340.
     */
    public static final int Communications_PayButton_Font_Size = 2131296266;
    public static final int Communications_PaymentLayer_Button_MarginBottom = 2131296584;
    public static final int Communications_PaymentLayer_Button_MarginSide = 2131296585;
    public static final int Communications_PaymentLayer_Button_TextSize = 2131296586;
    public static final int Communications_PaymentLayer_DialogWidth = 2131296338;
    public static final int Communications_PaymentLayer_Text_Padding_Bottom = 2131296587;
    public static final int Communications_PaymentLayer_Text_Padding_Left = 2131296588;
    public static final int Communications_PaymentLayer_Text_Padding_Right = 2131296589;
    public static final int Communications_PaymentLayer_Text_Padding_Top = 2131296590;
    public static final int Communications_PaymentLayer_Text_Size = 2131296339;
    public static final int Communications_PaymentLayer_Title_Drawable_Padding = 2131296591;
    public static final int Communications_PaymentLayer_Title_Text_Size = 2131296340;
    public static final int Communications_Sender_Section_Font_Size = 2131296267;
    public static final int Communications_UserList_TabLayout_Padding_Top = 2131296595;
    public static final int Communications_UserPhoto_ChatList_Height = 2131296596;
    public static final int Communications_UserPhoto_ChatList_Width = 2131296598;
    /**
     * The CounterPageIndicator entries take 600 to 604 and CounterTabLayout_Counter_Margin_Left
     * takes 605. After the Divider entries (341 to 343), EditableItem resumes at 606.
     */
    public static final int CounterPageIndicator_Counter_Margin = 2131296600;
    public static final int CounterPageIndicator_Counter_Padding = 2131296601;
    public static final int CounterPageIndicator_Counter_Size = 2131296602;
    public static final int CounterPageIndicator_Counter_TextSize = 2131296603;
    public static final int CounterPageIndicator_Title_TextSize = 2131296604;
    public static final int CounterTabLayout_Counter_Margin_Left = 2131296605;
    public static final int Divider_Height = 2131296341;
    public static final int Divider_Margin_Horizontal = 2131296342;
    public static final int Divider_Margin_Vertical = 2131296343;
    public static final int EditableItem_Button_TextSize = 2131296606;
    public static final int EditableItem_Divider_Height = 2131296607;
    public static final int EditableItem_Divider_Padding = 2131296608;
    /**
     * EditableItem_Divider_Padding_Center, _Padding_Rright and _Width hold 268, 269 and 270. By
     * value they follow Communications_Sender_Section_Font_Size (267), not the other EditableItem
     * entries (606 to 612).
     */
    public static final int EditableItem_Divider_Padding_Center = 2131296268;
    public static final int EditableItem_Divider_Padding_Rright = 2131296269;
    public static final int EditableItem_Divider_Width = 2131296270;
    public static final int EditableItem_Height = 2131296609;
    public static final int EditableItem_Padding = 2131296610;
    public static final int EditableItem_Padding_Button_Side = 2131296611;
    public static final int EditableItem_TextSize = 2131296612;
    /**
     * 465 lies between AgeSeekBar_Degree_Text_Top_Offset (464) and action_bar_size (466). The
     * EmptyView entries after it take 613 to 616, followed by Fab_Label_Bg_Corner (617),
     * Fab_Margin_Side (618) and FlirtBombButton_Margin (619).
     */
    public static final int EmptyButton_MinWidth = 2131296465;
    public static final int EmptyView_DrawablePadding = 2131296613;
    public static final int EmptyView_Margin_Top = 2131296614;
    public static final int EmptyView_Search_TextSize = 2131296615;
    public static final int EmptyView_TextSize = 2131296616;
    public static final int Fab_Label_Bg_Corner = 2131296617;
    public static final int Fab_Margin_Side = 2131296618;
    public static final int FlirtBombButton_Margin = 2131296619;
    /**
     * Declared here, away from Widget_Text_Size_Default (294), this entry holds the next value,
     * 295.
     */
    public static final int Widget_Text_Size_Small = 2131296295;

    /**
     * 2131296271 comes directly after EditableItem_Divider_Width (270) by value.
     */
    public static final int Feed_UserPhoto_Size = 2131296271;

    /**
     * GenderSelector_Image_Padding (620) and Grid_Margin (621) lead into the Grid_PhotoSection
     * pair in the first block (622 and 623). Grid_Margin_Left and Grid_Margin_Small drop to 344
     * and 345.
     */
    public static final int GenderSelector_Image_Padding = 2131296620;
    public static final int Grid_Margin = 2131296621;
    public static final int Grid_Margin_Left = 2131296344;
    public static final int Grid_Margin_Small = 2131296345;
    /**
     * The Grid_Side_Menu entries take 624 to 630, except Grid_Side_Menu_Item_Size (300) and
     * Grid_Side_Menu_Spacing (315).
     */
    public static final int Grid_Side_Menu_Banner_Height = 2131296624;
    public static final int Grid_Side_Menu_Content_Size = 2131296625;
    public static final int Grid_Side_Menu_Item_Counter_Padding_Horizontal = 2131296626;
    public static final int Grid_Side_Menu_Item_Counter_Padding_Vertical = 2131296627;
    public static final int Grid_Side_Menu_Item_Margin = 2131296628;
    public static final int Grid_Side_Menu_Item_Padding = 2131296629;
    public static final int Grid_Side_Menu_Item_Size = 2131296300;
    public static final int Grid_Side_Menu_Spacing = 2131296315;
    public static final int Grid_Side_Menu_UserPhoto_Size = 2131296630;
    /**
     * HHProfile_Divider_Height (631) and HHProfile_ListItem_Title_Margin_Left (632) come first by
     * value. The OwnProfile UploadMotivation entries split between 346 to 348 and 633, and
     * HHProfile_Photos_Pager_Photo_Height is 635.
     */
    public static final int HHProfile_Divider_Height = 2131296631;
    public static final int HHProfile_ListItem_Title_Margin_Left = 2131296632;
    public static final int HHProfile_OwnProfile_UploadMotivation_ArrowPadding = 2131296346;
    public static final int HHProfile_OwnProfile_UploadMotivation_ArrowPaddingBottom = 2131296633;
    public static final int HHProfile_OwnProfile_UploadMotivation_Large = 2131296347;
    public static final int HHProfile_OwnProfile_UploadMotivation_Small = 2131296348;
    public static final int HHProfile_Photos_Pager_Photo_Height = 2131296635;
    /**
     * 454 comes directly after abc_switch_padding (453) and before Search_Country_DropDown_Offset
     * (455).
     */
    public static final int HHProfile_Profile_Fab_Margin = 2131296454;

    /**
     * The Login_ entries split into three ranges. Login_Input_Spinner_Label_Padding and the three
     * Login_Item_Margin entries hold 273 to 276, Login_Item_Height and Login_Item_TextSize hold
     * 470 and 471, and the rest fall in 652 to 659.
     */
    public static final int Login_Forgot_Padding = 2131296655;
    public static final int Login_Input_Spinner_Label_Padding = 2131296273;
    public static final int Login_Item_Height = 2131296470;
    public static final int Login_Item_Margin_Side = 2131296274;
    public static final int Login_Item_Margin_Top = 2131296275;
    public static final int Login_Item_Margin_Vertical = 2131296276;
    public static final int Login_Item_Padding_Side = 2131296656;
    public static final int Login_Item_TextSize = 2131296471;
    public static final int Login_Logo_Margin_Top = 2131296657;
    public static final int Login_Padding_Vertical = 2131296658;
    public static final int Login_Terms_Margin_Top = 2131296659;
    /**
     * By value, the LikeOrNot and LikedMe entries run from LikeDislike_Button_Text_Size (637) to
     * LikedMe_Photo_Padding (651), although they are not declared in that order.
     * LikeOrNot_Counter_Margin_Bottom is the exception at 316.
     */
    public static final int LikeOrNot_Banner_Button_TextSize = 2131296638;
    public static final int LikeOrNot_Banner_TextSize = 2131296640;
    public static final int LikeOrNot_Counter_BG_CornerRadius = 2131296641;
    public static final int LikeOrNot_Counter_Margin_Bottom = 2131296316;
    public static final int LikeOrNot_Counter_Padding = 2131296642;
    public static final int LikeOrNot_EmptyView_Text_Margin_Bottom = 2131296644;
    public static final int LikeOrNot_ViewPager_Divider_Width = 2131296645;
    public static final int LikedMe_Banner_MarginBottom = 2131296646;
    public static final int LikedMe_Banner_MarginRight = 2131296647;
    public static final int LikedMe_DateSection_PaddingBottom = 2131296648;
    public static final int LikedMe_DateSection_PaddingLeft = 2131296649;
    public static final int LikedMe_DateSection_PaddingTop = 2131296650;
    public static final int LikeDislike_Button_Text_Size = 2131296637;
    public static final int LikedMe_Photo_Padding = 2131296651;
    /**
     * ListFragment_Width (351) and ListItem_Text_Size (352) sit in the low range and are followed
     * by value by Loginregistration_MaxWidth (353).
     */
    public static final int ListFragment_Width = 2131296351;
    public static final int ListItem_Text_Size = 2131296352;
    public static final int Login_Button_TextSize = 2131296652;
    public static final int Login_FB_TextSize = 2131296654;
    /**
     * 660 is followed by value by Loginregistration_EditText_Diveder_Padding (661), declared after
     * the blank line.
     */
    public static final int LoginInputSwitcher_Animation_Move_Offset = 2131296660;

    /**
     * The Loginregistration entries take 661 to 670, except MaxWidth, MinWidth and Padding_Default
     * at 353 to 355.
     */
    public static final int Loginregistration_EditText_Diveder_Padding = 2131296661;
    public static final int Loginregistration_Margin_Bottom = 2131296662;
    public static final int Loginregistration_Margin_Top = 2131296663;
    public static final int Loginregistration_MaxWidth = 2131296353;
    public static final int Loginregistration_MinWidth = 2131296354;
    public static final int Loginregistration_Padding_Default = 2131296355;
    public static final int Loginregistration_Spinner_Item_Padding = 2131296664;
    public static final int Loginregistration_Spinner_Label_Padding = 2131296665;
    public static final int Loginregistration_Spinner_Margin = 2131296666;
    public static final int Loginregistration_Spinner_Margin_Left = 2131296667;
    public static final int Loginregistration_Spinner_Padding_Arrow = 2131296668;
    public static final int Loginregistration_Spinner_Padding_Vertical = 2131296669;
    public static final int Loginregistration_Spinner_Underline = 2131296670;
    /**
     * The Mail_ entries take 356 to 359, right after Loginregistration_Padding_Default (355). The
     * Matches entries then take 671 to 676.
     */
    public static final int Mail_Body = 2131296356;
    public static final int Mail_List_Width = 2131296357;
    public static final int Mail_Subject = 2131296358;
    public static final int Mail_Time = 2131296359;
    public static final int Matches_ListItem_Padding = 2131296671;
    public static final int Matches_ListItem_TextSection_Margin_Left = 2131296672;
    public static final int Matches_Location_Text_Size = 2131296673;
    public static final int Matches_Name_Text_Size = 2131296674;
    public static final int Matches_PhotoSection_Size = 2131296675;
    public static final int Matches_Time_Text_Size = 2131296676;
    /**
     * The MaterialDialog entries take 678 to 689, one per line in declaration order.
     */
    public static final int MaterialDialog_Button_Height = 2131296678;
    public static final int MaterialDialog_Button_MarginRight = 2131296679;
    public static final int MaterialDialog_Button_TextSize = 2131296680;
    public static final int MaterialDialog_Content_Padding = 2131296681;
    public static final int MaterialDialog_Content_Relations = 2131296682;
    public static final int MaterialDialog_CornerRadius = 2131296683;
    public static final int MaterialDialog_DatePicker_Item_Width = 2131296684;
    public static final int MaterialDialog_Padding_Bottom = 2131296685;
    public static final int MaterialDialog_Progress_Size = 2131296686;
    public static final int MaterialDialog_TextSize_Content = 2131296687;
    public static final int MaterialDialog_TextSize_Title = 2131296688;
    public static final int MaterialDialog_Width = 2131296689;
    /**
     * Declared after the MaterialDialog entries, this one holds 677 and so comes before them by
     * value. MinSwipeDetectDistance follows them at 690.
     */
    public static final int Material_Button_Corner_Radius = 2131296677;
    public static final int MinSwipeDetectDistance = 2131296690;

    /**
     * NavigationBar_Width (363) sorts after the three Navigation_Button text entries (360 to 362)
     * by value. The two Navigation_Button_Counter_Offset entries hold 691 and 692.
     */
    public static final int NavigationBar_Width = 2131296363;
    public static final int Navigation_Button_Counter_Offset = 2131296691;
    public static final int Navigation_Button_Counter_Offset_Top = 2131296692;
    public static final int Navigation_Button_Counter_Text_Size = 2131296360;
    public static final int Navigation_Button_Title_Size_Horizontal = 2131296361;
    public static final int Navigation_Button_Title_TextSize_Vertical = 2131296362;
    /**
     * The NotificationBar entries take 364 to 368 in declaration order, continuing from
     * NavigationBar_Width (363). The Notification_ entries hold 694 to 696.
     */
    public static final int NotificationBar_Height = 2131296364;
    public static final int NotificationBar_Item_Height = 2131296365;
    public static final int NotificationBar_Item_Width = 2131296366;
    public static final int NotificationBar_Photo_Height = 2131296367;
    public static final int NotificationBar_Photo_Width = 2131296368;
    public static final int Notification_Avatar_Size = 2131296694;
    public static final int Notification_Padding = 2131296695;
    public static final int Notification_Text_Size = 2131296696;
    /**
     * The OwnPhoto entries take 697 to 699. The OwnProfile entries hold 702 to 705 and 709, plus
     * OwnProfile_Grid_Spacing and OwnProfile_UserPhoto_Size in the low range at 277 and 278.
     */
    public static final int OwnPhoto_GridItem_Padding = 2131296697;
    public static final int OwnPhoto_LikesCount_Padding = 2131296698;
    public static final int OwnPhoto_LikesCount_TextSize = 2131296699;
    public static final int OwnProfile_Divider_Height = 2131296702;
    public static final int OwnProfile_Grid_Padding = 2131296703;
    public static final int OwnProfile_Grid_Spacing = 2131296277;
    public static final int OwnProfile_Header_UserInfo_Location_TextSize = 2131296704;
    public static final int OwnProfile_Header_UserInfo_Name_TextSize = 2131296705;
    public static final int OwnProfile_Tab_Stroke_Width = 2131296709;
    /**
     * OwnProfile_UserPhoto_Size (278) and UserPhoto_Size (885) share a suffix but hold different
     * numbers, so one name cannot stand in for the other.
     */
    public static final int OwnProfile_UserPhoto_Size = 2131296278;

    /**
     * The PagerUserProfile entries take 719 to 722. The Padding_ entries split between 713 to 718
     * and the low values 369 to 373.
     */
    public static final int PagerUserProfile_Header_Padding_Horizontal = 2131296719;
    public static final int PagerUserProfile_Header_Padding_Vertical = 2131296720;
    public static final int PagerUserProfile_Tab_Padding = 2131296721;
    public static final int PagerUserProfile_TabsTextSize = 2131296722;
    public static final int Padding_Big = 2131296713;
    public static final int Padding_Default = 2131296369;
    public static final int Padding_ListViewItem_Bottom = 2131296714;
    public static final int Padding_ListViewItem_Left = 2131296715;
    public static final int Padding_ListViewItem_Right = 2131296716;
    public static final int Padding_ListViewItem_Top = 2131296717;
    public static final int Padding_Small = 2131296370;
    public static final int Padding_Tiny = 2131296718;
    public static final int Padding_Widget = 2131296371;
    /**
     * Padding_Widget_ActionSectionButton (373) is declared before Padding_Widget_Action_Left
     * (372), the reverse of their numeric order.
     */
    public static final int Padding_Widget_ActionSectionButton = 2131296373;
    public static final int Padding_Widget_Action_Left = 2131296372;
    /**
     * The Payment_ entries take 374 to 378, right after Padding_Widget_ActionSectionButton (373),
     * and PhotoInfo_Extended_TextSize continues at 379. The PaymentBanner entries hold 724 to 726.
     */
    public static final int Payment_Padding_Bottom = 2131296374;
    public static final int Payment_Padding_Left = 2131296375;
    public static final int Payment_Padding_Right = 2131296376;
    public static final int Payment_Space_Height = 2131296377;
    public static final int Payment_Width = 2131296378;
    public static final int PaymentBanner_Button_Margin = 2131296724;
    public static final int PaymentBanner_Button_Width = 2131296725;
    public static final int PaymentBanner_Padding = 2131296726;
    public static final int PhotoInfo_Extended_TextSize = 2131296379;

    /**
     * 723 lies between PagerUserProfile_TabsTextSize (722) and PaymentBanner_Button_Margin (724),
     * although this entry is declared after the blank line.
     */
    public static final int Payment_WebView_Width = 2131296723;
    public static final int PrivatePhoto_Layer_SmallTextSize = 2131296729;
    public static final int PrivatePhoto_Layer_TextSize = 2131296730;
    public static final int PrivatePhoto_Text_Padding = 2131296731;
    public static final int Profile_EmptyView_Margin_Top = 2131296732;
    public static final int Progress_Loading_Height = 2131296733;
    public static final int Progress_Size = 2131296734;
    public static final int ProgressImage_Padding = 2131296735;
    public static final int RadioButton_Tab_Padding = 2131296736;
    /**
     * The Registration entries mix ranges. Registration_FB_Margin_Top holds 279,
     * Registration_FB_Margin and Registration_Padding_Vertical hold 380 and 381, and the Logo,
     * NextStep and Padding_Vertical_Small entries hold 737 to 739.
     */
    public static final int Registration_FB_Margin = 2131296380;
    public static final int Registration_FB_Margin_Top = 2131296279;
    public static final int Registration_Logo_Margin_Top = 2131296737;
    public static final int Registration_NextStep_Image_Padding = 2131296738;
    public static final int Registration_Padding_Vertical = 2131296381;
    public static final int Registration_Padding_Vertical_Small = 2131296739;
    public static final int RelationSection_Width = 2131296382;
    public static final int Remarketing_Banner_Profile_MaxHeight = 2131296740;
    /**
     * RoomList_Item_Padding (743) is declared before ReportedUserInfo_Padding (742) and
     * ReportedUserInfo_Avatar_Padding (741), so these three appear in descending numeric order
     * after Remarketing_Banner_Profile_MaxHeight (740).
     */
    public static final int RoomList_Item_Padding = 2131296743;
    public static final int ReportedUserInfo_Padding = 2131296742;
    public static final int ReportedUserInfo_Avatar_Padding = 2131296741;

    /**
     * SafeMode_Desc_TextSize and SafeMode_Section_Container_Width hold 319 and 320. The other
     * SafeMode entries take 744 to 748, directly after RoomList_Item_Padding (743).
     */
    public static final int SafeMode_Desc_TextSize = 2131296319;
    public static final int SafeMode_Section_Container_Width = 2131296320;
    public static final int SafeMode_Section_Padding = 2131296744;
    public static final int SafeMode_SeekBar_Padding_Side = 2131296745;
    public static final int SafeMode_Value_Padding_Side = 2131296746;
    public static final int SafeMode_Value_TextSize = 2131296747;
    public static final int SafeMode_Values_Padding_Side = 2131296748;
    /**
     * From Search_ActionButton_Shadow_Width (749) to Search_Criterias_Width (755), the Search
     * entries climb by one per line. The exceptions are the Gender_Section and Section_Padding
     * entries at 280 and 281.
     */
    public static final int Search_ActionButton_Shadow_Width = 2131296749;
    public static final int Search_Criterias_Advanced_Buttons_Margin_Side = 2131296750;
    public static final int Search_Criterias_Advanced_Location_Margin = 2131296751;
    public static final int Search_Criterias_Gender_Section_Padding = 2131296280;
    public static final int Search_Criterias_Radio_TextSize = 2131296752;
    public static final int Search_Criterias_Section_Padding = 2131296281;
    public static final int Search_Criterias_Section_Padding_Left = 2131296753;
    public static final int Search_Criterias_Subsction_Border_Width = 2131296754;
    public static final int Search_Criterias_Width = 2131296755;
    /**
     * The three Search_Grid text sizes hold 282 to 284, and the Search_Horizontal_List entries
     * resume at 758 and 759.
     */
    public static final int Search_Grid_Age_Text_Size = 2131296282;
    public static final int Search_Grid_Location_Text_Size = 2131296283;
    public static final int Search_Grid_Screenname_Text_Size = 2131296284;
    public static final int Search_Horizontal_List_Divider_Width = 2131296758;
    public static final int Search_Horizontal_List_Padding = 2131296759;
    public static final int Search_Item_Basics_Shadow_Height = 2131296760;
    public static final int Search_Item_PhotoSection_Counter_Text_Padding = 2131296761;
    public static final int Search_Item_PhotoSection_Counter_Text_PaddingTop = 2131296762;
    public static final int Search_Item_PhotoSection_Counter_Text_Size = 2131296763;
    public static final int Search_Item_PhotoSection_Text_Size = 2131296764;
    public static final int Search_Link_Margin_Bottom = 2131296765;
    public static final int Search_List_Header_Height = 2131296767;
    public static final int Search_List_Header_Padding = 2131296768;
    public static final int Search_Location_Divider_Height = 2131296769;
    public static final int Search_Map_Flirbomb_Padding = 2131296770;
    public static final int Search_Margin_Top = 2131296771;
    /**
     * 2131296257 is one above Banner_SubTitle_Text_Size (256).
     */
    public static final int Search_RadioButton_Width = 2131296257;
    public static final int Search_Subsection_Height = 2131296772;
    public static final int Search_V2_Action_Padding = 2131296773;
    public static final int Search_V2_Action_Text_Size = 2131296774;
    public static final int SearchItem_Corner_Radius = 2131296775;
    public static final int SearchItem_Photo_Small_Margin = 2131296776;
    public static final int SearchItem_Photo_Small_Size = 2131296777;
    public static final int SearchItem_Shadow_Height_Bottom = 2131296778;
    public static final int SearchItem_Shadow_Height_Top = 2131296779;
    public static final int SearchItem_Stroke_Width = 2131296780;
    /**
     * These two hold 781 and 782, after SearchItem_Stroke_Width (780).
     * SearchParams_Advanced_Divider_Width then holds 784.
     */
    public static final int SearchItemAnimationInitialScaleX = 2131296781;
    public static final int SearchItemAnimationInitialScaleY = 2131296782;
    public static final int SearchParams_Advanced_Divider_Width = 2131296784;
    public static final int SearchResultPopup_Photo_Height = 2131296383;
    public static final int SearchResultPopup_Photo_Width = 2131296384;
    public static final int SearchV2_Dummy_Padding = 2131296785;
    public static final int SearchV2_UserBasicsSection_Name_Size = 2131296786;
    public static final int SearchV2_UserBasicsSection_PaddingLeft = 2131296787;
    public static final int SearchV2_UserProfile_Age_Text_Size = 2131296788;
    public static final int SearchV2_UserProfile_Location_Text_Size = 2131296789;
    /**
     * The Section_ entries hold 385 to 390, except Section_Margin at 790. SeekBar_paddingLeft,
     * SeekBar_paddingRight and SeekBar_thumbOffset take 791 to 793.
     */
    public static final int Section_Hight = 2131296385;
    public static final int Section_Margin = 2131296790;
    public static final int Section_Margin_Horizontal = 2131296386;
    public static final int Section_Margin_Vertical = 2131296387;
    public static final int Section_Margin_Vertical_LikeDislike = 2131296388;
    public static final int Section_Margin_Vertical_Profile = 2131296389;
    public static final int Section_Width = 2131296390;
    public static final int SeekBar_paddingLeft = 2131296791;
    public static final int SeekBar_paddingRight = 2131296792;
    public static final int SeekBar_thumbOffset = 2131296793;
    /**
     * The SendFlirtBomb entries (794, 795), SendFlirtbombButton entries (796 to 798) and
     * Sender_Section entries (799 to 801) follow one another by value. The SendFlirtCastButton
     * pair declared among them holds 321 and 391.
     */
    public static final int SendFlirtBomb_Divider_Bottom = 2131296794;
    public static final int SendFlirtBomb_Margin_Side = 2131296795;
    public static final int SendFlirtCastButton_Margin_Bottom = 2131296321;
    public static final int SendFlirtCastButton_Margin_Side = 2131296391;
    public static final int SendFlirtbombButton_Margin_Bottom = 2131296796;
    public static final int SendFlirtbombButton_Padding_Left = 2131296797;
    public static final int SendFlirtbombButton_Padding_Right = 2131296798;
    public static final int Sender_Section_Height = 2131296799;
    public static final int Sender_Section_Margin = 2131296800;
    public static final int Sender_Section_Padding = 2131296801;
    /**
     * 285 is far from the other Sender_Section entries. SenderSection_Padding and
     * SenderSection_Send_MinWidth, without the underscore, hold 804 and 805.
     */
    public static final int Sender_Section_Button_Size = 2131296285;
    public static final int SenderSection_Padding = 2131296804;
    public static final int SenderSection_Send_MinWidth = 2131296805;
    /**
     * The Settings entries split between 806 to 810 and 392 to 395. Settings_Title_Margin_Bottom
     * (395) is followed by value by Start_Description_TextSize (396).
     */
    public static final int Settings_Autoreply_Divider_Height = 2131296806;
    public static final int Settings_Button_Width = 2131296392;
    public static final int Settings_Item_Margin_Top = 2131296807;
    public static final int Settings_Item_Margin_Top_Big = 2131296808;
    public static final int Settings_List_Width = 2131296393;
    public static final int Settings_Padding = 2131296809;
    public static final int Settings_Spinner_MinWidth = 2131296394;
    public static final int Settings_TextView_MaxWidth = 2131296810;
    public static final int Settings_Title_Margin_Bottom = 2131296395;

    /**
     * The SideMenu entries take values from 816 to 831, except SideMenu_Width and
     * SideMenu_Width_Right at 287 and 288.
     */
    public static final int SideMenu_Header_UserInfo_Location_TextSize = 2131296816;
    public static final int SideMenu_Header_UserInfo_Margin_Left = 2131296817;
    public static final int SideMenu_Header_UserInfo_Name_TextSize = 2131296818;
    public static final int SideMenu_Header_UserInfo_Padding = 2131296819;
    public static final int SideMenu_Item_Counter_Margin_Right = 2131296821;
    public static final int SideMenu_Item_Counter_Size = 2131296822;
    public static final int SideMenu_Item_Divider_Height = 2131296823;
    public static final int SideMenu_Item_Icon_Margin_Left = 2131296824;
    public static final int SideMenu_Item_Margin_Top = 2131296825;
    public static final int SideMenu_Item_Padding = 2131296826;
    public static final int SideMenu_Item_Text_Margin_Left = 2131296829;
    public static final int SideMenu_Item_TextSize = 2131296830;
    public static final int SideMenu_Width = 2131296287;
    public static final int SideMenu_Width_Right = 2131296288;
    public static final int SideMenu_minHeight = 2131296831;
    /**
     * The Start entries climb from 832 to 851 in declaration order, except five that hold 396 to
     * 400: Start_Description_TextSize, Start_Links_TextSize, Start_Logo_Margin_Top,
     * Start_Padding_Horizontal and Start_Title_TextSize.
     */
    public static final int Start_BottomText_Padding_Side = 2131296832;
    public static final int Start_BottomText_TextSize = 2131296833;
    public static final int Start_Button_Padding = 2131296834;
    public static final int Start_Button_TextSize = 2131296835;
    public static final int Start_Connect_Button_Margin_Top = 2131296836;
    public static final int Start_Connect_Container_Padding_Bottom = 2131296837;
    public static final int Start_Connect_Container_Padding_Top = 2131296838;
    public static final int Start_Connect_Container_Padding_Top_Land = 2131296839;
    public static final int Start_Connect_Margin_Top = 2131296840;
    public static final int Start_Connect_Padding_Left = 2131296841;
    public static final int Start_Container_Padding = 2131296842;
    public static final int Start_Container_Padding_Top = 2131296843;
    public static final int Start_Description_Margin_Top = 2131296844;
    public static final int Start_Description_TextSize = 2131296396;
    public static final int Start_Links_Container_Padding = 2131296845;
    public static final int Start_Links_Container_Padding_Side = 2131296846;
    public static final int Start_Links_Container_Padding_Vertical = 2131296847;
    public static final int Start_Links_Padding = 2131296848;
    public static final int Start_Links_TextSize = 2131296397;
    public static final int Start_Logo_Margin_Top = 2131296398;
    public static final int Start_Logo_Margin_Top_Land = 2131296850;
    public static final int Start_Padding_Horizontal = 2131296399;
    public static final int Start_Padding_Vertical = 2131296851;
    public static final int Start_Title_TextSize = 2131296400;
    /**
     * The TabIndicator entries take 853 to 855, and Text_Size_H1 to Text_Size_H5 take 856 to 860
     * in order. The five heading levels therefore map to five consecutive numbers.
     */
    public static final int TabIndicator_Height = 2131296853;
    public static final int TabIndicator_Padding = 2131296854;
    public static final int TabIndicator_Padding_Bottom = 2131296855;
    public static final int Text_Size_H1 = 2131296856;
    public static final int Text_Size_H2 = 2131296857;
    public static final int Text_Size_H3 = 2131296858;
    public static final int Text_Size_H4 = 2131296859;
    public static final int Text_Size_H5 = 2131296860;
    /**
     * 456 sits in the low-400s run, between Search_Country_DropDown_Offset (455) and
     * design_navigation_padding_top_default (457).
     */
    public static final int TranslucentStatusBar_Dummy_Height = 2131296456;
    /**
     * CenterMargin, Titles_Margin_Bottom, Padding_Side, SearchCommun_PaddingTop and
     * SearchStart_Title take 861 to 865. Text_Width, Margin_Left and Text_Size hold 322 to 324.
     */
    public static final int Tutorial_LikeOrNot_CenterMargin = 2131296861;
    public static final int Tutorial_LikeOrNot_Text_Width = 2131296322;
    public static final int Tutorial_LikeOrNot_Titles_Margin_Bottom = 2131296862;
    public static final int Tutorial_Margin_Left = 2131296323;
    public static final int Tutorial_Padding_Side = 2131296863;
    public static final int Tutorial_SearchCommun_PaddingTop = 2131296864;
    public static final int Tutorial_SearchStart_Title = 2131296865;
    public static final int Tutorial_Text_Size = 2131296324;
    /**
     * The eleven entries sharing this prefix take 867 to 877 in declaration order.
     * Upload_LeftMargin, declared after them, holds 866 and so comes first by value.
     */
    public static final int UploadFromFacebook_AddSelected_Margin = 2131296867;
    public static final int UploadFromFacebook_AddSelected_MinHeight = 2131296868;
    public static final int UploadFromFacebook_AddSelected_Padding = 2131296869;
    public static final int UploadFromFacebook_AlbumHeader_MarginTop = 2131296870;
    public static final int UploadFromFacebook_AlbumHeader_PaddingBottom = 2131296871;
    public static final int UploadFromFacebook_AlbumHeader_PaddingLeft = 2131296872;
    public static final int UploadFromFacebook_CheckMark_Padding = 2131296873;
    public static final int UploadFromFacebook_EmptyView_Padding = 2131296874;
    public static final int UploadFromFacebook_Photo_Padding = 2131296875;
    public static final int UploadFromFacebook_SelectAll_PaddingLeft = 2131296876;
    public static final int UploadFromFacebook_SelectAll_PaddingRight = 2131296877;
    public static final int Upload_LeftMargin = 2131296866;
    /**
     * The UserBasicsSection entries hold 401 to 403 and UserList_Photo_Height holds 404,
     * continuing from Start_Title_TextSize (400). UserList_Photo_Width resumes at 405 after the
     * blank line.
     */
    public static final int UserBasicsSection_Description_Margin_H = 2131296401;
    public static final int UserBasicsSection_Description_Margin_V = 2131296402;
    public static final int UserBasicsSection_Description_Width = 2131296403;
    public static final int UserList_Photo_Height = 2131296404;

    public static final int UserList_Photo_Width = 2131296405;
    /**
     * The UserPhoto entries run from UserPhoto_Border (878) to UserPhoto_Size (885), but not in
     * value order: Size (885) is declared before Pager_TextSize (884). Three fall in the low
     * range: UserPhoto_Counter_Text_Size (290) and the ChatStatus Height and Width pair (406 and
     * 407).
     */
    public static final int UserPhoto_Border = 2131296878;
    public static final int UserPhoto_Counter_Size = 2131296883;
    public static final int UserPhoto_Counter_Text_Size = 2131296290;
    public static final int UserPhoto_Size = 2131296885;
    public static final int UserPhoto_Pager_TextSize = 2131296884;
    public static final int UserPhoto_ChatList_Height = 2131296879;
    public static final int UserPhoto_ChatList_Width = 2131296880;
    public static final int UserPhoto_ChatStatus_Height = 2131296406;
    public static final int UserPhoto_ChatStatus_Margin = 2131296881;
    public static final int UserPhoto_ChatStatus_Size = 2131296882;
    public static final int UserPhoto_ChatStatus_Width = 2131296407;
    /**
     * The UserProfile entries split between 408 to 422 and 886 to 911, with the first block's
     * UserProfile_PhotoList_Height at 906 filling its place in the upper run.
     */
    public static final int UserProfile_ActionButtonText = 2131296408;
    public static final int UserProfile_Badges_Margin_Top = 2131296886;
    public static final int UserProfile_Badges_Small_Margin_Top = 2131296887;
    public static final int UserProfile_Bottom_Icon_Padding = 2131296888;
    public static final int UserProfile_Bottom_Padding_Side = 2131296889;
    public static final int UserProfile_Bottom_Padding_Vertical = 2131296890;
    public static final int UserProfile_Bottom_TextSize = 2131296891;
    public static final int UserProfile_Button_Even_Text = 2131296892;
    public static final int UserProfile_Button_Height = 2131296409;
    public static final int UserProfile_Button_Width = 2131296410;
    public static final int UserProfile_Button_Width_Portrait = 2131296411;
    public static final int UserProfile_Description = 2131296412;
    public static final int UserProfile_Description_MaxHeight = 2131296893;
    public static final int UserProfile_Header_Status_Margin_Left = 2131296894;
    public static final int UserProfile_Info_CloseIcon_Padding = 2131296895;
    public static final int UserProfile_InfoItem_Divider_Height = 2131296896;
    public static final int UserProfile_InfoItem_Image_Padding = 2131296897;
    public static final int UserProfile_InfoItem_Image_Padding_Right = 2131296898;
    public static final int UserProfile_InfoItem_Image_Padding_Small = 2131296899;
    public static final int UserProfile_InfoItem_Image_Padding_Vertical = 2131296900;
    public static final int UserProfile_InfoItem_Label_TextSize = 2131296901;
    public static final int UserProfile_InfoItem_Text_Padding = 2131296902;
    public static final int UserProfile_InfoItem_Value_TextSize = 2131296903;
    public static final int UserProfile_ItemPadding = 2131296413;
    public static final int UserProfile_Location = 2131296414;
    public static final int UserProfile_Name = 2131296415;
    public static final int UserProfile_PhotoList_Divider_Height = 2131296905;
    public static final int UserProfile_PhotoList_Progress_Size = 2131296907;
    public static final int UserProfile_Photo_Height = 2131296416;
    public static final int UserProfile_Photo_Small_Height = 2131296417;
    public static final int UserProfile_Photo_Small_Width = 2131296418;
    public static final int UserProfile_Photo_Width = 2131296419;
    public static final int UserProfile_ProperyTitle_Size = 2131296420;
    public static final int UserProfile_ProperyValue_Size = 2131296421;
    /**
     * UserProfile_RoundRadius (422) and UserProfile_RoundPhotoBorderWidth (908) are adjacent in
     * the file but 486 apart in value.
     */
    public static final int UserProfile_RoundRadius = 2131296422;
    public static final int UserProfile_RoundPhotoBorderWidth = 2131296908;
    public static final int UserProfile_Self_Padding = 2131296909;
    public static final int UserProfile_TextView_MoreBanners_Width = 2131296910;
    public static final int UserProfile_TextView_Width = 2131296911;
    /**
     * The Widget entries from Widget_Activity_Divider_Size (915) climb to Widget_TextView_H5
     * (940), with Widget_ActivityTab_Size (916) declared first. Low values are mixed in:
     * Widget_EditText_Padding (293), Widget_GenderSelector_TextSize (472), and the Widget_Margin
     * and Widget_TextView entries in 425 to 432.
     */
    public static final int Widget_ActivityTab_Size = 2131296916;
    public static final int Widget_Activity_Divider_Size = 2131296915;
    public static final int Widget_Button_TextSize = 2131296917;
    public static final int Widget_CheckBox_Padding_Drawable = 2131296918;
    public static final int Widget_CheckBox_Padding_Drawable_Coreg = 2131296919;
    public static final int Widget_CheckBox_TextSize = 2131296920;
    public static final int Widget_CheckBox_TextSize_Coreg = 2131296921;
    public static final int Widget_Checkbox_CancelSubscription_Divider = 2131296922;
    public static final int Widget_EditText_Padding = 2131296293;
    public static final int Widget_GenderSelector_Margin = 2131296923;
    public static final int Widget_GenderSelector_TextSize = 2131296472;
    public static final int Widget_Height_ActivityTab = 2131296924;
    public static final int Widget_InfoBlock = 2131296925;
    public static final int Widget_InfoBlock_Icon_Padding = 2131296926;
    public static final int Widget_InfoBlock_Margin_Bottom = 2131296927;
    public static final int Widget_InfoBlock_Margin_Top = 2131296928;
    public static final int Widget_InfoBlock_Padding = 2131296929;
    public static final int Widget_Item_OnlineStatus_Padding = 2131296930;
    public static final int Widget_LoginSwitcher_MaxWidth = 2131296931;
    /**
     * Widget_Margin_Bottom through Widget_Margin_Top_UserDescription hold 425 to 430 in the order
     * they appear. Widget_Margin_Description_Right and Widget_Margin_Relation are declared among
     * them but hold 933 and 934.
     */
    public static final int Widget_Margin_Bottom = 2131296425;
    public static final int Widget_Margin_Default = 2131296426;
    public static final int Widget_Margin_Description_Right = 2131296933;
    public static final int Widget_Margin_Left = 2131296427;
    public static final int Widget_Margin_Relation = 2131296934;
    public static final int Widget_Margin_Right = 2131296428;
    public static final int Widget_Margin_Top = 2131296429;
    public static final int Widget_Margin_Top_UserDescription = 2131296430;
    public static final int Widget_Progress_Text_Margin = 2131296935;
    public static final int Widget_Progress_TextSize = 2131296936;
    public static final int Widget_Spinner_Padding = 2131296937;
    /**
     * Widget_TextView_H1 to H5 do not form one run: H1 and H4 hold 431 and 432, while H2, H3 and
     * H5 hold 938, 939 and 940. Unlike Text_Size_H1 to Text_Size_H5, none of them can be reached
     * by adding the heading level to a base value.
     */
    public static final int Widget_TextView_H1 = 2131296431;
    public static final int Widget_TextView_H2 = 2131296938;
    public static final int Widget_TextView_H3 = 2131296939;
    public static final int Widget_TextView_H4 = 2131296432;
    public static final int Widget_TextView_H5 = 2131296940;
}
