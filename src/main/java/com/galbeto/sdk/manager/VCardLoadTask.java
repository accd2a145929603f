/*
 * Timer task that, when the chat manager has pending user ids, requests their vCards through the
 * app's chat manager and then clears the pending list.
 */
package com.galbeto.sdk.manager;

import com.galbeto.sdk.util.Logger;

import java.util.TimerTask;

class VCardLoadTask extends TimerTask
{
    final ChatManager chatManager;

    VCardLoadTask(ChatManager chatManager)
    {
        this.chatManager = chatManager;
    }

    @Override
    public void run()
    {
        Logger.debug("chatrooms_tag", "loadVCardsTask size=" + chatManager.pendingUserIds.size());
        if (!chatManager.pendingUserIds.isEmpty())
        {
            chatManager.app.getChatManager().requestVCards(chatManager.pendingUserIds);
            chatManager.pendingUserIds.clear();
        }
    }
}
