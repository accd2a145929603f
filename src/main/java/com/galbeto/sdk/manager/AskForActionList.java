/*
 * A fixed list of four ask-for action names, added in order, that keeps the AskForManager it was
 * built for.
 */
package com.galbeto.sdk.manager;

import java.util.ArrayList;

class AskForActionList extends ArrayList<String>{
	final AskForManager askForManager;

	AskForActionList(AskForManager askForManager) {
		this.askForManager = askForManager;
		add("askForPhoto");
		add("askForPhotoUploaded");
		add("askForPrivatePhoto");
		add("askForPrivatePhotoResponse");
	}
}
