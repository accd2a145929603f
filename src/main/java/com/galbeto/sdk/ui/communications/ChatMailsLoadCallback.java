package com.galbeto.sdk.ui.communications;

import com.galbeto.sdk.model.MailMessage;
import com.galbeto.sdk.util.AsyncLoader;
import com.galbeto.sdk.util.ResultCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ChatMailsLoadCallback
    implements ResultCallback<List<MailMessage>>
{

    @Override
    public void onResult(AsyncLoader<List<MailMessage>> asyncloader, List<MailMessage> l, List<MailMessage> l1, List<MailMessage> list1)
    {
        // Skips when the fragment has no activity or the third list is null or empty.
        if (fragment.getActivity() == null || l1 == null || l1.isEmpty())
        {
            return;
        }
        ArrayList<MailMessage> arraylist = new ArrayList<>();
        Iterator iterator = l1.iterator();
        // Keeps only mails sent to or from the current chat mate. The recipient id must be
        // non-null, since equals is called on it.
        do
        {
            if (!iterator.hasNext())
            {
                break;
            }
            MailMessage mailmessage = (MailMessage)iterator.next();
            if (mailmessage.getRecipientId().equals(fragment.chatMate.getId()) || mailmessage.getSenderId().equals(fragment.chatMate.getId()))
            {
                arraylist.add(mailmessage);
            }
        } while (true);
        // Matching mails become MAIL items, in the order they arrived.
        List<CommunicationsItem> l2 = CommunicationsItem.fromMailMessages(arraylist);
        fragment.addMessages(l2);
    }

    final ActivePrivateChatFragment fragment;

    ChatMailsLoadCallback(ActivePrivateChatFragment activeprivatechatfragment)
    {
        fragment = activeprivatechatfragment;
        
    }
}
