/*
 * Keeps the in-memory list of mail messages in step with the local messages store and the server.
 * Login fills the list from storage and logout empties it. Server message lists and incoming mail
 * are converted into the local model, checked against what is already stored, and then added,
 * which also writes them to the database. Sending goes through the network manager. Its RPC result
 * either stores the message under its server id or, when a payment banner comes back, keeps it as
 * the pending message, which is resent once a LeaveRoomEvent arrives.
 */
package com.galbeto.sdk.manager;

import android.content.Context;
import android.widget.Toast;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.database.MessagesDao;
import com.galbeto.sdk.database.MessengerListCache;
import com.galbeto.sdk.event.ChatMessagesUpdateEvent;
import com.galbeto.sdk.event.LeaveRoomEvent;
import com.galbeto.sdk.event.LoginEvent;
import com.galbeto.sdk.event.LogoutEvent;
import com.galbeto.sdk.event.ProgressController;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.model.MailMessage;
import com.galbeto.sdk.ui.communications.ItemType;
import com.galbeto.sdk.ui.dialog.DialogType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import tn.phoenix.api.actions.MessagesAction;
import tn.phoenix.api.actions.rpc.DeleteConversationAction;
import tn.phoenix.api.actions.rpc.SendMailAction;
import tn.phoenix.api.models.data.payment.BehaviourBannerData;
import tn.phoenix.api.models.data.profile.Profile;
import tn.phoenix.api.rpc.RPCResult;

public class MailManager extends ItemListManager<MailMessage> {

    /**
     * Single shared manager, created on the first getInstance call; later calls return it and
     * ignore their context.
     */
    private static MailManager instance;
    private final String className;
    protected final DatingApplication application;
    private MessagesDao mailStorage;
    private AppPreferences preferences;
    protected NetworkManager serverActions;
    /**
     * Message the server refused with a behaviour banner; it is held until a LeaveRoomEvent
     * resends it and is dropped on logout.
     */
    protected MailMessage pendingMessage;
    protected Context context;

    /**
     * The list-level add and remove are routed through the store-aware methods, so callers of the
     * generic list API also update the database.
     */
    @Override
    public void removeItem(MailMessage object) {
        removeMessage(object);
    }

    @Override
    public boolean addItem(MailMessage object) {
        return addMessage(object);
    }

    protected MailManager(final Context context) {
        this.className = MailManager.class.getName();
        this.context = context;
        // The application context is cast to DatingApplication, so every store and manager used
        // below comes from that application object.
        application = (DatingApplication) context.getApplicationContext();
        mailStorage = application.getDatabaseManager().getMessagesDao();
        preferences = application.getPreferencesManager();
        serverActions = application.getNetworkManager();
        // The onEvent, onServerAction and onRPCAction overloads below handle the classes
        // registered here.
        application.getEventBus().register(this, LoginEvent.class, LogoutEvent.class);
        application.getNetworkManager().registerServerMessage(this, tn.phoenix.api.models.data.MailMessage.class);
        application.getNetworkManager().registerRPCAction(this, SendMailAction.class, DeleteConversationAction.class);
        application.getNetworkManager().registerServerAction(this, MessagesAction.class);
        application.getEventBus().register(this, LeaveRoomEvent.class);
    }

    public static MailManager getInstance(final Context context) {
        if (instance == null) {
            instance = new MailManager(context);
        }
        return instance;
    }

    public void onEvent(LoginEvent event) {
        loadMessages();
    }

    public void onEvent(LogoutEvent event) {
        clearMessages();
    }

    /**
     * Only the in-memory list and the pending message are cleared; stored messages stay in the
     * database and are loaded again on the next login.
     */
    protected void clearMessages() {
        items.clear();
        pendingMessage = null;
    }

    @Override
    protected Comparator<MailMessage> createComparator() {
        return new MailTimeComparator(this);
    }

    private void loadMessages() {
        List<MailMessage> messages = mailStorage.getMessages();
        // Stored messages are appended straight to the list without being written back, since they
        // already come from the store.
        items.addAll(messages);
    }

