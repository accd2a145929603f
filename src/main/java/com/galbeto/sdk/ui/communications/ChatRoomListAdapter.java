/*
 * ListView adapter for public chat rooms backed by a list of RoomInfo passed in by the caller.
 * getView inflates a row once, caches its two text views in a ChatRoomViewHolder stored as the
 * row's tag, and bindView then fills the title, the participant count text and the background.
 * Subclasses can override bindView or applyItemBackground to change how rows look.
 */
package com.galbeto.sdk.ui.communications;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbeto.sdk.AppDrawables;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.util.ViewUtils;

import java.util.List;

import tn.phoenix.api.models.data.chatrooms.RoomInfo;

public class ChatRoomListAdapter extends BaseAdapter
{

    /**
     * Keeps the given list without copying it, so changes the caller makes show up after
     * notifyDataSetChanged; selection starts at -1.
     */
    public ChatRoomListAdapter(Context context, List<RoomInfo> list)
    {
        selectedPosition = -1;
        inflater = LayoutInflater.from(context);
        rooms = list;
    }

    @Override
    public int getCount()
    {
        return rooms.size();
    }

    @Override
    public Object getItem(int i)
    {
        return rooms.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        // Ids are plain positions, so they shift when rooms are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        // Recycled rows already carry a holder in their tag, so only new rows inflate and look up
        // their views.
        if (view == null)
        {
            // Inflating with a null parent means the row root's layout params are not generated
            // from the list.
            view = inflater.inflate(LayoutIds.list_item_communications_chat_room, null);
            ChatRoomViewHolder holder = new ChatRoomViewHolder(this);
            holder.titleView = (TextView)view.findViewById(ViewIds.public_chat_room_name);
            holder.countView = (TextView)view.findViewById(ViewIds.public_chat_users_counter);
            view.setTag(holder);
        }
        bindView(view, rooms.get(i), i);
        return view;
    }

    protected void bindView(View view, RoomInfo roominfo, int i)
    {
        ChatRoomViewHolder chatroomviewholder = (ChatRoomViewHolder)view.getTag();
        chatroomviewholder.titleView.setText(roominfo.getTitle());
        TextView textview = chatroomviewholder.countView;
        // Example: a room with count 12 shows "12 " followed by the chat_participants string.
        StringBuilder stringbuilder = (new StringBuilder()).append(String.valueOf(roominfo.getCount())).append(" ");
        Context context = view.getContext();
        textview.setText(stringbuilder.append(context.getString(StringResourceIds.chat_participants)).toString());
        // The base background ignores both position and selectedPosition, so every row gets the
        // same drawable.
        applyItemBackground(i, view);
    }

    protected void applyItemBackground(int i, View view)
    {
        ViewUtils.setBackground(view, AppDrawables.bg_chat_list_item);
    }

    public void setSelectedPosition(int i)
    {
        selectedPosition = i;
    }

    protected List<RoomInfo> rooms;
    protected int selectedPosition;
    protected LayoutInflater inflater;
}
