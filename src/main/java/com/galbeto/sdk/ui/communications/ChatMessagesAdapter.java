/*
 * Backs a chat message list with a plain in-memory list of CommunicationsItem, building each row
 * through the application's view item factory. Rows come in two view types: type 1 for messages
 * whose profile is the current user and type 0 for everyone else, so the list recycles own rows
 * and other rows separately. Each bind pushes the current click listeners and selection flag into
 * the row. It then asks the load-more listener for more when the first row is shown and reports
 * the bound item to the read listener.
 */
package com.galbeto.sdk.ui.communications;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.callback.LoadMoreListener;
import com.galbeto.sdk.manager.UserManager;
import com.galbeto.sdk.ui.widget.communication.BaseChatMessageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tn.phoenix.api.models.data.profile.Profile;

public class ChatMessagesAdapter extends BaseAdapter {

	/**
	 * Only its size is used: it tells the list there are two row layouts, matching the 0 and 1
	 * returned by getItemViewType.
	 */
	private List<Integer> viewTypes = Arrays.asList(0, 1);

	protected DatingApplication application;
	protected final UserManager userManager;
	
	private final int initialState = 0;
	
	private List<CommunicationsItem> messages = new ArrayList<>();
	private boolean selectionEnabled;
	private MessageReadListener itemBoundListener;

	private View.OnClickListener onClickListener;
	private View.OnClickListener onActionClickListener;
	private LoadMoreListener loadMoreListener; 

	public ChatMessagesAdapter(Activity context) {
		application = (DatingApplication) context.getApplicationContext();
		userManager = application.getUserManager();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return getMessage(position);
	}

	public CommunicationsItem getMessage(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return viewTypes.size();
	}

	/**
	 * A message with no profile counts as someone else's and gets type 0; type 1 is returned only
	 * when the profile is the current user.
	 */
	@Override
	public int getItemViewType(int position) {
		CommunicationsItem mailMessage = getMessage(position);
        Profile profile = mailMessage.getProfile();
		boolean own = profile != null && userManager.isCurrentUser(profile);
		return own ? 1 : 0;

	}

	public void setOnClickListener(View.OnClickListener clickListener) {
		this.onClickListener = clickListener;
	}
	
	public void setOnActionClickListener(View.OnClickListener actionClickListener){
		this.onActionClickListener = actionClickListener;
	}
 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseChatMessageView innerView;

		// The view type is read only when inflating a new row; a recycled convertView is taken to
		// be the right kind already, because the list recycles rows per view type.
		if (convertView == null) {
			int viewType = getItemViewType(position);
			boolean self = viewType == 1;
			innerView = createView(self);
		} else {
			innerView = (BaseChatMessageView) convertView;
		}

		CommunicationsItem item = getMessage(position);
		innerView.setHtmlEnabled(isSelectionEnabled());
		innerView.setClickListener(onClickListener);
		innerView.setAvatarClickListener(onActionClickListener);
		innerView.bind(item);

		// Reaching the top row asks for more, so the listener is called again on every rebind of
		// position 0 and must tolerate repeated calls.
		if (position == 0 && loadMoreListener != null){
			loadMoreListener.loadMore();
		}
		
		// Fires on every bind, including rebinds of the same item while scrolling, so one item can
		// be reported many times.
		if(itemBoundListener != null){
			itemBoundListener.onMessageRead(item);
		}

		return innerView;
	}

	protected BaseChatMessageView createView(boolean self) {
		return application.getViewItemFactory().createCommunicationItem(self);
	}
	
	protected boolean isSelectionEnabled() {
		return selectionEnabled;
	}
	
	/**
	 * Replaces the list reference without notifying the list; call notifyDataSetChanged
	 * afterwards.
	 */
	public void setMessages(List<CommunicationsItem> messages) {
		this.messages = messages;
	}
	
	public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}

	public void setItemBoundListener(MessageReadListener itemBoundListener) {
		this.itemBoundListener = itemBoundListener;
	}

	public void setSelectionEnabled(boolean selectionEnabled) {
		this.selectionEnabled = selectionEnabled;
	}
}
