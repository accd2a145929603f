package com.galbeto.sdk;

/**
 * Animation ids. Each value is the one aapt gives the resource of the same name (com.ralreren.R),
 * so it stays a compile-time constant without a fixed number.
 */
public final class AnimIds {
	public static final int hide_feed_comments = com.ralreren.R.anim.hide_feed_comments;
	public static final int show_feed_comments = com.ralreren.R.anim.show_feed_comments;
}
