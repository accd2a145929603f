/*
 * Shows one chat screen, either a private chat with one user or a chat room, chosen in onCreate
 * from the arguments and replaced by saved state in onActivityCreated. initUI then places the
 * matching active chat child fragment, sets the toolbar title and wires a sliding user list panel
 * on the right that the menu item and back press toggle. Between onStart and onStop it listens for
 * close events, server close-room messages and room join results, and it leaves the screen through
 * the activity's back press. For a private chat whose profile is not cached, the title starts as a
 * generic string and is refreshed when a ProfileAction for that user arrives.
 */
package com.galbeto.sdk.ui.brick.communicationsflat;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.galbeto.sdk.AppDrawables;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.MenuIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.CloseChatEvent;
import com.galbeto.sdk.event.RefreshActionBarTitleEvent;
import com.galbeto.sdk.manager.NetworkManager;
import com.galbeto.sdk.model.GATracking.Pages;
import com.galbeto.sdk.ui.communications.ActivePrivateChatFragment;
import com.galbeto.sdk.ui.communications.CommunicationsChat;
import com.galbeto.sdk.ui.fragment.BaseContentFragment;
import com.galbeto.sdk.ui.fragment.ChatRoomType;
import com.galbeto.sdk.ui.fragment.child.ChatRoomUserListFragment;
import com.galbeto.sdk.ui.widget.util.SlideController;
import com.galbeto.sdk.ui.widget.util.SlideControllerFactory;
import com.galbeto.sdk.ui.widget.util.SlideDirection;

import java.util.Collection;
import java.util.Map;

import tn.phoenix.api.actions.ProfileAction;
import tn.phoenix.api.actions.rpc.chatrooms.JoinRoomAction;
import tn.phoenix.api.models.data.chatrooms.RoomInfo;
import tn.phoenix.api.models.data.profile.Profile;
import tn.phoenix.api.models.rpc.CloseRoomMessage;
import tn.phoenix.api.rpc.RPCResult.Status;

public class ChatContentFragment extends BaseContentFragment {

    /**
     * Argument key for a parcelable CommunicationsChat. The other accepted key,
     * "show_chat_with_uer", carries a Profile instead and is checked only when this key is absent.
     */
    public static final String ARG_KEY_SHOW_CHAT = "show_chat";

    /**
     * onSaveInstanceState writes selectedChat under this key, and tryRestoreState reads it back so
     * a recreated fragment reopens the same chat.
     */
    private static final String STATE_KEY_LAST_SELECTED_CHAT = "last_opened_chat";

    private Toolbar toolbar;

    protected FragmentManager childFragmentManager;

    protected ChatRoomUserListFragment userListFragment;

    /**
     * For PRIVATE, getUserId holds the other user's id. For ROOM, it holds the room id that
     * showChatRoom and getChatRoomTitle use. A null value means there is nothing to show.
     */
    protected CommunicationsChat selectedChat;

    /**
     * Null until initUI runs with a chat selected, which is why isUserListVisible checks it before
     * use.
     */
    private SlideController translator;

    private NetworkManager networkManager;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onActivityCreated(savedInstanceState);
        injectViewById(LayoutIds.fragment_chat);
        childFragmentManager = getChildFragmentManager();
        networkManager = getApplication().getNetworkManager();

