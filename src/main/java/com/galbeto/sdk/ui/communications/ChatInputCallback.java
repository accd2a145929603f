/*
 * TextHolder bridge between the message input and an ActiveChatRoomFragment: submitted text is
 * tracked, sent as a chat message and then cleared.
 */
package com.galbeto.sdk.ui.communications;

import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.ui.widget.TextHolder;

class ChatInputCallback
    implements TextHolder
{

    @Override
    public void setText(String s)
    {
        // Null or empty input is dropped without tracking or sending.
        if (s != null && s.length() > 0)
        {
            fragment.trackClickEvent(GATracking.Label.USER);
            fragment.sendChatMessage(s);
            fragment.editTextSender.clearText();
        }
    }

    /**
     * Returns the fragment's chat id, not the typed text.
     */
    @Override
    public String getText()
    {
        return fragment.chatId;
    }

    final ActiveChatRoomFragment fragment;

    ChatInputCallback(ActiveChatRoomFragment activechatroomfragment)
    {
        fragment = activechatroomfragment;
        
    }
}
