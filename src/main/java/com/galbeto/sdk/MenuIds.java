/*
 * Holds resource IDs as int constants with package byte 0x7f and type byte 0x11, entries 0 through
 * 6 following name order.
 */
package com.galbeto.sdk;

public final class MenuIds {
	public static final int menu_chat = 2131820544; //0x7f110000
	public static final int menu_favorites_action = 2131820545; //0x7f110001
	public static final int menu_fb_photo_upload = 2131820546; //0x7f110002
	public static final int menu_photo_action = 2131820547; //0x7f110003
	public static final int menu_profile = 2131820548; //0x7f110004
	public static final int menu_search = 2131820549; //0x7f110005
	public static final int menu_settings = 2131820550; //0x7f110006
}
