/*
 * Runs one registered session through a live ReplacementServer on a free local port, checking each
 * HTTP style and then the socket in one ordered test, since every later step needs the session
 * that registration opens. Finished actions and pushed messages reach the test through the
 * onServerAction, onRPCAction and onApiMessage methods, which only append to the shared delivered
 * list. await then polls that list by type while draining the main looper, so each executeAction
 * is followed by an await for the same class.
 */
package tn.phoenix.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ReplacementServer;
import tn.phoenix.api.actions.FunnelAction;
import tn.phoenix.api.models.data.funnel.FunnelData;
import tn.phoenix.api.actions.ProfileAction;
import tn.phoenix.api.actions.RefreshTokenAction;
import tn.phoenix.api.actions.RegistrationAction;
import tn.phoenix.api.actions.UploadPhotoAction;
import tn.phoenix.api.actions.rpc.chatrooms.RoomsListAction;
import tn.phoenix.api.models.data.AuthData;
import tn.phoenix.api.models.data.profile.Gender;
import tn.phoenix.api.models.messages.CountersMessage;
import tn.phoenix.api.models.messages.SocketConnectedMessage;

/**
 * PhoenixAPI against the replacement server: form POST (registration), GET (token refresh),
 * multipart (photo upload), a refused access token, and the socket (a pushed message, an RPC).
 */
@RunWith(RobolectricTestRunner.class)
public class PhoenixAPITest {

    private ReplacementServer server;
    private PhoenixAPI api;
    /**
     * A plain list: await removes from it inside its for-each loop, which is fine only because it
     * returns right after the removal.
     */
    private final List<Object> delivered = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Binding port 0 lets the system pick a free port, which is then released for the server;
        // ports above 65000 are retried so that port + 1, also handed to the server, stays below
        // 65536.
        int port;
        do {
            ServerSocket probe = new ServerSocket(0);
            port = probe.getLocalPort();
            probe.close();
        } while (port > 65000);
        server = new ReplacementServer(port, port + 1);
        server.start();
        // The client's base URL points at the same port the server was started on.
        api = new PhoenixAPI.Builder(RuntimeEnvironment.getApplication())
                .setServerUrl("http://127.0.0.1:" + port).setUserAgent("test").create();
        api.registerServerActions(this);
    }

    @After
    public void tearDown() {
        // The client is torn down before the server, so the server is still running while the
        // client shuts down.
        api.destroy();
        server.stop();
    }

    public void onServerAction(RegistrationAction action) {
        delivered.add(action);
    }

    public void onServerAction(FunnelAction action) {
        delivered.add(action);
    }

    public void onServerAction(RefreshTokenAction action) {
        delivered.add(action);
    }

    public void onServerAction(UploadPhotoAction action) {
        delivered.add(action);
    }

    public void onServerAction(ProfileAction action) {
        delivered.add(action);
    }

    public void onRPCAction(RoomsListAction action) {
        delivered.add(action);
    }

    public void onRPCAction(CountersMessage message) {
        delivered.add(message);
    }

    public void onApiMessage(SocketConnectedMessage message) {
        delivered.add(message);
    }

    /**
     * Polls up to 500 times, idling the main looper and sleeping 20 ms each round, so it gives up
     * after roughly 10 seconds plus the idle time. Only the first matching item is removed, so a
     * second await for the same type needs a second delivery. On timeout the AssertionError names
     * the missing type.
     */
    private <T> T await(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Object o : delivered) {
                if (type.isInstance(o)) {
                    delivered.remove(o);
                    return type.cast(o);
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("nothing delivered: " + type.getSimpleName());
    }

    @Test
    public void runsActionsOverHttpAndSocket() throws Exception {
        // form POST: registration opens the session
        RegistrationAction registration = new RegistrationAction("ann@example.com", "secret1", null,
                new Date(90, 0, 1), Gender.FEMALE, "New York", null, null);
        api.executeAction(registration);
        assertTrue(await(RegistrationAction.class).isSuccess());
        assertTrue(api.getSession().isAlive());
        String refreshToken = api.getSession().getRefreshToken();
        // The Authorization header is derived from the session's current access token, as "Bearer
        // " followed by the token.
        assertEquals("Bearer " + api.getSession().getAccessToken(), api.getHeaders().get("Authorization"));
        // the funnel step that follows a registration; the own profile is refused until it is done
        api.executeAction(new FunnelAction(new FunnelData()));
        assertTrue(await(FunnelAction.class).isSuccess());

        // GET with a query: a new access token, the same refresh token
        String oldAccess = api.getSession().getAccessToken();
        api.executeAction(new RefreshTokenAction(refreshToken));
        assertTrue(await(RefreshTokenAction.class).isSuccess());
        // The refresh must replace the access token; only the refresh token is expected to stay
        // the same.
        assertFalse(oldAccess.equals(api.getSession().getAccessToken()));
        assertEquals(refreshToken, api.getSession().getRefreshToken());

        // multipart: the uploaded photo comes back with its id
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        api.executeAction(new UploadPhotoAction(new ByteArrayInputStream(png.toByteArray()), "face.png", null));
        UploadPhotoAction upload = await(UploadPhotoAction.class);
        assertTrue(upload.isSuccess());
        assertNotNull(upload.getResponse().getData().getPhotoId());

        // a refused access token: refreshed, then the action goes again and succeeds
        api.getSession().setAuthData(new Gson().fromJson(
                "{\"access_token\":\"expired\",\"refresh_token\":\"" + refreshToken + "\"}", AuthData.class));
        api.executeAction(new ProfileAction());
        // await matches by type only, so these two awaits check that both actions arrived, not the
        // order in which they arrived.
        assertTrue(await(RefreshTokenAction.class).isSuccess());
        ProfileAction profile = await(ProfileAction.class);
        assertTrue(profile.isSuccess());
        assertEquals("ann", profile.getResponse().getData().getLogin());

        // socket: counters are pushed on connect, an RPC is answered by id
        api.registerServerMessage(this, CountersMessage.class);
        api.registerRPCAction(this, RoomsListAction.class);
        api.registerApiMessage(this, SocketConnectedMessage.class);
        api.connectToWebSocket();
        // Waiting for the connected message first means isSocketConnected below is checked after
        // the socket is actually up.
        await(SocketConnectedMessage.class);
        assertNotNull(await(CountersMessage.class));
        assertTrue(api.isSocketConnected());
        api.executeRPCAction(new RoomsListAction());
        RoomsListAction rooms = await(RoomsListAction.class);
        assertTrue(rooms.isSuccess());
        assertFalse(rooms.getResponse().getResult().getData().isEmpty());
        // Only the api-message registration is undone here; the other registrations end with
        // api.destroy in tearDown.
        api.unregisterApiMessage(this, SocketConnectedMessage.class);
    }
}
