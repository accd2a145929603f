/*
 * Extends the base chat list binding by putting a presence icon after each user's name. The icon
 * is chosen in a fixed order, online first, then recently online, then offline. It is set as the
 * right-hand compound drawable of the name view.
 */
package com.ralreren.ui.communications;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.galbeto.sdk.ui.communications.CommunicationsChat;
import com.galbeto.sdk.ui.communications.ViewHolder;
import com.ralreren.R;

import tn.phoenix.api.models.data.profile.Profile;

public class PrivateChatListAdapter extends com.galbeto.sdk.ui.communications.PrivateChatListAdapter {

    public PrivateChatListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindUserViews(ViewHolder holder, CommunicationsChat chat, Profile user) {
        super.bindUserViews(holder, chat, user);
        applyStatusIcon(holder, user);
    }

    private void applyStatusIcon(ViewHolder holder, Profile user) {
        int statusIconId;
        // A profile without a status counts as offline.
        boolean isOnline = user.getStatus() != null && user.getStatus().isOnline();
        boolean isRecentlyOnline = user.getStatus() != null && user.getStatus().isRecentlyOnline();
        // Online wins when both flags are true, and a null status falls through to offline.
        if(isOnline)
            statusIconId = R.drawable.ic_status_online;
        else if(isRecentlyOnline)
            statusIconId = R.drawable.ic_status_recently_online;
        else
            statusIconId = R.drawable.ic_status_offline;

        // The drawable is loaded again from resources on every bind.
        Drawable img = application.getResources().getDrawable(statusIconId);
        holder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
    }
}
