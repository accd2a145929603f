/*
 * Shows a one-to-one chat with a single chat mate profile. On creation it reads that chat mate's
 * conversation from the local database, adds any missing mails to the mail manager's list, and
 * turns them into sorted CommunicationsItem entries in the shared `messages` list that the adapter
 * displays. On each resume it asks the network for the profile and the newest messages. The
 * ProfileAction reply replaces `chatMate` and decides whether the payment layer and the blurred
 * list are shown, whether messages are stored as readable, and which sending controls appear.
 * Listeners are bound in onStart and unbound in onStop. The first-to-be-read banner state is saved
 * with the fragment, so the chat can be marked left on restore and joined when the view is
 * destroyed.
 */
package com.galbeto.sdk.ui.communications;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.sdk.DimensionIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.callback.LoadMoreListener;
import com.galbeto.sdk.database.DatabaseManager;
import com.galbeto.sdk.database.MessagesDao;
import com.galbeto.sdk.database.MessengerListCache;
import com.galbeto.sdk.event.ChatMateUpdateEvent;
import com.galbeto.sdk.event.ChatMessagesUpdateEvent;
import com.galbeto.sdk.event.FtbrStateEvent;
import com.galbeto.sdk.event.ProgressController;
import com.galbeto.sdk.manager.ChatManager;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.model.GATracking.Action;
import com.galbeto.sdk.model.GATracking.Category;
import com.galbeto.sdk.model.GATracking.Label;
import com.galbeto.sdk.model.MailMessage;
import com.galbeto.sdk.model.MailMessage.MailFolder;
import com.galbeto.sdk.model.MailMessage.MailType;
import com.galbeto.sdk.ui.adapter.ScaleInAnimationAdapter;
import com.galbeto.sdk.ui.widget.TextHolder;
import com.galbeto.sdk.util.ResultCallback;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import tn.phoenix.api.actions.MessagesAction;
import tn.phoenix.api.actions.ProfileAction;
import tn.phoenix.api.actions.reportUser.ReportUserAction;
import tn.phoenix.api.models.data.payment.CommunicationBannerData;
import tn.phoenix.api.models.data.profile.Profile;

