/*
 * Click listener for private chat list rows that posts a CommunicationsHolder event carrying the
 * row's chat on the application event bus.
 */
package com.galbeto.sdk.ui.communications;

import android.view.View;

import com.galbeto.sdk.event.CommunicationsHolder;

class ChatClickListener implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        // The row's tag must hold a CommunicationsChat; any other tag type throws
        // ClassCastException.
        CommunicationsChat chat = (CommunicationsChat)view.getTag();
        adapter.application.getEventBus().post(new CommunicationsHolder(chat));
    }

    final PrivateChatListAdapter adapter;

    ChatClickListener(PrivateChatListAdapter privatechatlistadapter)
    {
        adapter = privatechatlistadapter;
        
    }
}
