/*
 * Re-exports the declare-styleable data of com.ralreren.R: each int[] holds the attribute ids of
 * one custom view, and each int named with that view's prefix and an underscore is a position in
 * that array. The pair is meant for obtainStyledAttributes, which returns a TypedArray laid out
 * like the int[], so StyleableIds.Sender_textHint is the slot where Sender's textHint value is
 * read.
 */
package com.galbeto.sdk;

/**
 * Attribute arrays of the custom views and the index of each attribute in its array. Each value is
 * the one aapt gives the resource of the same name (com.ralreren.R), so it stays a compile-time
 * constant without a fixed number.
 */
public final class StyleableIds {
	/**
	 * The int[] is the same object as the R array, because Java assignment copies only the
	 * reference, so changing one of its elements changes it under both names.
	 */
	public static final int[] GenderSelector = com.ralreren.R.styleable.GenderSelector;
	/**
	 * An index fits only its own array: NavigationButton has six attributes, indices 0 to 5, but a
	 * TypedArray built with GenderSelector has only slots 0 and 1, so mixing prefixes reads the
	 * wrong attribute or runs past the end.
	 */
	public static final int GenderSelector_gender = com.ralreren.R.styleable.GenderSelector_gender;
	public static final int GenderSelector_size = com.ralreren.R.styleable.GenderSelector_size;
	public static final int[] NavigationButton = com.ralreren.R.styleable.NavigationButton;
	public static final int NavigationButton_countVisible = com.ralreren.R.styleable.NavigationButton_countVisible;
	public static final int NavigationButton_image = com.ralreren.R.styleable.NavigationButton_image;
	public static final int NavigationButton_label = com.ralreren.R.styleable.NavigationButton_label;
	public static final int NavigationButton_labelVisible = com.ralreren.R.styleable.NavigationButton_labelVisible;
	public static final int NavigationButton_layoutId = com.ralreren.R.styleable.NavigationButton_layoutId;
	public static final int NavigationButton_textColor = com.ralreren.R.styleable.NavigationButton_textColor;
	/**
	 * aapt sorts each array by attribute id, and framework ids (package 0x01) lie below app ids
	 * (0x7f), so the two android_ attributes here take indices 0 and 1 and the three custom ones
	 * take 2 to 4.
	 */
	public static final int[] ProgressImageSwitcher = com.ralreren.R.styleable.ProgressImageSwitcher;
	/**
	 * An android_ entry stands for the stock android: attribute, so a layout sets it with the
	 * android: prefix rather than the app namespace.
	 */
	public static final int ProgressImageSwitcher_android_background = com.ralreren.R.styleable.ProgressImageSwitcher_android_background;
	public static final int ProgressImageSwitcher_android_scaleType = com.ralreren.R.styleable.ProgressImageSwitcher_android_scaleType;
	public static final int ProgressImageSwitcher_customLayoutId = com.ralreren.R.styleable.ProgressImageSwitcher_customLayoutId;
	public static final int ProgressImageSwitcher_progress_bar_height = com.ralreren.R.styleable.ProgressImageSwitcher_progress_bar_height;
	public static final int ProgressImageSwitcher_progress_bar_width = com.ralreren.R.styleable.ProgressImageSwitcher_progress_bar_width;
	public static final int[] Sender = com.ralreren.R.styleable.Sender;
	public static final int Sender_editTextMinHeight = com.ralreren.R.styleable.Sender_editTextMinHeight;
	public static final int Sender_sendButtonText = com.ralreren.R.styleable.Sender_sendButtonText;
	public static final int Sender_senderAction = com.ralreren.R.styleable.Sender_senderAction;
	public static final int Sender_textHint = com.ralreren.R.styleable.Sender_textHint;
	public static final int Sender_type = com.ralreren.R.styleable.Sender_type;
	public static final int[] UserActions = com.ralreren.R.styleable.UserActions;
	public static final int UserActions_action = com.ralreren.R.styleable.UserActions_action;
	public static final int UserActions_useText = com.ralreren.R.styleable.UserActions_useText;
	public static final int[] UserBasics = com.ralreren.R.styleable.UserBasics;
	public static final int UserBasics_description = com.ralreren.R.styleable.UserBasics_description;
	public static final int UserBasics_maxLocationLength = com.ralreren.R.styleable.UserBasics_maxLocationLength;
	public static final int UserBasics_maxNameLength = com.ralreren.R.styleable.UserBasics_maxNameLength;
	public static final int UserBasics_textSizeFactor = com.ralreren.R.styleable.UserBasics_textSizeFactor;
	public static final int UserBasics_usePlatform = com.ralreren.R.styleable.UserBasics_usePlatform;
	public static final int[] UserPhotoSection = com.ralreren.R.styleable.UserPhotoSection;
	public static final int UserPhotoSection_attrsLayoutId = com.ralreren.R.styleable.UserPhotoSection_attrsLayoutId;
	public static final int UserPhotoSection_attrsVisible = com.ralreren.R.styleable.UserPhotoSection_attrsVisible;
	public static final int[] UserProfileBadges = com.ralreren.R.styleable.UserProfileBadges;
	public static final int UserProfileBadges_badgeSize = com.ralreren.R.styleable.UserProfileBadges_badgeSize;
}
