package com.galbeto.sdk;

/**
 * Attribute ids of the custom drawable states. Each value is the one aapt gives the resource of
 * the same name (com.ralreren.R), so it stays a compile-time constant without a fixed number.
 */
public final class StateAttrs {
	public static final int state_to_delete = com.ralreren.R.attr.state_to_delete;
	public static final int state_unread = com.ralreren.R.attr.state_unread;
}
