/*
 * Row in the private chat list showing a partner's name and age, avatar, location, last message
 * time and an unread indicator. bind fills these from a profile and an optional chat. It computes
 * the incoming-mail flag first and ends with refreshDrawableState, so onCreateDrawableState can
 * add the custom unread state for the background. Resource flags decide whether status appears on
 * the avatar or as an icon beside the name, and whether the new-message indicator can appear at
 * all.
 */
package com.galbeto.sdk.ui.widget.communication;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galbeto.sdk.AppDrawables;
import com.galbeto.sdk.BoolResources;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StateAttrs;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.ui.communications.CommunicationsChat;
import com.galbeto.sdk.ui.widget.UserPhotoSection;

import tn.phoenix.api.models.data.profile.Profile;
import tn.phoenix.api.models.data.profile.ProfileActivity;

public class ChatUserListItem extends FrameLayout {

    /**
     * Extra drawable state merged in when the row has unread incoming mail.
     */
    private static final int[] unreadDrawableState = {StateAttrs.state_unread};

    protected DatingApplication app;

    protected View newMessageIndicator;
    private UserPhotoSection avatarSection;

    private TextView locationText;
    private TextView timeText;
    private TextView nameText;

    private boolean avatarAttrsVisible;
    private boolean newIndicatorVisible;
    /**
     * Set in bind and read by onCreateDrawableState.
     */
    private boolean incomingMail;

    private Profile profile;

    public ChatUserListItem(Context context) {
        super(context);
        initViews();
    }


    public ChatUserListItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    protected void initViews() {
        app = (DatingApplication) getContext().getApplicationContext();

        inflate(getContext(), LayoutIds.section_private_chat_list_front_view, this);

        locationText = (TextView) findViewById(ViewIds.chat_item_location);
        nameText = (TextView) findViewById(ViewIds.chat_item_screenname);
        timeText = (TextView) findViewById(ViewIds.chat_item_time);
        avatarSection = (UserPhotoSection) findViewById(ViewIds.chat_item_avatar);
        newMessageIndicator = findViewById(ViewIds.chat_new_message_indicator);

        avatarAttrsVisible = app.getResources().getBoolean(BoolResources.Communications_PrivateChatList_Avatar_AttrsVisible);
        newIndicatorVisible = app.getResources().getBoolean(BoolResources.Communications_PrivateChatList_NewIndicatorVisible);

        setBackgroundResource(AppDrawables.bg_chat_list_item);
        avatarSection.setProgressImageResource(AppDrawables.Chat_Avatar_Progress);
    }

    public void bind(CommunicationsChat chat, Profile profile) {
        this.profile = profile;
        // Must be computed before refreshDrawableState at the end of bind, which reads it.
        incomingMail = hasIncomingMail(profile);

        updateName(profile);
        updateAvatar(profile);
        // With no chat, the time text keeps whatever it already shows.
        if (chat != null)
            updateTime(chat);
        updateNewIndicator(incomingMail);

        // getGeo is dereferenced directly, so every bound profile needs geo data. The location
        // shows only when both city and country are present, formatted as city, comma, country.
        if (profile.getGeo().getCity() != null && profile.getGeo().getCountry() != null) {
            locationText.setVisibility(View.VISIBLE);
            locationText.setText(profile.getGeo().getCity() + ", " + profile.getGeo().getCountry());
        } else {
            // INVISIBLE keeps the row's layout space rather than collapsing it.
            locationText.setVisibility(View.INVISIBLE);
        }
        refreshDrawableState();
    }

    public void setSelectedState(boolean selected) {
        nameText.setSelected(selected);
        locationText.setSelected(selected);
        setSelected(selected);
        // Selection also goes to the name and location texts so their state-based styling can
        // follow the row.
        refreshDrawableState();
    }


    protected void updateNewIndicator(boolean isUnread) {
        // The indicator appears only when the resource flag allows it and the chat is unread.
        newMessageIndicator.setVisibility(newIndicatorVisible && isUnread ? View.VISIBLE : View.GONE);
    }

    protected void updateName(Profile profile) {
        // Produces text such as a login followed by a comma and an age of 25.
        nameText.setText(String.format("%s, %s", profile.getLogin(), profile.getAge()));
        if (!avatarAttrsVisible) {
            // The status icon goes beside the name only when the avatar hides its status.
            nameText.setCompoundDrawablesWithIntrinsicBounds(app.getResourceManager().getStatusIcon(profile), 0, 0, 0);
        }
    }

    protected void updateAvatar(Profile profile) {
        // setProfile also loads the primary photo.
        avatarSection.setProfile(profile);
        if (avatarAttrsVisible) {
            avatarSection.showStatus();
        } else {
            avatarSection.hideStatus();
        }
    }

    protected void updateTime(CommunicationsChat chat) {
        // A time of zero or less counts as no timestamp, and the text is then left unchanged.
        if (chat.getLastMessage() != null && chat.getLastMessage().getNotification().getTime() > 0) {
            long timestamp = chat.getLastMessage().getNotification().getTime();
            // Messages from today show only the time; older ones show the date with an abbreviated
            // month. The value is read as milliseconds, as DateUtils expects.
            int flags = DateUtils.isToday(timestamp) ? DateUtils.FORMAT_SHOW_TIME : DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH;
            String timeString = DateUtils.formatDateTime(app, timestamp, flags);
            timeText.setText(timeString);
        }
    }

    /**
     * Two sources are checked in turn: any new incoming mail item in the activity history list,
     * then the single current activity.
     */
    protected boolean hasIncomingMail(Profile profile) {
        Profile.ActivityHistory activityHistory = profile.getActivityHistory();
        ProfileActivity activity = profile.getActivity();

        if (activityHistory != null && activityHistory.getList() != null) {
            for (Profile.ActivityHistoryItem historyItem : activityHistory.getList()) {
                // action is dereferenced directly, so each history item needs a non-null action.
                // Any non-zero isNew counts as new.
                if (historyItem.action.equals("mail") && historyItem.isNew != 0 && "incoming".equals(historyItem.type)) {
                    return true;
                }
            }
        }
        if (activity != null && activity.getAction() != null && activity.getType() != null
                && activity.getAction().equals(ProfileActivity.Action.MAIL) && activity.isNew()
                && activity.getType().equals(ProfileActivity.Type.INCOMING)) {
            return true;
        }

        return false;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so that mergeDrawableStates has room for state_unread.
        int[] drawableState = super.onCreateDrawableState(1 + extraSpace);
        if (incomingMail) {
            mergeDrawableStates(drawableState, unreadDrawableState);
        }
        return drawableState;
    }

    public Profile getProfile() {
        return profile;
    }

}
