/*
 * Lists the users in a chat room, filtered by gender tabs. A successful JoinRoomAction resets all
 * state and seeds loadedUserList with profiles already cached by the user manager. It keeps the
 * uncached ids in userIds and hands up to 20 of them to the chat manager as pending.
 * RoomVCardRequestAction results and join or left messages for the current room add or remove
 * users. Joined and left profiles are queued and applied to loadedUserList in batches of ten.
 * refresh then reapplies the gender filter on the adapter that was created over that list.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TabLayout.Tab;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.ui.adapter.ProfileListAdapter2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import tn.phoenix.api.actions.rpc.chatrooms.JoinRoomAction;
import tn.phoenix.api.actions.rpc.chatrooms.RoomVCardRequestAction;
import tn.phoenix.api.models.data.profile.Gender;
import tn.phoenix.api.models.data.profile.Profile;
import tn.phoenix.api.models.rpc.UserJoinedRoomMessage;
import tn.phoenix.api.models.rpc.UserLeftRoomMessage;

public class ChatRoomUserListFragment extends Fragment {

    public static final String TAG = "CommunicationsUserListFragment";
    /**
     * Batch size for the joined and left queues: the ninth queued profile waits, and the tenth
     * flushes all ten at once.
     */
    private static final int QUEUE_FLUSH_OFFSET = 10;
    private static String EXTRAS_KEY_ROOM_ID = "extras_room_jid";

    /**
     * Starts null and is passed to the adapter's gender filter on each refresh.
     */
    Gender currentFilter;
    protected ProfileListAdapter2 adapter;

    private String roomId;

    /**
     * Ids known to be in the room whose profiles are not in loadedUserList yet.
     */
    protected List<String> userIds = new ArrayList<String>();
    /**
     * Handed to the adapter factory when the adapter is created; refresh asks the adapter to
     * filter again after this list changes.
     */
    protected List<Profile> loadedUserList = new ArrayList<Profile>();

    private List<Profile> joined = new LinkedList<Profile>();
    private List<Profile> left = new LinkedList<Profile>();

    protected DatingApplication application;
    /**
     * Set when a chunk of ids is requested, and cleared by any JoinRoomAction or
     * RoomVCardRequestAction result, successful or not; while set, loadMoreUsers does nothing.
     */
    protected boolean isLoadingMore;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        application = (DatingApplication) activity.getApplication();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        restoreState(savedInstanceState);

        // The adapter is created once per fragment instance and reused when the view is recreated.
        if(adapter == null) {
            adapter = application.getAdapterFactory().createFavoritesAdapter(loadedUserList);
            adapter.setLoadMoreListener(new ChatRoomLoadMoreListener(this));
        }
        ListView listView = (ListView) getView().findViewById(android.R.id.list);
        listView.setAdapter(adapter);

        initTabs();
        restoreState(savedInstanceState);
    }

  private void initTabs() {
    TabLayout indicator = (TabLayout) getView().findViewById(ViewIds.indicator);
    Tab allTab = indicator.newTab().setText(getString(StringResourceIds.all).toUpperCase());
    indicator.addTab(allTab);
    Tab maleTab = indicator.newTab().setText(getString(StringResourceIds.male).toUpperCase());
    indicator.addTab(maleTab);
    indicator.addTab(indicator.newTab().setText(getString(StringResourceIds.female).toUpperCase()));

    GenderTabListener tabListener = new GenderTabListener(this, allTab, maleTab);
    indicator.setOnTabSelectedListener(tabListener);
  }

  public void onRPCAction(final RoomVCardRequestAction action) {
        // Cleared before the success check, so a failed result also allows the next loadMoreUsers.
        isLoadingMore = false;
        if(action.isSuccess()) {
            // Only ids still pending are processed; addUser removes those now cached, and ids
            // still uncached stay in userIds.
            for (String id : action.getRequestedIds()) {
              if (userIds.contains(id)) {
                addUser(id);
              }
            }
            refresh();
        }
    }

    /**
     * A cached profile that is not already listed is queued as joined and removed from pending.
     * An already listed profile is only removed from pending. Otherwise the id is added to
     * userIds once for a later load.
     */
    protected void addUser(String id) {
        Profile profile = application.getUserManager().getProfileById(id);
        if(profile != null && !loadedUserList.contains(profile)) {
            addUserToJoined(profile);
            userIds.remove(id);
        } else if (profile != null) {
            userIds.remove(id);
        } else if (!userIds.contains(id)) {
            userIds.add(id);
        }
    }

    // joined users are added to the list in batches
    private void addUserToJoined(Profile profile) {
        joined.add(profile);
        // Queued profiles reach loadedUserList only at the threshold, so fewer than ten stay
        // invisible in the list.
        if(joined.size() >= QUEUE_FLUSH_OFFSET){
            loadedUserList.addAll(joined);
            joined.clear();
        }
    }

    // users who left are removed from the list in batches
    private void addUserToLeft(Profile profile) {
        left.add(profile);
        if(left.size() >= QUEUE_FLUSH_OFFSET){
            // removeAll matches queued profiles by equals.
            loadedUserList.removeAll(left);
            left.clear();
        }
    }

    public void refresh() {
        adapter.filterByGender(this.currentFilter);
    }

    public void onRPCAction(final UserJoinedRoomMessage message) {
        // Messages for other rooms are ignored; before any join roomId is null, so every message
        // fails this check.
        if(message.getRid().equals(this.roomId)) {
            addUser(message.getUid());
            refresh();
        }
    }

    public void onRPCAction(final UserLeftRoomMessage message) {
        if(message.getRid().equals(this.roomId)) {
            String id = message.getUid();
            // The id leaves pending and any queued joined entry is dropped; if the profile is
            // already listed it is queued to leave, otherwise nothing more happens.
            userIds.remove(id);

            for (Iterator<Profile> it = joined.iterator(); it.hasNext();) {
                if (it.next().getId().equals(id)) {
                    it.remove();
                }
            }

            // Stops at the first matching profile, so each call queues at most one profile.
            for(Profile profile : loadedUserList) {
                if(profile.getId().equals(id)){
                    addUserToLeft(profile);
                    break;
                }
            }

            refresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_communications_users_list, container, false);
    }

    protected void restoreState(Bundle savedInstanceState) {
        if(savedInstanceState != null) {
            roomId = savedInstanceState.getString(EXTRAS_KEY_ROOM_ID);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // roomId may still be null here if no join has succeeded.
        outState.putString(EXTRAS_KEY_ROOM_ID, roomId);
        super.onSaveInstanceState(outState);
    }

    public void onRPCAction(final JoinRoomAction action) {
        isLoadingMore = false;
        if(action.isSuccess()) {
            this.roomId = action.getRoomId();
            // A successful join clears every list and queue, so users of a previous room never
            // remain.
            loadedUserList.clear();
            userIds.clear();
            joined.clear();
            left.clear();

            // Result data that is not a List leaves the cleared state empty apart from the
            // refresh.
            if(action.getResponse().getResult().getData() instanceof List) {
                List ids = (List) action.getResponse().getResult().getData();
                // Cached ids are removed from the response list itself, so only uncached ids
                // remain; for example, [a, b, c] with only a cached lists a and leaves b and c
                // pending.
                Iterator<String> iterator = ids.iterator();
                while (iterator.hasNext()){
                    String id = iterator.next();
                    Profile profile = application.getUserManager().getProfileById(id);
                    if(profile != null) {
                        loadedUserList.add(profile);
                        iterator.remove();
                    }
                }

                userIds.addAll((List<String>)ids);

                loadMoreUsers();
            }

            refresh();
        }
    }

    protected void loadMoreUsers() {
        if(isLoadingMore || userIds.isEmpty())
            return;

        // With 45 pending ids, the first 20 are requested; subList is a view and the ids stay in
        // userIds until addUser finds their profiles.
        int chunkSize = Math.min(20, userIds.size());
        List<String> loadingIds = userIds.subList(0, chunkSize);
        isLoadingMore = true;
        for(String id : loadingIds){
            application.getChatManager().addPendingUser(id);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // These registrations are undone in onStop by the unregister calls.
        application.getNetworkManager().registerRPCAction(this, JoinRoomAction.class, RoomVCardRequestAction.class);
        application.getNetworkManager().registerRoomMessage(this, UserJoinedRoomMessage.class, UserLeftRoomMessage.class);
    }

    @Override
    public void onStop() {
        super.onStop();
        application.getNetworkManager().unregisterAllRPCActions(this);
        application.getNetworkManager().unregisterRoomMessages(this);
    }

}
