package com.galbeto.sdk.ui.communications;

import com.galbeto.sdk.model.MailMessage;
import com.galbeto.sdk.util.AsyncLoader;
import com.galbeto.sdk.util.Logger;
import com.galbeto.sdk.util.ResultCallback;

import java.util.List;

class MailLoadCallback
    implements ResultCallback<List<MailMessage>>
{

    @Override
    public void onResult(AsyncLoader<List<MailMessage>> asyncloader, List<MailMessage> l, List<MailMessage> l1, List<MailMessage> list1)
    {
        // Skips when the fragment has no activity (detached) or the third list is null or empty.
        if (fragment.getActivity() == null || l1 == null || l1.isEmpty())
        {
            return;
        } else
        {
            Logger.debug("  CommunicationsPrivateChatsListFragment", (new StringBuilder()).append("incoming mails. count=").append(l1.size()).toString());
            // Only mails passing the fragment's filter become MAIL items appended to the list.
            List<CommunicationsItem> items = CommunicationsItem.fromMailMessages(fragment.filterMailMessages(l1));
            fragment.addMessages(items);
            return;
        }
    }

    final PrivateChatListFragment fragment;

    MailLoadCallback(PrivateChatListFragment privatechatlistfragment)
    {
        fragment = privatechatlistfragment;
        
    }
}
