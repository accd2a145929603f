package tn.phoenix.api;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tn.phoenix.api.actions.AuthAction;
import tn.phoenix.api.actions.RefreshTokenAction;
import tn.phoenix.api.actions.ServerAction;
import tn.phoenix.api.core.okhttp.FileParamValue;
import tn.phoenix.api.core.okhttp.InputStreamRequestBody;
import tn.phoenix.api.core.okhttp.MultipleParamsValue;
import tn.phoenix.api.core.okhttp.OkHttpNotSuccessException;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.util.Debug;
import tn.phoenix.api.models.data.AuthData;
import tn.phoenix.api.models.messages.ApiMessage;
import tn.phoenix.api.models.messages.RefreshTokenReceivedEvent;
import tn.phoenix.api.models.messages.ServerMessage;
import tn.phoenix.api.models.rpc.BaseRoomMessage;
import tn.phoenix.api.rpc.RPCAction;

/**
 * Runs ServerActions over HTTP and RPCActions over the socket. A finished action (with its
 * response, or with its exception on failure) is handed to the methods onServerAction(X) of the
 * objects registered for its class, on the main thread.
 */
public class PhoenixAPI {

    private static final String SERVER_ACTION_METHOD = "onServerAction";
    private static final String API_MESSAGE_METHOD = "onApiMessage";
    /**
     * Where RefreshTokenReceiver keeps a refresh token handed over by the install referrer.
     */
    private static final String REFERRER_REFRESH_TOKEN_KEY = "refresh_token_key";
    private static final int HTTP_UNAUTHORIZED = 401;

    private final Context context;
    private final String serverUrl;
    private final String userAgent;
    private final Debug debug;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final EventBus actionBus = new EventBus();
    private final StorageManager storageManager;
    private final SocketManager socketManager;
    private ServerSession session;
    private String ipAddressCookie;
    /**
     * Actions refused with 401 while a RefreshTokenAction is under way; sent again once it ends.
     */
    private List<ServerAction> waitingForToken;
    /**
     * Actions sent again after a token refresh; a further 401 for one of them is not retried.
     */
    private final Set<ServerAction> resentAfterRefresh = new HashSet<>();

    private PhoenixAPI(Builder builder) {
        context = builder.context;
        serverUrl = builder.serverUrl;
        userAgent = builder.userAgent;
        debug = new Debug(builder.debug);
        storageManager = new StorageManager(context);
        session = storageManager.getSession();
        if (session == null) {
            session = new ServerSession(context);
        }
        // The socket listens on its own port, the one after the HTTP port of the server URL.
        Uri uri = Uri.parse(serverUrl);
        int httpPort = uri.getPort() != -1 ? uri.getPort() : ("https".equals(uri.getScheme()) ? 443 : 80);
        socketManager = new SocketManager(uri.getScheme() + "://" + uri.getHost(), httpPort + 1, debug, client);
        EventBus.getDefault().register(this, API_MESSAGE_METHOD, RefreshTokenReceivedEvent.class);

        String refreshToken = session.getRefreshToken();
        if (TextUtils.isEmpty(refreshToken)) {
            refreshToken = getReferrerRefreshToken();
        }
        if (!TextUtils.isEmpty(refreshToken)) {
            executeAction(new RefreshTokenAction(refreshToken));
        }
    }

    private String getReferrerRefreshToken() {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(REFERRER_REFRESH_TOKEN_KEY, null);
    }

    /**
     * A refresh token arrived with the install referrer: it opens a session.
     */
    public void onApiMessage(RefreshTokenReceivedEvent event) {
        String refreshToken = getReferrerRefreshToken();
        if (!TextUtils.isEmpty(refreshToken)) {
            executeAction(new RefreshTokenAction(refreshToken));
        }
    }

