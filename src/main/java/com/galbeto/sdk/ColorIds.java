/*
 * Mirrors com.ralreren.R.color field for field under identical names, so code in com.galbeto.sdk
 * can use colour ids without importing that R class. Names run in ASCII order, capitals before
 * lower case, and that order has no effect on any value.
 */
package com.galbeto.sdk;

/**
 * Colour ids. Each value is the one aapt gives the resource of the same name (com.ralreren.R), so
 * it stays a compile-time constant without a fixed number.
 */
public final class ColorIds {
	/**
	 * If a colour resource is renamed or deleted, its R field disappears and the matching line
	 * here stops compiling instead of yielding a wrong id.
	 */
	public static final int Chat_Message_Blur_Background = com.ralreren.R.color.Chat_Message_Blur_Background;
	public static final int Chat_Message_Blur_Background_ForCurrentUser = com.ralreren.R.color.Chat_Message_Blur_Background_ForCurrentUser;
	public static final int Chat_Message_Time = com.ralreren.R.color.Chat_Message_Time;
	public static final int Chat_Message_Time_ForCurrentUser = com.ralreren.R.color.Chat_Message_Time_ForCurrentUser;
	public static final int Feed_List_Item_Background = com.ralreren.R.color.Feed_List_Item_Background;
	public static final int Login_Input_TextColor_Active = com.ralreren.R.color.Login_Input_TextColor_Active;
	public static final int Login_Input_TextColor_NotActive = com.ralreren.R.color.Login_Input_TextColor_NotActive;
	public static final int Search_Flirtbomb_Center_Color = com.ralreren.R.color.Search_Flirtbomb_Center_Color;
	public static final int Search_Flirtbomb_Color = com.ralreren.R.color.Search_Flirtbomb_Color;
	public static final int Widget_Sms_Chat_Loading_View_Text = com.ralreren.R.color.Widget_Sms_Chat_Loading_View_Text;
	public static final int Widget_TextView_Default_V2 = com.ralreren.R.color.Widget_TextView_Default_V2;
	public static final int auth_errorColor = com.ralreren.R.color.auth_errorColor;
	public static final int auth_textColorPrimary = com.ralreren.R.color.auth_textColorPrimary;
}