    public boolean addMessage(MailMessage message) {
        // The database insert happens only when the base list accepts the message, so a message
        // the list refuses is not stored.
        boolean added = super.addItem(message);
        if (added) {
            mailStorage.insertAsync(message);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean addItems(List insertedItems) {
        // Every given item is queued for insert before the base list adds them, whatever the base
        // list then does, and true is returned in all cases.
        mailStorage.insertAllAsync(insertedItems);
        super.addItems(insertedItems);
        return true;
    }

    public void removeMessage(MailMessage message) {
        // Deleted from the database first, then from the list, using the same object for both.
        mailStorage.deleteMessage(message);
        super.removeItem(message);
    }

    @Override
    public void removeItems(List removedItems) {
        mailStorage.deleteAll(removedItems);
        super.removeItems(removedItems);
    }

    public static void replaceParticipant(MailMessage message, Profile profile) {
        if (message.getSenderId().equals(profile.getId())) {
            message.setSenderId(profile.getId());
        } else {
            message.setRecipientId(profile.getId());
        }
    }

    /**
     * The item type is not used here; the send result is handled by onRPCAction(SendMailAction).
     */
    public void submitMessage(MailMessage msg, ItemType type) {
        serverActions.sendMail(msg);
    }

    public List<MailMessage> convertMessages(List<tn.phoenix.api.models.data.MailMessage> messages) {
        // Keeps the server order and skips messages that isConvertible rejects; with the default
        // hook, every message is converted.
        List<MailMessage> list = new ArrayList<>(messages.size());
        for (tn.phoenix.api.models.data.MailMessage message : messages) {
            if (isConvertible(message))
                list.add(convertMessage(message));
        }
        return list;
    }

    protected MailMessage convertMessage(tn.phoenix.api.models.data.MailMessage message) {
        final UserManager userManager = application.getUserManager();
        boolean updateDb = true;
        // Reuses the in-memory message with the same id, so the list entry is updated in place;
        // this search also drops list entries whose id is null.
        MailMessage convertedMessage = findMessageById(message.getId());
        if (convertedMessage == null) {
            convertedMessage = new MailMessage();
            // A new message is not written here; it reaches the database only when it is later
            // added to the list.
            updateDb = false;
        }
        convertedMessage.setId(message.getId());
        convertedMessage.setBody(message.getMessage());
        convertedMessage.setSubject(message.getSubject());
        convertedMessage.setTime(message.getTime().getTime());
        convertedMessage.setSessionId(preferences.getMailSessionId());
        convertedMessage.setBehaviourBanners(message.getBehaviourBanners());
        convertedMessage.setType(MailMessage.MailType.createFromString(message.getMessageType()));
        // A message is readable unless its banners carry an up-to-read entry; with no banners, it
        // is always readable.
        if (convertedMessage.getBehaviourBanners() != null)
            convertedMessage.setCanBeRead(convertedMessage.getBehaviourBanners().getUserprofileUptoread() == null);
        else
            convertedMessage.setCanBeRead(true);

        convertedMessage.setSenderId(message.getFrom().getId());
        // Mail without a recipient is treated as addressed to the current user.
        convertedMessage.setRecipientId(message.getTo() == null ? userManager.getCurrentUserId() : message.getTo());
        // Messages the current user sent are always read and filed under SENT; others go to INBOX
        // and stay unread unless the server marks them read.
        boolean messageIsRead = message.isRead() || (userManager.isCurrentUser(convertedMessage.getSenderId()));
        convertedMessage.setUnread(!messageIsRead);
        final MailMessage.MailFolder folder = userManager.isCurrentUser(convertedMessage.getSenderId()) ? MailMessage.MailFolder.SENT : MailMessage.MailFolder.INBOX;
        convertedMessage.setFolder(folder);
        // Only a message already found in the list is updated in storage, since it was stored when
        // it was first added.
        if (updateDb)
            application.getDatabaseManager().getMessagesDao().updateMessage(convertedMessage);
        return convertedMessage;
    }

    public void onEvent(LeaveRoomEvent event) {
        sendPendingMessage();
    }

    /**
     * Cleared after submitting, so repeated LeaveRoomEvents send it only once.
     */
    protected void sendPendingMessage() {
        if (pendingMessage != null) {
            submitMessage(pendingMessage, ItemType.MAIL);
            pendingMessage = null;
        }
    }

    /**
     * Hook for filtering server messages before conversion; here every message passes.
     */
    protected boolean isConvertible(tn.phoenix.api.models.data.MailMessage message) {
        return true;
    }

    public void onServerAction(MessagesAction action) {
        if (action.isSuccess()) {
            application.getEventBus().post(ProgressController.hideProgress());
            List<tn.phoenix.api.models.data.MailMessage> messages = action.getResponse().getData().getMessages();
            if ((null != messages) && (false == messages.isEmpty())) {
                // The action's tag holds the conversation partner's id, which is used to fetch the
                // messages stored for the current mail session.
                String toId = (String) action.getTag();
                List<MailMessage> converted = convertMessages(messages);
                List<MailMessage> existed = application.getDatabaseManager().getMessagesDao().getConversationInSession(toId, application.getPreferencesManager().getMailSessionId());
                // Drops messages equal to ones already stored for that conversation in this
                // session; for example, 5 from the server with 2 already stored leaves 3 to add.
                converted.removeAll(existed);
                if (false == converted.isEmpty()) {
                    // Only when nothing was stored yet, and every server message survived
                    // filtering, are older sessions for this conversation deleted and listeners
                    // told to refresh; in the 3-of-5 example this is skipped.
                    if ((converted.size() == messages.size()) && isNotifiable()) {
                        application.getDatabaseManager().getMessagesDao().deleteOlderSessions(toId);
                        ChatMessagesUpdateEvent chatMessagesUpdatedEvent = new ChatMessagesUpdateEvent();
                        application.getEventBus().post(chatMessagesUpdatedEvent);
                    }
                    // Goes through the application's mail manager, whose addItems writes the new
                    // messages to the database and to the list.
                    application.getMailManager().addItems(converted);
                }
            }
        }
    }


    /**
     * Hook deciding whether a fresh conversation load deletes older sessions and posts
     * ChatMessagesUpdateEvent; here it always does.
     */
    protected boolean isNotifiable() {
        return true;
    }

    public void onRPCAction(SendMailAction action) {
        // The tag is the MailMessage that was sent; on success it receives the server-assigned id
        // before it is added and stored.
        MailMessage message = (MailMessage) action.getTag();
        if (action.getResponse().getResult().getStatus() == RPCResult.Status.SUCCESS) {
            message.setId(action.getResponse().getResult().getData().getId());
            addMessage(message);
            application.getPreferencesManager().incrementSentToNotHotMessagesCount();
            if (application.getRateTheAppPopupManager().shouldShowSecondPrompt()) {
                application.getDialogHelper().showReviewDialog(DialogType.AFTER_MESSAGE);
            }
        } else if (action.getResponse().getResult().getBehaviourBanner() != null) {
            // Stored first because handlePaymentRequest reads its recipient. Both banner kinds can
            // be present, so the payment flow can be opened twice.
            pendingMessage = message;
            BehaviourBannerData bannerData = action.getResponse().getResult().getBehaviourBanner();
            if (bannerData.getUserprofileUptowrite() != null)
                handlePaymentRequest(bannerData.getUserprofileUptowrite().getAction());
            if (bannerData.getHotUserChatBanner() != null)
                handlePaymentRequest(bannerData.getHotUserChatBanner().getAction());
        } else if (action.getResponse().getResult().isDisabledBySafeMode()) {
            application.getDialogHelper().showSafeModeDialog();
        }

    }

    /**
     * Needs pendingMessage to be set, as onRPCAction(SendMailAction) does just before calling
     * this.
     */
    protected void handlePaymentRequest(String productId) {
        trackEvent(productId, pendingMessage.getRecipientId());
    }

    public void onRPCAction(tn.phoenix.api.models.data.MailMessage message) {
        // Incoming mail: after conversion, the sender is recorded as an incoming contact and the
        // message is added and stored.
        MailMessage sourceMessage = convertMessage(message);
        application.getDatabaseManager().getContactDao().addIncoming(message.getFrom().getId());
        addMessage(sourceMessage);
    }

    public void removeMessagesBefore(String sessionId) {
        // The store's last session id for the given session is the cutoff. Only in-memory items
        // with a lower session id are removed, and the database is not touched.
        int lastMessageCount = application.getDatabaseManager().getMessagesDao().getLastSessionId(sessionId);
        // Removing through the iterator keeps the loop valid while entries are deleted from the
        // list.
        Iterator<MailMessage> iterator = items.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getSessionId() < lastMessageCount)
                iterator.remove();
        }
    }

