/*
 * Carries one CommunicationsChat reference, set in the constructor and returned unchanged by
 * getChat.
 */
package com.galbeto.sdk.event;

import com.galbeto.sdk.ui.communications.CommunicationsChat;

public class ChatHolder {
	private CommunicationsChat chat;

	public ChatHolder(CommunicationsChat chat) {
		this.chat = chat;
	}

	public CommunicationsChat getChat() {
		return chat;
	}

}
