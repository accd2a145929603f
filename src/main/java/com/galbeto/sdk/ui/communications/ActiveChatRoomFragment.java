/*
 * Shows a live group chat room. It joins the room when the socket is connected, loads the room
 * history after the first successful join, and adds incoming room messages to the message list
 * behind the adapter. Network and event-bus listeners and chat polling start in onStart and stop
 * in onStop. A new message either scrolls the list to the bottom or, if the user has scrolled up
 * after history loaded, goes to the unread list. A group chat banner is scheduled while the
 * fragment is resumed.
 */
package com.galbeto.sdk.ui.communications;

import android.os.Bundle;
import android.os.Handler;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.galbeto.sdk.event.LeaveRoomEvent;
import com.galbeto.sdk.event.ProgressController;
import com.galbeto.sdk.event.RefreshChatAdapterEvent;
import com.galbeto.sdk.manager.BannerType;
import com.galbeto.sdk.ui.adapter.MentionAdapter;
import com.galbeto.sdk.ui.widget.TextHolder;

import java.util.List;

import tn.phoenix.api.actions.rpc.chatrooms.JoinRoomAction;
import tn.phoenix.api.actions.rpc.chatrooms.LeaveRoomAction;
import tn.phoenix.api.actions.rpc.chatrooms.RoomHistoryAction;
import tn.phoenix.api.actions.rpc.chatrooms.RoomVCardRequestAction;
import tn.phoenix.api.models.data.profile.Profile;
import tn.phoenix.api.models.messages.SocketConnectedMessage;
import tn.phoenix.api.models.rpc.ChatRoomMessage;

public class ActiveChatRoomFragment extends BaseActiveChatFragment implements AbsListView.OnScrollListener {

    /**
     * Runs the delayed banner task on the thread that created the fragment; onPause removes the
     * task.
     */
    private final Handler handler = new Handler();

    private TextHolder senderClickListener = new ChatInputCallback(this);

    private static final String EXTRAS_CHAT_ID = "extras_key_chat_id";
    /**
     * Set once a join succeeds and never reset here, so history is requested only after the first
     * successful join.
     */
    private boolean joinedInRoom;
    /**
     * Until history arrives, every incoming message scrolls to the bottom instead of counting as
     * unread.
     */
    private boolean isHistoryLoaded;
    /**
     * True from scrollToBottom until onScroll sees the last item, so messages that arrive
     * mid-scroll are not counted as unread.
     */
    private boolean isBottomScrollRunning;

    private static long SHOW_BANNER_DELAY_MILLIS = 60000;

    /**
     * The id goes on the field, not into arguments. It survives recreation through
     * onSaveInstanceState under EXTRAS_CHAT_ID.
     */
    public static ActiveChatRoomFragment newInstance(String roomId) {
        ActiveChatRoomFragment fragment = new ActiveChatRoomFragment();
        fragment.setRoomId(roomId);
        return fragment;
    }

    public void setRoomId(String roomId) {
        this.chatId = roomId;
    }

    public String getRoomId() {
        return chatId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each registration here is removed again in onStop, so these listeners live only while
        // the fragment is started.
        application.getNetworkManager().registerRPCAction(this, JoinRoomAction.class, RoomHistoryAction.class, RoomVCardRequestAction.class);
        application.getNetworkManager().registerRoomMessage(this, ChatRoomMessage.class);
        application.getNetworkManager().reregisterApiMessage(this, SocketConnectedMessage.class);

        application.getEventBus().register(
                this,
                RefreshChatAdapterEvent.class,
                LeaveRoomEvent.class
        );

        application.getChatManager().startPolling();
    }

    @Override
    public void onStop() {
        super.onStop();
        application.getNetworkManager().unregisterAllRPCActions(this);
        application.getNetworkManager().unregisterRoomMessages(this);
        application.getNetworkManager().unregisterApiMessage(this, SocketConnectedMessage.class);

        application.getEventBus().unregister(this);
        application.getChatManager().stopPolling();
    }

    /**
     * This handler and onResume both cast the adapter to MentionAdapter, so the adapter factory
     * must return one or a ClassCastException follows.
     */
    public void onEvent(RefreshChatAdapterEvent event) {
        ((MentionAdapter) adapter).refreshMentionPrefix();
        adapter.notifyDataSetChanged();
    }

    // Leaves the room; it is joined again once the leave action succeeds
    public void onEvent(LeaveRoomEvent event) {
        // The handler unregisters itself so repeated LeaveRoomEvents start no further leaves until
        // onStart registers it again. The LeaveRoomAction listener is registered before the leave
        // call so its result is caught.
        application.getEventBus().unregister(this,
                LeaveRoomEvent.class);
        application.getNetworkManager().registerRPCAction(this, LeaveRoomAction.class);

        application.getChatManager().leaveRoom(this.chatId);
    }

