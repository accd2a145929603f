/*
 * Holds a named group of prewritten messages with one of them selected. Adding the first message
 * selects it at once, and the text and id getters report whichever message is selected.
 */
package com.galbeto.sdk.model.flirtcast;

import java.util.ArrayList;
import java.util.List;

public class FlirtCastCategory {

	private String categoryId;
	private String categoryName;
	private List<FlirrtCastMessage> messages = new ArrayList<FlirrtCastMessage>();

	public FlirtCastCategory(String categoryId, String categoryName) {
		this.categoryId = categoryId;
		this.categoryName = categoryName;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	/**
	 * Only the first message added is selected automatically; later ones leave the selection
	 * alone.
	 */
	public void addMessageToCategory(String id, String message) {
		messages.add(new FlirrtCastMessage(this, id, message));
		if (messages.size() == 1) {
			setSelectedMessage(0);
		}
	}

	/**
	 * Null until a message is added, so getMessageText and getMessageId need at least one message
	 * first.
	 */
	private FlirrtCastMessage selectedMessage;

	public String getMessageText() {
		return selectedMessage.message;
	}

	/**
	 * Does nothing on an empty category; otherwise the position must be within the list or
	 * List.get throws.
	 */
	public void setSelectedMessage(int position) {
		if (messages.size() >= 1) {
			selectedMessage = messages.get(position);
		}
	}

	public String getMessageId() {
		return selectedMessage.id;

	}

	static class FlirrtCastMessage {

		final FlirtCastCategory category;
		final public String id;
		final public String message;

		public FlirrtCastMessage(FlirtCastCategory category, String id, String message) {
			this.category = category;
			this.id = id;
			this.message = message;
		}

		@Override
		public String toString() {
			return message;
		}
	}

	@Override
	public String toString() {
		return getCategoryName();
	}
}
