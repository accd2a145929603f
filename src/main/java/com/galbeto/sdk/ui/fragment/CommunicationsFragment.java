/*
 * Runs the communications screen: a two-tab pager listing private chats and chat rooms, an active
 * chat area filled by child fragment transactions, a sliding list pane in portrait only, and a
 * right drawer holding a room's user list. onActivityCreated restores the last chat, builds the
 * pane and tabs, and the onChatListCreated callback then reads the arguments and picks which chat
 * to show. selectedChat is the shared state: showPrivateChat and showChatRoom set it, while the
 * title, options menu, pane logic in onResume and the network callbacks read it. Network and event
 * bus listeners are registered in onStart and removed in onStop, and delayed handler posts are
 * cleared in onDetach.
 */
package com.galbeto.sdk.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SlidingPaneLayout;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.galbeto.sdk.AppDrawables;
import com.galbeto.sdk.DimensionIds;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.MenuIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.ClosePrivateChatEvent;
import com.galbeto.sdk.event.OpenChatListEvent;
import com.galbeto.sdk.event.RefreshActionBarTitleEvent;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.ui.activity.MainActivity;
import com.galbeto.sdk.ui.communications.ActiveChatRoomFragment;
import com.galbeto.sdk.ui.communications.ActivePrivateChatFragment;
import com.galbeto.sdk.ui.communications.ChatListListener;
import com.galbeto.sdk.ui.communications.ChatRoomListFragment;
import com.galbeto.sdk.ui.communications.ChatRoomListener;
import com.galbeto.sdk.ui.communications.CommunicationsChat;
import com.galbeto.sdk.ui.communications.PrivateChatListFragment;
import com.galbeto.sdk.ui.fragment.child.ChatRoomUserListFragment;
import com.galbeto.sdk.ui.widget.CounterTabLayout;
import com.galbeto.sdk.util.DisplayUtils;

import java.util.Map;

import tn.phoenix.api.actions.rpc.chatrooms.JoinRoomAction;
import tn.phoenix.api.actions.rpc.chatrooms.RoomVCardRequestAction;
import tn.phoenix.api.models.data.chatrooms.RoomInfo;
import tn.phoenix.api.models.data.profile.Profile;
import tn.phoenix.api.models.rpc.CloseRoomMessage;
import tn.phoenix.api.rpc.RPCResult;

public class CommunicationsFragment extends BaseContentFragment implements ChatListListener, ChatRoomListener {
    public static final String COMMUNICATIONS_FRAGMENT_TAG = "communications_fragment";
    public static final String EXTRAS_KEY_CHAT_WITH_USER = "show_chat_with_uer";
    public static final String EXTRAS_KEY_SHOW_CHAT_ROOMS = "show_chat_rooms";
    public static final String EXTRAS_KEY_SHOW_PRIVATE_CHATS = "show_private_chats";
    private static final String FRAGMENT_CHAT_ROOM_KEY = "fragment_chat_room_";
    public static final String FRAGMENT_CHAT_ROOM_TAG = "chat_rooms_fragment";
    public static final String FRAGMENT_PRIVATE_CHATS_KEY = "private_chats_fragment";
    private static final String FRAGMENT_PRIVATE_CHAT_KEY = "fragment_chat_user_";
    private static final int GENERAL_CHAT_INDEX = 0;
    private static final String STATE_KEY_LAST_SELECTED_CHAT = "last_opened_chat";
    /**
     * Pager positions of the two tabs; the code below uses the matching literals 0 and 1 directly.
     */
    protected static final int TAB_CHAT_ROOMS = 1;
    private static final int TAB_PRIVATE_CHATS = 0;
    /**
     * Runs the delayed pane opening and delayed room opening; onDetach drops everything still
     * pending on it.
     */
    Handler handler = new Handler();
    protected MainActivity activity;
    protected FragmentManager childFragmentManager;
    protected int currentTab;
    protected boolean joinedInChatRoom;
    protected CounterTabLayout pageIndicator;
    protected ViewPager pager;
    protected SlidingPaneLayout paneLayout;
    protected CommunicationsChat selectedChat;
    protected ChatRoomUserListFragment userListFragment;
    /**
     * The postDelayed calls below use the matching literals 300L and 1000L, not these fields.
     */
    private final int OPEN_PANE_DELAY = 300;
    private final int FIRST_OPEN_DURATION = 1000;
    /**
     * Order must match the pager positions, private chats at 0 and rooms at 1; getPageTitle
     * indexes it and getTabCount uses its length, so the pager has two pages.
     */
    int[] TAB_TITLE_ARRAY = {StringResourceIds.chat_action_private_chats, StringResourceIds.chat_action_chat_rooms};
    private TabLayout.OnTabSelectedListener onPageChangeListener = new CommunicationsTabListener(this);
    SlidingPaneLayout.PanelSlideListener paneListener = new SlidingPaneLayout.PanelSlideListener() {
        @Override
        public void onPanelSlide(View arg0, float arg1) {
        }

        @Override
        public void onPanelOpened(View arg0) {
            // Once the list pane is fully open it covers the chat area, so the soft keyboard is
            // hidden.
            CommunicationsFragment.this.hideKeyboard();
        }

        @Override
        public void onPanelClosed(View arg0) {
        }
    };
    /**
     * True when the fragment was rebuilt from saved state; onResume and initPrivateChatList then
     * leave the pane where it is.
     */
    private boolean wasRestored;