    public void executeAction(ServerAction action) {
        Map<String, ParamValue<?>> params = new LinkedHashMap<>();
        action.onRequestCreate(params, session);
        String url = action.getUrl();
        if (!url.startsWith("http")) {
            // isSecure() actions ride on the scheme of the server URL: an https base carries them
            // over TLS, a plain http base (a local server) is used as it is.
            url = serverUrl + url;
        }
        Request.Builder request = new Request.Builder().tag(this);
        for (Map.Entry<String, String> header : getHeaders().entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        if (action.getType() == ServerAction.RequestType.GET) {
            String query = createQuery(params);
            if (query.length() > 0) {
                url += (url.contains("?") ? "&" : "?") + query;
            }
            request.url(url).get();
        } else {
            request.url(url).post(createBody(params));
        }
        debug.logD("request: " + url);
        action.setRequestStartTime(System.currentTimeMillis());
        client.newCall(request.build()).enqueue(new ActionResponseHandler(action));
    }

    private static String createQuery(Map<String, ParamValue<?>> params) {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, ParamValue<?>> param : params.entrySet()) {
                for (String value : getValues(param.getValue())) {
                    if (query.length() > 0) {
                        query.append('&');
                    }
                    query.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(value, "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return query.toString();
    }

    /**
     * A form body, or a multipart one when a file goes with the parameters.
     */
    private static RequestBody createBody(Map<String, ParamValue<?>> params) {
        boolean hasFile = false;
        for (ParamValue<?> value : params.values()) {
            hasFile |= value instanceof FileParamValue;
        }
        if (!hasFile) {
            FormEncodingBuilder form = new FormEncodingBuilder();
            for (Map.Entry<String, ParamValue<?>> param : params.entrySet()) {
                for (String value : getValues(param.getValue())) {
                    form.add(param.getKey(), value);
                }
            }
            return form.build();
        }
        MultipartBuilder multipart = new MultipartBuilder().type(MultipartBuilder.FORM);
        for (Map.Entry<String, ParamValue<?>> param : params.entrySet()) {
            if (param.getValue() instanceof FileParamValue) {
                FileParamValue file = (FileParamValue) param.getValue();
                String contentType = URLConnection.guessContentTypeFromName(file.getFileName());
                multipart.addFormDataPart(param.getKey(), file.getFileName(), InputStreamRequestBody.create(file.get(),
                        contentType != null ? contentType : "application/octet-stream"));
            } else {
                for (String value : getValues(param.getValue())) {
                    multipart.addFormDataPart(param.getKey(), value);
                }
            }
        }
        return multipart.build();
    }

    /**
     * The text values of a parameter: one, one for each element of a MultipleParamsValue (the
     * key is repeated), none for null.
     */
    private static List<String> getValues(ParamValue<?> paramValue) {
        List<String> values = new ArrayList<>();
        if (paramValue instanceof MultipleParamsValue) {
            for (Object value : ((MultipleParamsValue<?>) paramValue).get()) {
                if (value != null) {
                    values.add(String.valueOf(value));
                }
            }
        } else if (paramValue != null && paramValue.get() != null) {
            values.add(String.valueOf(paramValue.get()));
        }
        return values;
    }

    private final class ActionResponseHandler extends ServerResponseHandler {

        ActionResponseHandler(ServerAction serverAction) {
            super(serverAction, debug, executor, mainHandler);
        }

        @Override
        public void onSuccess(ServerAction action) {
            resentAfterRefresh.remove(action);
            if (action instanceof AuthAction && action.isSuccess()) {
                AuthData authData = ((AuthAction) action).getResponse().getData();
                if (authData != null) {
                    session.setAuthData(authData);
                    storageManager.storeSession(session);
                }
            }
            actionBus.post(action);
            if (action instanceof RefreshTokenAction) {
                resendWaitingActions(action.isSuccess());
            }
        }

        @Override
        public void onFailure(Throwable throwable, ServerAction action) {
            boolean alreadyResent = resentAfterRefresh.remove(action);
            if (throwable instanceof OkHttpNotSuccessException
                    && ((OkHttpNotSuccessException) throwable).getResponse().code() == HTTP_UNAUTHORIZED
                    && !(action instanceof RefreshTokenAction) && !TextUtils.isEmpty(session.getRefreshToken())
                    && !alreadyResent) {
                // The access token was refused: the action goes again after a token refresh.
                if (waitingForToken == null) {
                    waitingForToken = new ArrayList<>();
                    executeAction(new RefreshTokenAction(session.getRefreshToken()));
                }
                waitingForToken.add(action);
                return;
            }
            action.setException(throwable);
            actionBus.post(action);
            if (action instanceof RefreshTokenAction) {
                resendWaitingActions(false);
            }
        }
    }

    /**
     * After a token refresh the waiting actions are sent again; when it failed, the session is
     * over and they fail as well.
     */
    private void resendWaitingActions(boolean refreshed) {
        List<ServerAction> actions = waitingForToken;
        waitingForToken = null;
        if (!refreshed && actions != null) {
            clearSession();
        }
        if (actions != null) {
            for (ServerAction action : actions) {
                if (refreshed) {
                    resentAfterRefresh.add(action);
                    executeAction(action);
                } else {
                    action.setException(new IllegalStateException("session expired"));
                    actionBus.post(action);
                }
            }
        }
    }

    public void executeRPCAction(RPCAction action) {
        socketManager.executeRPCAction(action);
    }

    public void registerServerAction(Object handler, Class<? extends ServerAction> serverAction,
                                     Class<? extends ServerAction>... others) {
        actionBus.register(handler, SERVER_ACTION_METHOD, serverAction, others);
    }

    public void registerServerActions(Object handler) {
        // Registering every action type covers any type registered before, so those are dropped
        // first: the bus refuses a second registration of the same subscriber and type.
        actionBus.unregister(handler);
        actionBus.register(handler, SERVER_ACTION_METHOD);
    }

    /**
     * A null or empty serverActions (a varargs call with none) unregisters the handler from every
     * action.
     */
    public void unregisterServerActions(Object handler, Class<? extends ServerAction>[] serverActions) {
        if (serverActions != null && serverActions.length > 0) {
            actionBus.unregister(handler, serverActions);
        } else {
            actionBus.unregister(handler);
        }
    }

    public void unregisterServerAction(Object handler, Class<? extends ServerAction> serverAction) {
        actionBus.unregister(handler, serverAction);
    }

    public void registerRPCAction(Object handler, Class<? extends RPCAction> rpcAction,
                                  Class<? extends RPCAction>... others) {
        socketManager.registerRPCAction(handler, rpcAction, others);
    }

    public void unregisterRPCActions(Object handler, Class<? extends RPCAction>[] rpcActions) {
        socketManager.unregisterRPCActions(handler, rpcActions != null && rpcActions.length == 0 ? null : rpcActions);
    }

    public void registerRoomMessage(Object handler, Class<? extends BaseRoomMessage> roomMessage,
                                    Class<? extends BaseRoomMessage>... others) {
        socketManager.registerRoomMessage(handler, roomMessage, others);
    }

    public void unregisterRoomMessages(Object handler) {
        socketManager.unregisterRoomMessages(handler);
    }

    public void registerServerMessage(Object handler, Class<? extends ServerMessage> serverMessage) {
        socketManager.registerServerMessage(handler, serverMessage);
    }

    /**
     * API messages (socket connected, refresh token received) go over the default EventBus to
     * methods named onApiMessage.
     */
    public void registerApiMessage(Object handler, Class<? extends ApiMessage> apiMessage) {
        EventBus.getDefault().register(handler, API_MESSAGE_METHOD, apiMessage);
    }

    public void unregisterApiMessage(Object handler, Class<? extends ApiMessage> apiMessage) {
        EventBus.getDefault().unregister(handler, apiMessage);
    }

    public ServerSession getSession() {
        return session;
    }

    /**
     * Forgets the tokens, in memory and in storage; the device ids stay.
     */
    public void clearSession() {
        session.clearTokens();
        storageManager.clear();
    }

    /**
     * Cancels every request under way.
     */
    public void stopRequests() {
        client.cancel(this);
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void destroy() {
        socketManager.destroy();
    }

    public void connectToWebSocket() {
        socketManager.connectSocket(session);
    }

    public boolean isSocketConnected() {
        return socketManager.isConnected();
    }

    /**
     * The headers of every request, also used by the image loader: User-Agent, the bearer token
     * of a live session and the IP address cookie once set.
     */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        if (userAgent != null) {
            headers.put("User-Agent", userAgent);
        }
        if (session.isAlive()) {
            headers.put("Authorization", "Bearer " + session.getAccessToken());
        }
        if (ipAddressCookie != null) {
            headers.put("Cookie", "ipAddress=" + ipAddressCookie);
        }
        return headers;
    }

    public void setIpAddressCookie(String ipAddress) {
        ipAddressCookie = ipAddress;
    }

    public static class Builder {
        private final Context context;
        private String serverUrl;
        private boolean debug;
        private String userAgent;
        private boolean isTrunk;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setServerUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        /**
         * Marks a development (trunk) server.
         */
        public Builder setIsTrunk(boolean isTrunk) {
            this.isTrunk = isTrunk;
            return this;
        }

        public PhoenixAPI create() {
            return new PhoenixAPI(this);
        }
    }
}
