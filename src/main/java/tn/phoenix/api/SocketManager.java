/*
 * Keeps one Socket.IO connection to the server and turns its three event channels into bus events.
 * RPC replies go to rpcBus, server notifications go to messageBus, room events go to
 * roomMessagesBus, and a connect notice goes to the default bus. Callers connect with a
 * ServerSession and send RPCAction objects through executeRPCAction. That method gives each action
 * an increasing id and keeps it in rpcActions until a reply with that id arrives. The reply is
 * then parsed into the response type named by the action's generic superclass, and the action
 * itself is posted back on the main thread.
 */
package tn.phoenix.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.socketio.Acknowledge;
import com.koushikdutta.async.http.socketio.ConnectCallback;
import com.koushikdutta.async.http.socketio.EventCallback;
import com.koushikdutta.async.http.socketio.SocketIOClient;
import com.koushikdutta.async.http.socketio.SocketIORequest;
import com.squareup.okhttp.OkHttpClient;

import de.greenrobot.event.EventBus;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tn.phoenix.api.core.util.Debug;
import tn.phoenix.api.models.data.MailMessage;
import tn.phoenix.api.models.messages.AskForPhotoMessage;
import tn.phoenix.api.models.messages.CountersMessage;
import tn.phoenix.api.models.messages.ServerMessage;
import tn.phoenix.api.models.messages.ServerMessageType;
import tn.phoenix.api.models.messages.SocketConnectedMessage;
import tn.phoenix.api.models.messages.ViewMessage;
import tn.phoenix.api.models.messages.WinkMessage;
import tn.phoenix.api.models.rpc.BaseRoomMessage;
import tn.phoenix.api.models.rpc.ChatRoomMessage;
import tn.phoenix.api.models.rpc.CloseRoomMessage;
import tn.phoenix.api.models.rpc.RoomMessageType;
import tn.phoenix.api.models.rpc.UserJoinedRoomMessage;
import tn.phoenix.api.models.rpc.UserLeftRoomMessage;
import tn.phoenix.api.rpc.RPCAction;
import tn.phoenix.api.rpc.RPCResponse;

public class SocketManager {

    final Debug debug;
    final EventBus rpcBus;
    final EventBus messageBus;
    final EventBus apiBus;
    final EventBus roomMessagesBus;

    /**
     * Subscriber method name passed to every register call on all three buses, so message and room
     * subscribers also receive their events in a method named onRPCAction.
     */
    private static final String METHOD_NAME = "onRPCAction";
    private static final String RPC = "rpc";
    private static final String MSG = "msg";
    private static final String ROOMS = "rooms";

    /**
     * Static, so one parser built by GsonConfig is shared by every SocketManager instance.
     */
    private static Gson gson;
    private final String serverUrl;
    private final int socketPort;
    private final OkHttpClient okHttpClient;
    /**
     * Source of RPC ids; incrementAndGet makes the first id 1.
     */
    private AtomicInteger messageId = new AtomicInteger(0);
    /**
     * Exclusive bound for the random t query value, so t lies in 0..32766.
     */
    private static final int RAND_MAX = Short.MAX_VALUE;

    /**
     * Pending actions keyed by id: filled by executeRPCAction before emitting, emptied by
     * rpcEventCallback once the matching reply is posted; replies with ids not in the table are
     * ignored.
     */
    Hashtable<Integer, RPCAction> rpcActions = new Hashtable<>();

    /**
     * Volatile because it is assigned in the connect callback and cleared by destroy, while
     * executeRPCAction and isConnected read it from other calls.
     */
    volatile SocketIOClient socketIOClient;
    // socket callbacks come on the client's own thread; subscribers are called on the main thread
    private final Handler handler = new Handler(Looper.getMainLooper());


    public SocketManager(String serverUrl, int socketPort, Debug debug, OkHttpClient okHttpClient) {
        this.debug = debug;
        this.serverUrl = serverUrl;
        this.socketPort = socketPort;

        // The rpc, message and room buses are private instances, so their subscribers only see
        // this manager's events; apiBus is the process-wide default bus.
        rpcBus = new EventBus();
        messageBus = new EventBus();
        apiBus = EventBus.getDefault();
        roomMessagesBus = new EventBus();

       this.okHttpClient = okHttpClient;
    }

