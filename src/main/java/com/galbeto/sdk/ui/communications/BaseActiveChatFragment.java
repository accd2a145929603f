package com.galbeto.sdk.ui.communications;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.DrawerState;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.model.GATracking.Action;
import com.galbeto.sdk.model.GATracking.Category;
import com.galbeto.sdk.model.GATracking.Label;
import com.galbeto.sdk.ui.activity.BaseActivity;
import com.galbeto.sdk.ui.adapter.SlideInAnimationAdapter;
import com.galbeto.sdk.ui.fragment.AbstractListFragment;
import com.galbeto.sdk.ui.fragment.BaseContentFragment;
import com.galbeto.sdk.ui.widget.SenderSection;
import com.galbeto.sdk.ui.widget.TextHolder;
import com.galbeto.sdk.ui.widget2.UnreadBadge;

import java.util.ArrayList;
import java.util.List;

import tn.phoenix.api.models.data.profile.Profile;
import tn.phoenix.api.models.messages.SocketConnectedMessage;

/**
 * Shared base for chat screens: message list, sender section, unread badge, and a connection
 * dialog while the socket is down.
 */
public abstract class BaseActiveChatFragment extends
        AbstractListFragment<CommunicationsItem> {

    protected ChatMessagesAdapter adapter;
    protected List<CommunicationsItem> unreadMessages;
    protected UnreadBadge unreadMessagesHandler;
    protected SenderSection editTextSender;
    protected DatingApplication application;
    protected BaseActivity activity;
    /**
     * Also returned by createItems, so items and messages are the same list.
     */
    protected List<CommunicationsItem> messages = new ArrayList<CommunicationsItem>();
    protected String chatId;

    protected boolean scrollLock = false;// keeps the list position while older messages are loaded
    private View.OnClickListener unreadMessagesClickListener = new ScrollDownClickListener(this);

    protected View.OnClickListener messageClickListener = new MentionClickListener(this);
    protected View.OnClickListener messageAvatarClickListener = new AvatarClickListener(this);
    private MessageReadListener messageBoundListener = new MessageReadCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater
                .inflate(LayoutIds.fragment_communications_active_chat, container,
                        false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        unreadMessages = new ArrayList<CommunicationsItem>();

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (BaseActivity) activity;
        application = (DatingApplication) this.getActivity().getApplication();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onAttach normally sets this; it is read again here in case it is still null.
        if (application == null) {
            application = (DatingApplication) getActivity()
                    .getApplication();
        }

        // Extras come first so subclasses have their data before initUI and initChatData use it.
        processExtras(savedInstanceState);
        initUI();
        initChatData();
    }

    protected abstract void processExtras(Bundle savedInstanceState);

    protected abstract void initChatData();

    @Override
    protected List<CommunicationsItem> createItems() {
        return messages;
    }

    @Override
    protected BaseAdapter createAdapter() {
        return null;
    }

    @Override
    protected AdapterView.OnItemClickListener getOnListItemClickListener() {
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        this.application.getEventBus().register(this, DrawerState.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // While disconnected, a progress dialog shows until SocketConnectedMessage arrives. That
        // listener is removed on the message or in onDetach.
        if (!application.getNetworkManager().isSocketConnected()) {
            showConnectionDialog();
            this.application.getNetworkManager().reregisterApiMessage(this, SocketConnectedMessage.class);
        }
    }

    @Override
    public void onPause() {
        // Smiles are dismissed before the pause is passed on.
        editTextSender.dismissSmiles();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.application.getEventBus().unregister(this, new Class[]{DrawerState.class});
        if (getView() != null) {
            // Posted to the view, so hiding runs after the current UI work.
            getView().post(new HideConnectionRunnable(this));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.application.getNetworkManager().unregisterApiMessage(this, SocketConnectedMessage.class);
    }

    protected void showConnectionDialog() {
        ((BaseContentFragment) getParentFragment()).getDialogHelper()
                .showProgress("Connection", getString(StringResourceIds.notification_connecting));
    }

    protected void hideConnectionDialog() {
        // Only a resumed fragment changes the dialog, and the change runs on the UI thread.
        if (this.isResumed()) {
            getActivity().runOnUiThread(new ShowConnectionRunnable(this));
        }
    }


    protected void initUI() {
        editTextSender = (SenderSection) getView().findViewById(ViewIds.chat_room_edit_block);
        editTextSender.setTextSource(getSendButtonClickListener());
        TextView unreadMessagesCount = (TextView) getView().findViewById(ViewIds.unread_messages_count);
        unreadMessagesHandler = new UnreadBadge(unreadMessagesCount, unreadMessagesClickListener);
    }

    protected boolean isLastItemVisible() {
        return isLastItemVisible(getListView());
    }

    protected boolean isLastItemVisible(AbsListView listView) {
        // Compares against items, which holds the same list as messages.
        return listView.getLastVisiblePosition() == items.size() - 1;
    }


    protected void updateUnreadMessagesLayout() {
        unreadMessagesHandler.setCount(unreadMessages.size());
    }

    protected void trackClickEvent(GATracking.Label label) {
        application
                .getTrackingManager()
                .trackEvent(GATracking.Category.CHAT, GATracking.Action.CLICK, label);
    }

    protected abstract void sendChatMessage(String message);

    protected abstract void scrollToBottom();

    protected abstract TextHolder getSendButtonClickListener();

    public void onApiMessage(SocketConnectedMessage action) {
        hideConnectionDialog();
        this.application.getNetworkManager().unregisterApiMessage(this, SocketConnectedMessage.class);
    }

    @Override
    protected void initListView() {
        items = createItems();
        BaseAdapter baseAdapter = createAdapter();
        com.nhaarman.listviewanimations.appearance.AnimationAdapter animAdapter = getAnimatedAdapter(baseAdapter);
        animAdapter.setAbsListView(getListView());
        setListViewAdapter(animAdapter);
        AdapterView.OnItemClickListener itemClickListener = getOnListItemClickListener();
        getListView().setOnItemClickListener(itemClickListener);
        // Uses the adapter field a subclass sets in createAdapter; the base createAdapter returns
        // null.
        adapter.setItemBoundListener(messageBoundListener);
    }

    protected void setListViewAdapter(BaseAdapter adapter) {
        getListView().setAdapter(adapter);
    }

    protected com.nhaarman.listviewanimations.appearance.AnimationAdapter getAnimatedAdapter(
            BaseAdapter adapter) {
        return new SlideInAnimationAdapter(adapter);
    }

    final void setMessageAsRead(CommunicationsItem message) {
        // The badge updates only when the item was still counted as unread.
        if (unreadMessages.contains(message)) {
            unreadMessages.remove(message);
            updateUnreadMessagesLayout();
        }
    }

    protected CommunicationsItem getItemByPosition(int position) {
        CommunicationsItem message = adapter
                .getMessage(position);
        return message;
    }

    public void onEvent(DrawerState state) {
        boolean isLeftMenuShown = this.application.getLeftMenuManager().isMenuOpen();
        if (isLeftMenuShown) {
            editTextSender.hideSmiles();
            application.getFragmentMediator().onLeftMenuShown();
        }
    }
    protected void initMessagesSender(List<CommunicationsItem> messages) {
        for (CommunicationsItem item : messages) {
            initMessageSender(item);
        }
    }
    protected void initMessageSender(CommunicationsItem message) {
        Profile profile = message.getProfile();
        // Fills the sender only when the profile is missing or not inited, and only from an inited
        // profile in the user manager.
        if (profile == null || !profile.isInited()) {
            Profile senderProfile = userManager.getProfileById(message
                    .getNotification().getSenderId());
            if (senderProfile != null && senderProfile.isInited()) {
                message.getNotification().setSenderId(
                        senderProfile.getId());
                message.setProfile(senderProfile);
            }
        }
    }

}
