/*
 * Adds mention highlighting to chat message views. Both new and recycled views get the current
 * mentionPrefix, which refreshMentionPrefix builds from the current user's login.
 */
package com.galbeto.sdk.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.sdk.ui.communications.ChatMessagesAdapter;
import com.galbeto.sdk.ui.widget.communication.BaseChatMessageView;
import com.galbeto.sdk.ui.widget.communication.ChatMessageView;

/**
 * Chat adapter that has every message view highlight the messages that mention the active user.
 */
public class MentionAdapter extends ChatMessagesAdapter {

    /**
     * Null until refreshMentionPrefix runs, so views bound earlier receive a null highlight.
     */
    protected String mentionPrefix;

    public MentionAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views from the superclass must be ChatMessageView instances for this cast to hold.
        ChatMessageView view = (ChatMessageView) super.getView(position, convertView, parent);
        // Applied again on each bind, so a recycled view picks up the latest prefix.
        view.setHighlight(mentionPrefix);
        return view;
    }

    @Override
    protected BaseChatMessageView createView(boolean fromUser) {
        ChatMessageView view = (ChatMessageView) application.getViewItemFactory().createCommunicationItemCompact(fromUser);
        view.setHighlight(mentionPrefix);
        return view;
    }

    public void refreshMentionPrefix() {
        // For a login of x1 the prefix is "@x1 ", with the trailing space. notifyDataSetChanged
        // then rebinds the visible rows with it.
        mentionPrefix = "@" + userManager.getCurrentUser().getLogin() + " ";
        notifyDataSetChanged();
    }
}
