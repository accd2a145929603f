/*
 * Chat-specific message row that reads its body from a ChatMessage. After the base binding, it
 * recolors the time, background and avatar triangle depending on whether the body contains the
 * string set through setHighlight. Items passed to bind must carry a ChatMessage notification,
 * since it is cast without a check.
 */
package com.galbeto.sdk.ui.widget.communication;

import android.content.Context;

import com.galbeto.sdk.ResourceIds;
import com.galbeto.sdk.AppDrawables;
import com.galbeto.sdk.model.ChatMessage;
import com.galbeto.sdk.ui.communications.CommunicationsItem;
import com.galbeto.sdk.util.ViewUtils;

public class ChatMessageView extends BaseChatMessageView {

    protected String highlight;

    public ChatMessageView(Context context, boolean self) {
        super(context, self);
    }

    @Override
    protected String getBody2(CommunicationsItem item) {
        ChatMessage chat = (ChatMessage) item.getNotification();
        return chat.getBody();
    }

    @Override
    public void bind(CommunicationsItem item) {
        super.bind(item);
        // Runs after super.bind so the highlight styling overrides whatever the base binding left.
        bindHighlight(item);
    }

    @SuppressWarnings("deprecation")
	protected void bindHighlight(CommunicationsItem item) {
        final ChatMessage message = (ChatMessage) item.getNotification();
        boolean isHighlight = matchesHighlight(message);

        // Only messages from others get their time color changed; own messages keep the layout's
        // color.
        if (!self && timeView != null) {
            int textColorId = isHighlight ? ResourceIds.Chat_Message_Time_ForCurrentUser : ResourceIds.Chat_Message_Time;
            int textColor = application.getResources().getColor(textColorId);
            timeView.setTextColor(textColor);
        }

        if (rootView != null) {
        	int bgId = isHighlight ? AppDrawables.bg_chat_message_for_current_user : AppDrawables.bg_chat_message;
            ViewUtils.setBackground(rootView, bgId);
        }

        // The triangle is updated only when the avatar has one and the sender is not the current
        // user.
        if (avatar.getTriangleImage() != null && !userManager.isCurrentUser(message.getSenderId())) {
            avatar.setTriangleImage(isHighlight);
        }
    }

    /**
     * Example: highlight "hi" and body "oh hi there" give true; a null body always gives false.
     */
    protected boolean matchesHighlight(ChatMessage message) {
        boolean isHighlight = false;
        if (message.getBody() != null) {
            isHighlight = message.getBody().contains(highlight);
        }
        return isHighlight;
    }

    public void setHighlight(String text) {
        highlight = text;
    }
}
