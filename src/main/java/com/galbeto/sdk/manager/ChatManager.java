/*
 * Wraps chat-room networking. Each request method logs and forwards to NetworkManager, and replies
 * come back to the onRPCAction overloads registered in the constructor. It caches the last rooms
 * list and tracks joined room ids, which callers set with markJoined and markLeft and which login
 * clears. It can also poll vCards on a timer or split large vCard requests into delayed batches.
 * getInstance hands out one shared instance.
 */
package com.galbeto.sdk.manager;

import android.content.Context;
import android.os.Handler;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.event.LoginEvent;
import com.galbeto.sdk.util.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;

import tn.phoenix.api.actions.rpc.chatrooms.JoinRoomAction;
import tn.phoenix.api.actions.rpc.chatrooms.RoomHistoryAction;
import tn.phoenix.api.actions.rpc.chatrooms.RoomVCardRequestAction;
import tn.phoenix.api.actions.rpc.chatrooms.RoomsListAction;
import tn.phoenix.api.actions.rpc.chatrooms.SendMessageAction;
import tn.phoenix.api.models.data.chatrooms.RoomInfo;
import tn.phoenix.api.models.data.chatrooms.SendRoomMessageResult;
import tn.phoenix.api.rpc.RPCResult;

public class ChatManager {
  DatingApplication app;
  List<String> pendingUserIds;
  private VCardLoadTask pollTask;
  private final int pollIntervalMs = 500;
  private final String logTag = "chatrooms_tag";
  private static ChatManager instance;
  /**
   * The no-argument Handler binds to the Looper of the thread that constructs the manager, so
   * batched vCard requests run on that thread, and construction fails on a thread without a
   * Looper.
   */
  private Handler handler = new Handler();
  private HashSet<String> joinedRoomIds = new HashSet<>();
  private List<RoomInfo> rooms = new ArrayList<>();
  /**
   * The Timer runs the polling task on its own background thread, separate from handler.
   */
  private Timer timer = new Timer();

  public ChatManager(Context context) {
    pendingUserIds = new ArrayList<>();
    app = (DatingApplication) context.getApplicationContext();
    app.getNetworkManager().registerRPCAction(this, RoomsListAction.class, JoinRoomAction.class, RoomHistoryAction.class, RoomVCardRequestAction.class,
        SendMessageAction.class);
    app.getEventBus().register(this, LoginEvent.class);
  }

  /**
   * The first caller's context creates the instance; later calls ignore their context argument.
   */
  public static ChatManager getInstance(Context context) {
    if (instance == null) {
      instance = new ChatManager(context);
    }
    return instance;
  }

  /**
   * Any earlier task is cancelled first, so repeated calls don't stack pollers. A cancelled
   * TimerTask can't be scheduled again, hence the new one. It first runs after 500 ms and then
   * every 500 ms.
   */
  public void startPolling() {
    if (pollTask != null) {
      pollTask.cancel();
    }
    pollTask = new VCardLoadTask(this);
    timer.schedule(pollTask, pollIntervalMs, pollIntervalMs);
  }

  /**
   * Cancelling only the task keeps the Timer thread alive, so startPolling can be called again
   * later.
   */
  public void stopPolling() {
    if (pollTask != null) {
      pollTask.cancel();
    }
  }

  /**
   * Duplicates are ignored; contains on a List makes each call linear in the number of pending
   * ids.
   */
  public void addPendingUser(String userId) {
    if (!pendingUserIds.contains(userId)) {
      pendingUserIds.add(userId);
    }
  }

  public void joinRoom(String roomId) {
    Logger.debug(logTag, "requestJoinRoom " + roomId);
    app.getNetworkManager().joinRoom(roomId);
  }

  public void leaveRoom(String roomId) {
    Logger.debug(logTag, "requestLeaveRoom " + roomId);
    app.getNetworkManager().leaveRoom(roomId);
  }

  public void quitChatRooms() {
    Logger.debug(logTag, "quitFromChatRooms");
    app.getNetworkManager().quitChatRooms();
  }