    /**
     * tryRestoreState runs before initUI and initTabs, so selectedChat is already set when the tab
     * children are created. Both of those look up views through getView, so they must follow
     * injectViewById.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onActivityCreated(savedInstanceState);
        injectViewById(LayoutIds.fragment_communications);
        this.activity = ((MainActivity) getActivity());
        this.childFragmentManager = getChildFragmentManager();
        tryRestoreState(savedInstanceState);
        initUI();
        initTabs();
        getFragmentMediator().onCommunicationsFragmentCreated();
    }

    public void onDetach() {
        super.onDetach();
        hideKeyboard();
        // A null token removes every pending post, so a delayed openPane or showChatRoom cannot
        // run after the fragment is detached.
        this.handler.removeCallbacksAndMessages(null);
    }

    public CommunicationsChat getSelectedChat() {
        return this.selectedChat;
    }

    protected void initTabs() {
        FragmentPagerAdapter adapter = createChatListPagerAdapter();
        this.pager = ((ViewPager) getView().findViewById(ViewIds.pager));
        this.pager.setAdapter(adapter);
        this.pageIndicator = ((CounterTabLayout) getView().findViewById(ViewIds.indicator));
        // setupWithViewPager builds the tabs from the adapter's getCount and getPageTitle.
        this.pageIndicator.setupWithViewPager(this.pager);
        this.pageIndicator.setTabSelectedListener(this.onPageChangeListener, this.pager);
    }

    protected FragmentPagerAdapter createChatListPagerAdapter() {
        return new ChatListPagerAdapter(getChildFragmentManager());
    }

    public int getActionBarTitleView() {
        // currentTab 1 is the chat rooms tab; only that tab gets the title layout that has a menu.
        if (this.currentTab == 1) {
            return LayoutIds.action_bar_title;
        }
        return LayoutIds.action_bar_title_without_menu;
    }

    public void onRPCAction(RoomVCardRequestAction action) {
        // Refreshes the user list only while a chat room is selected and the request
        // succeeded. runOnUiThread makes initList run on the main thread whatever thread delivers
        // the action.
        if ((this.selectedChat != null) && (this.selectedChat.getType().equals(ChatRoomType.ROOM)) && (action.isSuccess())) {
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    if (CommunicationsFragment.this.userListFragment != null) {
                        CommunicationsFragment.this.userListFragment.refresh();
                    }
                }
            });
        }
    }

    public void onResume() {
        super.onResume();
        refreshUsersListMenuItemVisibility();
        // On a fresh start the pane is set for the first view. With no chat chosen and no
        // chat-with-user argument, the list opens after a short delay; otherwise the pane closes
        // so the chat itself shows.
        if (!this.wasRestored) {
            if ((this.selectedChat == null) && (!isNeedShowPrivateChat())) {
                openPaneDelayed();
            } else {
                closePane();
            }
        }
    }

    public void openPaneDelayed() {
        // paneLayout is only found in portrait, so in landscape this does nothing.
        if (this.paneLayout != null) {
            this.handler.postDelayed(new Runnable() {
                public void run() {
                    CommunicationsFragment.this.openPane();
                }
            }, 300L);
        }
    }

    protected void openPane() {
        if (this.paneLayout != null) {
            this.paneLayout.openPane();
        }
    }

    protected void closePane() {
        if (this.paneLayout != null) {
            this.paneLayout.closePane();
        }
    }

    /**
     * Needs the pager, which initTabs creates. The show_chat_rooms key selects tab 1, otherwise
     * tab 0. The chat-with-user profile is only used on tab 0, and it only replaces selectedChat
     * when none is set or the selected chat already has that user's id. Example: arguments holding
     * both keys give tab 1, and the profile is ignored.
     */
    protected void processExtras() {
        if (this.pager != null) {
            Bundle arguments = getArguments();
            this.currentTab = 0;
            if ((arguments != null) && (arguments.containsKey("show_chat_rooms"))) {
                this.currentTab = 1;
            }
            if ((this.currentTab == 0) && (arguments != null) && (arguments.containsKey("show_chat_with_uer"))) {
                Profile profile = (Profile) arguments.getParcelable("show_chat_with_uer");
                if ((this.selectedChat == null) || (this.selectedChat.getUserId().equals(profile.getId()))) {
                    this.selectedChat = communicateWithUser(profile);
                }
            }
            this.pager.setCurrentItem(this.currentTab);
        }
    }

