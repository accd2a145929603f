/*
 * Maintains the list of one-to-one chats: chatsMap holds one CommunicationsChat per Profile, and
 * the inherited items list orders them for the adapter. Once the network session is ready, init
 * seeds chats from stored contact ids, moves an optional extra user to the top and starts paging
 * through the server's messenger users. Pages arrive as MessengerAction results, and incoming
 * messages add chats through addMessages. Profile and vCard responses only trigger a redraw,
 * because the adapter looks profiles up itself. Swipe removal and the resulting selection change
 * are driven by event bus events registered between onStart and onStop.
 */
package com.galbeto.sdk.ui.communications;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.callback.LoadMoreListener;
import com.galbeto.sdk.event.ChatHolder;
import com.galbeto.sdk.event.CommunicationsHolder;
import com.galbeto.sdk.event.ProgressController;
import com.galbeto.sdk.event.SessionReadyEvent;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.model.MailMessage;
import com.galbeto.sdk.model.MailMessage.MailFolder;
import com.galbeto.sdk.model.MailMessage.MailType;
import com.galbeto.sdk.ui.fragment.AbstractListFragment;
import com.galbeto.sdk.ui.fragment.ChatRoomType;
import com.galbeto.sdk.ui.fragment.CommunicationsFragment;
import com.galbeto.sdk.ui.widget.swipelistview.SwipeListView;
import com.galbeto.sdk.ui.widget.swipelistview.SwipeListViewCallback;
import com.galbeto.sdk.util.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import tn.phoenix.api.actions.MessengerAction;
import tn.phoenix.api.actions.ProfileAction;
import tn.phoenix.api.actions.rpc.chatrooms.RoomVCardRequestAction;
import tn.phoenix.api.models.data.ActivitiesData;
import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.models.data.ServerResponse.Status;
import tn.phoenix.api.models.data.profile.Profile;

public class PrivateChatListFragment extends AbstractListFragment<CommunicationsChat> {

	public final String TAG = "  CommunicationsPrivateChatsListFragment";

	private final int SHOW_REMOVE_CONTROLS_ANIMATION_DURATION = 300;
	private final int SHOW_REMOVE_CONTROLS_ANIMATION_START_DELAY = 150;

	/**
	 * One chat per profile; lookups use Profile's own equals and hashCode, and the same chat
	 * object is what appears in items.
	 */
	private Map<Profile, CommunicationsChat> chatsMap = new HashMap<>();
	/**
	 * Set false when a later page comes back empty or a messenger response fails; the first page
	 * never clears it.
	 */
	private boolean hasMoreUsers = true;
	private Handler handler;
	private View emptyView;
	/**
	 * Keeps loadNextPage to one messenger request in flight; cleared when any MessengerAction
	 * result arrives.
	 */
	private boolean loadingInProgress;
	protected PrivateChatListAdapter adapter;
	protected SwipeListView listView;
	private ChatListListener chatListener;

	private LoadMoreListener loadMoreListener = new com.galbeto.sdk.ui.communications.LoadMoreListener(this);
	/**
	 * Post-incremented per request, so the first request asks for page 0 and the next for page 1.
	 */
	private int currentPage;
	protected ResultCallback<List<MailMessage>> mailObserver = new MailLoadCallback(this);

	public void setChatListener(ChatListListener chatListener) {
		this.chatListener = chatListener;
	}

	public static PrivateChatListFragment newInstance() {
		return new PrivateChatListFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LayoutIds.fragment_communications_private_list, container, false);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Items are recreated on every attach, before onActivityCreated reaches init.
		items = new ArrayList<>();
		