  public void requestHistory(String roomId) {
    Logger.debug(logTag, "requestChatRoomHistory " + roomId);
    app.getNetworkManager().loadRoomHistory(roomId);
  }

  public void requestVCards(List<String> ids) {
    Logger.debug(logTag, "requestChatVCards size=" + ids.size());
    app.getNetworkManager().requestRoomVCards(ids);
  }

  public void requestRoomsList() {
    app.getNetworkManager().loadRoomsList();
  }

  // Requests are split into batches of 20, each posted one poll interval after the previous
  public void requestVCardsInBatches(List<String> ids) {
    // Exactly 20 ids still go out in one immediate call. Example with 45 ids: batches [0,20),
    // [20,40) and [40,45) are posted at 0, 500 and 1000 ms, and the loop stops once end reaches
    // 45. The batches are subList views, so ids must keep its size until the last delayed task has
    // run.
    if (ids.size() <= 20) {
      requestVCards(ids);
    } else {
      Logger.debug(logTag, "requestChatVCardsByBathes size=" + ids.size());

      int bathIdx = 0;
      int start = 0;
      int end = 0;
      while (end < ids.size()) {
        start = bathIdx * 20;
        end = Math.min(start + 20, ids.size());
        final List<String> batch = ids.subList(start, end);
        final int delay = bathIdx * pollIntervalMs;
        handler.postDelayed(new VCardBatchRequestTask(this, batch), delay);
        bathIdx++;
      }
    }
  }

  public void sendMessage(String chatRoomId, String message) {
    Logger.debug(logTag, "sendChatMessage rid=" + chatRoomId + " body=" + message);
    app.getNetworkManager().sendRoomMessage(chatRoomId, message);
  }

  /**
   * The cached list is replaced only on success; a failed reply keeps the previous rooms. getRooms
   * returns this same list object, so holders see later refreshes.
   */
  public void onRPCAction(RoomsListAction action) {
    Logger.debug(logTag, "incoming RoomsListAction isSuccess=" + action.isSuccess());
    if (action.isSuccess()) {
      rooms.clear();
      List<RoomInfo> roomsList = action.getResponse().getResult().getData();
      rooms.addAll(roomsList);
    }
  }

  public void onRPCAction(JoinRoomAction action) {
    Logger.debug(logTag, "incoming JoinRoomAction isSuccess=" + action.isSuccess());
  }

  public void onRPCAction(RoomVCardRequestAction action) {
    Logger.debug(logTag, "incoming RoomVCardRequestAction isSuccess=" + action.isSuccess());
  }

  public void onRPCAction(RoomHistoryAction action) {
    Logger.debug(logTag, "incoming RoomHistoryAction isSuccess=" + action.isSuccess());
  }

  public void onRPCAction(SendMessageAction action) {
    Logger.debug(logTag, "incoming RoomHistoryAction isSuccess=" + action.isSuccess());
    // A dialog appears only when the response exists and its status is ERROR. It shows the body
    // from the result data.
    if (action.getResponse() != null && action.getResponse().getResult().getStatus() == RPCResult.Status.ERROR) {
      SendRoomMessageResult resultMsg = action.getResponse().getResult().getData();
      String body = resultMsg.getBody();
      app.getDialogHelper().showMessage(body);
    }
  }

  public List<RoomInfo> getRooms() {
    return rooms;
  }

  public boolean isJoined(String id) {
    return joinedRoomIds.contains(id);
  }

  /**
   * After login no room counts as joined until markJoined is called again.
   */
  public void onEvent(LoginEvent event) {
    joinedRoomIds.clear();
  }

  public boolean canChatPrivately() {
    // Private chat needs a paid current user and no CHAT_PRIVATE banner from the active user
    // manager.
    return app.getUserManager().getCurrentUser().isPaid() && !app.getActiveUserManager().hasBanner(BannerType.CHAT_PRIVATE);
  }

  public void markJoined(String id) {
    joinedRoomIds.add(id);
  }

  public void markLeft(String id) {
    joinedRoomIds.remove(id);
  }
}
