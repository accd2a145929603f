package com.galbeto.sdk;

/**
 * Integer ids. Each value is the one aapt gives the resource of the same name (com.ralreren.R), so
 * it stays a compile-time constant without a fixed number.
 */
public final class IntegerIds {
	public static final int FlirtBomb_Target_Zoom = com.ralreren.R.integer.FlirtBomb_Target_Zoom;
	public static final int PhotoInfo_Extended_ShowCommentsDuration = com.ralreren.R.integer.PhotoInfo_Extended_ShowCommentsDuration;
}
