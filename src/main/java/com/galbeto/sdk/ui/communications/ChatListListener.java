/*
 * Callbacks for the chat list: the list was created, a chat was selected, and a chat received a
 * message.
 */
package com.galbeto.sdk.ui.communications;

public interface ChatListListener
{

    public abstract void onChatListCreated();

    public abstract void onCommunicationsChatSelected(CommunicationsChat communicationschat);

    public abstract void onChatReceivedMessage(CommunicationsChat communicationschat);
}
