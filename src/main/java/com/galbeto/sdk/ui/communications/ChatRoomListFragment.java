/*
 * Shows the chat rooms held by the application's chat manager and reports room selection to a
 * ChatRoomListener. On creation it either asks the chat manager for the room list or copies the
 * rooms it already has. The answer arrives as a RoomsListAction while the fragment is started, and
 * a socket connect repeats the request while no rooms are known. The local rooms list is handed to
 * the adapter factory and refilled in place. The selected room is tracked by rid, both as the
 * list's checked item and as the adapter's selected position.
 */
package com.galbeto.sdk.ui.communications;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;

import java.util.ArrayList;
import java.util.List;

import tn.phoenix.api.actions.rpc.chatrooms.RoomsListAction;
import tn.phoenix.api.models.data.chatrooms.RoomInfo;
import tn.phoenix.api.models.messages.SocketConnectedMessage;

public class ChatRoomListFragment extends ListFragment {

	public final String TAG = "ChatRoomListFragment";

	private ChatRoomListAdapter chatRoomsAdapter;
	private DatingApplication application;
	private ChatRoomListener chatRoomListener;
	/**
	 * Handed to the adapter factory at creation; setData clears and refills this same object
	 * instead of replacing it.
	 */
	protected List<RoomInfo> rooms = new ArrayList<>();
	
	private int roomsListChoiceMode = AbsListView.CHOICE_MODE_SINGLE;

	public static ChatRoomListFragment newInstance() {
		return new ChatRoomListFragment();
	}

	public void setChatRoomListener(ChatRoomListener chatRoomListener) {
		this.chatRoomListener = chatRoomListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LayoutIds.fragment_communications_chat_rooms, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Falls back to the parent fragment, so when no listener was set the parent must implement
		// ChatRoomListener or the cast fails.
		if (chatRoomListener == null) {
			chatRoomListener = (ChatRoomListener) getParentFragment();
		}
		application = (DatingApplication) getActivity().getApplicationContext();
		chatRoomsAdapter = getChatRoomsAdapter();

		if (application.getChatManager().getRooms().isEmpty()) {
			application.getChatManager().requestRoomsList();
		} else {
			// An empty local list here means these rooms are being shown for the first time, so
			// the listener is told the list arrived even though no request was made.
			if(rooms.isEmpty()) {
				chatRoomListener.onChatRoomsListReceived();
			}
			setData(application.getChatManager().getRooms());
		}
		setListAdapter(chatRoomsAdapter);
		getListView().setChoiceMode(roomsListChoiceMode);
	}

	@Override
	public void onStart() {
		super.onStart();
		application.getNetworkManager().registerRPCAction(this, RoomsListAction.class);
		application.getNetworkManager().reregisterApiMessage(this, SocketConnectedMessage.class);
	}

	@Override
	public void onStop() {
		super.onStop();
		application.getNetworkManager().unregisterAllRPCActions(this);
		application.getNetworkManager().unregisterApiMessage(this, SocketConnectedMessage.class);
	}
	
	/**
	 * Unregistering every RPC action after the first success means later RoomsListAction results
	 * are ignored until onStart registers again; a failed action changes nothing and the fragment
	 * keeps waiting.
	 */
	public void onRPCAction(RoomsListAction action) {
		if (action.isSuccess()) {
			application.getNetworkManager().unregisterAllRPCActions(this);
			chatRoomListener.onChatRoomsListReceived();
			setData(application.getChatManager().getRooms());
		}
	}

	protected ChatRoomListAdapter getChatRoomsAdapter() {
		return application.getAdapterFactory().createChatRoomAdapter(rooms);
	}

	protected void setData(List<RoomInfo> rooms) {
		this.rooms.clear();
		this.rooms.addAll(rooms);
		refresh();
	}

	protected void refresh() {
		chatRoomsAdapter.notifyDataSetChanged();
		// The list view is only touched while resumed; before that, notifyDataSetChanged alone
		// updates the adapter.
		if (isResumed()) {
			getListView().invalidate();
		}
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		RoomInfo info = rooms.get(position);
		chatRoomListener.onChatRoomSelected(info);
		setChatSelected(info.getRid());
	}

	public void clearSelection() {
		setChatSelected("");
	}

	/**
	 * Searches by rid; if no room matches, position stays -1 and that value goes to both the list
	 * and the adapter. Nothing happens before the adapter exists, that is, before
	 * onActivityCreated.
	 */
	public void setChatSelected(String rid) {
		if(chatRoomsAdapter != null) {
			
			int position = -1;
			for (RoomInfo ri : rooms) {
				if (ri.getRid().equals(rid)) {
					position = rooms.indexOf(ri);
					break;
				}
			}
			if (isResumed()) {
				getListView().setItemChecked(position, true);
			}

			chatRoomsAdapter.setSelectedPosition(position);
			refresh();
		}
	}

	/**
	 * On every socket connect, repeats the room request while the chat manager still holds no
	 * rooms.
	 */
	public void onApiMessage(SocketConnectedMessage action) {
		if (application.getChatManager().getRooms().isEmpty()) {
			application.getChatManager().requestRoomsList();
		}
	}

	public void setRoomsListChoiceMode(int roomsListChoiceMode) {
		this.roomsListChoiceMode = roomsListChoiceMode;
	}
}
