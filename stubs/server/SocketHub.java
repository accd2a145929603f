package server;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.AuthorizationListener;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.HandshakeData;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.listener.ConnectListener;
import com.corundumstudio.socketio.listener.DataListener;
import com.corundumstudio.socketio.listener.DisconnectListener;
import com.corundumstudio.socketio.parser.Packet;
import com.corundumstudio.socketio.parser.PacketType;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import server.Store.Mail;
import server.Store.RoomMsg;
import server.Store.User;

/**
 * The socket.io 0.9 side of the replacement server (part of the stand-in server, see
 * ReplacementServer), on netty-socketio: the handshake is authorized by the query "key" (a
 * refresh token), "rpc" events are answered by id, and "msg" and "rooms" events are pushed to the
 * sockets of the users concerned.
 */
final class SocketHub {

    private final Api api;
    private final Store store;
    private final SocketIOServer server;
    private final String httpBase;
    private final Timer later = new Timer("socket connect again", true);
    private final Map<UUID, String> userOf = new ConcurrentHashMap<UUID, String>();
    private final Map<String, Set<SocketIOClient>> clientsOf = new ConcurrentHashMap<String, Set<SocketIOClient>>();

    SocketHub(Api api, int port, String httpBase) {
        this.api = api;
        this.store = api.store;
        this.httpBase = httpBase;
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        // a restart on the same port must not wait for the last run's connections to leave TIME_WAIT
        config.getSocketConfig().setReuseAddress(true);
        // the handshake's answer goes out before its session counts as authorized, so a websocket
        // that another worker thread takes at once would be refused; one worker keeps the order
        config.setWorkerThreads(1);
        config.setAuthorizationListener(new AuthorizationListener() {
            public boolean isAuthorized(HandshakeData data) {
                return store.byRefreshToken(data.getSingleUrlParam("key")) != null;
            }
        });
        server = new SocketIOServer(config);
        server.addConnectListener(new ConnectListener() {
            public void onConnect(SocketIOClient client) {
                User u = store.byRefreshToken(client.getHandshakeData().getSingleUrlParam("key"));
                if (u == null) {
                    client.disconnect();
                    return;
                }
                userOf.put(client.getSessionId(), u.id);
                clients(u.id).add(client);
                pushCounters(u);
                connectAgain(client, u);
            }
        });
        server.addDisconnectListener(new DisconnectListener() {
            public void onDisconnect(SocketIOClient client) {
                String uid = userOf.remove(client.getSessionId());
                if (uid == null) return;
                Set<SocketIOClient> set = clients(uid);
                set.remove(client);
                if (set.isEmpty()) {
                    for (String rid : store.roomsOf(uid)) leave(rid, uid);
                }
            }
        });
        server.addEventListener("rpc", Map.class, new DataListener<Map>() {
            public void onData(SocketIOClient client, Map data, AckRequest ack) {
                String uid = userOf.get(client.getSessionId());
                JsonObject request = new Gson().toJsonTree(data).getAsJsonObject();
                JsonElement id = request.get("id");
                if (uid == null || id == null) return;
                JsonObject params = request.has("params") && request.get("params").isJsonObject()
                        ? request.getAsJsonObject("params") : new JsonObject();
                String method = request.has("method") ? request.get("method").getAsString() : "";
                JsonObject result;
                try {
                    result = rpc(store.user(uid), method, params);
                } catch (RuntimeException e) {
                    result = error(Store.obj("body", "The request failed: " + e.getMessage()));
                }
                client.sendEvent("rpc", plain(Store.obj("id", id.getAsInt(), "result", result)));
            }
        });
    }

    /** The library's own start does not tell when the port is taken; a server without its socket side would serve no app. */
    void start() throws java.io.IOException {
        io.netty.util.concurrent.Future<Void> bound = server.startAsync().awaitUninterruptibly();
        if (!bound.isSuccess()) throw new java.net.BindException(String.valueOf(bound.cause()));
    }

    void stop() {
        server.stop();
        later.cancel();
    }

    /**
     * The client's socket.io library may read the connect packet, and the counters after it, in one
     * piece with the websocket's handshake answer, before it listens for packets, and lose them; it
     * would never count itself connected. Both go once more a moment later; a client that has the
     * first connect packet ignores the second.
     */
    private void connectAgain(final SocketIOClient client, final User u) {
        later.schedule(new TimerTask() {
            public void run() {
                if (client.isChannelOpen()) {
                    client.send(new Packet(PacketType.CONNECT));
                    pushCounters(u);
                }
            }
        }, 300);
    }

    private Set<SocketIOClient> clients(String uid) {
        Set<SocketIOClient> set = clientsOf.get(uid);
        if (set == null) {
            synchronized (clientsOf) {
                set = clientsOf.get(uid);
                if (set == null) clientsOf.put(uid, set = new CopyOnWriteArraySet<SocketIOClient>());
            }
        }
        return set;
    }

    boolean isConnected(String uid) {
        return !clients(uid).isEmpty();
    }

    void disconnect(String uid) {
        for (SocketIOClient c : clients(uid)) c.disconnect();
    }

    /** One "msg" push (mail, wink, view, askForPhoto, askForPhotoUploaded, counters) to the user's sockets. */
    void push(String uid, JsonObject message) {
        Object payload = plain(message);
        for (SocketIOClient c : clients(uid)) c.sendEvent("msg", payload);
    }

    void pushCounters(User u) {
        push(u.id, Store.obj("type", "counters", "counters", store.counters(u)));
    }

