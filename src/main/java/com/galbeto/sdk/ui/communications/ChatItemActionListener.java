/*
 * Click listener for action controls in private chat list rows that posts a ChatHolder event with
 * the chat stored in the view's tag.
 */
package com.galbeto.sdk.ui.communications;

import android.view.View;

import com.galbeto.sdk.event.ChatHolder;

class ChatItemActionListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        // The tag must be a CommunicationsChat; only the posted event type differs from the row
        // click.
        CommunicationsChat chat = (CommunicationsChat)view.getTag();
        adapter.application.getEventBus().post(new ChatHolder(chat));
    }

    final PrivateChatListAdapter adapter;

    ChatItemActionListener(PrivateChatListAdapter privatechatlistadapter)
    {
        adapter = privatechatlistadapter;
        
    }
}
