/*
 * Central place that picks the concrete adapter or view class for each list or grid screen. Every
 * factory method builds a new object, most of them from the shared application and the list the
 * caller supplies. Methods are public and not final, so a subclass can swap the class used for any
 * screen.
 */
package com.galbeto.sdk.ui;

import android.widget.BaseAdapter;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.model.NotificationData;
import com.galbeto.sdk.ui.adapter.BaseProfileGridAdapter;
import com.galbeto.sdk.ui.adapter.MatchesListAdapter;
import com.galbeto.sdk.ui.adapter.MentionAdapter;
import com.galbeto.sdk.ui.adapter.NotificationAdapter;
import com.galbeto.sdk.ui.adapter.ProfileGridAdapter;
import com.galbeto.sdk.ui.adapter.ProfileGridAdapter2;
import com.galbeto.sdk.ui.adapter.ProfileListAdapter;
import com.galbeto.sdk.ui.adapter.ProfileListAdapter2;
import com.galbeto.sdk.ui.adapter.UserGridAdapter;
import com.galbeto.sdk.ui.communications.ChatRoomListAdapter;
import com.galbeto.sdk.ui.communications.PrivateChatListAdapter;
import com.galbeto.sdk.ui.widget2.ActionBarFlipper;
import com.galbeto.sdk.ui.widget2.AnimatedView;

import java.util.List;

import tn.phoenix.api.models.data.chatrooms.RoomInfo;
import tn.phoenix.api.models.data.profile.Profile;

public class AdapterFactory {
    protected DatingApplication app;

    @SuppressWarnings("UnusedDeclaration")
    public AdapterFactory(DatingApplication app) {
        this.app = app;
    }

    /**
     * The default profile grid uses ProfileGridAdapter2. The search variant below uses
     * ProfileGridAdapter.
     */
    public BaseProfileGridAdapter createProfileAdapter(List<Profile> list) {
        return new ProfileGridAdapter2(app, list);
    }

    public BaseProfileGridAdapter createProfileSearchAdapter(List<Profile> list) {
        return new ProfileGridAdapter(app, list);
    }

    public BaseAdapter createProfileListAdapter(List<Profile> list) {
        return new ProfileListAdapter(app, list);
    }

    /**
     * This is built with no application or data, unlike the other products.
     */
    public ActionBarFlipper createPhotoAdapter() {
        return new ActionBarFlipper();
    }

    /**
     * This returns null, so callers must cope with a null view.
     */
    public AnimatedView createNoOpAdapter() {
        return null;
    }

    /**
     * Despite the method name, this builds a MentionAdapter. It takes the mediator's current
     * activity as its context instead of the application.
     */
    public MentionAdapter createUserGridAdapter() {
        return new MentionAdapter(app.getFragmentMediator().getActivity());
    }

    public PrivateChatListAdapter createPrivateChatAdapter() {
        return new PrivateChatListAdapter(app);
    }

    public ProfileListAdapter2 createFavoritesAdapter(List<Profile> list) {
        return new ProfileListAdapter2(app, list);
    }

    public BaseAdapter createNotificationAdapter(List<NotificationData> list, List<Integer> selected) {
        return new NotificationAdapter(app, list, selected);
    }

    public BaseProfileGridAdapter createSearchResultsAdapter(List<Profile> list) {
        return new UserGridAdapter(app, list);
    }

    /**
     * No list is passed, so this adapter gets its data elsewhere.
     */
    public BaseAdapter createMatchesAdapter() {
        return new MatchesListAdapter(app);
    }

    public ChatRoomListAdapter createChatRoomAdapter(List<RoomInfo> list) {
        return new ChatRoomListAdapter(app, list);
    }
}
