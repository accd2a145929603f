/*
 * Renders CommunicationsChat rows inside a swipeable list, each tied to a user profile looked up
 * by the chat's user id. A row stays hidden until its profile is loaded and marked inited. Only
 * visible rows get their delete and cancel buttons tagged with the chat, so the shared click
 * listeners can tell which chat was hit. It highlights the chat equal to the selected one and asks
 * a load-more listener for the next page when a visible row is near the end.
 */
package com.galbeto.sdk.ui.communications;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.callback.LoadMoreListener;
import com.galbeto.sdk.manager.UserManager;
import com.galbeto.sdk.ui.widget.communication.ChatUserListItem;
import com.galbeto.sdk.ui.widget.swipelistview.SwipeListView;

import java.util.ArrayList;
import java.util.List;

import tn.phoenix.api.models.data.profile.Profile;

public class PrivateChatListAdapter extends BaseAdapter {

	protected DatingApplication application;
	/**
	 * Rows from the end at which loading more begins; with 20 chats, positions 15 to 19 trigger
	 * it, since 20 - 15 = 5.
	 */
	protected final int prefetchThreshold = 5;

	protected LoadMoreListener loadMoreListener;
	protected UserManager userManager;
	protected List<CommunicationsChat> chats = new ArrayList<>();
	/**
	 * Both listeners are created once per adapter and shared by every row.
	 */
	protected View.OnClickListener cancelClickListener = new ChatClickListener(this);
	protected View.OnClickListener deleteClickListener = new ChatItemActionListener(this);
	protected SwipeListView listView;
	
	protected CommunicationsChat selectedChat;

	public PrivateChatListAdapter(Context context) {
		application = (DatingApplication) context.getApplicationContext();
		userManager = application.getUserManager();
	}

	public void setListView(SwipeListView listView2) {
		listView = listView2;
	}

	@Override
	public int getCount() {
		return chats != null ? chats.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return chats.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		CommunicationsChat chat = (CommunicationsChat) getItem(position);
		ViewHolder holder = null;

		if (view == null) {
			view = LayoutInflater.from(application).inflate(LayoutIds.list_item_communications_private_chats, null);
			holder = new ViewHolder(this);
			bindViewHolder(holder, view);
			view.setTag(holder);

		} else {
			holder = (ViewHolder) view.getTag();
		}

		// Hands each row and its position to the swipe list before rebinding; setListView must
		// have been called before the first getView.
		listView.recycle(view, position);

		Profile user = userManager.getProfileById(chat.getUserId());
		// Starts hidden so a recycled row does not show the previous chat while this chat's
		// profile is unknown or not yet inited.
		view.setVisibility(View.INVISIBLE);
		if (user != null && user.isInited() == true) {
			view.setVisibility(View.VISIBLE);
			bindUserViews(holder, chat, user);

			holder.primaryView.setTag(chat);
			holder.secondaryView.setTag(chat);

			// Called on every bind inside the threshold, so the listener must ignore repeats while
			// a page is already loading.
			if (chats.size() - position <= prefetchThreshold && loadMoreListener != null) {
				loadMoreListener.loadMore();
			}
		}

		return view;
	}

	protected void bindUserViews(ViewHolder holder, CommunicationsChat chat, Profile user) {
		holder.userItem.bind(chat, user);
		// Matches by user id and type, not by identity.
		holder.userItem.setSelectedState(chat.equals(selectedChat));
	}

	protected void bindViewHolder(ViewHolder holder, View view) {
		holder.primaryView = view.findViewById(ViewIds.button_delete);
		holder.primaryView.setOnClickListener(deleteClickListener);
		holder.secondaryView = view.findViewById(ViewIds.button_cancel);
		holder.secondaryView.setOnClickListener(cancelClickListener);
		holder.userItem = (ChatUserListItem) view.findViewById(ViewIds.front);
		holder.nameView = (TextView) view.findViewById(ViewIds.chat_item_screenname);
	}

	public void setSelectedChat(CommunicationsChat chat) {
		selectedChat = chat;
	}
	
	public CommunicationsChat getSelectedChat() {
		return selectedChat;
	}
	
	/**
	 * Keeps the caller's list reference, so later changes to it show after notifyDataSetChanged;
	 * getCount tolerates null here, getItem does not.
	 */
	public void setChats(List<CommunicationsChat> chats) {
		this.chats = chats;
	}

	public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}
}
