/*
 * Mirrors com.ralreren.R.drawable field for field under identical names, so code in
 * com.galbeto.sdk can use drawable ids without importing that R class. Fields follow the ASCII
 * order of their names, which has no effect on the values.
 */
package com.galbeto.sdk;

/**
 * Drawable ids. Each value is the one aapt gives the resource of the same name (com.ralreren.R),
 * so it stays a compile-time constant without a fixed number.
 */
public final class DrawableIds {
	/**
	 * A _for_current_user entry is a separate resource with its own id, so renaming one resource
	 * of such a pair leaves the other line compiling and unchanged.
	 */
	public static final int bg_chat_message = com.ralreren.R.drawable.bg_chat_message;
	public static final int bg_chat_message_for_current_user = com.ralreren.R.drawable.bg_chat_message_for_current_user;
	public static final int bg_user_description = com.ralreren.R.drawable.bg_user_description;
	public static final int ic_action_wink = com.ralreren.R.drawable.ic_action_wink;
	public static final int ic_action_wink_pressed = com.ralreren.R.drawable.ic_action_wink_pressed;
	public static final int ic_android = com.ralreren.R.drawable.ic_android;
	public static final int ic_chat_photo_cover_triangle = com.ralreren.R.drawable.ic_chat_photo_cover_triangle;
	public static final int ic_chat_photo_cover_triangle_for_current_user = com.ralreren.R.drawable.ic_chat_photo_cover_triangle_for_current_user;
	public static final int ic_computer = com.ralreren.R.drawable.ic_computer;
	public static final int ic_event_comment_section_comment = com.ralreren.R.drawable.ic_event_comment_section_comment;
	public static final int ic_event_comment_section_like = com.ralreren.R.drawable.ic_event_comment_section_like;
	public static final int ic_event_comment_section_pin = com.ralreren.R.drawable.ic_event_comment_section_pin;
	public static final int ic_feed_arrow_down = com.ralreren.R.drawable.ic_feed_arrow_down;
	public static final int ic_feed_arrow_up = com.ralreren.R.drawable.ic_feed_arrow_up;
	public static final int ic_iphone = com.ralreren.R.drawable.ic_iphone;
	public static final int ic_pinboard_header_pin_selector = com.ralreren.R.drawable.ic_pinboard_header_pin_selector;
	public static final int ic_pinboard_header_share_selector = com.ralreren.R.drawable.ic_pinboard_header_share_selector;
	/**
	 * Adding a drawable here needs a resource of exactly that name; without it the R field is
	 * absent and this class fails to compile.
	 */
	public static final int search_dummy_small = com.ralreren.R.drawable.search_dummy_small;
}
