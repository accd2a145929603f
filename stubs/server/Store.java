package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * The replacement server's memory (part of the stand-in server, see ReplacementServer): accounts,
 * tokens, profiles, photos, relations, mail, chat rooms and the logs of calls that are only
 * recorded. Every method is synchronized on the store; nothing is written to disk.
 */
final class Store {

    static final long ACCESS_TTL = 60L * 60 * 1000;
    static final long ONLINE_WINDOW = 10L * 60 * 1000;
    /** The picture of members without photos, their "primary" photo. */
    static final String NO_PHOTO = "none";

    static final class User {
        String id, email, password, login, gender = "male", orientation = "hetero";
        String countryCode = "US", city = "New York", region = "NY", description = "", chatUpLine = "";
        String safeMode = "off", msisdn, cancelStage;
        int year = 1990, month = 1, day = 1;
        double lat = 40.71, lon = -74.0;
        boolean confirmed = true, funnelDone, seeded, hiddenProfile, offMailing, admin;
        long created = System.currentTimeMillis(), lastSeen;
        final Map<String, String> props = new LinkedHashMap<String, String>();
        String lookGender = "female", lookCountry = "US", lookLocation = "";
        int lookAgeFrom = 18, lookAgeTo = 80, lookDistance = 0;
        String lookRace, lookReligion, lookNaughty;
        JsonObject notifications = defaultNotifications();
        final List<String> photoIds = new ArrayList<String>();
        /** Facebook photo id to the id of the photo imported from it. */
        final Map<String, String> fbPhotos = new LinkedHashMap<String, String>();
    }

    static final class Photo {
        String id, owner, contentType = "image/png";
        byte[] bytes;
        boolean priv;
        int level;
        int[] coords;
        long time = System.currentTimeMillis();
    }

    static final class Mail {
        String id, from, to, subject, body, type = "mail";
        long time;
        boolean read;
        final Set<String> hiddenFor = new HashSet<String>();
    }

    /** A wink, a profile view or an ask-for request from one user to another. */
    static final class Event {
        final String from, to, type;
        final long time = System.currentTimeMillis();
        boolean isNew = true;
        Event(String from, String to, String type) { this.from = from; this.to = to; this.type = type; }
    }

    static final class RoomMsg {
        final String uid, rid, body;
        final long time = System.currentTimeMillis();
        RoomMsg(String uid, String rid, String body) { this.uid = uid; this.rid = rid; this.body = body; }
    }

    /** A news-feed event: 2 registered, 3 photo uploaded, 4 status (description) updated, 7 pinboard shared. */
    static final class FeedEvt {
        String id, owner, typeId, photoId, status;
        final List<String> sharedIds = new ArrayList<String>();
        long time = System.currentTimeMillis();
        final Map<String, Long> likes = new LinkedHashMap<String, Long>();
        final Map<String, Long> pins = new LinkedHashMap<String, Long>();
        final List<String[]> comments = new ArrayList<String[]>(); // user id, text, time
    }

    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    final Map<String, User> users = new LinkedHashMap<String, User>();
    final Map<String, Photo> photos = new HashMap<String, Photo>();
    final List<Mail> mails = new ArrayList<Mail>();
    final Map<String, Long> likes = new LinkedHashMap<String, Long>();   // "from>to" -> time
    final Set<String> skips = new HashSet<String>();
    final Map<String, Long> favourites = new LinkedHashMap<String, Long>();
    final Set<String> blocks = new LinkedHashSet<String>();
    final Map<String, String[]> reports = new HashMap<String, String[]>(); // "from>to" -> reason, message
    final List<Event> events = new ArrayList<Event>();
    final List<FeedEvt> feed = new ArrayList<FeedEvt>();
    final Set<String> privateGrants = new HashSet<String>(); // "owner>viewer"
    final Map<String, String> accessTokens = new HashMap<String, String>();
    final Map<String, Long> accessExpiry = new HashMap<String, Long>();
    final Map<String, String> refreshTokens = new HashMap<String, String>();
    /** "fb:<token>" or "google:<token>" to the user id of the account that it signs in. */
    final Map<String, String> socialKeys = new HashMap<String, String>();
    final Map<String, String> roomTitles = new LinkedHashMap<String, String>();
    final Map<String, Set<String>> roomMembers = new HashMap<String, Set<String>>();
    final Map<String, List<RoomMsg>> roomHistory = new HashMap<String, List<RoomMsg>>();
    /** Calls that are only recorded: installs, errors, push tracking and registration, payments, contact-us. */
    final List<JsonObject> log = new ArrayList<JsonObject>();
    /** The site's team account: hidden from members, it sends the site's own mail (partner-app offers). */
    final User team;
    /** Partner-site login keys that a partner-app link hands out, to the member's user id. */
    final Map<String, String> autologinKeys = new HashMap<String, String>();