    void deliverMail(Mail m, Req r) {
        User to = store.user(m.to);
        JsonObject msg = api.mailJson(r, m, to);
        // a push names its kind in "type"; the mail's own type is read from the mail lists
        msg.addProperty("type", "mail");
        push(to.id, msg);
        pushCounters(to);
    }

    /** A "rooms" push: element 0 the type, element 1 the body as a JSON string. */
    private void rooms(Iterable<String> uids, String type, JsonObject body) {
        String text = body.toString();
        for (String uid : uids) {
            for (SocketIOClient c : clients(uid)) c.sendEvent("rooms", type, text);
        }
    }

    private void leave(String rid, String uid) {
        if (store.leaveRoom(rid, uid)) rooms(store.roomMembersOf(rid), "leave", Store.obj("rid", rid, "uid", uid));
    }

    static JsonObject success(JsonElement data) {
        return Store.obj("status", "success", "data", data == null ? new JsonObject() : data);
    }

    static JsonObject error(JsonObject data) {
        return Store.obj("status", "error", "data", data);
    }

    private JsonObject rpc(User me, String method, JsonObject params) {
        Req r = new Req(httpBase);
        String rid = Api.str(params, "rid");
        if (method.equals("mail") || method.equals("wink")) {
            User to = store.user(Api.str(params, "toId"));
            if (to == null || to == me) return error(Store.obj("body", "No such member."));
            if (store.blockedEither(me.id, to.id)) return error(Store.obj("body", "This member is not available."));
            if (method.equals("wink")) {
                store.addEvent(me.id, to.id, "wink");
                push(to.id, api.activityMessage("wink", me, r));
                pushCounters(to);
                return success(null);
            }
            String message = Api.str(params, "message");
            if (message == null) return error(Store.obj("body", "Write a message."));
            Mail m = store.sendMail(me, to, Api.str(params, "subject"), message);
            deliverMail(m, r);
            return success(Store.obj("id", m.id));
        }
        if (method.equals("markAsRead")) {
            String other = Api.str(params, "toId");
            store.markRead(me.id, other);
            pushCounters(me);
            return success(null);
        }
        if (method.equals("deleteConversation")) {
            List<String> ids = new ArrayList<String>();
            if (params.has("userIds") && params.get("userIds").isJsonArray()) {
                for (JsonElement e : params.getAsJsonArray("userIds")) ids.add(e.getAsString());
            }
            return success(Store.strings(store.deleteConversations(me.id, ids)));
        }
        if (method.equals("roomList")) {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, String> e : store.roomTitles.entrySet()) {
                list.add(Store.obj("rid", e.getKey(), "title", e.getValue(), "count", store.roomMembersOf(e.getKey()).size()));
            }
            return success(list);
        }
        if (method.equals("roomJoin")) {
            Set<String> before = store.roomMembersOf(rid == null ? "" : rid);
            List<String> members = rid == null ? null : store.joinRoom(rid, me.id);
            if (members == null) return error(Store.obj("body", "This room does not exist."));
            if (!before.contains(me.id)) rooms(before, "join", Store.obj("rid", rid, "uid", me.id));
            return success(Store.strings(members));
        }
        if (method.equals("roomLeave")) {
            leave(rid, me.id);
            return success(null);
        }
        if (method.equals("roomQuit")) {
            for (String room : store.roomsOf(me.id)) leave(room, me.id);
            return success(null);
        }
        if (method.equals("roomHistory")) {
            JsonArray list = new JsonArray();
            List<RoomMsg> history;
            synchronized (store) {
                List<RoomMsg> h = store.roomHistory.get(rid);
                if (h == null) return error(Store.obj("body", "This room does not exist."));
                history = new ArrayList<RoomMsg>(h);
            }
            for (RoomMsg m : history) list.add(roomMessage(m));
            return success(list);
        }
        if (method.equals("vcard")) {
            JsonObject cards = new JsonObject();
            if (params.has("items") && params.get("items").isJsonArray()) {
                for (JsonElement e : params.getAsJsonArray("items")) {
                    User u = store.user(e.getAsString());
                    if (u != null) cards.add(u.id, api.listProfile(r, u, me));
                }
            }
            return success(cards);
        }
        if (method.equals("roomMessage")) {
            JsonObject message = params.has("message") && params.get("message").isJsonObject() ? params.getAsJsonObject("message") : new JsonObject();
            String body = Api.str(message, "body");
            if (body == null) return error(Store.obj("reason", "empty", "body", "Write a message."));
            if (rid == null || !store.roomMembersOf(rid).contains(me.id)) return error(Store.obj("reason", "notJoined", "body", "Join the room first."));
            RoomMsg m = store.roomMessage(rid, me.id, body);
            // every member hears it, the sender too: the client shows its own line when it comes back
            rooms(store.roomMembersOf(rid), "message", roomMessage(m));
            return success(Store.obj("body", body));
        }
        return error(Store.obj("body", "Unknown method " + method));
    }

    private static JsonObject roomMessage(RoomMsg m) {
        return Store.obj("uid", m.uid, "rid", m.rid, "data", Store.obj("body", m.body, "time", m.time / 1000));
    }

    /** Gson tree to plain maps, lists and values, which the socket library writes as JSON. */
    static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) m.put(x.getKey(), plain(x.getValue()));
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<Object>();
            for (JsonElement x : e.getAsJsonArray()) l.add(plain(x));
            return l;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) {
            double d = p.getAsDouble();
            return d == Math.rint(d) && Math.abs(d) < 9e15 ? (Object) p.getAsLong() : (Object) d;
        }
        return p.getAsString();
    }
}
