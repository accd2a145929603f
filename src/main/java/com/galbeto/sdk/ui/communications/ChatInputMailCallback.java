/*
 * TextHolder bridge for the private chat input that sends typed text as a mail or a chat message,
 * choosing the type from the last chatmate message, and then clears the input.
 */
package com.galbeto.sdk.ui.communications;

import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.model.MailMessage;
import com.galbeto.sdk.ui.widget.TextHolder;

class ChatInputMailCallback
    implements TextHolder
{

    @Override
    public void setText(String s)
    {
        if (s != null && s.length() > 0)
        {
            fragment.trackClickEvent(GATracking.Label.USER);
            CommunicationsItem communicationsitem = fragment.getLastChatmateMessage();
            // Example: if the last chatmate message is a mail whose type is not CHAT, the reply
            // goes out as MAIL; with no such message, or a CHAT one, it goes as CHAT. The
            // notification must be a MailMessage or the cast fails.
            if (communicationsitem != null && ((MailMessage)communicationsitem.getNotification()).getType() != MailMessage.MailType.CHAT)
            {
                fragment.sendMailMessage(s, ItemType.MAIL);
            } else
            {
                fragment.sendMailMessage(s, ItemType.CHAT);
            }
            fragment.editTextSender.clearText();
        }
    }

    @Override
    public String getText()
    {
        return fragment.chatId;
    }

    final ActivePrivateChatFragment fragment;

    ChatInputMailCallback(ActivePrivateChatFragment activeprivatechatfragment)
    {
        fragment = activeprivatechatfragment;
        
    }
}
