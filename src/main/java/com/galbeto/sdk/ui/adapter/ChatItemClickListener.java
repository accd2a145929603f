/*
 * Click handler for the chat user rows of ProfileListAdapter2: it logs a chat/click/user tracking
 * event through the adapter's application, then asks the fragment mediator to open a chat with the
 * clicked row's profile.
 */
package com.galbeto.sdk.ui.adapter;

import android.view.View;

import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.model.GATracking.Action;
import com.galbeto.sdk.model.GATracking.Category;
import com.galbeto.sdk.model.GATracking.Label;
import com.galbeto.sdk.ui.widget.communication.ChatUserListItem;

class ChatItemClickListener implements View.OnClickListener {

    final ProfileListAdapter2 adapter;

    ChatItemClickListener(ProfileListAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.app.getTrackingManager().trackEvent(GATracking.Category.CHAT, GATracking.Action.CLICK, GATracking.Label.USER);
        // The clicked view must be a ChatUserListItem, which is what ProfileListAdapter2 builds
        // for every row.
        ChatUserListItem item = (ChatUserListItem)v;
        adapter.app.getFragmentMediator().showChatWithProfile(item.getProfile());
    }
}
