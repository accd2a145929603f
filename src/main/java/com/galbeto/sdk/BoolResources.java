/*
 * Declares int constants that name boolean resources, kept as compile-time constants in one final
 * class. Unlike the animation table, the order of declaration does not follow the order of values:
 * the capitalised feature flags come first but start at 0x7f0b0009, while several lowercase
 * entries further down hold the lowest values.
 */
package com.galbeto.sdk;

public final class BoolResources {
    /**
     * Values in this block rise by one from 0x7f0b0009 to 0x7f0b0018, and the abc_config entries
     * below carry on from 0x7f0b0019 to 0x7f0b001b.
     */
    public static final int Activities_Item_Name_OnlineStatus = 0x7f0b0009;
    public static final int BottomMenu_Animation_Enabled = 0x7f0b000a;
    public static final int Communications_ActiveChat_Message_Avatar_Square = 0x7f0b000b;
    public static final int Communications_ActiveChat_Message_HasSeparateTriangle = 0x7f0b000c;
    public static final int Communications_ActiveChat_Message_TriangleOnAvatar = 0x7f0b000d;
    public static final int Communications_PrivateChatList_Avatar_AttrsVisible = 0x7f0b000e;
    public static final int Communications_PrivateChatList_NewIndicatorVisible = 0x7f0b000f;
    public static final int LoadingView_WithText = 0x7f0b0010;
    public static final int Login_ForgotPassword_Underlined = 0x7f0b0011;
    public static final int Matches_ShowOnlineStatus=0x7f0b0012;
    public static final int ReportedUserInfo_Avatar_OnlineStatus_Visible=0x7f0b0013;
    public static final int Search_Grid_Item_Photo_AttrsVisible = 0x7f0b0014;
    public static final int Search_Grid_SidePaddingEnabled = 0x7f0b0015;
    public static final int Search_List_ItemAnimation = 0x7f0b0016;
    public static final int Search_QuReturnEnables = 0x7f0b0017;
    public static final int Tutorial_HighLight_Shape_IsRounded = 0x7f0b0018;
    /**
     * The four abc_ entries without config in their name,
     * abc_config_allowActionMenuItemTextWithIcon, hasTranslucentStatusBar and the three size flags
     * fill 0x7f0b0000 to 0x7f0b0008 in no set order; for example, abc_allow_stacked_button_bar
     * holds 0x7f0b0000 and isXLarge holds 0x7f0b0008.
     */
    public static final int abc_action_bar_embed_tabs = 0x7f0b0005;
    public static final int abc_action_bar_embed_tabs_pre_jb = 0x7f0b0001;
    public static final int abc_action_bar_expanded_action_views_exclusive = 0x7f0b0007;
    public static final int abc_allow_stacked_button_bar = 0x7f0b0000;
    public static final int abc_config_actionMenuItemAllCaps = 0x7f0b0019;
    public static final int abc_config_allowActionMenuItemTextWithIcon = 0x7f0b0002;
    public static final int abc_config_closeDialogWhenTouchOutside = 0x7f0b001a;
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f0b001b;
    public static final int hasTranslucentStatusBar = 0x7f0b0006;
    /**
     * From here the values resume at 0x7f0b001e and run to 0x7f0b0024. No constant in this class
     * uses 0x7f0b001c or 0x7f0b001d, so a new entry can't assume that the values are packed.
     */
    public static final int install_applications_from_imb_enabled = 0x7f0b001e;
    public static final int isLarge = 0x7f0b0003;
    public static final int isTablet = 0x7f0b0004;
    public static final int isXLarge = 0x7f0b0008;
    public static final int is_amazon_build = 0x7f0b001f;
    public static final int is_enable_appsflyer = 0x7f0b0020;

    public static final int like_or_not_hide_menu_labels = 0x7f0b0021;

    public static final int need_custom_font_at_auth = 0x7f0b0022;

    public static final int private_photos_enable = 0x7f0b0023;

    public static final int window_action_bar_overlay = 0x7f0b0024;
}