    /**
     * The rejoin reaches onRPCAction(JoinRoomAction), which skips the history request if an
     * earlier join already succeeded.
     */
    public void onRPCAction(LeaveRoomAction action) {
        if (action.isSuccess()) {
            application.getChatManager().joinRoom(this.chatId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MentionAdapter) adapter).refreshMentionPrefix();
        // Each resume restarts the full delay, because onPause removed the pending task. The
        // banner appears only if the fragment stays resumed that long.
        if (isBannerAvailable() && !isBannerShowing()) {
            startDelayedBannerTask();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopDelayedBannerTask();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Hides any progress still shown by initChatData, for example when the fragment detaches
        // before the history response arrives.
        application.getEventBus().post(ProgressController.hideProgress());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The room is left here, not in onStop, so membership lasts across stop and start. Room
        // messages still stop arriving while stopped.
        application.getChatManager().leaveRoom(this.chatId);
    }

    @Override
    protected final BaseAdapter createAdapter() {
        // Built once and reused, bound to the shared messages list.
        if (adapter == null) {
            adapter = application.getAdapterFactory().createUserGridAdapter();
            adapter.setOnClickListener(messageClickListener);
            adapter.setOnActionClickListener(messageAvatarClickListener);
            adapter.setMessages(messages);
        }
        return adapter;
    }

    @Override
    protected void initChatData() {
        // Without a socket no join happens here; onApiMessage joins when the socket connects. The
        // RoomHistoryAction handler or onDetach hides the progress shown here.
        if (!joinedInRoom && application.getNetworkManager().isSocketConnected()) {
            application.getEventBus().post(ProgressController.showProgressEnabled());
            application.getChatManager().joinRoom(this.chatId);
            joinedInRoom = false;
        }
    }

    @Override
    protected void sendChatMessage(String text) {
        application.getChatManager().sendMessage(this.chatId, text);
    }

    @Override
    public void initUI() {
        super.initUI();
        getListView().setOnScrollListener(this);
    }

    @Override
    protected TextHolder getSendButtonClickListener() {
        return senderClickListener;
    }

    @Override
    protected void scrollToBottom() {
        // When the fragment is not resumed, no scroll is posted and isBottomScrollRunning keeps
        // its value.
        if (this.isResumed()){
            isBottomScrollRunning = true;
            getListView().post(new ScrollToBottomRunnable(this));
        }
    }

    @Override
    protected void processExtras(Bundle extras) {
        if (extras != null) {
            this.chatId = extras.getString(EXTRAS_CHAT_ID);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(EXTRAS_CHAT_ID, chatId);
        super.onSaveInstanceState(outState);
    }

    public void onRPCAction(ChatRoomMessage action) {
        CommunicationsItem convertedItem = CommunicationsItem.fromChatRoomMessage(action);
        // Read before the new item is added, because after that the last item is the new one,
        // which is not on screen yet.
        boolean isLastVisible = isLastItemVisible();
        initMessageSender(convertedItem);
        messages.add(convertedItem);
        adapter.notifyDataSetChanged();

        // Example: history loaded, user scrolled up, no scroll pending, so the message joins
        // unreadMessages. If any of the three fails, the list scrolls to the bottom instead.
        if (isHistoryLoaded && !isLastVisible && !isBottomScrollRunning) {
            unreadMessages.add(convertedItem);
            updateUnreadMessagesLayout();
        } else {
            scrollToBottom();
        }
    }

    public void onRPCAction(RoomVCardRequestAction action) {
        if (action.isSuccess()){
            initMessagesSender(messages);
            adapter.notifyDataSetChanged();
        }
    }

    public void onRPCAction(RoomHistoryAction action) {
        // Responses for other rooms are ignored, but the progress below is hidden in every case.
        if (action.isSuccess() && action.getRoomId().equals(this.chatId)) {
            isHistoryLoaded = true;
            List<CommunicationsItem> historyItems = CommunicationsItem.fromChatRoomMessages(action.getResponse().getResult().getData());
            initMessagesSender(historyItems);
            // Prepended at index 0 so live messages that arrived before the history stay after it.
            messages.addAll(0, historyItems);

            adapter.notifyDataSetChanged();
            scrollToBottom();
        }

        application.getEventBus().post(ProgressController.hideProgress());
    }

    @Override
    protected void initMessageSender(CommunicationsItem item) {
        super.initMessageSender(item);
        Profile sender = item.getProfile();
        // Senders without an inited profile are queued with the chat manager by sender id. A
        // successful RoomVCardRequestAction then resolves senders again for all messages.
        if (sender == null || !sender.isInited()) {
            application.getChatManager().addPendingUser(item.getNotification().getSenderId());
        }
    }

    public void onRPCAction(JoinRoomAction action) {
        if (action.isSuccess()) {
            // Later joins, after a reconnect or a leave, skip this, so the history is not added
            // twice.
            if (!joinedInRoom) {
                application.getChatManager().requestHistory(this.chatId);
            }
            joinedInRoom = true;
        }
    }

    @Override
    public void onApiMessage(SocketConnectedMessage action) {
        super.onApiMessage(action);
        // A new socket is in no room, so the room is joined on every connect; the listener that
        // super removes is kept until onStop for the next reconnect.
        application.getNetworkManager().reregisterApiMessage(this, SocketConnectedMessage.class);
        application.getChatManager().joinRoom(this.chatId);
    }

    private boolean isBannerAvailable() {
        return application.getActiveUserManager().hasBanner(BannerType.GROUP_CHAT);
    }

    private boolean isBannerShowing() {
        return application.getDialogHelper().isDialogShowing("group_chat_banner");
    }

    /**
     * Runs SHOW_BANNER_DELAY_MILLIS, 60000 ms, after startDelayedBannerTask unless onPause removed
     * it first.
     */
    private final Runnable bannerTask = new Runnable() {
        @Override
        public void run() {
            application.getDialogHelper().showGroupChatBanner();
        }
    };

    private void startDelayedBannerTask() {
        handler.postDelayed(bannerTask, SHOW_BANNER_DELAY_MILLIS);
    }

    private void stopDelayedBannerTask() {
        handler.removeCallbacks(bannerTask);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Reaching the last item ends the pending bottom scroll, so later messages are judged by
        // scroll position again.
        if (isLastItemVisible(absListView)){
            isBottomScrollRunning = false;
        }
    }
}
