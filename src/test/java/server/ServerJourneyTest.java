package server;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galbeto.sdk.CoreTest;
import com.galbeto.sdk.StringResourceIds;
import com.ralreren.AppServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tn.phoenix.api.PhoenixAPI;
import tn.phoenix.api.actions.AddUserLikeAction;
import tn.phoenix.api.actions.ProfileAction;
import tn.phoenix.api.actions.RegistrationAction;
import tn.phoenix.api.actions.SearchAction;
import tn.phoenix.api.actions.WhoLikedMeAction;
import tn.phoenix.api.actions.rpc.SendMailAction;
import tn.phoenix.api.actions.rpc.SendWinkAction;
import tn.phoenix.api.models.data.MailMessage;
import tn.phoenix.api.models.data.WhoLikedMeUser;
import tn.phoenix.api.models.data.profile.Gender;
import tn.phoenix.api.models.data.profile.Profile;
import tn.phoenix.api.models.messages.WinkMessage;

/**
 * Two members meet on the replacement server through the app's own API client: both register,
 * she finds him in a search and likes him, he sees the like, winks and writes, and each of those
 * arrives as a push on her socket.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerJourneyTest {

    private final List<Member> members = new ArrayList<>();

    /** One device: its client and what reached it. */
    /** A member's client on this device: its session and settings stay apart from the app's and the other members'. */
    public static class Member {
        private static int members;
        public final PhoenixAPI api;
        public final List<Object> delivered = Collections.synchronizedList(new ArrayList<Object>());
        public String id;

        public Member() {
            api = new PhoenixAPI.Builder(new OwnStorage(RuntimeEnvironment.getApplication(), "member" + (++members) + "."))
                    .setServerUrl(RuntimeEnvironment.getApplication().getString(StringResourceIds.server_url))
                    .setUserAgent("journey").create();
            api.registerServerActions(this);
            api.registerServerMessage(this, MailMessage.class);
            api.registerServerMessage(this, WinkMessage.class);
            api.registerRPCAction(this, SendWinkAction.class, SendMailAction.class);
        }

        public void onServerAction(RegistrationAction action) { delivered.add(action); }
        public void onServerAction(ProfileAction action) { delivered.add(action); }
        public void onServerAction(SearchAction action) { delivered.add(action); }
        public void onServerAction(AddUserLikeAction action) { delivered.add(action); }
        public void onServerAction(WhoLikedMeAction action) { delivered.add(action); }
        public void onRPCAction(SendWinkAction action) { delivered.add(action); }
        public void onRPCAction(SendMailAction action) { delivered.add(action); }
        public void onRPCAction(WinkMessage message) { delivered.add(message); }
        public void onRPCAction(MailMessage message) { delivered.add(message); }

        public <T> T await(Class<T> type) throws InterruptedException {
            for (int i = 0; i < 400; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                synchronized (delivered) {
                    for (Object o : delivered) {
                        if (type.isInstance(o)) {
                            delivered.remove(o);
                            return type.cast(o);
                        }
                    }
                }
                Thread.sleep(50);
            }
            throw new AssertionError("nothing delivered: " + type.getSimpleName());
        }

        /** Registers, loads the own profile for the id and connects the socket. */
        public void join(String email, Gender gender) throws InterruptedException {
            api.executeAction(new RegistrationAction(email, "secret1", null, new Date(90, 0, 1), gender,
                    "New York", null, null));
            assertTrue(await(RegistrationAction.class).isSuccess());
            api.executeAction(new ProfileAction());
            id = await(ProfileAction.class).getResponse().getData().getId();
            online();
        }

        /**
         * Connects the socket unless it is up, as the member's app does when it comes to the front.
         * The bus's SocketConnectedMessage may be another client's, so the wait is for this
         * client's own socket.
         */
        public void online() throws InterruptedException {
            if (!api.isSocketConnected()) {
                api.connectToWebSocket();
            }
            for (int i = 0; !api.isSocketConnected(); i++) {
                if (i == 400) {
                    throw new AssertionError("no socket");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        AppServer.ensureStarted();
    }

    @After
    public void tearDown() throws Exception {
        for (Member member : members) {
            member.api.destroy();
        }
        CoreTest.resetSingletons();
    }

    /** A member joined under a new address, closed after the test. */
    private Member member(String name, Gender gender) throws Exception {
        Member member = new Member();
        members.add(member);
        member.join(name + System.nanoTime() + "@example.com", gender);
        return member;
    }

    @Test
    public void twoMembersFindLikeWinkAndWrite() throws Exception {
        Member ann = member("ann", Gender.FEMALE), bob = member("bob", Gender.MALE);

        // she searches for the newest men and finds him
        ann.api.executeAction(new SearchAction.Builder(0, 20).setGender(Gender.MALE)
                .setSortType(SearchAction.SortType.NEW_MEMBERS).create());
        SearchAction search = ann.await(SearchAction.class);
        assertTrue(search.isSuccess());
        Profile found = null;
        for (Profile p : search.getResponse().getData().getUsers()) {
            if (p.getId().equals(bob.id)) found = p;
        }
        assertNotNull("bob is found", found);

        // her like shows in his list of who liked him
        ann.api.executeAction(new AddUserLikeAction(found.getId()));
        assertTrue(ann.await(AddUserLikeAction.class).isSuccess());
        bob.api.executeAction(new WhoLikedMeAction(0));
        List<WhoLikedMeUser> likedMe = bob.await(WhoLikedMeAction.class).getResponse().getData().getUsers();
        assertEquals(1, likedMe.size());
        assertEquals(ann.id, likedMe.get(0).getProfile().getId());

        // his wink and his message arrive on her socket
        bob.api.executeRPCAction(new SendWinkAction(ann.id));
        assertTrue(bob.await(SendWinkAction.class).isSuccess());
        assertEquals(bob.id, ann.await(WinkMessage.class).getFromId());
        bob.api.executeRPCAction(new SendMailAction(ann.id, "Hi", "Coffee tonight?"));
        assertTrue(bob.await(SendMailAction.class).isSuccess());
        MailMessage mail = ann.await(MailMessage.class);
        assertEquals("Coffee tonight?", mail.getMessage());
        assertEquals(bob.id, mail.getFrom().getId());
    }

    /** A device set to Turkish still asks for the online tab: the members listed are online ones. */
    @Test
    public void onlineSearchUnderATurkishLocaleListsMembersOnline() throws Exception {
        Member ann = member("ann", Gender.FEMALE), bob = member("bob", Gender.MALE);
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            ann.api.executeAction(new SearchAction.Builder(0, 20).setGender(Gender.MALE)
                    .setSortType(SearchAction.SortType.ONLINE).create());
        } finally {
            Locale.setDefault(locale);
        }
        SearchAction search = ann.await(SearchAction.class);
        assertTrue(search.isSuccess());
        boolean found = false;
        for (Profile p : search.getResponse().getData().getUsers()) {
            assertTrue(p.getLogin() + " is online", p.getStatus().isOnline());
            found |= p.getId().equals(bob.id);
        }
        assertTrue("bob is found", found);
    }

    private static class OwnStorage extends ContextWrapper {
        private final String prefix;

        OwnStorage(Context base, String prefix) {
            super(base);
            this.prefix = prefix;
        }

        @Override
        public Context getApplicationContext() {
            return this;
        }

        @Override
        public SharedPreferences getSharedPreferences(String name, int mode) {
            return super.getSharedPreferences(prefix + name, mode);
        }
    }
}
