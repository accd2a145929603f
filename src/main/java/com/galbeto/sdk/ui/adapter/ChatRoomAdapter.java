/*
 * Chat-room list adapter built on the shared chat adapter. Rows whose sender has no vCard queue
 * that sender's id, and a timer sends the queued ids as one vCard request every second. A
 * successful reply redraws the list. Each row's bubble, photo cover and time colour switch to an
 * alternate style when the message contains "@" plus the current user's screen name.
 */
package com.galbeto.sdk.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.sdk.ColorIds;
import com.galbeto.sdk.DrawableIds;
import com.galbeto.sdk.model.ChatMessage;
import com.galbeto.sdk.model.User;
import com.galbeto.sdk.ui.communications.ActiveChatAdapter;
import com.galbeto.sdk.ui.communications.ChatItem;
import com.galbeto.sdk.ui.communications.ChatItemType;
import com.galbeto.sdk.ui.communications.ChatViewHolder;
import com.galbeto.sdk.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import tn.phoenix.api.actions.rpc.chatrooms.RoomVCardRequestAction;

public class ChatRoomAdapter extends ActiveChatAdapter {

	private final int refreshIntervalMs = 1000;
	private Timer refreshTimer = new Timer();
	/**
	 * Filled from the UI thread in resolveSender and drained on the timer thread, so every access
	 * locks on the list itself.
	 */
	List<String> pendingVCardUserIds = new ArrayList<String>();
	private String mentionText;

	/**
	 * Runs every 1000 ms on the Timer's own thread, after a first delay of 1000 ms.
	 */
	private TimerTask refreshTask = new TimerTask() {
		@Override
		public void run() {
			// While the list is empty the queued ids are kept for a later tick.
			if (getCount() > 0) {
				List<String> ids;
				// Copying and clearing under the lock means ids added during the request go into
				// the next batch.
				synchronized (pendingVCardUserIds) {
					ids = new ArrayList<String>(pendingVCardUserIds);
					pendingVCardUserIds.clear();
				}
				if (!ids.isEmpty()) {
					application.getNetworkManager().requestRoomVCards(ids);
				}
			}
		}
	};

	public ChatRoomAdapter(Context context) {
		super(context);
		// Registering for RoomVCardRequestAction results is what routes replies to onRPCAction.
		refreshTimer.schedule(refreshTask, refreshIntervalMs, refreshIntervalMs);
		application.getNetworkManager().register(this, RoomVCardRequestAction.class);
		updateMentionText();

	}

	/**
	 * Stops the timer and the network callbacks; a cancelled Timer cannot be scheduled again, so
	 * this adapter sends no further batches.
	 */
	public void computeDateFlags() {
		refreshTimer.cancel();
		application.getNetworkManager().unregister(this);
	}

	@Override
	protected User resolveSender(ChatItem item) {
		User sender = super.resolveSender(item);
		// An id is queued each time such a row is bound, so one sender can appear several times in
		// a batch.
		if (sender.getVCard() == null) {
			synchronized (pendingVCardUserIds) {
				pendingVCardUserIds.add(sender.getId());
			}
		}
		return sender;
	}

	@Override
	protected boolean isUnreadMail(ChatItemType type, ChatItem item) {
		return false;
	}

	public void onRPCAction(RoomVCardRequestAction action) {
		// Only a successful reply redraws the rows; on failure the ids are not queued again until
		// those rows are bound again.
		if (action.isSuccess()) {
			notifyDataSetChanged();
		}
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		// The super call sets a ChatViewHolder as the row's tag, which the restyle below relies
		// on.
		convertView = super.getView(position, convertView, parent);
		bindChatBody(getChatItem(position), (ChatViewHolder) convertView.getTag());
		return convertView;
	}

	/**
	 * Each item's data must be a ChatMessage, or the cast fails.
	 */
	protected void bindChatBody(ChatItem ci, ChatViewHolder viewHolder) {

		boolean isMentioningCurrentUser = isMentioningCurrentUser((ChatMessage) ci.getData());

		int timeTextColorResId = isMentioningCurrentUser ? ColorIds.Chat_Message_Time_ForCurrentUser : ColorIds.Chat_Message_Time;
		int bubbleBgResId = isMentioningCurrentUser ? DrawableIds.bg_chat_message_for_current_user : DrawableIds.bg_chat_message;
		int coverImageColorResId = isMentioningCurrentUser ? ColorIds.Chat_Message_Blur_Background_ForCurrentUser : ColorIds.Chat_Message_Blur_Background;
		int coverImageTriangleResId = isMentioningCurrentUser ? DrawableIds.ic_chat_photo_cover_triangle_for_current_user : DrawableIds
				.ic_chat_photo_cover_triangle;

		// Change the background bubble
		if (viewHolder.messageBubble != null) {
			ViewUtils.setBackground(viewHolder.messageBubble, bubbleBgResId);
		}

		// Change the cover image background color
		if (viewHolder.photoCover != null) {
			viewHolder.photoCover.setBackgroundResource(coverImageColorResId);
		}

		// This is the triangle at the bottom right of the thumbnail... change color as well
		if (viewHolder.photoCoverTriangle != null) {
			viewHolder.photoCoverTriangle.setImageResource(coverImageTriangleResId);
		}

		// Change the timestamp color
		if(viewHolder.timeText != null){
			viewHolder.timeText.setTextColor(application.getResources().getColor(timeTextColorResId));
		}
	}

	/**
	 * @return <code>true</code> if current message body contains the mention @currentUsername
	 */
	protected boolean isMentioningCurrentUser(ChatMessage chatMessage){
		// A plain substring test: with screen name "ann", the body "hi @ann" gives true; a null
		// body gives false.
		return chatMessage.getBody() != null ? chatMessage.getBody().contains(mentionText) : false;
	}

	/**
	 * Reads the current user's vCard, so it needs that vCard loaded and must be called again if
	 * the screen name changes.
	 */
	public void updateMentionText(){
		mentionText = "@" + userManager.getCurrentUser().getVCard().getScreenName();
	}

	@Override
	protected boolean isHtmlEnabled() {
		// Message bodies are shown as plain text, not parsed as HTML.
		return false;
	}
}