    public CommunicationsChat communicateWithUser(Profile chatMate) {
        return getPrivateChatsFragment().communicateWithUser(chatMate);
    }

    /**
     * Looks only for the key, not for its value.
     */
    public boolean isNeedShowPrivateChat() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            return arguments.containsKey("show_chat_with_uer");
        }
        return false;
    }

    protected void initUI() {
        // The sliding pane exists only in portrait; in landscape paneLayout stays null and every
        // pane method checks for that.
        if (DisplayUtils.isPortrait(getActivity())) {
            this.paneLayout = ((SlidingPaneLayout) getView().findViewById(ViewIds.sliding_pane_layout));
            this.paneLayout.setParallaxDistance(getResources().getDimensionPixelSize(DimensionIds.Communications_ChatList_Slide_Margin));
            this.paneLayout.setShadowResource(AppDrawables.bg_chat_shadow);
            this.paneLayout.setSliderFadeColor(0);
            this.paneLayout.setPanelSlideListener(this.paneListener);
        }
    }

    protected void hideKeyboard() {
        getApplication().getFragmentMediator().hideKeyboard();
    }

    /**
     * Moves the pager to the private chats tab and closes the pane so the chosen chat is visible.
     */
    public void onCommunicationsChatSelected(CommunicationsChat chat) {
        showPrivateChat(chat);
        this.pager.setCurrentItem(0);
        closePane();
    }

    protected void createOptionsMenu(Menu menu, MenuInflater inflater) {
        super.createOptionsMenu(menu, inflater);
        inflater.inflate(MenuIds.menu_chat, menu);
        // The user list item shows only for a chat room that the last JoinRoomAction joined
        // successfully.
        boolean showUserList = (this.selectedChat != null) && (this.selectedChat.getType().equals(ChatRoomType.ROOM)) && (this.joinedInChatRoom);
        menu.findItem(ViewIds.action_show_user_list).setVisible(showUserList);
    }

    /**
     * Returns true for every item, including items it does not handle.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.action_show_user_list) {
            if (this.drawerLayout.isDrawerOpen(5)) {
                closeRightMenu();
            } else {
                openRightMenu();
                getApplication().getFragmentMediator().hideKeyboard();
            }
        }
        return true;
    }

    public void showPrivateChat(CommunicationsChat chat) {
        // Cleared first because the private chat replaces any room in the active chat area.
        this.joinedInChatRoom = false;
        getApplication().getTrackingManager().trackScreen(GATracking.Pages.PRIVATE_CHAT);
        // The screen is tracked even when this check fails, but the fragment transaction and the
        // state changes only happen while the activity is resumed and the fragment is added; a
        // commit after the state is saved throws.
        if ((this.activity.isActivityResumed()) && (isAdded())) {
            Profile profile = getApplication().getUserManager().getProfileById(chat.getUserId());
            // When the user manager has no profile for the id, a bare profile holding only the id
            // and marked as not initialised is used instead.
            if (profile == null) {
                profile = new Profile();
                profile.setId(chat.getUserId());
                profile.setInited(false);
            }
            ActivePrivateChatFragment activePrivateChatFragment = getActivePrivateChatFragment(profile);

            // replace removes whatever occupies the active chat area, including a room fragment.
            // The tag is the one getActivePrivateChatFragment and closePrivateChat look up.
            this.childFragmentManager.beginTransaction().replace(ViewIds.active_chat_root, activePrivateChatFragment, "private_chats_fragment").commit();

            this.selectedChat = chat;

            getPrivateChatsFragment().setChatSelected(chat);

            // Only one chat, private or room, is marked selected at a time across the two lists.
            clearChatRoomSelection();

            // Sets the drawer lock mode for the private chat case; showChatRoom passes a different
            // mode with the same second value.
            this.drawerLayout.setDrawerLockMode(1, 5);
            refreshUsersListMenuItemVisibility();
            refreshActionBarTitle();
        }
    }

    protected void clearChatRoomSelection() {
        getChatRoomsFragment().clearSelection();
    }

    protected void refreshActionBarTitle() {
        getApplication().getEventBus().post(new RefreshActionBarTitleEvent());
    }

    /**
     * Looks up the instance the pager already added under its own tag. If there is none yet, a new
     * instance is returned that is not attached to anything, and each call makes another one. The
     * listener and additional user are set on every call, so a reused instance gets them again.
     */
    protected PrivateChatListFragment getPrivateChatsFragment() {
        String tag = makeFragmentName(ViewIds.pager, 0);
        PrivateChatListFragment fragment = (PrivateChatListFragment) getChildFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            fragment = createPrivateChatsFragment();
        }
        fragment.setChatListener(this);
        addPrivateChatIfNeeds(fragment);
        return fragment;
    }

    private void addPrivateChatIfNeeds(PrivateChatListFragment fragment) {
        Bundle arguments = getArguments();
        // The chat-with-user profile is passed on so the list can include that user.
        if ((arguments != null) && (arguments.containsKey("show_chat_with_uer"))) {
            fragment.setAdditionalUser((Profile) arguments.getParcelable("show_chat_with_uer"));
        }
    }

    /**
     * Matches the tag format FragmentPagerAdapter gives the fragments it adds, e.g. index 1 gives
     * "android:switcher:" + the pager id + ":1".
     */
    protected String makeFragmentName(int viewId, int index) {
        return "android:switcher:" + viewId + ":" + index;
    }

    protected ChatRoomListFragment getChatRoomsFragment() {
        String tag = makeFragmentName(ViewIds.pager, 1);
        ChatRoomListFragment fragment = (ChatRoomListFragment) getChildFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            fragment = ChatRoomListFragment.newInstance();
        }
        fragment.setChatRoomListener(this);
        return fragment;
    }

    private String getActiveChatFragmentTag(Profile user) {
        return "fragment_chat_user_" + user.getId();
    }

    /**
     * Chooses what to show once the chat list exists. A restored or requested private chat is
     * opened; a selected room is left to onChatRoomsListReceived. With no selection on tab 0 and
     * at least one private chat, the first chat opens; with no private chats at all, the pager
     * moves to the rooms tab. Example: a fresh start with three private chats and no arguments
     * opens the chat at position 0.
     */
    public void onChatListCreated() {
        processExtras();
        if (this.selectedChat != null) {
            if (this.selectedChat.getType().equals(ChatRoomType.PRIVATE)) {
                initPrivateChatList();
            }
        } else if ((getPrivateChatsFragment().getChatsCount() > 0) && (this.currentTab == 0)) {
            this.selectedChat = getSelectedChatByPosition(0);
            showPrivateChat(this.selectedChat);
        } else if (getPrivateChatsCount() == 0) {
            this.pager.setCurrentItem(1);
        }
        refreshUsersListMenuItemVisibility();
    }

    protected CommunicationsChat getSelectedChatByPosition(int position) {
        return getPrivateChatsFragment().getChatByPosition(position);
    }

    protected int getPrivateChatsCount() {
        return getPrivateChatsFragment().getChatsCount();
    }

    protected void initPrivateChatList() {
        showPrivateChat(this.selectedChat);
        // showPrivateChat skips everything when the activity is not resumed, so the list selection
        // is set here as well.
        getPrivateChatsFragment().setChatSelected(this.selectedChat);
        // A restored fragment keeps its pane position; otherwise the pane closes to show the chat.
        if (!this.wasRestored) {
            closePane();
        }
    }

    public void onChatReceivedMessage(CommunicationsChat chat) {
    }

    public void onChatRoomSelected(RoomInfo info) {
        trackSelectEvent(GATracking.Label.CHAT_ROOM);
        String rid = info.getRid();
        // For rooms, selectedChat holds the room id in its user id field, as set in showChatRoom.
        // Picking the room already open only closes the pane; any other room is opened and the
        // pager moves to the rooms tab.
        if ((this.selectedChat == null) || (!rid.equals(this.selectedChat.getUserId()))) {
            showChatRoom(rid);
            this.pager.setCurrentItem(1);
            closePane();
        } else {
            if (rid.equals(this.selectedChat.getUserId())) {
                closePane();
            }
        }
    }

    protected void showChatRoom(String roomJid) {
        // Tracking needs the fragment added; the transaction and state changes also need the
        // activity resumed.
        if (isAdded()) {
            trackShowChatRoom(roomJid);
            if (this.activity.isActivityResumed()) {
                ActiveChatRoomFragment chatRoomFragment = (ActiveChatRoomFragment) this.childFragmentManager.findFragmentByTag("chat_rooms_fragment");
                // The fragment under the room tag is reused when it is for the same room,
                // otherwise a new one is made for roomJid.
                chatRoomFragment = needCreateChatRoomFragment(chatRoomFragment, roomJid) ? getChatRoomFragment(roomJid) : chatRoomFragment;
                showChatRoomFragment(chatRoomFragment);

                // The selected room is stored as a chat of type ROOM whose user id is the room id,
                // which is what onChatRoomSelected and onChatRoomsListReceived compare against.
                CommunicationsChat chat = new CommunicationsChat();
                chat.setType(ChatRoomType.ROOM);
                chat.setUserId(roomJid);

                this.selectedChat = chat;
                getChatRoomsFragment().setChatSelected(roomJid);

                this.drawerLayout.setDrawerLockMode(0, 5);
                refreshUsersListMenuItemVisibility();
                refreshActionBarTitle();
            }
        }
    }

    protected void trackShowChatRoom(String roomJid) {
        getApplication().getTrackingManager().trackScreen(GATracking.Pages.CHAT_ROOM);
    }

    protected boolean needCreateChatRoomFragment(ActiveChatRoomFragment chatRoomFragment, String roomId) {
        // An existing fragment whose room id is null is reused. Example: existing room id "a" and
        // requested "b" give a new fragment; requested "a" reuses it.
        return (chatRoomFragment == null) || ((chatRoomFragment.getRoomId() != null) && (!chatRoomFragment.getRoomId().equals(roomId)));
    }

    protected void showChatRoomFragment(ActiveChatRoomFragment chatRoomFragment) {
        // Replaces any private chat fragment in the same container; closeChatRoom finds it by this
        // tag.
        this.childFragmentManager.beginTransaction().replace(ViewIds.active_chat_root, chatRoomFragment, "chat_rooms_fragment").commit();
    }

    protected ActiveChatRoomFragment getChatRoomFragment(String rid) {
        return ActiveChatRoomFragment.newInstance(rid);
    }

    public void onSaveInstanceState(Bundle outState) {
        // Written before super so the last chat is in the bundle that tryRestoreState reads back.
        outState.putParcelable("last_opened_chat", this.selectedChat);
        super.onSaveInstanceState(outState);
    }

    protected void tryRestoreState(Bundle savedInstanceState) {
        // Only on a fresh start is the action bar title refresh posted here.
        this.wasRestored = (savedInstanceState != null);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("last_opened_chat")) {
                this.selectedChat = ((CommunicationsChat) savedInstanceState.getParcelable("last_opened_chat"));
            }
        } else {
            refreshActionBarTitle();
        }
    }

    public void onChatRoomsListReceived() {
        // When the room list arrives while a room is selected, that room is opened again after a
        // delay.
        if ((this.selectedChat != null) && (this.selectedChat.getType().equals(ChatRoomType.ROOM))) {
            openChatroomDelayed(this.selectedChat.getUserId());
        }
    }

    protected void openChatroomDelayed(final String jid) {
        this.handler.postDelayed(new Runnable() {
            public void run() {
                CommunicationsFragment.this.showChatRoom(jid);
            }
        }, 1000L);
    }

    public String getTagForFragment() {
        return "communications_fragment";
    }

    protected int getTabCount() {
        return this.TAB_TITLE_ARRAY.length;
    }

    /**
     * Back is handled in order: close the right drawer if open, else open a closed list pane, else
     * show the activity's default screen when the back stack is empty, else defer to the base
     * class.
     */
    public boolean onBackPressed() {
        boolean handled = true;
        if (this.drawerLayout.isDrawerOpen(5)) {
            closeRightMenu();
        } else if ((this.paneLayout != null) && (!isPaneOpened())) {
            openPane();
        } else if (this.activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
            this.activity.showDefaultFirstScreen();
        } else {
            handled = super.onBackPressed();
        }

        return handled;
    }

    protected boolean isPaneOpened() {
        return this.paneLayout != null ? this.paneLayout.isOpen() : false;
    }

    protected void refreshUsersListMenuItemVisibility() {
        // Rebuilds the options menu, which runs createOptionsMenu and recomputes the user list
        // item.
        getActivity().supportInvalidateOptionsMenu();
    }

    protected void initRightMenu() {
        super.initRightMenu();
        // Extends the base class setup of the right menu with the room user list.
        initUsersChatListFragment();
    }

    public void onStart() {
        super.onStart();
        trackCommunicationShow();
        // Each registration here has its matching unregister in onStop, so callbacks arrive only
        // between onStart and onStop.
        getApplication().getNetworkManager().registerRoomMessage(this, CloseRoomMessage.class);
        getApplication().getNetworkManager().registerRPCAction(this, JoinRoomAction.class, RoomVCardRequestAction.class);
        getApplication().getEventBus().register(this, OpenChatListEvent.class, ClosePrivateChatEvent.class);
    }

    protected void trackCommunicationShow() {
        getApplication().getTrackingManager().trackScreen(GATracking.Pages.CHAT_ROOM_LIST);
    }

    public void onStop() {
        super.onStop();
        getApplication().getNetworkManager().unregisterRoomMessages(this);
        getApplication().getNetworkManager().unregisterAllRPCActions(this);
        getApplication().getEventBus().unregister(this);
    }

    private void initUsersChatListFragment() {
        // Created only once, then placed in the activity's right drawer container through the
        // activity's fragment manager, not the child one.
        if (this.userListFragment == null) {
            this.userListFragment = getChatRoomUserListFragment();
            getActivity().getSupportFragmentManager().beginTransaction().replace(ViewIds.right_drawer_container, this.userListFragment).commit();
        }
    }

    protected ChatRoomUserListFragment getChatRoomUserListFragment() {
        return this.fragmentMediator.createChatRoomUserListFragment();
    }

    public boolean hasRightDrawerMenu() {
        return true;
    }

    public String getLeftMenuItemId() {
        return "COMMUNICATIONS";
    }

    public String getTitle() {
        // For a private chat the title is the chat mate's login; for rooms, no chat, or an unknown
        // profile, the fixed communications string is used.
        String title = null;
        if ((this.selectedChat != null) && (this.selectedChat.getType().equals(ChatRoomType.PRIVATE))) {
            Profile user = getApplication().getUserManager().getProfileById(this.selectedChat.getUserId());
            title = createChatTitle(user);
        }
        return title != null ? title : getString(StringResourceIds.side_navigation_communications);
    }

    protected String createChatTitle(Profile user) {
        // Null here makes getTitle fall back to the default string.
        return user != null ? user.getLogin() : null;
    }

    protected void trackSelectEvent(GATracking.Label label) {
        getApplication().getTrackingManager().trackEvent(GATracking.Category.CHAT, GATracking.Action.SELECT, label);
    }

    protected PrivateChatListFragment createPrivateChatsFragment() {
        return PrivateChatListFragment.newInstance();
    }

    protected ActivePrivateChatFragment getActivePrivateChatFragment(Profile user) {
        // The active private chat is reused when it is for the same user, compared with equals, or
        // when its chat mate is null; otherwise a new one is made.
        ActivePrivateChatFragment activePrivateChatFragment = (ActivePrivateChatFragment) this.childFragmentManager.findFragmentByTag("private_chats_fragment");
        return needCreatePrivateChatFragment(activePrivateChatFragment, user) ? createActiveChatFragment(user) : activePrivateChatFragment;
    }

    private boolean needCreatePrivateChatFragment(ActivePrivateChatFragment activePrivateChatFragment, Profile user) {
        return (activePrivateChatFragment == null) || ((activePrivateChatFragment.getChatMate() != null) && (!activePrivateChatFragment.getChatMate().equals(user)));
    }

    protected ActivePrivateChatFragment createActiveChatFragment(Profile user) {
        return ActivePrivateChatFragment.newInstance(user);
    }

    public void onRPCAction(CloseRoomMessage message) {
        closeChatRoom();
    }

    public void closeChatRoom() {
        // Does nothing when no room fragment is present; otherwise it removes it and reopens the
        // list pane after the delay so the empty chat area is not left showing.
        Fragment fragment = this.childFragmentManager.findFragmentByTag("chat_rooms_fragment");
        if (fragment != null) {
            this.childFragmentManager.beginTransaction().remove(fragment).commit();
            openPaneDelayed();
        }
    }

    public void closePrivateChat() {
        // Unlike closeChatRoom, the pane is not reopened here; the ClosePrivateChatEvent handler
        // does that.
        Fragment fragment = this.childFragmentManager.findFragmentByTag("private_chats_fragment");
        if (fragment != null) {
            this.childFragmentManager.beginTransaction().remove(fragment).commit();
        }
    }

    public void onRPCAction(JoinRoomAction action) {
        // When the join fails with status ERROR and carries a map, the room is closed and its
        // "body" entry is shown as a message.
        if ((!action.isSuccess()) && (action.getResponse().getResult().getStatus() == RPCResult.Status.ERROR)) {
            Map data = (Map) action.getResponse().getResult().getData();
            if (data != null) {
                closeChatRoom();
                getApplication().getDialogHelper().showMessage((String) data.get("body"));
            }
        }
        // Set from every join result, success or not, and the menu is refreshed so the user list
        // item follows it.
        this.joinedInChatRoom = action.isSuccess();
        refreshUsersListMenuItemVisibility();
    }

    public void onDestroy() {
        super.onDestroy();
        // Clears every notification popup when the screen goes away.
        getApplication().getNotificationPopupManager().clearAll();
    }

    public void onEvent(OpenChatListEvent event) {
        openPane();
    }

    public void onEvent(ClosePrivateChatEvent event) {
        closePrivateChat();
        openPane();
    }

    /**
     * Page 0 is the private chat list and page 1 the room list; any other position yields null.
     */
    public class ChatListPagerAdapter extends FragmentPagerAdapter {
        public ChatListPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public Fragment getItem(int position) {
            return getFragmentForPosition(position);
        }

        protected Fragment getFragmentForPosition(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = CommunicationsFragment.this.getPrivateChatsFragment();
                    break;
                case 1:
                    fragment = CommunicationsFragment.this.getChatRoomsFragment();
            }

            return fragment;
        }

        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside the title array; toUpperCase uses the default
            // locale.
            return CommunicationsFragment.this.getString(CommunicationsFragment.this.TAB_TITLE_ARRAY[(position % CommunicationsFragment.this.TAB_TITLE_ARRAY.length)]).toUpperCase();
        }

        public int getCount() {
            return CommunicationsFragment.this.getTabCount();
        }
    }
}
