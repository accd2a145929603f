/*
 * Loader callback for the private chat list that passes newly added mails through the fragment's
 * filter and appends the ones kept as MAIL items.
 */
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
    public void onResult(AsyncLoader<List<MailMessage>> loader, List<MailMessage> data, List<MailMessage> added, List<MailMessage> removed)
    {
        // Skips when the fragment has no activity (detached) or added is null or empty.
        if (fragment.getActivity() == null || added == null || added.isEmpty())
        {
            return;
        } else
        {
            // Logs the count of added mails before filtering, so it can exceed the number
            // appended.
            Logger.debug("  CommunicationsPrivateChatsListFragment", (new StringBuilder()).append("incoming mails. count=").append(added.size()).toString());
            // filterMailMessages decides which mails are kept; each kept mail becomes one MAIL
            // item, in the order the filter returns them.
            List<CommunicationsItem> items = CommunicationsItem.fromMailMessages(fragment.filterMailMessages(added));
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