    Store() {
        roomTitles.put("1", "Lobby");
        roomTitles.put("2", "Flirt corner");
        roomTitles.put("3", "Night owls");
        for (String rid : roomTitles.keySet()) {
            roomMembers.put(rid, new LinkedHashSet<String>());
            roomHistory.put(rid, new ArrayList<RoomMsg>());
        }
        seed("anna", "female", 1994, "New York", 0xE57373);
        seed("maria", "female", 1990, "Chicago", 0x64B5F6);
        seed("julia", "female", 1997, "Los Angeles", 0x81C784);
        seed("kate", "female", 1988, "London", 0xFFB74D);
        seed("mike", "male", 1989, "New York", 0x9575CD);
        seed("tom", "male", 1992, "Toronto", 0x4DB6AC);
        Photo none = new Photo();
        none.id = NO_PHOTO;
        none.bytes = solidPng(0xBDBDBD);
        photos.put(NO_PHOTO, none);
        team = newUser("team@example.com", token(), "Team", "female");
        team.admin = team.hiddenProfile = team.funnelDone = true;
    }

    private void seed(String login, String gender, int year, String city, int rgb) {
        User u = newUser(login + "@example.com", "password", login, gender);
        u.seeded = true;
        u.funnelDone = true;
        u.year = year;
        u.orientation = "hetero";
        u.lookGender = "male".equals(gender) ? "female" : "male";
        u.description = "Hi, I am " + login + ".";
        setPlace(u, Places.find(city));
        u.props.put("height", "3");
        u.props.put("eye_color", "2");
        u.props.put("smoke", "1");
        Photo p = addPhoto(u, solidPng(rgb), "image/png", null);
        addFeed(u.id, "3").photoId = p.id;
        u.lastSeen = 0;
    }

    static byte[] solidPng(int rgb) {
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, 200, 200);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static JsonObject defaultNotifications() {
        JsonObject subscription = new JsonObject();
        for (String k : new String[]{"Personal alerts", "Site offers", "Admin alerts"}) {
            JsonObject o = new JsonObject();
            o.addProperty("email", true);
            subscription.add(k, o);
        }
        JsonObject settings = new JsonObject();
        for (String k : new String[]{"New message", "New wink", "New browse", "Ask for photo", "Ask for photoUploaded"}) {
            JsonObject o = new JsonObject();
            o.addProperty("site", true);
            settings.add(k, o);
        }
        JsonObject all = new JsonObject();
        all.add("subscription", subscription);
        all.add("settings", settings);
        return all;
    }

    synchronized String newId() {
        return String.valueOf(++nextId);
    }

    synchronized String token() {
        return new java.math.BigInteger(130, random).toString(32);
    }

    // ---- accounts ----

    synchronized User newUser(String email, String password, String login, String gender) {
        User u = new User();
        u.id = newId();
        u.email = email;
        u.password = password;
        u.login = login;
        if (gender != null) u.gender = gender;
        u.lookGender = "male".equals(u.gender) ? "female" : "male";
        users.put(u.id, u);
        return u;
    }

    synchronized User byEmail(String email) {
        if (email == null) return null;
        for (User u : users.values()) {
            if (email.trim().equalsIgnoreCase(u.email)) return u;
        }
        return null;
    }

    synchronized User byLogin(String login) {
        for (User u : users.values()) {
            if (u.login != null && u.login.equalsIgnoreCase(login)) return u;
        }
        return null;
    }

    synchronized User user(String id) {
        return id == null ? null : users.get(id);
    }

    /** Issues a fresh access token and refresh token pair for the user. */
    synchronized String[] issueTokens(User u) {
        String access = token(), refresh = token();
        accessTokens.put(access, u.id);
        accessExpiry.put(access, System.currentTimeMillis() + ACCESS_TTL);
        refreshTokens.put(refresh, u.id);
        u.lastSeen = System.currentTimeMillis();
        return new String[]{access, refresh};
    }

