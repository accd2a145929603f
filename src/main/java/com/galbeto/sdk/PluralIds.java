package com.galbeto.sdk;

/**
 * Plural (quantity string) ids. Each value is the one aapt gives the resource of the same name
 * (com.ralreren.R), so it stays a compile-time constant without a fixed number.
 */
public final class PluralIds {
	public static final int feed_comments_count = com.ralreren.R.plurals.feed_comments_count;
	public static final int feed_counter_action_comment = com.ralreren.R.plurals.feed_counter_action_comment;
	public static final int feed_counter_action_like = com.ralreren.R.plurals.feed_counter_action_like;
	public static final int feed_counter_action_pin = com.ralreren.R.plurals.feed_counter_action_pin;
	public static final int feed_counter_people = com.ralreren.R.plurals.feed_counter_people;
	public static final int feed_likes_count = com.ralreren.R.plurals.feed_likes_count;
	public static final int feed_pins_count = com.ralreren.R.plurals.feed_pins_count;
	public static final int unread_events_count = com.ralreren.R.plurals.unread_events_count;
}
