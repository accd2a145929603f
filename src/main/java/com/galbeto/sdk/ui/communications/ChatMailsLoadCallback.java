/*
 * Loader callback for an open private chat that keeps only newly added mails exchanged with the
 * current chat mate, wraps them as MAIL items and appends them to the fragment. Mails with other
 * users are dropped.
 */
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
    public void onResult(AsyncLoader<List<MailMessage>> loader, List<MailMessage> data, List<MailMessage> added, List<MailMessage> removed)
    {
        // Skips when the fragment has no activity or added is null or empty.
        if (fragment.getActivity() == null || added == null || added.isEmpty())
        {
            return;
        }
        // Collects mails whose sender or recipient id equals the chat mate's id; the loop leaves
        // through break when the iterator runs out. Example: with chat mate id 7, a mail from 7 to
        // 3 is kept and one from 3 to 5 is dropped.
        ArrayList<MailMessage> arraylist = new ArrayList<>();
        Iterator iterator = added.iterator();
        do
        {
            if (!iterator.hasNext())
            {
                break;
            }
            MailMessage mailmessage = (MailMessage)iterator.next();
            // Recipient and sender ids must be non-null, since equals is called on them.
            if (mailmessage.getRecipientId().equals(fragment.chatMate.getId()) || mailmessage.getSenderId().equals(fragment.chatMate.getId()))
            {
                arraylist.add(mailmessage);
            }
        } while (true);
        // If nothing matched, an empty list still reaches addMessages.
        List<CommunicationsItem> items = CommunicationsItem.fromMailMessages(arraylist);
        fragment.addMessages(items);
    }

    final ActivePrivateChatFragment fragment;

    ChatMailsLoadCallback(ActivePrivateChatFragment activeprivatechatfragment)
    {
        fragment = activeprivatechatfragment;
        
    }
}
