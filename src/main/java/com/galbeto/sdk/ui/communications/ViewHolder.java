/*
 * Per-row cache for PrivateChatListAdapter rows: public fields hold the primary and secondary
 * views, the ChatUserListItem and the name text, next to the final adapter reference.
 */
package com.galbeto.sdk.ui.communications;

import android.view.View;
import android.widget.TextView;

import com.galbeto.sdk.ui.widget.communication.ChatUserListItem;

public class ViewHolder
{

    protected ViewHolder(PrivateChatListAdapter privatechatlistadapter)
    {
        adapter = privatechatlistadapter;
        
    }

    final PrivateChatListAdapter adapter;
    public View primaryView;
    public ChatUserListItem userItem;
    public View secondaryView;
    public TextView nameView;
}
