package com.galbeto.sdk;

/**
 * Dimension ids. Each value is the one aapt gives the resource of the same name (com.ralreren.R),
 * so it stays a compile-time constant without a fixed number.
 */
public final class DimenIds {
	public static final int Dialog_MaxWidth = com.ralreren.R.dimen.Dialog_MaxWidth;
	public static final int Feed_Item_SharePinBoard_Padding = com.ralreren.R.dimen.Feed_Item_SharePinBoard_Padding;
	public static final int GeoSearch_Padding_Map = com.ralreren.R.dimen.GeoSearch_Padding_Map;
	public static final int MinSwipeDetectDistance = com.ralreren.R.dimen.MinSwipeDetectDistance;
	public static final int Search_List_Divider_Height = com.ralreren.R.dimen.Search_List_Divider_Height;
	public static final int Widget_LoginSwitcher_MinWidth = com.ralreren.R.dimen.Widget_LoginSwitcher_MinWidth;
	public static final int map_buttons_paddings = com.ralreren.R.dimen.map_buttons_paddings;
}
