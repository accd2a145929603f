/*
 * Deferred task that logs the size of its stored vCard batch and hands that same raw list to the
 * chat manager's requestVCards.
 */
package com.galbeto.sdk.manager;

import com.galbeto.sdk.util.Logger;

import java.util.List;

class VCardBatchRequestTask implements Runnable
{
    final ChatManager chatManager;
    final List vCards;

    VCardBatchRequestTask(ChatManager chatManager, List vCards)
    {
        this.chatManager = chatManager;
        this.vCards = vCards;
    }

    @Override
    public void run()
    {
        Logger.debug("chatrooms_tag", "requestChatVCardsByBathes request vcards batch size=" + vCards.size());
        chatManager.requestVCards(vCards);
    }
}