public class ActivePrivateChatFragment extends BaseActiveChatFragment implements
        LoadMoreListener {
    public final String TAG = "ActivePrivateChatFragment";
    /**
     * Pixel size read from a dimension resource in onActivityCreated. It is left unset when the
     * fragment is restored without a chat mate.
     */
    int blurRadius;

    /**
     * Alpha value for the empty chat hint
     */
    private final float EMPTY_TEXT_ALPHA = .5f;
    protected Profile chatMate;
    private TextView emptyText;
    ImageView blurredImage;
    private MessengerListCache messengerListDAO;
    ChatManager chatManager;
    protected DatabaseManager databaseManager;
    /**
     * Set by loadMore and cleared by any MessagesAction reply, so at most one paging request is
     * outstanding at a time.
     */
    private boolean loadMoreRequested = false;
    /**
     * loadMore fires only while this is true. addMessages recomputes it from whether the combined
     * list is empty after adding.
     */
    private boolean hasMoreMessages = true;
    /**
     * The item that was first on screen when new items were added. scrollToBottom looks up its
     * index after sorting to keep the view steady during paging.
     */
    protected CommunicationsItem firstVisible = null;
    /**
     * Whether the chat mate is already in the contact DAO. loadMails sets it from contains(), and
     * sendMailMessage sets it after the first send so addOutgoing is not repeated on later sends.
     */
    private boolean isChatMateIdStored = false;
    boolean isNeedToScroll;
    protected ResultCallback<List<MailMessage>> mailObserver = new ChatMailsLoadCallback(this);
    private View paymentLayer;
    private View firstToBeReadLayer;
    /**
     * The result of the last refreshFtbrBanner call. It is written to the saved state and checked
     * again in onDestroyView.
     */
    private boolean needToShowFirstToBeReadLayer;
    private View.OnClickListener cancelReportClickListener = new CancelReportClickListener(this);
    private View.OnClickListener phoenixPayClickListener = new PaymentClickListener(this);

    /**
     * Used by sortMessages to order the list each time addMessages runs.
     */
    private Comparator<CommunicationsItem> chatMessagesComparator = new ItemTimeComparator(this);
    private View.OnClickListener onCloseFirstToBeReadPromotionClickListener = new FtbrDismissListener(this);
    private View.OnClickListener onFirstToBeReadPromotionClickListener = new ChatPrivateClickListener(this);

    private static final String EXTRAS_CHATMATE_KEY = "extras_key_chatmate";
    private static final String EXTRAS_FTBR_TO_SHOW = "extras_key_ftbr_to_show";

    /**
     * The chat mate is kept only in a field, not in fragment arguments. After recreation it comes
     * back through onSaveInstanceState and processExtras.
     */
    public static ActivePrivateChatFragment newInstance(Profile chatMate) {
        ActivePrivateChatFragment fragment = new ActivePrivateChatFragment();
        fragment.setChatMate(chatMate);
        return fragment;
    }

    public void setChatMate(Profile chatMate) {
        this.chatMate = chatMate;
    }
    public Profile getChatMate() {
        return this.chatMate;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Restored without a chat mate, the fragment only tells the mediator. In that case
        // chatManager, messengerListDAO and blurRadius are never set and no mails are loaded.
        super.onActivityCreated(savedInstanceState);
        databaseManager = application.getDatabaseManager();
        // restore activity
        if (savedInstanceState != null && this.chatMate == null) {
            processEmptyChatMate();
        } else {
            chatManager = application.getChatManager();
            if (savedInstanceState != null) {
                // If the banner was showing when the state was saved, the chat is marked left for
                // this chat mate before anything reloads.
                boolean canShowFtbr = savedInstanceState
                        .getBoolean(EXTRAS_FTBR_TO_SHOW, false);
                if (canShowFtbr) {
                    chatManager.markLeft(chatMate.getId());// FTBR banner was visible when the state was saved
                }
            }
            blurRadius = application.getResources().getDimensionPixelSize(DimensionIds.Communications_Blur_Radius);
            messengerListDAO = databaseManager.getContactDao();
            // Clearing first keeps a recreated view from showing the same items twice once
            // loadMails appends them.
            messages.clear();
            loadMails();
        }
    }

    /**
     * The banner shows only when private chat is allowed, canSendMessages is true (no blur, and
     * the mate is not blocked, admin or reported) and the mate is not yet joined. It needs
     * initFtbrBanner to have run and chatManager to be set.
     */
    final void refreshFtbrBanner() {
        needToShowFirstToBeReadLayer = (chatManager.canChatPrivately())
                && canSendMessages()
                && !chatManager.isJoined(chatMate.getId());
        firstToBeReadLayer.setVisibility(needToShowFirstToBeReadLayer ? View.VISIBLE : View.GONE);
    }

    /**
     * Delivered through the event bus registration made in bindListeners.
     */
    public void onEvent(FtbrStateEvent ftbrStateEvent){
        refreshFtbrBanner();
    }

    @Override
    protected void initUI() {
        super.initUI();
        // The views are looked up here once. Later show and hide calls assume these fields are
        // set.
        emptyText = (TextView) getView().findViewById(ViewIds.empty_text);
        blurredImage = (ImageView) getView().findViewById(ViewIds.blurred_image);
        paymentLayer = getView().findViewById(ViewIds.rlPaymentRoot);
        Button btnPay = (Button) paymentLayer.findViewById(ViewIds.btnPay);
        btnPay.setOnClickListener(phoenixPayClickListener);
        initFtbrBanner();
    }

    private void initFtbrBanner() {
        // A click on the close view and a click on the whole layer go to separate listeners.
        firstToBeReadLayer = getView().findViewById(ViewIds.first_to_be_read_promotion_layer);
        firstToBeReadLayer.findViewById(ViewIds.close_first_to_be_read_promotion)
                .setOnClickListener(onCloseFirstToBeReadPromotionClickListener);
        firstToBeReadLayer.setOnClickListener(onFirstToBeReadPromotionClickListener);
    }

    private void processEmptyChatMate() {
        application.getFragmentMediator().onChatMateMissing();
    }

    /**
     * The reply comes back as a ProfileAction, and onServerAction(ProfileAction) refreshes the
     * views. The empty hint is checked right away only when a banner is already cached on the
     * current profile.
     */
    protected void requestChatMateInfo() {
        application.getNetworkManager()
                .loadProfileById(this.chatMate.getId(), "ActivePrivateChatFragment.requestChatMateInfo");
        // We need update view if we already have ChatMate profile.
        // Otherwise server action will trigger updating
        if (this.chatMate != null && this.chatMate.getBehaviourBanner() != null) {
            checkEmptyView();
        }
    }

    /**
     * Called only from the profile reply, and only when no payment layer is needed. It marks the
     * conversation read on the server and tracks the activity.
     */
    protected void trackMessagesAsRead() {
        application.getNetworkManager()
                .markMailAsRead(this.chatMate.getId());
        application.getNetworkManager()
                .trackChatActivity(this.chatMate.getId());
    }
    @Override
    protected void processExtras(Bundle savedInstanceState) {
        // The bundle is used only when no chat mate was set through setChatMate. A bundle without
        // one sends the missing-chat-mate signal.
        if (savedInstanceState != null && this.chatMate == null) {
            this.chatMate = savedInstanceState
                    .getParcelable(EXTRAS_CHATMATE_KEY);
            if (this.chatMate == null) {
                processEmptyChatMate();
                return;
            }
        }
    }

    protected void refreshMailMessages() {
        if (this.chatMate != null) {
            // Offset 0 requests the newest page. loadMore pages further back using the current
            // message count as the offset.
            application.getNetworkManager()
                    .loadMessages(chatMate.getId(), 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUIOnResume();
    }

    /**
     * Showing the blur or the payment layer here relies on stored and cached data. They are hidden
     * only later, in the ProfileAction handler, once the network has confirmed.
     */
    private void updateUIOnResume() {
        if (this.chatMate == null) {
            processEmptyChatMate();
        } else {
            if (!messengerListDAO.isCanBeRead(this.chatMate
                    .getId())) {
                showBlurLayout();
            }
            if (needToShowPaymentLayer()) {
                showPaymentLayer();
            }
            // update communication popups and info popup
            requestChatMateInfo();
            // refresh mail messages
            refreshMailMessages();
        }
    }
    
    /**
     * True when the up-to-read banner has a non-empty action. For example, a missing banner gives
     * a null action, and the result is false.
     */
    protected boolean needToShowPaymentLayer() {
    	return !TextUtils.isEmpty(getPaymentAction());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(EXTRAS_CHATMATE_KEY, chatMate);
        outState.putBoolean(EXTRAS_FTBR_TO_SHOW, needToShowFirstToBeReadLayer);
        super.onSaveInstanceState(outState);
    }

    /**
     * The reported popup is suppressed while the list is blurred. The edit box follows
     * canSendMessages, and the banner is recomputed last because it depends on the same checks.
     */
    private void updateCommunicationViews() {
        if (this.chatMate != null) {
            if (!isBlurLayoutVisible() && this.chatMate.isReportedUser()) {
                showReportedPopup();
            } else {
                hideReportedPopup();
            }
            boolean canReadMessages = canSendMessages();

            if (canReadMessages) {
                showEditSection();
            } else {
                hideSenderSection(canReadMessages);
            }
            refreshFtbrBanner();
        }
    }

    private boolean isBlurLayoutVisible() {
        boolean result = blurredImage.getVisibility() == View.VISIBLE;
        return result;
    }

    /**
     * Stored per chat mate id and read back by updateUIOnResume on the next resume, before any
     * network reply arrives.
     */
    private void setInDBMessagesCanBeRead(boolean canBeRead) {
        messengerListDAO.setCanBeRead(this.chatMate.getId(), canBeRead);
    }

    /**
     * The visibility of the blur takes part in the check. For example, while the list is blurred
     * this returns false whatever the profile says.
     */
    protected boolean canSendMessages() {
        boolean isReported = this.chatMate.isReportedUser();
        boolean canSendMessages = !isBlurLayoutVisible()
                && !this.chatMate.isBlockedUser()
                && !this.chatMate.isUserAdmin() && !isReported;
        return canSendMessages;
    }

    protected void hideSenderSection(boolean isEditBlockVisible) {
        editTextSender.setVisibility(View.GONE);
    }

    protected void showEditSection() {
        editTextSender.setVisibility(View.VISIBLE);
    }

    /**
     * The cancel listener is attached each time the popup is shown. Its click leads to a
     * ReportUserAction handled below.
     */
    private void showReportedPopup() {
        View view = getView().findViewById(ViewIds.reported_user_popup);
        view.setVisibility(View.VISIBLE);
        view.findViewById(ViewIds.cancel_report).setOnClickListener(
                cancelReportClickListener);
    }

    private void hideReportedPopup() {
        getView().findViewById(ViewIds.reported_user_popup).setVisibility(
                View.GONE);
    }

    protected void hidePaymentLayer() {
        paymentLayer.setVisibility(View.GONE);
    }

    protected void showPaymentLayer() {
        paymentLayer.setVisibility(View.VISIBLE);
    }

    /**
     * Returns null when either the behaviour banner or its up-to-read data is absent.
     */
    protected String getPaymentAction() {
        String action = null;
        if (this.chatMate.getBehaviourBanner() != null) {
            CommunicationBannerData paymentBannerData = this.chatMate
                    .getBehaviourBanner().getUserprofileUptoread();
            if (paymentBannerData != null) {
                action = paymentBannerData.getAction();
            }
        }
        return action;
    }

    public void onServerAction(ReportUserAction action) {
        // The progress indicator is hidden on both success and failure. On success the profile is
        // requested again so the changed reported flag can update the popup.
        application.getEventBus()
                .post(ProgressController.hideProgress());
        if (action.isSuccess()) {
            trackCancelReportUser();
            requestChatMateInfo();
        } else {
            application
                    .getDialogHelper()
                    .showMessage(getString(StringResourceIds.communications_cancel_report_failed));
        }
    }

    private void trackCancelReportUser() {
        application
                .getTrackingManager()
                .trackEvent(GATracking.Category.CHAT,
                        GATracking.Action.CANCEL,
                        GATracking.Label.USER_ACTION_REPORT);
    }

    /**
     * Scans from the newest end and returns the first item whose sender is the chat mate, or null
     * if there is none.
     */
    protected CommunicationsItem getLastChatmateMessage() {
        CommunicationsItem result = null;
        for (int i = adapter.getCount() - 1; i >= 0; i--) {
            CommunicationsItem item = adapter.getMessage(i);
            if (item.getNotification().getSenderId()
                    .equals(this.chatMate.getId())) {
                result = item;
                break;
            }
        }
        return result;
    }

    @Override
    protected BaseAdapter createAdapter() {
        // The adapter is created only once and given the same `messages` list object. Later
        // changes to that list appear after notifyDataSetChanged.
        if (adapter == null) {
            adapter = new ChatMessagesAdapter(getActivity());
            adapter.setOnClickListener(messageClickListener);
            adapter.setOnActionClickListener(messageAvatarClickListener);
            adapter.setMessages(messages);
        }
        return adapter;

    }

    @Override
    protected void initListView() {
        super.initListView();
        if (this.chatMate != null && this.chatMate != null) {
            adapter.setSelectionEnabled(this.chatMate.isUserAdmin());
        }
    }

    /**
     * A single new message that arrives while the user is scrolled away goes into unreadMessages.
     * Any other batch asks for a scroll instead.
     */
    public void addMessages(List<CommunicationsItem> messages) {
        if (messages.size() == 1 && !isLastItemVisible()) {
            unreadMessages.addAll(messages);
        } else {
            isNeedToScroll = true;
        }
        initMessagesSender(messages);
        this.messages.addAll(messages);
        // new items are appended, so the index of the first visible position still points at the
        // item on screen. For example, with 20 items and position 5 first, 20 older items are
        // added; after sorting, that item sits at index 25 and scrollToBottom selects 25.
        if(!this.messages.isEmpty()){
            firstVisible = this.messages.get(getListView().getFirstVisiblePosition());
        }
        sortMessages(this.messages);

        refresh();
        if (this.messages.size() == 0) {
            hasMoreMessages = false;
        } else {
            hasMoreMessages = true;
        }

        checkEmptyView();
    }

    @Override
    public void refresh() {
        // Network and event callbacks can arrive off the UI thread, so the adapter refresh is
        // posted to it. Nothing runs when the fragment is detached.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new AdapterRefreshRunnable(this));
        }
    }

    private void showBlurLayout() {
        AbsListView listView = getListView();
        // INVISIBLE rather than GONE keeps the list's size, so it can still be measured and drawn
        // into the bitmap used for the blur.
        listView.setVisibility(View.INVISIBLE);
        blurChatList();
        blurredImage.setVisibility(View.VISIBLE);

    }

    private void hideBlurLayout() {
        AbsListView listView = getListView();
        listView.setVisibility(View.VISIBLE);
        blurredImage.setVisibility(View.GONE);
    }

    private void blurChatList() {
        // A list that is not yet laid out has zero size and cannot be drawn. In that case the blur
        // waits for a global layout pass.
        if (getListView().getWidth() > 0 && getListView().getHeight() > 0) {
            startBlur();
        } else {
            setBlurAfterLayout();
        }
    }

    private void setBlurAfterLayout() {
        getListView().getViewTreeObserver().addOnGlobalLayoutListener(new BlurLayoutListener(this));
    }

    /**
     * The blur runs on its own thread, started for the current list view.
     */
    final void startBlur() {
        BlurThread blur = new BlurThread(this, getListView());
        blur.start();
    }

    @SuppressWarnings("deprecation")
    final Bitmap createBitmapForBlur() {
        // Returns null when the list has no size. Otherwise the old cache is destroyed before
        // building a low-quality one so it shows the current rows, and caching is turned off again
        // afterwards.
        Bitmap bkg = null;
        View content = getListView();
        if (content.getWidth() > 0 && content.getHeight() > 0) {
            content.setDrawingCacheEnabled(true);
            content.destroyDrawingCache();
            content.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
            content.buildDrawingCache();
            Bitmap cache = content.getDrawingCache();

            bkg = Bitmap.createScaledBitmap(cache, cache.getWidth(),
                    cache.getHeight(), false);
            content.setDrawingCacheEnabled(false);
            content.destroyDrawingCache();
        }
        return bkg;
    }

    protected void notifyAdapterDataSetChanged() {
        this.adapter.notifyDataSetChanged();
    }

    protected void sendMailMessage(String text, ItemType messageType) {
        // The chat mate is added as an outgoing contact on the first send only. The message is
        // built as an already-read, sent mail from the current user, stamped with the current
        // time, with an empty subject.
        if (!isChatMateIdStored) {
            application.getDatabaseManager()
                    .getContactDao()
                    .addOutgoing(chatMate.getId());
            isChatMateIdStored = true;
        }
        MailMessage message = new MailMessage(
                MailMessage.MailFolder.SENT);
        message.setType(MailMessage.MailType.DEFAULT);
        message.setSubject("");
        message.setBody(text);
        message.setRecipientId(chatMate.getId());
        message.setSenderId(application.getUserManager().getCurrentUserId());
        message.setTime(System.currentTimeMillis());
        message.setUnread(false);
        application.getMailManager().submitMessage(message, messageType);
    }

    protected void loadMails() {
        // Rows without an id are deleted before the conversation is read. Mails missing from the
        // mail manager's list, judged by contains, are then appended to it. Only the database list
        // becomes chat items, and paging starts after that first batch.
        isChatMateIdStored = application
                .getDatabaseManager()
                .getContactDao().contains(chatMate.getId());
        MessagesDao messagesDao = application.getDatabaseManager()
                .getMessagesDao();
        messagesDao.deleteWithoutId();
        List<MailMessage> dbList = messagesDao
                .getConversation(chatMate.getId());


        {
            List<MailMessage> loadedList = application.getMailManager()
                    .getItems();
            for (MailMessage mail : dbList) {
                if (!loadedList.contains(mail)) {
                    loadedList.add(mail);
                }
            }
        }
        List<CommunicationsItem> items = CommunicationsItem.fromMailMessages(dbList);
        addMessages(items);
        adapter.setLoadMoreListener(this);
    }

    /**
     * The hint shows only for an empty chat, a current user who has not paid, and an up-to-write
     * banner whose action is empty. For example, a paid user never sees it.
     */
    private void checkEmptyView() {
        Profile me = application.getUserManager().getCurrentUser();
        boolean ableToShow = messages.isEmpty()
                && !me.isPaid()
                && chatMate != null
                && chatMate.getBehaviourBanner() != null
                && chatMate.getBehaviourBanner()
                .getUserprofileUptowrite() != null
                && TextUtils.isEmpty(chatMate.getBehaviourBanner()
                .getUserprofileUptowrite().getAction());

        if (ableToShow) {
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setAlpha(EMPTY_TEXT_ALPHA);
        } else {
            emptyText.setVisibility(View.GONE);
        }
    }

    /**
     * Sorts the chat messages with the chat messages comparator.
     */
    private void sortMessages(List<CommunicationsItem> items) {
        Collections.sort(items, chatMessagesComparator);
    }

    @Override
    protected TextHolder getSendButtonClickListener() {
        return senderClickListener;
    }

    /**
     * Returned by getSendButtonClickListener to handle text from the send button.
     */
    private TextHolder senderClickListener = new ChatInputMailCallback(this);

    @Override
    public void onStart() {
        // Binding in onStart and unbinding in onStop mean server replies and events reach this
        // fragment only while it is started.
        super.onStart();
        bindListeners();
    }

    @Override
    public void onStop() {
        super.onStop();
        unbindListeners();
    }

    protected void bindListeners() {
        // Server replies are routed to the onServerAction overloads, and bus events to the onEvent
        // overloads for the three registered classes.
        application.getMailManager()
                .addListener(mailObserver);
        application
                .getNetworkManager()
                .registerServerAction(this, MessagesAction.class, ProfileAction.class,
                        ReportUserAction.class);
        application.getEventBus().register(this, ChatMessagesUpdateEvent.class, ChatMateUpdateEvent.class,
                FtbrStateEvent.class);
    }

    protected void unbindListeners(){
        application.getEventBus().unregister(this);
        application
                .getMailManager()
                .removeListener(mailObserver);
        application
                .getNetworkManager()
                .unregisterAllServerActions(this);
    }

    /**
     * This only clears the paging flag, so the next loadMore can send a request.
     */
    public void onServerAction(final MessagesAction action) {
        loadMoreRequested = false;
    }

    public void onServerAction(final ProfileAction action) {
        // Replies about other users and failed replies are ignored. A cached profile from the user
        // manager replaces chatMate when one exists.
        if (this.chatMate.getId().equals(action.getUserId()) && action.isSuccess()) {
            Profile updatedProfile = application.getUserManager()
                    .getProfileById(this.chatMate.getId());
            if (updatedProfile != null) {
                this.chatMate = updatedProfile;
            }
            adapter.setSelectionEnabled(this.chatMate.isUserAdmin());
            // The blur is set before updateCommunicationViews because canSendMessages and the
            // reported popup read its visibility.
            if (needToShowPaymentLayer()) {
                showPaymentLayer();
                showBlurLayout();
                setInDBMessagesCanBeRead(false);
            } else {
                hidePaymentLayer();
                hideBlurLayout();
                setInDBMessagesCanBeRead(true);
                trackMessagesAsRead();
            }
            updateCommunicationViews();
            checkEmptyView();
        }
    }

    public void onEvent(ChatMessagesUpdateEvent updateEvent) {
        MessagesDao dao = application.getDatabaseManager()
                .getMessagesDao();
        // Items from sessions older than the last stored session are removed. For example, with a
        // last session of 3, items from sessions 1 and 2 go. Each item's notification is cast to
        // MailMessage.
        int lastSessionId = dao
                .getLastSessionId(this.chatMate
                        .getId());
        Iterator<CommunicationsItem> messagesIterator = messages.iterator();
        while (messagesIterator.hasNext()) {
            CommunicationsItem item = messagesIterator.next();
            if (((MailMessage) item.getNotification()).getSessionId() < lastSessionId) {
                messagesIterator.remove();
            }
        }
        refresh();

        // The mail manager's own copy of this chat is trimmed after the visible list has been
        // refreshed.
        application.getMailManager()
                .removeMessagesBefore(this.chatMate.getId());
    }
    public void onEvent(ChatMateUpdateEvent event){
        requestChatMateInfo();
    }

    @Override
    public void loadMore() {
        // The offset is the number of messages already held. scrollLock makes the next
        // scrollToBottom restore the position instead of jumping to the end.
        if (!loadMoreRequested && hasMoreMessages) {
            loadMoreRequested = true;
            scrollLock = true;
            application.getNetworkManager()
                    .loadMessages(chatMate.getId(), messages.size());
        }
    }

    @Override
    protected void initChatData() {
        if (this.chatMate != null) {
            // chatId is set only when a chat mate exists. Otherwise the mediator is told that it
            // is missing.
            chatId = this.chatMate.getId();
        } else {
            processEmptyChatMate();
        }
    }

    @Override
    protected void sendChatMessage(String message) {

    }

    @Override
    protected void scrollToBottom() {
        // After a paging load, the view returns to the item that was on screen and the lock is
        // released. Otherwise the list scrolls smoothly to the last message.
        if (scrollLock){
        	int firstVisibleId = messages.indexOf(firstVisible);
            getListView().setSelection(firstVisibleId);
            scrollLock = false;
        }else {
            getListView().smoothScrollToPosition(messages.size() - 1);
        }
    }

    @Override
    protected com.nhaarman.listviewanimations.appearance.AnimationAdapter getAnimatedAdapter(BaseAdapter adapter) {
        // The scale-in animation is applied to the chat_message_root view of each row.
        return new ScaleInAnimationAdapter(adapter,
                ViewIds.chat_message_root);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // If the banner is still showing when the view goes, the chat is marked joined. A restored
        // state with the banner shown marks it left again in onActivityCreated.
        if(needToShowFirstToBeReadLayer){
            chatManager.markJoined(chatMate.getId());
        }
    }
}