		handler = new Handler(Looper.getMainLooper());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		listView = (SwipeListView) this.getView().findViewById(android.R.id.list);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (chatListener == null) {
			chatListener = (ChatListListener) getParentFragment();
		}
		// init needs a ready session; otherwise it waits for SessionReadyEvent.
		if (application.getNetworkManager().isReady()) {
			init();
		} else {
		    application.getEventBus().register(this, SessionReadyEvent.class);
		}
	}

	public void onEvent(SessionReadyEvent event) {
		init();
		// Unregistering right away keeps init from running again on a later session event.
		application.getEventBus().unregister(this, new Class[]{SessionReadyEvent.class});
	}

	private void closeActiveChat() {
		((CommunicationsFragment) getParentFragment()).closePrivateChat();
	}

	/**
	 * Set by the ChatHolder handler: the chat being swiped away and, when that chat was selected,
	 * the neighbour to select instead.
	 */
	CommunicationsChat chatToRemove;
	CommunicationsChat chatToSelect;

	/**
	 * The neighbour is chosen before anything leaves items. With four chats, removing the selected
	 * one at position 3 picks position 2, and removing it at position 1 also picks position 2. If
	 * it is the only chat, the open chat is closed and nothing is picked.
	 */
	public void onEvent(ChatHolder holder) {
		CommunicationsChat chat = holder.getChat();
		int position = items.indexOf(chat);
		listView.dismiss(position);
		chatToRemove = chat;
		if(chat.equals(adapter.getSelectedChat())){
			if(adapter.getCount() == 1){
				closeActiveChat();
				position = -1;
			} else if(position == adapter.getCount() - 1){
				position = position - 1;
			} else{
				position++;
			}
			
			if(position != -1){
				chatToSelect = items.get(position);
			}
		}
	}

	/**
	 * Closes the swipe on that chat's row.
	 */
	public void onEvent(CommunicationsHolder holder) {
		CommunicationsChat chat = holder.getChat();
		int position = items.indexOf(chat);
		listView.closeAnimate(position);
	}

	/**
	 * Contacts load before additionalUser, so the extra user is moved to the top of the seeded
	 * list; the first page is requested only when contacts produced no chats.
	 */
	protected void init() {
		emptyView = getView().findViewById(ViewIds.empty_view);
		getView().findViewById(ViewIds.start_search_button).setOnClickListener(new ListClickListener(this));

		loadMails();
		if(additionalUser != null) {
			updateChat(additionalUser, true);
		}

		getListView().setEmptyView(emptyView);
		if (items.size() == 0) {
			loadNextPage();
		} else {
			chatListener.onChatListCreated();
		}

		listView.setSwipeListViewListener(swipeListListener);
	}

	/**
	 * Profiles missing from the user manager get a placeholder marked not inited and blocked, and
	 * that placeholder becomes the chatsMap key. The adapter keeps those rows hidden until
	 * requestUserInfo loads the real profile.
	 */
	protected void loadMails() {
		List<String> userIds = new ArrayList<>();
		List<String> mailAddressed = application.getDatabaseManager().getContactDao().getUserIds();
		for (String id : mailAddressed) {
			Profile user = application.getUserManager().getProfileById(id);
			if (user == null) {
				user = new Profile();
				user.setId(id);
				user.setInited(false);
				user.setBlockedUser(true);
				userIds.add(user.getId());
			}
			// A null literal selects the CommunicationsItem overload, which appends the chat.
			updateChat(user, null);
		}

		adapter.setChats(items);
		adapter.notifyDataSetChanged();

		requestUserInfo(userIds);
	}

	protected List<MailMessage> filterMailMessages(List<MailMessage> allMail) {
		return filterInboxAndSent(allMail);
	}

	/**
	 * Keeps every INBOX mail and every SENT mail that is not a WINK, removing the rest from the
	 * given list itself; the returned list is that same object.
	 */
	protected List<MailMessage> filterInboxAndSent(List<MailMessage> mails) {
		Iterator<MailMessage> iterator = mails.iterator();
		while (iterator.hasNext()) {
			MailMessage message = iterator.next();
			boolean valid = false;
			valid = message.getFolder().equals(MailFolder.INBOX);
			valid |= message.getFolder().equals(MailFolder.SENT) && message.getType().equals(MailType.WINK) == false;
			if (valid == false) {
				iterator.remove();
			}
		}
		return mails;
	}

	public CommunicationsChat communicateWithUser(Profile user) {
		CommunicationsChat chat = updateChat(user, true);
		return chat;
	}

	/**
	 * Ignores the message; a new chat is appended to the end, and an existing chat keeps its
	 * place.
	 */
	protected CommunicationsChat updateChat(Profile from, CommunicationsItem message) {
		return updateChat(from, false);
	}

	/**
	 * New chats are appended unless toTop; existing chats move only when toTop. In both toTop
	 * cases the chat ends at index 0. The listener is told on every call, so chatListener must
	 * already be set.
	 */
	protected CommunicationsChat updateChat(Profile from, boolean toTop) {
		CommunicationsChat chat = null;
		boolean exists = chatsMap.containsKey(from);
		if (exists == false) {
			chat = new CommunicationsChat();
			chat.setUserId(from.getId());
			chat.setType(ChatRoomType.PRIVATE);
			chatsMap.put(from, chat);
			if (toTop == false) {
				items.add(chat);
			}
		} else {
			chat = chatsMap.get(from);
			if (toTop) {
				items.remove(chat);
			}
		}

		if (toTop) {
			items.add(0, chat);
		}
		chatListener.onChatReceivedMessage(chat);
		return chat;
	}

	@Override
	protected List<CommunicationsChat> createItems() {
		return items;
	}

	@Override
	protected BaseAdapter createAdapter() {
		adapter = application.getAdapterFactory().createPrivateChatAdapter();
		return adapter;
	}

	@Override
	protected void initListView() {
		super.initListView();
		adapter.setLoadMoreListener(loadMoreListener);
		adapter.setListView(listView);
	}

	/**
	 * Shows progress and sends the request only when more users may exist and none is pending.
	 */
	protected void loadNextPage() {
		if (hasMoreUsers && !loadingInProgress) {
		    application.getEventBus().post(ProgressController.showProgressEnabled());
			loadingInProgress = true;
			application.getNetworkManager().sendMessenger(currentPage++);
		}
	}

	@Override
	protected AdapterView.OnItemClickListener getOnListItemClickListener() {
		return null;
	}

	/**
	 * A null chat only clears the adapter's selection, without unchecking the list row or
	 * refreshing.
	 */
	public void setChatSelected(CommunicationsChat chat) {
		if (chat == null) {
			adapter.setSelectedChat(null);
		} else {
			application.getTrackingManager().trackScreen(GATracking.Pages.PRIVATE_CHAT_LIST);

			// indexOf relies on CommunicationsChat equality by user id and type.
			getListView().setItemChecked(items.indexOf(chat), true);
			adapter.setSelectedChat(chat);
			refresh();
		}
	}

	public void clearSelection() {
		setChatSelected(null);
	}

	protected void onChatSelected(int position) {
		CommunicationsChat chat = (CommunicationsChat) adapter.getItem(position);
		chatListener.onCommunicationsChatSelected(chat);
		setChatSelected(chat);
	}

	/**
	 * When the sender is the current user, the chat belongs to the recipient. Only profiles
	 * already known and inited get a chat; a new one goes to the top, and an existing one stays
	 * where it is.
	 */
	public void addMessages(List<CommunicationsItem> messages) {
		for (CommunicationsItem item : messages) {
			String from = item.getNotification().getSenderId();
			if (from != null) {
				if(userManager.isCurrentUser(from)){
					from = item.getNotification().getRecipientId();
				}
				Profile profile = userManager.getProfileById(from);
				if (profile != null && profile.isInited()) {
					boolean addToTop = !chatsMap.containsKey(profile);
					updateChat(profile, addToTop);
				}
			}
		}
		if (isResumed()) {
			refresh();
		}
	}

	/**
	 * With a socket, the ids go out as one vCard request whose result hides the progress;
	 * otherwise each profile is loaded separately and no progress is shown.
	 */
	protected void requestUserInfo(List<String> userIds) {
		if (userIds.isEmpty() == false) {
			if (application.getNetworkManager().isSocketConnected() == true) {
			    application.getEventBus().post(ProgressController.showProgressEnabled());

				application.getChatManager().requestVCards(userIds);

			} else {
				for (String id : userIds) {
					application.getNetworkManager().loadProfileById(id, "PrivateChatListFragment.requestUserInfo");
				}
			}
		}
	}

	@Override
	public void refresh() {
		// Skipped while detached from an activity.
		if (getActivity() != null) {
			adapter.notifyDataSetChanged();
		}

	}

	protected void bindObservers() {
		application.getMailManager().addListener(mailObserver);
	}

	protected void unbindObservers() {
		application.getMailManager().removeListener(mailObserver);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Each registration here is undone in onStop, which also drops pending handler callbacks.
		application.getNetworkManager().registerRPCAction(this, RoomVCardRequestAction.class);
		application.getNetworkManager().registerServerAction(this, ProfileAction.class, MessengerAction.class);
		application.getEventBus().register(this, ChatHolder.class, CommunicationsHolder.class);
		bindObservers();
	}

	@Override
	public void onStop() {
		super.onStop();
		handler.removeCallbacksAndMessages(null);
		application.getNetworkManager().unregisterAllRPCActions(this);
		application.getNetworkManager().unregisterAllServerActions(this);
		application.getEventBus().unregister(this);
		unbindObservers();

	}
	
	public CommunicationsChat getChatByPosition(int position){
		return items.get(position);
	}
	
	public int getChatsCount(){
		return chatsMap.size();
	}

	public void onRPCAction(RoomVCardRequestAction action){
		// Progress is hidden whether or not the request succeeded, but only while the fragment is
		// still added.
		if (isAdded() == true) {
			if (action.isSuccess()) {
				refresh();
			}
			application.getEventBus().post(ProgressController.hideProgress());
		}

	}

	public void onServerAction(ProfileAction action) {
		if (action.isSuccess()) {
			String userId = action.getUserId();
			// Only a change to someone else's profile redraws the list.
			if (application.getUserManager().isCurrentUser(userId) == false) {
				refresh();
			}
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		application.getEventBus().post(ProgressController.hideProgress());
	}

	public void onServerAction(MessengerAction action) {
		// The in-flight flag and progress reset first, whatever the outcome.
		loadingInProgress = false;

		application.getEventBus().post(ProgressController.hideProgress());

		ServerResponse<ActivitiesData> response = action.getResponse();
		if (response != null && response.getStatus() == Status.SUCCESS && response.getData() != null
				&& response.getData().getUsers() != null) {
			List<Profile> users = response.getData().getUsers();
			int oldSize = items.size();
			// Page 0 removes the returned users' chats from items and reinserts them at the top,
			// so the top mirrors the server order; later pages append users not yet listed.
			if (action.getPage() == 0) {
				clearExistingChats(users);
			}

			if (action.getPage() > 0) {
				hasMoreUsers = users.isEmpty() == false;
			}

			if (action.getPage() == 0) {
				addUserChatsToTop(users);
			} else {
				addUserChatsToList(users);
			}
			// The listener hears that the list exists only when it was empty and this page added
			// users, or when the response failed.
			if (oldSize == 0 && users.isEmpty() == false) {

				chatListener.onChatListCreated();
			}
			refresh();
		} else {
			// A failed response, or one without users, stops paging.
			chatListener.onChatListCreated();
			hasMoreUsers = false;
		}
	}

	/**
	 * Walks backwards so inserting at index 0 keeps the server order: users A, B, C are inserted
	 * as C, then B, then A, ending as A, B, C.
	 */
	private void addUserChatsToTop(List<Profile> users) {
		for (int i = users.size() - 1; i >= 0; i--) {
			Profile user = users.get(i);
			updateChat(user, true);
		}
	}

	private void addUserChatsToList(List<Profile> users) {
		for (Profile user : users) {
			updateChat(user, null);
		}
	}

	private void clearExistingChats(List<Profile> users) {
		// Works on a copy so the server's list is untouched; the chats stay in chatsMap, so
		// updateChat reuses them when reinserting.
		List<Profile> clone = new ArrayList<>(users);
		clone.retainAll(chatsMap.keySet());
		for (Profile user : clone) {
			CommunicationsChat chat = chatsMap.get(user);
			if (chat != null) {
				items.remove(chat);
			}
		}
	}

	private SwipeListViewCallback swipeListListener = new SwipeCallback(this);
	private Profile additionalUser;
	
	/**
	 * Read only in init, so it must be set before init runs to take effect.
	 */
	public void setAdditionalUser(Profile user){
		this.additionalUser = user;
	}
}