    protected void trackEvent(String productName, String userId) {
        // Records a payment opening attributed to message sending, then opens the given product
        // for the given user.
        application.getActiveUserManager().trackOpenPayment(GATracking.Label.PAYMENT_FROM_MESSAGE_SENDING);
        application.getActiveUserManager().openUrl(productName, userId);
    }


    public MailMessage findMessageById(String id) {
        //messages with null IDs are removed from the list while searching
        List<MailMessage> toRemove = new ArrayList<>();

        // Linear search that stops at the first match, so null-id entries after the match stay in
        // the list; returns null when no id matches.
        MailMessage result = null;
        for (MailMessage message : items) {
            if (message.getId() == null) {
                toRemove.add(message);
            } else if (message.getId().equals(id)) {
                result = message;
                break;
            }
        }
        items.removeAll(toRemove);
        return result;
    }

    public void deleteMessages(String userId) {
        // Only sends the request; local cleanup waits for the DeleteConversationAction result
        // below.
        application.getNetworkManager().deleteConversation(Collections.singletonList(userId));
    }

    @SuppressWarnings("unused")
    public void onRPCAction(DeleteConversationAction deleteConversationAction) {
        // On success, each listed user's contact entry and stored conversation are deleted and the
        // profile is reloaded, while the in-memory list is left as is. On failure, a toast asks
        // the user to retry.
        if (deleteConversationAction.isSuccess()) {
            MessengerListCache cache = application.getDatabaseManager().getContactDao();
            for (String id: deleteConversationAction.getUserList()) {
                cache.removeById(id);
                application.getDatabaseManager().getMessagesDao().deleteConversation(id);
            }
            application.getNetworkManager().loadProfile(false);
        } else {
            Toast.makeText(application, StringResourceIds.error_occurred_try_again, Toast.LENGTH_LONG).show();
        }
    }
}