        // Restored state replaces any chat taken from the arguments, and it must run before
        // initUI, which reads selectedChat.
        tryRestoreState(savedInstanceState);
        initUI();
        getFragmentMediator().notifyFragmentShown(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            if (getArguments().containsKey(ARG_KEY_SHOW_CHAT)) {
                selectedChat = getArguments().getParcelable(ARG_KEY_SHOW_CHAT);
            } else if (getArguments().containsKey("show_chat_with_uer")) {
                // Builds a minimal PRIVATE chat that carries only the user's id.
                Profile user = getArguments().getParcelable("show_chat_with_uer");
                selectedChat = new CommunicationsChat();
                selectedChat.setType(ChatRoomType.PRIVATE);
                selectedChat.setUserId(user.getId());
            }
        }
    }

    private void initUI() {
        // With no chat, the toolbar and translator stay unset, so getCustomToolbar returns null
        // and isUserListVisible returns false.
        if (selectedChat == null) {
            childFragmentManager.popBackStack();
        } else {
            // The right drawer stays closed; the user list is shown by the translator inside this
            // view instead.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
            initViewTranslationHelper();
            toolbar = (Toolbar) getView().findViewById(ViewIds.chat_toolbar);
            toolbar.setNavigationIcon(AppDrawables.ic_action_bar_arrow);
            toolbar.setTitle(getTitle());

            // Any type other than PRIVATE is handled as a room, whose room id is stored in the
            // userId field.
            if (selectedChat.getType().equals(ChatRoomType.PRIVATE)) {
                showPrivateChat(selectedChat);
            } else {
                showChatRoom(selectedChat.getUserId());
            }

            refreshActionBarTitle();
        }
    }

    private void initViewTranslationHelper() {
        translator = SlideControllerFactory.create(SlideDirection.RIGHT, getView().findViewById(ViewIds.user_list_container), true);
    }

    private boolean isUserListVisible() {
        return translator != null && translator.isOpen();
    }

    private void hideUserList() {
        translator.close();
    }

    private void showUserList() {
        translator.open();
    }

    private void showPrivateChat(CommunicationsChat chat) {
        //Only place the chat fragment while the activity is resumed
        if (activity.isActivityResumed() && isAdded()) {
            getApplication().getTrackingManager().trackScreen(Pages.PRIVATE_CHAT);
            //Create simple profile to pass in fragment if none is cached.
            Profile user = getApplication().getUserManager().getProfileById(chat.getUserId());

            // An uncached profile is replaced by a placeholder with only the id and inited set to
            // false, so the chat fragment can open before the profile is loaded.
            if (user == null) {
                user = new Profile();
                user.setId(chat.getUserId());
                user.setInited(false);
            }

            ActivePrivateChatFragment activeChat = ActivePrivateChatFragment.newInstance(user);
            placeActiveChatFragment(activeChat);
        }
    }

    private void showChatRoom(String roomJid) {
        if (isAdded() && activity.isActivityResumed()) {
            trackShowChatRoom();
            Fragment activeRoom = fragmentMediator.createActiveChatRoom(roomJid);
            placeActiveChatFragment(activeRoom);
        }
    }

    private void placeActiveChatFragment(Fragment activeChat) {
        // replace removes whatever active chat was in the container, and the simple class name
        // becomes the fragment tag.
        getChildFragmentManager().beginTransaction().replace(ViewIds.active_chat_container, activeChat, activeChat.getClass().getSimpleName()).commit();
    }

    @Override
    public boolean hasCustomToolbar() {
        return true;
    }

    @Override
    public Toolbar getCustomToolbar() {
        return toolbar;
    }

    private void tryRestoreState(Bundle state) {
        if (state != null) {
            if (state.containsKey(STATE_KEY_LAST_SELECTED_CHAT)) {
                selectedChat = state.getParcelable(STATE_KEY_LAST_SELECTED_CHAT);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // A null selectedChat is also saved, so the key is present on restore and getParcelable
        // yields null, which sends initUI down its empty path.
        outState.putParcelable(STATE_KEY_LAST_SELECTED_CHAT, selectedChat);
        super.onSaveInstanceState(outState);
    }

    private void trackShowChatRoom() {
        getApplication().getTrackingManager().trackScreen(Pages.CHAT_ROOM);
    }

    private void refreshActionBarTitle() {
        getApplication().getEventBus().post(new RefreshActionBarTitleEvent());
    }

    private void closeChat() {
        activity.onBackPressed();
    }

    @Override
    public boolean hasRightDrawerMenu() {
        return true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hideKeyboard();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Quits the chat rooms so they do not outlive this screen.
        getApplication().getChatManager().quitChatRooms();
    }

    private void hideKeyboard() {
        getApplication().getFragmentMediator().hideKeyboard();
    }

    @Override
    protected void createOptionsMenu(Menu menu, MenuInflater inflater) {
        super.createOptionsMenu(menu, inflater);
        inflater.inflate(MenuIds.menu_chat, menu);
        final boolean isChatAndroom = selectedChat != null && selectedChat.getType().equals(ChatRoomType.ROOM);
        //The user list is only available for chat rooms.
        for (@IdRes int i : new int[] { ViewIds.action_show_user_list }) {
            menu.findItem(i).setVisible(isChatAndroom);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item returns true, including unrecognised ones, so none reaches other handlers.
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
        } else if (item.getItemId() == ViewIds.action_show_user_list) {
            if (isUserListVisible()) {
                hideUserList();
            } else {
                // The keyboard is hidden only when the list is opened, not when it is closed.
                showUserList();
                getApplication().getFragmentMediator().hideKeyboard();
            }
        }
        return true;
    }

    @Override
    protected void initRightMenu() {
        // The user list fragment goes into user_list_container, the same view the translator
        // slides.
        super.initRightMenu();
        initUsersChatListFragment();
    }

    private void initUsersChatListFragment() {
        userListFragment = getChatRoomUserListFragment();
        getChildFragmentManager().beginTransaction().replace(ViewIds.user_list_container, userListFragment).commit();
    }

    private ChatRoomUserListFragment getChatRoomUserListFragment() {
        return fragmentMediator.createChatRoomUserListFragment();
    }

    public void onRPCAction(JoinRoomAction action) {
        // Only a failed join with ERROR status is handled. The result data is read as a string
        // map, its "body" entry is shown after closing, and a null map leaves the chat open.
        if ((!action.isSuccess()) && (action.getResponse().getResult().getStatus() == Status.ERROR)) {
            @SuppressWarnings("unchecked")
            Map<String, String> errorBody = (Map<String, String>) action.getResponse().getResult().getData();
            if (errorBody != null) {
                closeChat();
                getApplication().getDialogHelper().showMessage(errorBody.get("body"));
            }
        }
    }

    public void onRPCAction(CloseRoomMessage message) {
        closeChat();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each registration here is undone in onStop, so callbacks arrive only while the fragment
        // is started.
        getApplication().getEventBus().register(this, CloseChatEvent.class);
        networkManager.registerRoomMessage(this, CloseRoomMessage.class);
        networkManager.registerRPCAction(this, JoinRoomAction.class);
    }

    @Override
    public void onStop() {
        super.onStop();
        getApplication().getEventBus().unregister(this);
        networkManager.unregisterRoomMessages(this);
        networkManager.unregisterRPCActions(this);
        // ProfileAction is registered by getTitle rather than onStart, but it is removed here
        // along with the rest.
        networkManager.unregisterServerAction(this, ProfileAction.class);
    }

    @Override
    public String getTitle() {
        String title = null;

        // Private chats use the cached profile's login as the title. Rooms look up the title by
        // room id, and an empty or null result falls back to the communications string. For
        // example, an uncached profile gives the generic title until onServerAction runs.
        if (selectedChat.getType().equals(ChatRoomType.PRIVATE)) {
            Profile profile = getApplication().getUserManager().getProfileById(selectedChat.getUserId());

            if (profile != null) {
                title = createChatTitle(profile);
            } else {
                // Listens for ProfileAction so that onServerAction can set the login as the title
                // once the profile arrives.
                getApplication().getNetworkManager().unregisterServerAction(this, ProfileAction.class);
                getApplication().getNetworkManager().registerServerAction(this, ProfileAction.class);
            }
        } else {
            title = getChatRoomTitle();
        }

        if (TextUtils.isEmpty(title)) {
            title = getString(StringResourceIds.side_navigation_communications);
        }

        return title;
    }

    /**
     * @param profile
     * @return Login of the provided profile or null if profile is null
     */
    @Nullable
    private String createChatTitle(@Nullable Profile profile) {
        String title = null;

        if (profile != null) {
            title = profile.getLogin();
        }

        return title;
    }

    public void onServerAction(ProfileAction action) {
        // Only a profile whose id matches this chat's user id changes the title. getTitle then
        // runs again, now likely finding the profile cached.
        if (selectedChat.getUserId().equals(action.getResponse().getData().getId())) {
            toolbar.setTitle(getTitle());
            refreshActionBarTitle();
        }

    }

    private String getChatRoomTitle() {
        String title = null;
        String findRid = selectedChat.getUserId();

        // The first room whose rid equals the stored id gives the title. An empty id or no match
        // returns null, and getTitle then uses its fallback.
        if (!TextUtils.isEmpty(findRid)) {
            Collection<RoomInfo> chatRooms = getApplication().getChatManager().getRooms();

            for (RoomInfo room : chatRooms) {
                if (findRid.equals(room.getRid())) {
                    title = room.getTitle();
                    break;
                }
            }
        }

        return title;
    }

    public void onEvent(CloseChatEvent event) {
        closeChat();
    }

    @Override
    public boolean onBackPressed() {
        boolean b;
        // A visible user list takes the back press first and consumes it; only otherwise does the
        // base class handle it.
        if (isUserListVisible()) {
            hideUserList();
            b = true;
        } else {
            b = super.onBackPressed();
        }
        return b;
    }
}
