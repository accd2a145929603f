/*
 * Robolectric tests that run the real application against a local server started in setUp. The
 * test object receives replies itself: register subscribes it to the registration, login and
 * funnel actions, the login test also subscribes it to LoginEvent, and every handler appends to
 * the shared delivered list. await polls that list through waitFor, which idles the main looper
 * between checks, and removes what it finds. tearDown destroys the network manager and then drops
 * the singletons, so each test starts from a fresh set of managers.
 */
package com.galbeto.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galbeto.sdk.event.LoginEvent;
import com.galbeto.sdk.manager.NetworkManager;
import com.galbeto.sdk.model.LoginData;
import com.galbeto.sdk.model.MailMessage;
import com.galbeto.sdk.model.RegistrationData;
import com.ralreren.AppServer;
import com.ralreren.manager.LeftMenuManager;
import com.ralreren.ui.FragmentMediator;
import com.ralreren.ui.MatchesFactory;
import com.ralreren.ui.TabletGridFactory;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tn.phoenix.api.actions.FunnelAction;
import tn.phoenix.api.actions.LoginAction;
import tn.phoenix.api.models.data.funnel.FunnelData;
import tn.phoenix.api.actions.RegistrationAction;
import tn.phoenix.api.models.data.profile.Gender;

/**
 * The core as the application joins it: its onCreate, a registration and a login through the
 * NetworkManager against the replacement server, and the SQLite caches.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    private com.ralreren.DatingApplication app;
    /**
     * Replies may be added off the test thread; find locks the list while it iterates, as a
     * synchronized list requires.
     */
    private final List<Object> delivered = Collections.synchronizedList(new ArrayList<Object>());

    @Before
    public void setUp() throws Exception {
        app = (com.ralreren.DatingApplication) RuntimeEnvironment.getApplication();
        AppServer.ensureStarted();
    }

    @After
    public void tearDown() throws Exception {
        // Runs while the singletons still exist, so the manager this test used is the one that
        // gets destroyed.
        app.getNetworkManager().destroy();
        resetSingletons();
    }

    /**
     * Handler for replies of the action class that register() subscribes to; the handlers below do
     * the same for their own types.
     */
    public void onServerAction(RegistrationAction action) {
        delivered.add(action);
    }

    public void onServerAction(LoginAction action) {
        delivered.add(action);
    }

    public void onServerAction(FunnelAction action) {
        delivered.add(action);
    }

    public void onEvent(LoginEvent event) {
        delivered.add(event);
    }

    @Test
    public void onCreateCreatesEveryManagerWithTheAppsOwnFactories() {
        Object[] managers = {app.getEventBus(), app.getDatabaseManager(), app.getTrackingManager(),
                app.getResourceManager(), app.getWinkManager(), app.getVisitorsManager(), app.getMatchesManager(),
                app.getWhoLikedMeManager(), app.getNotificationManager(), app.getFlirtCastManager(),
                app.getRateTheAppPopupManager(), app.getSearchManager(), app.getActiveUserManager(),
                app.getAlarmManager(), app.getNetworkManager(), app.getUserManager(), app.getPreferencesManager(),
                app.getFacebookManager(), app.getGooglePlusManager(), app.getMailManager(), app.getPushMessageManager(),
                app.getNotificationPopupManager(), app.getChatManager(), app.getRemarketingManager(), app.getDialogHelper(),
                app.getTutorialManager(), app.getAskForManager(), app.getAnimationManager(), app.getPhotoUploadManager(),
                app.getRelativeTimeFormatter(), app.getFeedManager(), app.getGeoSearchManager(), app.getNearMeManager()};
        // The index in the message names the getter that returned null: manager #14, for example,
        // is getNetworkManager.
        for (int i = 0; i < managers.length; i++) {
            assertNotNull("manager #" + i, managers[i]);
        }
        // instanceof is false for null, so these checks also fail when a factory is missing.
        assertTrue(app.getFragmentMediator() instanceof FragmentMediator);
        assertTrue(app.getAdapterFactory() instanceof MatchesFactory);
        assertTrue(app.getViewItemFactory() instanceof TabletGridFactory);
        assertTrue(app.getLeftMenuManager() instanceof LeftMenuManager);
    }

    @Test
    public void loginLoadsTheOwnProfileAndConnectsTheSocket() throws Exception {
        final NetworkManager nm = app.getNetworkManager();
        // nanoTime gives each run a new address, so the registration does not hit an account that
        // is already registered.
        String email = register("core" + System.nanoTime() + "@example.com");
        // Subscribed before any request, so a LoginEvent posted during the steps below is already
        // captured.
        app.getEventBus().register(this, LoginEvent.class);

        nm.login(new LoginData(email, email, "secret1"));
        assertTrue(await(LoginAction.class).isSuccess());
        assertTrue(nm.isLoggedIn());
        nm.loadProfile(true);
        await(LoginEvent.class);
        assertEquals(email, app.getUserManager().getCurrentUser().getEmail());
        assertEquals(email, app.getPreferencesManager().getLoginData().getEmailOrPhone());
        // the main screen comes to the front: the application turns active and the socket connects
        app.setActive(true);
        // waitFor gives up silently after its bound, so the assertTrue below is what reports a
        // socket that never connected.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return nm.isSocketConnected();
            }
        });
        assertTrue(nm.isSocketConnected());
    }

    @Test
    public void wrongPasswordAnswersTheServersMessage() throws Exception {
        String email = register("wrong" + System.nanoTime() + "@example.com");
        app.getNetworkManager().login(new LoginData(email, email, "not-the-password"));
        LoginAction login = await(LoginAction.class);
        assertFalse(login.isSuccess());
        // The server's text reaches the test through the meta of the failed reply.
        assertEquals("Wrong e-mail or password.", login.getResponse().getMeta().getFirstMessage());
        assertFalse(app.getNetworkManager().isSessionAlive());
        assertFalse(app.getNetworkManager().isLoggedIn());
    }

    @Test
    public void cachesStoreAndReadBack() throws Exception {
        final com.galbeto.sdk.database.DatabaseManager db = app.getDatabaseManager();
        assertTrue(app.getDatabasePath("dating.db").exists());
        String me = app.getUserManager().getCurrentUserId();

        MailMessage mail = new MailMessage();
        mail.setId("m1");
        mail.setSenderId("u2");
        mail.setRecipientId(me);
        // values()[0] takes the first declared constant, whatever it is; the test needs a valid
        // value, not a particular one.
        mail.setFolder(MailMessage.MailFolder.values()[0]);
        mail.setType(MailMessage.MailType.values()[0]);
        mail.setBody("hello");
        mail.setTime(1000L);
        mail.setUnread(true);
        // The DAO is polled until the conversation with u2 appears, so a write that completes
        // after addItems returns is still seen.
        app.getMailManager().addItems(Collections.singletonList(mail));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !db.getMessagesDao().getConversation("u2").isEmpty();
            }
        });
        MailMessage stored = db.getMessagesDao().getConversation("u2").get(0);
        assertEquals("hello", stored.getBody());
        assertTrue(stored.isUnread());

        db.getContactDao().addOutgoing("u3");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return db.getContactDao().contains("u3");
            }
        });
        db.getContactDao().setCanBeRead("u3", false);
        // equals on the singleton list holds only if u3 is the only stored contact.
        assertEquals(Collections.singletonList("u3"), db.getContactDao().getUserIds());
        assertFalse(db.getContactDao().isCanBeRead("u3"));
    }

    /** Registers an account as the registration screen does; the session it opens is dropped. */
    private String register(String email) throws Exception {
        NetworkManager nm = app.getNetworkManager();
        // Subscribes this test to the three action types whose replies await waits for.
        nm.registerServerAction(this, RegistrationAction.class, LoginAction.class, FunnelAction.class);
        RegistrationData data = new RegistrationData();
        data.setLogin(email);
        data.setPassword("secret1");
        data.setGender(Gender.MALE);
        data.setTargetGender(Gender.FEMALE);
        // The deprecated Date constructor counts years from 1900 and months from 0: (90, 0, 1) is
        // 1 January 1990, at local midnight.
        data.setBirthdayTime(new java.util.Date(90, 0, 1).getTime());
        data.setLocation("New York");
        nm.register(data);
        assertTrue(await(RegistrationAction.class).isSuccess());
        // the registration's funnel step, as the info dialog that follows it sends it
        nm.executeAction(new FunnelAction(new FunnelData()));
        assertTrue(await(FunnelAction.class).isSuccess());
        // Drops the registration's session, so the test sees only the result of the caller's own
        // login, or the absence of one.
        nm.clearSession();
        return email;
    }

    /**
     * Removing the found item means a second await for the same type waits for a newer delivery
     * instead of returning this one again.
     */
    private <T> T await(final Class<T> type) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return find(type) != null;
            }
        });
        T found = find(type);
        assertNotNull("nothing delivered: " + type.getSimpleName(), found);
        delivered.remove(found);
        return found;
    }

    private <T> T find(Class<T> type) {
        synchronized (delivered) {
            for (Object o : delivered) {
                // isInstance also matches subclasses; the earliest delivery in arrival order wins.
                if (type.isInstance(o)) {
                    return type.cast(o);
                }
            }
        }
        return null;
    }

    /** Idles the main looper, where the client posts its results, until the condition holds. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 400 rounds of 50 ms, about 20 seconds; a condition that is already true returns
        // at once, without idling the looper.
        for (int i = 0; i < 400 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The managers are process-wide singletons and Robolectric keeps static fields from one test
     * to the next: they are dropped, so that the next test's application makes its own.
     */
    public static void resetSingletons() throws Exception {
        com.ralreren.NewProcessApplication.dropSingletons();
    }
}