    /**
     * The handler runs queued runnables one at a time in order, so subscribers receive events in
     * the order the socket callbacks posted them.
     */
    private void post(final EventBus bus, final Object event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                bus.post(event);
            }
        });
    }

    final Gson getGson() {
        if (gson == null) {
            gson = GsonConfig.createGson();
        }
        return gson;
    }

    /**
     * Does nothing when the session is null or not alive. The connect is asynchronous: on success
     * the new client replaces any connected one, gets the three listeners and a
     * SocketConnectedMessage is posted; on failure the error is only logged and no event is
     * posted.
     */
    synchronized void connectSocket(ServerSession serverSession) {
        if(serverSession != null && serverSession.isAlive()) {
            if(isConnected()) {
                destroy();
            }

            StringBuilder url = new StringBuilder();
            Random random = new Random();
            // Yields a path such as "/?t=1234&key=" followed by the refresh token and
            // "&platform=androidApp".
            url.append("/?t=").append(random.nextInt(RAND_MAX));
            url.append("&key=").append(serverSession.getRefreshToken());
            url.append("&platform=androidApp");

            // serverUrl must hold scheme and host without a port, since the port is appended after
            // a colon.
            SocketIORequest request = new SocketIORequest(serverUrl + ":" + socketPort + url.toString());
            // the handshake's connection is not reused for the websocket, which goes on a new one
            request.setHeader("Connection", "close");
            SocketIOClient.connect(AsyncHttpClient.getDefaultInstance(), request, new ConnectCallback() {
                        @Override
                        public void onConnectCompleted(Exception ex, SocketIOClient client) {
                            if(ex == null) {
                                debug.logD("socket connected");
                                // Another connect may have completed while this one was pending,
                                // so any live client is torn down before being replaced.
                                if(isConnected()) {
                                    destroy();
                                }

                                socketIOClient = client;
                                socketIOClient.on(RPC, rpcEventCallback);
                                socketIOClient.on(MSG, msgEventCallback);
                                socketIOClient.on(ROOMS, roomsEventCallback);

                                post(apiBus, new SocketConnectedMessage());
                            } else {
                                debug.logE("socket error");
                                ex.printStackTrace();
                            }
                        }
                    });
        }
    }

    EventCallback rpcEventCallback = new EventCallback() {

        @Override
        public void onEvent(JSONArray jsonArray, Acknowledge acknowledge) {
            try {
                // Only element 0 of the event array is read. If parsing or anything after it
                // throws, the exception is printed and the action stays in rpcActions.
                JSONObject responseObj = jsonArray.getJSONObject(0);

                if (responseObj.has("id")) {
                    int id = responseObj.getInt("id");
                    if (rpcActions.containsKey(id)) {
                        RPCAction action = rpcActions.get(id);

                        RPCResponse response = parseResponseData(responseObj.toString(), action);
                        // Logs the elapsed time since the request was emitted, in the form "[
                        // method ] : 120ms".
                        debug.logD("ServerTime", getRequestProcessingTime(action) + "\n");
                        action.setResponse(response);
                        post(rpcBus, action);
                        // Removal after post is enough, because post only queues the delivery and
                        // subscribers run later on the main thread.
                        rpcActions.remove(id);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    EventCallback roomsEventCallback = new EventCallback() {
        @Override
        public void onEvent(JSONArray jsonArray, Acknowledge acknowledge) {
            try {
                // Room events arrive as [type, json], e.g. "join" becomes JOIN after upper-casing
                // with Locale.ROOT. An unknown name makes valueOf throw, so the event is dropped;
                // enum values without a case here leave message null and nothing is posted.
                String typeStr = jsonArray.getString(0);
                String messageData = jsonArray.getString(1);
                RoomMessageType type = RoomMessageType.valueOf(typeStr.toUpperCase(Locale.ROOT));

                BaseRoomMessage message = null;
                switch (type) {
                    case JOIN:
                        message = getGson().fromJson(messageData, UserJoinedRoomMessage.class);
                        break;

                    case LEAVE:
                        message = getGson().fromJson(messageData, UserLeftRoomMessage.class);
                        break;

                    case MESSAGE:
                        message = getGson().fromJson(messageData, ChatRoomMessage.class);
                        break;

                    case REPLACE:
                        message = getGson().fromJson(messageData, CloseRoomMessage.class);
                        break;
                }

                if (message != null) {
                    post(roomMessagesBus, message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    EventCallback msgEventCallback = new EventCallback() {
        @Override
        public void onEvent(JSONArray jsonArray, Acknowledge acknowledge) {
            try {
                // A single msg event can carry several objects. An item without a string type, or
                // not an object, throws out of the loop, and every item after it is dropped.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject messageObj = jsonArray.getJSONObject(i);
                    ServerMessageType messageType = ServerMessageType.getValueFor(messageObj.getString("type"));

                    // getValueFor returning null means an unrecognised type, which is skipped.
                    if(messageType != null) {
                        ServerMessage message = null;
                        switch (messageType) {
                            case MAIL:
                                // Mail items without an id are skipped.
                                if (messageObj.has("id")) {
                                    message = getGson().fromJson(messageObj.toString(), MailMessage.class);
                                }
                                break;

                            case WINK:
                                message = getGson().fromJson(messageObj.toString(), WinkMessage.class);
                                break;

                            case VIEW:
                                message = getGson().fromJson(messageObj.toString(), ViewMessage.class);
                                break;

                            // Both photo request types parse into the same AskForPhotoMessage
                            // class.
                            case ASK_FOR_PHOTO:
                            case ASK_FOR_PHOTO_UPLOADED:
                                message = getGson().fromJson(messageObj.toString(), AskForPhotoMessage.class);
                                break;

                            case COUNTERS:
                                message = getGson().fromJson(messageObj.toString(), CountersMessage.class);
                                break;
                        }

                        if(message != null) {
                            post(messageBus, message);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public void executeRPCAction(RPCAction rpcAction) {
        // When not connected the action is dropped silently and gets no id. The client is read
        // once, as the socket thread may replace or clear it meanwhile.
        SocketIOClient client = socketIOClient;
        if(client != null && client.isConnected()) {
            try {
                // The id is set before serializing, so the emitted JSON carries it and the reply
                // can be matched.
                rpcAction.setId(messageId.incrementAndGet());
                String json = getGson().toJson(rpcAction);

                // The Gson output is re-parsed into a JSONObject and wrapped in a one-element
                // array, because emit takes a JSONArray.
                JSONObject jsonObj = new JSONObject(json);
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(jsonObj);

                // Registered before emit, so a reply handled on the socket thread right after the
                // send still finds the action.
                rpcActions.put(rpcAction.getId(), rpcAction);

                client.emit(RPC, jsonArray);
                // Read by getRequestProcessingTime when the reply arrives.
                rpcAction.setRequestStartTime(System.currentTimeMillis());
            } catch (JSONException e) {
                // A failure here comes from re-parsing, before the put, so the action keeps its
                // new id but is neither pending nor sent.
                e.printStackTrace();
            }
        }

    }

    /**
     * Acts only while the client reports connected; otherwise the field keeps the old client until
     * the next successful connect replaces it. Entries in rpcActions are left as they are.
     */
    public void destroy(){
        if(isConnected()) {
            socketIOClient.removeListener(RPC, rpcEventCallback);
            socketIOClient.removeListener(MSG, msgEventCallback);
            socketIOClient.removeListener(ROOMS, roomsEventCallback);
            socketIOClient.disconnect();
            socketIOClient = null;
        }
    }

    public boolean isConnected() {
        return socketIOClient != null && socketIOClient.isConnected();
    }

    /**
     * Walks up from the action's class to the class whose direct superclass is RPCAction, and
     * parses the whole reply into that class's first type argument. For example, Foo extends
     * RPCAction<FooResponse> parses into FooResponse. If a class on the way has a non-generic
     * superclass, an empty RPCResponse is returned; a Gson failure or a null result gives the same
     * fallback.
     */
    @SuppressWarnings({"unchecked"})
    protected RPCResponse parseResponseData(String data, RPCAction action) {
        Class currentClass = action.getClass();
        Type typeParamClass = null;
        // walk up to the direct subclass of RPCAction and take its type argument
        while (!Object.class.equals(currentClass) && currentClass != null) {
            Type genericType = currentClass.getGenericSuperclass();
            if (!(genericType instanceof ParameterizedType)) {
                return new RPCResponse<>();
            }
            Type[] typeArguments = ((ParameterizedType) genericType).getActualTypeArguments();
            // Intermediate generic classes above the action are stepped over until the superclass
            // is RPCAction itself.
            if (currentClass.getSuperclass().equals(RPCAction.class) && typeArguments.length > 0) {
                typeParamClass = typeArguments[0];
                break;
            }
            currentClass = currentClass.getSuperclass();
        }

        RPCResponse response = null;
        try {
            response = getGson().fromJson(data, typeParamClass);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (response == null) {
            response = new RPCResponse<>();
        }
        return response;
    }

    final String getRequestProcessingTime(RPCAction action) {
        long serverTime = System.currentTimeMillis() - action.getRequestStartTime();
        return "[ " + action.getMethod() + " ] : " + String.valueOf(serverTime) + "ms";
    }

    /**
     * Subscribes the object's onRPCAction methods only for the given action classes.
     */
    public void registerRPCAction(Object object, Class<? extends RPCAction> eventType, Class<? extends RPCAction>... additionalEventTypes) {
        if(rpcBus != null) {
            rpcBus.register(object, METHOD_NAME, eventType, additionalEventTypes);
        }
    }

    public void registerRPCActions(Object object) {
        if (rpcBus != null) {
            rpcBus.register(object, METHOD_NAME);
        }
    }

    /**
     * A null array unregisters the object from every action type.
     */
    public void unregisterRPCActions(Object object, Class<? extends RPCAction>[] eventTypes) {
        if (rpcBus != null)
            if(eventTypes != null)
                rpcBus.unregister(object, eventTypes);
            else {
                rpcBus.unregister(object);
            }
    }

    public void registerServerMessage(Object object, Class<? extends ServerMessage> eventType, Class<? extends ServerMessage>... additionalEventTypes) {
        if(messageBus != null) {
            messageBus.register(object, METHOD_NAME, eventType, additionalEventTypes);
        }
    }

    public void registerServerMessages(Object object) {
        if (messageBus != null) {
            messageBus.register(object, METHOD_NAME);
        }
    }

    /**
     * Registers each given type in its own call; a null array subscribes to every message type.
     */
    public void registerServerMessages(Object object, Class<? extends ServerMessage>[] eventTypes) {
        if (messageBus != null)
            if(eventTypes != null)
                for (Class<? extends ServerMessage> eventType : eventTypes) {
                    messageBus.register(object, METHOD_NAME, eventType);
                }
            else {
                messageBus.register(object, METHOD_NAME);
            }
    }

    /**
     * A null array unregisters the object from every message type.
     */
    public void unregisterServerMessages(Object object, Class<? extends ServerMessage>[] eventTypes) {
        if (messageBus != null)
            if(eventTypes != null)
                messageBus.unregister(object, eventTypes);
            else {
                messageBus.unregister(object);
            }
    }

    public void registerRoomMessage(Object object, Class<? extends BaseRoomMessage> eventType, Class<? extends BaseRoomMessage>... additionalEventTypes) {
        if(roomMessagesBus != null) {
            roomMessagesBus.register(object, METHOD_NAME, eventType, additionalEventTypes);
        }
    }

    /**
     * Removes the object from every room message type at once.
     */
    public void unregisterRoomMessages(Object object) {
        if (roomMessagesBus != null) {
            roomMessagesBus.unregister(object);
        }
    }

    /**
     * The buses are exposed so callers can post or subscribe outside the register helpers.
     */
    public EventBus getRpcBus() {
        return rpcBus;
    }

    public EventBus getRoomMessagesBus() {
        return roomMessagesBus;
    }

    public EventBus getMessagesBus() {
        return messageBus;
    }

}
