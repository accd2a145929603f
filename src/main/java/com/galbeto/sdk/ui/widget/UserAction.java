package com.galbeto.sdk.ui.widget;

/**
 * The actions a UserActionsSection can offer, in the order of its buttons.
 */
public enum UserAction {
	CHAT, MAIL, WINK, FAVORITE
}
