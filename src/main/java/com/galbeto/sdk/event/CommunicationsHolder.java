/*
 * Same shape as ChatHolder: it wraps one CommunicationsChat reference, fixed at construction and
 * returned by getChat.
 */
package com.galbeto.sdk.event;

import com.galbeto.sdk.ui.communications.CommunicationsChat;

public class CommunicationsHolder {
	private CommunicationsChat chat;

	public CommunicationsHolder(CommunicationsChat chat) {
		this.chat = chat;
	}

	public CommunicationsChat getChat() {
		return chat;
	}

}