    /** The user of a live access token, or null when it is unknown or expired. */
    synchronized User byAccessToken(String access) {
        Long exp = access == null ? null : accessExpiry.get(access);
        if (exp == null || exp < System.currentTimeMillis()) return null;
        User u = users.get(accessTokens.get(access));
        if (u != null) u.lastSeen = System.currentTimeMillis();
        return u;
    }

    synchronized User bySocialKey(String key) {
        return users.get(socialKeys.get(key));
    }

    synchronized User byRefreshToken(String refresh) {
        return refresh == null ? null : users.get(refreshTokens.get(refresh));
    }

    synchronized void logout(User u, String access) {
        accessTokens.remove(access);
        accessExpiry.remove(access);
        Iterator<Map.Entry<String, String>> it = refreshTokens.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue().equals(u.id)) it.remove();
        }
        u.lastSeen = 0;
    }

    synchronized void record(String kind, Map<String, String> params, User u) {
        JsonObject o = new JsonObject();
        o.addProperty("kind", kind);
        o.addProperty("time", System.currentTimeMillis());
        if (u != null) o.addProperty("userId", u.id);
        for (Map.Entry<String, String> e : params.entrySet()) o.addProperty(e.getKey(), e.getValue());
        log.add(o);
    }

    synchronized List<JsonObject> logOf(String kind) {
        List<JsonObject> r = new ArrayList<JsonObject>();
        for (JsonObject o : log) if (kind.equals(o.get("kind").getAsString())) r.add(o);
        return r;
    }

    static int age(User u) {
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - u.year;
        if (now.get(Calendar.MONTH) + 1 < u.month
                || (now.get(Calendar.MONTH) + 1 == u.month && now.get(Calendar.DAY_OF_MONTH) < u.day)) {
            age--;
        }
        return age;
    }

    static long birthday(User u) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(u.year, u.month - 1, u.day, 12, 0, 0);
        return c.getTimeInMillis();
    }

    static void setPlace(User u, String[] place) {
        if (place == null) return;
        u.countryCode = place[0];
        u.region = place[2];
        u.city = place[3];
        u.lat = Double.parseDouble(place[4]);
        u.lon = Double.parseDouble(place[5]);
    }

    boolean online(User u) {
        return System.currentTimeMillis() - u.lastSeen < ONLINE_WINDOW;
    }

    // ---- photos ----

    synchronized Photo addPhoto(User u, byte[] bytes, String contentType, int[] coords) {
        Photo p = new Photo();
        p.id = newId();
        p.owner = u.id;
        p.bytes = bytes;
        if (contentType != null) p.contentType = contentType;
        p.coords = coords;
        photos.put(p.id, p);
        u.photoIds.add(p.id);
        return p;
    }

    synchronized Photo primary(User u) {
        return u.photoIds.isEmpty() ? null : photos.get(u.photoIds.get(0));
    }

    synchronized boolean canSee(Photo p, User viewer) {
        return !p.priv || (viewer != null && (viewer.id.equals(p.owner) || privateGrants.contains(p.owner + ">" + viewer.id)));
    }

    synchronized FeedEvt addFeed(String owner, String typeId) {
        FeedEvt e = new FeedEvt();
        e.id = newId();
        e.owner = owner;
        e.typeId = typeId;
        feed.add(e);
        return e;
    }

    synchronized FeedEvt feedEvent(String id) {
        for (FeedEvt e : feed) if (e.id.equals(id)) return e;
        return null;
    }

    // ---- relations ----

    static String pair(String a, String b) {
        return a + ">" + b;
    }

    synchronized boolean blockedEither(String a, String b) {
        return blocks.contains(pair(a, b)) || blocks.contains(pair(b, a));
    }

    synchronized boolean liked(String a, String b) {
        return likes.containsKey(pair(a, b));
    }

    synchronized boolean match(String a, String b) {
        return liked(a, b) && liked(b, a);
    }

    synchronized Event addEvent(String from, String to, String type) {
        Event e = new Event(from, to, type);
        events.add(e);
        return e;
    }

    synchronized boolean hasEvent(String from, String to, String type) {
        for (Event e : events) if (e.type.equals(type) && e.from.equals(from) && e.to.equals(to)) return true;
        return false;
    }

    synchronized int countNew(String to, String type) {
        int n = 0;
        for (Event e : events) if (e.isNew && e.type.equals(type) && e.to.equals(to)) n++;
        return n;
    }

    synchronized int unreadMail(String to) {
        int n = 0;
        for (Mail m : mails) if (!m.read && to.equals(m.to) && !m.hiddenFor.contains(to)) n++;
        return n;
    }

    /** The counters pushed and shown for a user: new winks, views, unread mail, favourites. */
    synchronized JsonObject counters(User u) {
        JsonObject c = new JsonObject();
        c.addProperty("wink", countNew(u.id, "wink"));
        c.addProperty("view", countNew(u.id, "view"));
        c.addProperty("mail", unreadMail(u.id));
        c.addProperty("news_feed", 0);
        int fav = 0;
        for (String k : favourites.keySet()) if (k.endsWith(">" + u.id)) fav++;
        c.addProperty("favourite", fav);
        return c;
    }

    // ---- mail ----

    synchronized Mail sendMail(User from, User to, String subject, String body) {
        Mail m = new Mail();
        m.id = newId();
        m.from = from.id;
        m.to = to.id;
        m.subject = subject == null ? "" : subject;
        m.body = body == null ? "" : body;
        m.time = System.currentTimeMillis();
        mails.add(m);
        return m;
    }

    synchronized Mail mail(String id) {
        for (Mail m : mails) if (m.id.equals(id)) return m;
        return null;
    }

    /** Mails between two users that the first one has not deleted, oldest first. */
    synchronized List<Mail> conversation(String me, String other) {
        List<Mail> r = new ArrayList<Mail>();
        for (Mail m : mails) {
            if (m.hiddenFor.contains(me)) continue;
            if ((m.from.equals(me) && m.to.equals(other)) || (m.from.equals(other) && m.to.equals(me))) r.add(m);
        }
        return r;
    }

    /** Conversation partners, most recent first. */
    synchronized List<String> partners(String me) {
        List<String> r = new ArrayList<String>();
        for (int i = mails.size() - 1; i >= 0; i--) {
            Mail m = mails.get(i);
            if (m.hiddenFor.contains(me)) continue;
            String other = m.from.equals(me) ? m.to : m.to.equals(me) ? m.from : null;
            if (other != null && !r.contains(other)) r.add(other);
        }
        return r;
    }

    synchronized int markRead(String me, String other) {
        int n = 0;
        for (Mail m : mails) {
            if (m.to.equals(me) && m.from.equals(other) && !m.read) {
                m.read = true;
                n++;
            }
        }
        return n;
    }

    synchronized List<String> deleteConversations(String me, List<String> others) {
        List<String> done = new ArrayList<String>();
        for (String other : others) {
            for (Mail m : conversation(me, other)) m.hiddenFor.add(me);
            done.add(other);
        }
        return done;
    }

    // ---- chat rooms ----

    synchronized List<String> joinRoom(String rid, String uid) {
        Set<String> members = roomMembers.get(rid);
        if (members == null) return null;
        members.add(uid);
        return new ArrayList<String>(members);
    }

    synchronized boolean leaveRoom(String rid, String uid) {
        Set<String> members = roomMembers.get(rid);
        return members != null && members.remove(uid);
    }

    synchronized List<String> roomsOf(String uid) {
        List<String> r = new ArrayList<String>();
        for (Map.Entry<String, Set<String>> e : roomMembers.entrySet()) if (e.getValue().contains(uid)) r.add(e.getKey());
        return r;
    }

    synchronized RoomMsg roomMessage(String rid, String uid, String body) {
        List<RoomMsg> h = roomHistory.get(rid);
        if (h == null) return null;
        RoomMsg m = new RoomMsg(uid, rid, body);
        h.add(m);
        if (h.size() > 50) h.remove(0);
        return m;
    }

    synchronized Set<String> roomMembersOf(String rid) {
        Set<String> m = roomMembers.get(rid);
        return m == null ? Collections.<String>emptySet() : new LinkedHashSet<String>(m);
    }

    static JsonArray strings(List<String> list) {
        JsonArray a = new JsonArray();
        for (String s : list) a.add(new JsonPrimitive(s));
        return a;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v == null) continue;
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else o.addProperty(k, v.toString());
        }
        return o;
    }
}
