/*
 * Shows private chats and chat rooms as two tabs in a ViewPager with a counter tab strip. It turns
 * a tapped entry into a CommunicationsChat passed to the fragment mediator's showChat. Whether it
 * is standalone depends on its parent. When it has no BaseContentFragment parent, its own toolbar
 * becomes the support action bar and it sets itself as current content. When nested in one, it
 * hides that toolbar. Tab changes and selections are sent to the tracking manager.
 */
package com.galbeto.sdk.ui.brick.communicationsflat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.SimpleOnPageChangeListener;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.sdk.AppDrawables;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.ChatListEvent;
import com.galbeto.sdk.model.GATracking.Action;
import com.galbeto.sdk.model.GATracking.Category;
import com.galbeto.sdk.model.GATracking.Label;
import com.galbeto.sdk.model.GATracking.Pages;
import com.galbeto.sdk.ui.communications.ChatListListener;
import com.galbeto.sdk.ui.communications.ChatRoomListFragment;
import com.galbeto.sdk.ui.communications.ChatRoomListener;
import com.galbeto.sdk.ui.communications.CommunicationsChat;
import com.galbeto.sdk.ui.communications.PrivateChatListFragment;
import com.galbeto.sdk.ui.fragment.BaseContentFragment;
import com.galbeto.sdk.ui.fragment.ChatRoomType;
import com.galbeto.sdk.ui.widget.CounterTabLayout;

import tn.phoenix.api.models.data.chatrooms.RoomInfo;

public class CommunicationListsFragment extends BaseContentFragment implements ChatListListener, ChatRoomListener {

    private static final String TAG = "CommunicationListsFragment";

    protected ViewPager pager;

    /**
     * Tab positions must match the order of TAB_TITLE_ARRAY and the cases in the adapter's
     * getFragmentForPosition.
     */
    public static final int TAB_PRIVATE_CHATS = 0;

    public static final int TAB_CHAT_ROOMS = 1;

    private Toolbar customToolbar;

    private CounterTabLayout pageIndicator;

    /**
     * The index equals the tab position, and the array length sets the pager's page count,
     * currently 2.
     */
    int[] TAB_TITLE_ARRAY = new int[] {
            StringResourceIds.chat_action_private_chats,
            StringResourceIds.chat_action_chat_rooms
    };

    @Override
    public String getTagForFragment() {
        return TAG;
    }

    private void trackSelectEvent(Label label) {
        getApplication().getTrackingManager().trackEvent(Category.CHAT, Action.SELECT, label);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_communication_lists, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);

        customToolbar = (Toolbar) getView().findViewById(ViewIds.toolbar);

        // A nested instance hides its toolbar because the parent content fragment supplies the
        // action bar.
        if (isStandaloneFragment()) {
            customToolbar.setNavigationIcon(AppDrawables.ic_action_bar_arrow);
            customToolbar.setTitle(getResources().getString(StringResourceIds.side_navigation_communications));
        } else {
            customToolbar.setVisibility(View.GONE);
        }

        // The toolbar becomes the support action bar only in the standalone case.
        if (isStandaloneFragment()) {
            mainActivity.setSupportActionBar(customToolbar);
        }
        initTabs();
        fragmentMediator.notifyFragmentShown(this);
    }

    private void initTabs() {
        FragmentPagerAdapter fp = createChatListPagerAdapter();
        pager = (ViewPager) (getView().findViewById(ViewIds.pager));
        pager.setAdapter(fp);
        pager.addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override public void onPageSelected(int position) {
                // Reports each newly selected tab as a screen view, using the pager's current
                // item.
                trackSelectedCommunicationList(pager.getCurrentItem());
            }
        });
        pageIndicator = (CounterTabLayout) getView().findViewById(ViewIds.indicator);
        pageIndicator.setupWithViewPager(pager);
    }

    final void trackSelectedCommunicationList(int selectedTab) {
        // Only positions 0 and 1 map to a page; getCount is 2, so the pager passes no other
        // position.
        Pages p = null;
        switch (selectedTab) {
        case TAB_PRIVATE_CHATS:
            p = Pages.PRIVATE_CHAT_LIST;
            break;
        case TAB_CHAT_ROOMS:
            p = Pages.CHAT_ROOM_LIST;
            break;
        }
        getApplication().getTrackingManager().trackScreen(p);
    }

    private FragmentPagerAdapter createChatListPagerAdapter() {
        return new ChatListPagerAdapter(getChildFragmentManager());
    }

    @Override
    public void onCommunicationsChatSelected(CommunicationsChat chat) {
        // Private chat entries already arrive as CommunicationsChat objects and are passed on
        // unchanged.
        getFragmentMediator().showChat(chat);

        trackSelectEvent(Label.PRIVATE_CHAT);
    }

    @Override
    public void onChatReceivedMessage(CommunicationsChat chatWithNewMessage) {
        // Nothing here
    }

    @Override
    public void onChatListCreated() {
        // Nothing here
    }

    @Override
    public void onChatRoomSelected(RoomInfo room) {
        // The room's rid is stored as userId with type ROOM, which is how the chat screen reads
        // back a room id.
        CommunicationsChat chat = new CommunicationsChat();
        chat.setType(ChatRoomType.ROOM);
        chat.setUserId(room.getRid());
        getFragmentMediator().showChat(chat);
        trackSelectEvent(Label.CHAT_ROOM);
    }

    @Override
    public void onChatRoomsListReceived() {
        // Nothing here
    }

    public void onEvent(ChatListEvent event) {
        // Nothing here
    }

    @Override
    protected boolean needSetFragmentAsCurrentContent() {
        // Only a standalone instance makes itself the current content; a nested one leaves that to
        // its parent.
        return isStandaloneFragment();
    }

    @Override
    public String getLeftMenuItemId() {
        return "COMMUNICATIONS";
    }

    class ChatListPagerAdapter extends FragmentPagerAdapter {

        public ChatListPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Creates a new fragment for each call. FragmentPagerAdapter calls getItem only when the
         * FragmentManager holds no fragment yet for that position. The rooms list is created with
         * choice mode 0.
         */
        protected Fragment getFragmentForPosition(int position) {
            Fragment fragment = null;
            switch (position) {
            case TAB_CHAT_ROOMS:
                ChatRoomListFragment chatroomsFragment = new ChatRoomListFragment();
                chatroomsFragment.setRoomsListChoiceMode(0);
                fragment = chatroomsFragment;
                break;
            case TAB_PRIVATE_CHATS:
                fragment = PrivateChatListFragment.newInstance();
                break;
            }

            return fragment;
        }

        @Override
        public Fragment getItem(int position) {
            return getFragmentForPosition(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside the array; with two titles, position 3 maps to 1.
            position = position % TAB_TITLE_ARRAY.length;

            return getString(TAB_TITLE_ARRAY[position]).toUpperCase();
        }

        @Override
        public int getCount() {
            return TAB_TITLE_ARRAY.length;
        }

    }

    @Override
    public boolean hasCustomToolbar() {
        return isStandaloneFragment();
    }

    @Override
    public Toolbar getCustomToolbar() {
        // Returns null when nested, matching hasCustomToolbar returning false.
        return isStandaloneFragment() ? customToolbar : null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b;
        // Home goes back and is consumed; every other item goes to the base class.
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            b = true;
        } else {
            b = super.onOptionsItemSelected(item);
        }
        return b;
    }

    private boolean isStandaloneFragment() {
        Fragment parent = getParentFragment();
        // Counts as standalone when there is no parent fragment or the parent is not a
        // BaseContentFragment.
        return parent == null || !(parent instanceof BaseContentFragment);
    }

}
