/*
 * Answers the app's HTTP requests from in-memory state held in Store. handle() trims a trailing
 * slash and resolves the caller from the access token. It then routes by path: open endpoints come
 * first, and every later path answers 401 when no user matched. Most handlers reply through ok()
 * or fail(). Both wrap the result in a status/data/meta envelope, so business errors still travel
 * as HTTP 200 with code 400 and one message list per field in meta. Lists and maps shared in Store
 * are often read or changed inside synchronized (store). Live pushes go through hub, which may be
 * unset, so each push first checks it for null.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import server.Store.Event;
import server.Store.Mail;
import server.Store.Photo;
import server.Store.User;

/**
 * The HTTP endpoints of the replacement server (part of the stand-in server, see
 * ReplacementServer). Each method reads a request the way the app's action writes it and answers
 * the envelope the app parses; the wire names are listed at the top of ReplacementServer.
 */
final class Api {

    /** An HTTP answer: status code, content type and body. */
    static final class Resp {
        final int code;
        final String type;
        final byte[] body;

        Resp(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    static final String[] PAYMENT_ZONES = {"full_member", "disable_adds", "sidebar_communbanner", "special_delivery",
            "top_in_like_gallery", "show_sexy_photos", "safe_mode_full", "mysettings_upstatus", "like_or_not", "who_liked_me", "my_liked_users", "group_chat_pp", "search"};

    /** The id of an attribute's value that is not given. */
    static final String NOT_GIVEN = "0";

    final Store store;
    SocketHub hub;
    int minAppVersion = 1;

    Api(Store store) {
        this.store = store;
    }

    // ---- envelope ----

    static Resp json(int code, JsonObject o) {
        try {
            return new Resp(code, "application/json; charset=utf-8", o.toString().getBytes("UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static Resp ok(JsonElement data) {
        return ok(data, null);
    }

    static Resp ok(JsonElement data, String redirect) {
        JsonObject meta = Store.obj("code", 200, "redirect", redirect);
        return json(200, Store.obj("status", "success", "data", data == null ? new JsonObject() : data, "meta", meta));
    }

    /** A business error: HTTP 200, status error, one message per field in meta.description. */
    static Resp fail(String... fieldAndMessage) {
        JsonObject description = new JsonObject();
        for (int i = 0; i < fieldAndMessage.length; i += 2) {
            JsonArray a = description.has(fieldAndMessage[i]) ? description.getAsJsonArray(fieldAndMessage[i]) : new JsonArray();
            a.add(new JsonPrimitive(fieldAndMessage[i + 1]));
            description.add(fieldAndMessage[i], a);
        }
        return json(200, Store.obj("status", "error", "data", JsonNull.INSTANCE,
                "meta", Store.obj("code", 400, "description", description)));
    }

    static Resp unauthorized() {
        JsonObject o = Store.obj("status", "error", "meta", Store.obj("code", 401,
                "description", Store.obj("token", Store.strings(Arrays.asList("Unauthorized")))));
        return json(401, o);
    }

    static Resp html(int code, String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body style=\"font-family:sans-serif;background:#fff;color:#222\"><h2>" + title + "</h2>" + body + "</body></html>";
        try {
            return new Resp(code, "text/html; charset=utf-8", page.getBytes("UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- routing ----

    Resp handle(Req r) {
        String path = r.path;
        if (path.length() > 1 && path.endsWith("/") && !path.equals("/livecam/")) path = path.substring(0, path.length() - 1);
        r.user = store.byAccessToken(r.token);

        // open to everyone
        if (path.equals("/track/installAndroid")) return record("install", r);
        if (path.equals("/site/errorHandler")) return record("error", r);
        if (path.equals("/pushNotification/trackClick")) return record("pushClick", r);
        if (path.equals("/pushNotification/trackDelivery")) return record("pushDelivery", r);
        if (path.equals("/pushNotification/register")) return record("pushRegister", r);
        if (path.equals("/smsChat/addAddressBook")) return record("addressBook", r);
        if (path.equals("/outbox")) return outbox(r.p("to"));
        if (path.equals("/admin/partnerMail")) return partnerMail(r);
        if (path.startsWith("/site/partnerApp/")) return new Resp(200, "application/vnd.android.package-archive", ("stand-in package " + path).getBytes());
        if (path.equals("/app/getMinAppVersion")) return ok(Store.obj("minAppVersion", minAppVersion));
        if (path.equals("/site/login")) return login(r);
        if (path.equals("/user/register")) return r.p("scenario") != null ? validate(r) : register(r);
        if (path.equals("/site/refreshToken")) return refresh(r);
        if (path.equals("/account/remindPassword")) return remindPassword(r);
        if (path.equals("/geo/suggestLocation")) return ok(Store.obj("locations", Store.strings(Places.suggest(r.p("q"), r.p("country")))));
        if (path.equals("/geo/locationExample")) return locationExample(r);
        if (path.equals("/site/contactUs")) return contactUs(r);
        if (path.startsWith("/photos/")) return photoFile(r, path);
        if (path.startsWith("/banner/html/")) return bannerHtml(r, path.substring(13));
        if (path.equals("/banner/image.png")) return new Resp(200, "image/png", Store.solidPng(0x3F51B5));
        if (path.equals("/site/terms")) return html(200, "Terms of use", "<p>Terms of use of the local test server.</p>");
        if (path.equals("/site/privacy")) return html(200, "Privacy policy", "<p>This local server keeps everything in memory only.</p>");
        if (path.equals("/livecam/")) return html(200, "Live cams", "<p>No live cams are running.</p>");
        if (path.startsWith("/pay/") && !path.equals("/pay/mobile")) return html(200, "Membership",
                "<p>Payments are not available here: your membership stays free.</p>");

        if (r.user == null) return unauthorized();
        User me = r.user;

        if (path.equals("/site/logout")) {
            store.logout(me, r.token);
            if (hub != null) hub.disconnect(me.id);
            return ok(null);
        }
        if (path.startsWith("/data/fetch/")) return graph(r);
        if (path.startsWith("/user/trackActivity/")) return trackActivity(r, path);
        if (path.startsWith("/account/")) return account(r, path.substring(9));
        if (path.equals("/safeMode/set")) return safeMode(r);
        if (path.equals("/funnel")) return funnel(r);
        if (path.equals("/profile/update")) return r.p("location") != null && r.p("birthday") == null ? updateLocation(r) : updateProfile(r);
        if (path.equals("/geo/updateLocation")) return ok(null);
        if (path.startsWith("/photo/")) return photo(r, path.substring(7));
        if (path.equals("/search")) return search(r);
        if (path.startsWith("/userLikes/")) return likes(r, path.substring(11));
        if (path.equals("/attractiveUsers/list")) return attractive(r);
        if (path.equals("/messenger")) return messenger(r);
        if (path.startsWith("/activity/")) return activity(r, path.substring(10));
        if (path.startsWith("/liveActivity/")) return liveActivity(r, path.substring(14));
        if (path.equals("/favourite/add") || path.equals("/favourite/remove")) return favourite(r, path.endsWith("add"));
        if (path.startsWith("/blocked/")) return blocked(r, path.substring(9));
        if (path.startsWith("/reportProfile/")) return report(r, path.endsWith("send"));
        if (path.equals("/flirtcast/send")) return flirtcast(r);
        if (path.equals("/billingHistory")) return billingHistory(r);
        if (path.equals("/billingHistory/stopSubscription")) return stopSubscription(r);
        if (path.equals("/cancel")) return ok(Store.obj("publicId", me.id, "phoneData", Store.obj("code", "1", "phoneNumber", "555 0100")));
        if (path.equals("/pay/mobile") || path.startsWith("/oneClickGate/")) {
            record("payment", r);
            return fail("payment", "Payments can not be verified: the membership stays free.");
        }
        if (path.startsWith("/banner/openx/zone/")) return bannerZone(r, path.substring(19));
        if (path.equals("/smsChat/startSmsChat")) return fail("toUserId", "SMS chat needs a full membership.");
        if (path.equals("/smsChat/addMsisdn")) {
            if (r.p("AddMsisdnForm[newMsisdn]") == null) return fail("newMsisdn", "Enter a phone number.");
            me.msisdn = r.p("AddMsisdnForm[newMsisdn]");
            return ok(null);
        }
        if (path.equals("/site/autologin")) return autologin(r);
        if (path.equals("/site/partnerApp")) return partnerApp(r);
        return json(404, Store.obj("status", "error", "meta", Store.obj("code", 404,
                "description", Store.obj("url", Store.strings(Arrays.asList("Unknown request " + path))))));
    }

    private Resp record(String kind, Req r) {
        store.record(kind, r.flat(), store.byAccessToken(r.token));
        return ok(null);
    }

    // ---- accounts ----

    static boolean validEmail(String email) {
        return email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    JsonObject authData(User u, String access, String refresh) {
        return Store.obj("access_token", access, "refresh_token", refresh, "token_type", "Bearer",
                "is_confirmed", u.confirmed, "isFunnelCompleted", u.funnelDone);
    }

    private Resp login(Req r) {
        String email = r.p("LoginForm[email]"), password = r.p("LoginForm[password]");
        if (email == null) return fail("email", "Enter your e-mail.");
        if (password == null) return fail("password", "Enter your password.");
        User u = store.byEmail(email) != null ? store.byEmail(email) : store.byLogin(email);
        if (u == null || !u.password.equals(password)) return fail("password", "Wrong e-mail or password.");
        String[] t = store.issueTokens(u);
        return ok(authData(u, t[0], t[1]));
    }

    private Resp refresh(Req r) {
        User u = store.byRefreshToken(r.p("key"));
        if (u == null) return fail("key", "The session has ended; please log in again.");
        String[] t = store.issueTokens(u);
        synchronized (store) {
            store.refreshTokens.remove(t[1]);
        }
        return ok(authData(u, t[0], r.p("key")));
    }

    /** Checks the fields that are present; returns field/message pairs. */
    private List<String> check(Req r, boolean register) {
        List<String> errors = new ArrayList<String>();
        String email = r.p("UserForm[email]");
        if (email != null || register) {
            if (!validEmail(email)) errors.addAll(Arrays.asList("email", "Enter a valid e-mail."));
            else if (store.byEmail(email) != null) errors.addAll(Arrays.asList("email", "This email is already registered."));
        }
        String password = r.params.containsKey("UserForm[password]") || register ? r.p("UserForm[password]") : "------";
        if (password == null || password.length() < 6) errors.addAll(Arrays.asList("password", "The password needs at least 6 characters."));
        if (r.p("UserForm[year]") != null) {
            int y = r.i("UserForm[year]", 0), m = r.i("UserForm[month]", 1), d = r.i("UserForm[day]", 1);
            User probe = new User();
            probe.year = y;
            probe.month = m;
            probe.day = d;
            if (y < 1900 || m < 1 || m > 12 || d < 1 || d > 31) errors.addAll(Arrays.asList("birthday", "Enter a valid birth date."));
            else if (Store.age(probe) < 18) errors.addAll(Arrays.asList("birthday", "You must be 18 or older."));
        }
        String login = r.p("UserForm[login]");
        if (login != null && store.byLogin(login) != null) errors.addAll(Arrays.asList("login", "This screen name is taken."));
        return errors;
    }

    private Resp validate(Req r) {
        List<String> errors = check(r, false);
        return errors.isEmpty() ? ok(null) : fail(errors.toArray(new String[0]));
    }

    private Resp register(Req r) {
        String scenario = r.p("UserForm[scenario]");
        if ("fbRegister".equals(scenario) || "googleRegister".equals(scenario)) return socialRegister(r, scenario.startsWith("fb"));
        if (scenario != null && !scenario.equals("register")) return fail("scenario", "Unknown registration scenario.");
        List<String> errors = check(r, true);
        if (!errors.isEmpty()) return fail(errors.toArray(new String[0]));
        String email = r.p("UserForm[email]");
        String login = r.p("UserForm[login]");
        if (login == null) {
            login = email.substring(0, email.indexOf('@')).replaceAll("[^A-Za-z0-9_]", "");
            String base = login;
            for (int n = 2; store.byLogin(login) != null; n++) login = base + n;
        }
        User u = store.newUser(email, r.p("UserForm[password]"), login, "female".equals(r.p("UserForm[gender]")) ? "female" : "male");
        if (r.p("UserForm[year]") != null) {
            u.year = r.i("UserForm[year]", u.year);
            u.month = r.i("UserForm[month]", 1);
            u.day = r.i("UserForm[day]", 1);
        }
        String orientation = r.p("UserForm[sexual_orientation]");
        if (orientation != null && (orientation.startsWith("homo") || orientation.equals("2"))) {
            u.orientation = "homo";
            u.lookGender = u.gender;
        }
        u.msisdn = r.p("UserForm[msisdn]");
        Store.setPlace(u, Places.find(r.p("UserForm[location]")));
        u.lookCountry = u.countryCode;
        store.addFeed(u.id, "2");
        String[] t = store.issueTokens(u);
        return ok(authData(u, t[0], t[1]));
    }

    /**
     * Facebook and Google can't be asked here whom a token belongs to: the token itself stands
     * for the account, and the same token logs the same account in again. A Google account
     * hands over no gender or birthday, so a new one is refused until the app sends them.
     */
    private Resp socialRegister(Req r, boolean facebook) {
        String token = r.p(facebook ? "UserForm[fbUserAccessToken]" : "UserForm[googleUserAccessToken]");
        if (token == null) return fail("token", "Sign-in was not completed.");
        String key = (facebook ? "fb:" : "google:") + token;
        User u = store.bySocialKey(key);
        if (u == null) {
            String gender = r.p("UserForm[gender]"), birthday = r.p("UserForm[birthday]");
            List<String> errors = new ArrayList<String>();
            if (!facebook && gender == null) errors.addAll(Arrays.asList("gender", "Empty gender data"));
            if (!facebook && birthday == null) errors.addAll(Arrays.asList("birthday", "Empty birthday data"));
            if (!errors.isEmpty()) return fail(errors.toArray(new String[0]));
            String login = (facebook ? "fb" : "google") + store.users.size();
            u = store.newUser(null, null, login, "female".equals(gender) ? "female" : "male");
            if (birthday != null) {
                String[] ymd = birthday.split("-");
                u.year = Integer.parseInt(ymd[0]);
                u.month = Integer.parseInt(ymd[1]);
                u.day = Integer.parseInt(ymd[2]);
            }
            store.socialKeys.put(key, u.id);
        }
        String[] t = store.issueTokens(u);
        return ok(authData(u, t[0], t[1]));
    }

    private Resp remindPassword(Req r) {
        String email = r.p("RecoveryForm[email]");
        if (!validEmail(email)) return fail("email", "Enter a valid e-mail.");
        User u = store.byEmail(email);
        if (u == null) return fail("email", "No account uses this e-mail.");
        store.record("passwordReminder", Collections.singletonMap("email", u.email), u);
        return ok(Store.obj("message", "A password reminder was sent to " + u.email + "."));
    }

    private Resp account(Req r, String what) {
        User me = r.user;
        if (what.equals("updatePassword")) {
            if (!me.password.equals(r.p("AccountPasswordForm[oldPassword]"))) return fail("oldPassword", "The current password is wrong.");
            String np = r.p("AccountPasswordForm[newPassword]");
            if (np == null || np.length() < 6) return fail("newPassword", "The password needs at least 6 characters.");
            me.password = np;
            return ok(null);
        }
        if (what.equals("requestEmailUpdate") || what.equals("updateRealEmail")) {
            String email = r.p(what.equals("updateRealEmail") ? "email" : "AccountEmailForm[email]");
            if (what.equals("requestEmailUpdate") && !me.password.equals(r.p("AccountEmailForm[password]"))) return fail("password", "The password is wrong.");
            if (!validEmail(email)) return fail("email", "Enter a valid e-mail.");
            User other = store.byEmail(email);
            if (other != null && other != me) return fail("email", "This e-mail is already registered.");
            me.email = email;
            return ok(null);
        }
        if (what.equals("requestMsisdnUpdate")) {
            if (!me.password.equals(r.p("AccountMsisdnForm[password]"))) return fail("password", "The password is wrong.");
            if (r.p("AccountMsisdnForm[msisdn]") == null) return fail("msisdn", "Enter a phone number.");
            me.msisdn = r.p("AccountMsisdnForm[msisdn]");
            return ok(null);
        }
        if (what.equals("notifications")) return ok(me.notifications);
        if (what.equals("notificationsUpdate")) {
            JsonObject data = r.json("data");
            for (Map.Entry<String, JsonElement> section : data.entrySet()) {
                if (!section.getValue().isJsonObject()) continue;
                JsonObject target = me.notifications.has(section.getKey()) ? me.notifications.getAsJsonObject(section.getKey()) : new JsonObject();
                for (Map.Entry<String, JsonElement> item : section.getValue().getAsJsonObject().entrySet()) {
                    if (!item.getValue().isJsonObject()) continue;
                    JsonObject setting = new JsonObject();
                    for (Map.Entry<String, JsonElement> leaf : item.getValue().getAsJsonObject().entrySet()) {
                        JsonElement v = leaf.getValue();
                        setting.addProperty(leaf.getKey(), v.isJsonPrimitive() && ("true".equals(v.getAsString()) || "1".equals(v.getAsString())));
                    }
                    target.add(item.getKey(), setting);
                }
                me.notifications.add(section.getKey(), target);
            }
            return ok(me.notifications);
        }
        return fail("url", "Unknown account request.");
    }

    private Resp safeMode(Req r) {
        String mode = r.p("safeMode");
        if (!"off".equals(mode) && !"basic".equals(mode) && !"full".equals(mode)) return fail("safeMode", "Unknown safe mode.");
        if ("full".equals(mode)) return fail("safeMode", "Full safe mode needs a full membership.");
        r.user.safeMode = mode;
        return ok(null);
    }

    private static JsonArray labels(String field) {
        JsonArray a = new JsonArray();
        a.add(new JsonPrimitive("Any"));
        for (String t : Places.FIELDS.get(field)) a.add(new JsonPrimitive(t));
        return a;
    }

    private Resp funnel(Req r) {
        User me = r.user;
        if (r.p("data") != null) {
            JsonObject data = r.json("data");
            JsonObject attrs = data.has("userAttributes") && data.get("userAttributes").isJsonObject() ? data.getAsJsonObject("userAttributes") : new JsonObject();
            String name = str(attrs, "screenname");
            if (name != null && !name.equals(me.login)) {
                if (!name.matches("[A-Za-z0-9_]{3,20}")) return fail("screenname", "Use 3 to 20 letters, digits or _.");
                if (store.byLogin(name) != null) return fail("screenname", "This screen name is taken.");
                me.login = name;
            }
            JsonObject sp = data.has("defaultSearchParams") && data.get("defaultSearchParams").isJsonObject() ? data.getAsJsonObject("defaultSearchParams") : new JsonObject();
            String g = str(sp, "gender");
            if (g != null) me.lookGender = g.equals("2") || g.toLowerCase().startsWith("f") ? "female" : "male";
            if (sp.has("ageFrom")) me.lookAgeFrom = (int) num(sp, "ageFrom", me.lookAgeFrom);
            if (sp.has("ageTo")) me.lookAgeTo = (int) num(sp, "ageTo", me.lookAgeTo);
            if (str(sp, "country") != null) me.lookCountry = str(sp, "country");
            if (sp.has("distance")) me.lookDistance = (int) num(sp, "distance", me.lookDistance);
            if (str(sp, "location") != null) me.lookLocation = str(sp, "location");
            me.lookRace = firstId(sp.get("race"), me.lookRace);
            me.lookReligion = firstId(sp.get("religion"), me.lookReligion);
            me.lookNaughty = firstId(sp.get("naughtyMode"), me.lookNaughty);
            me.funnelDone = true;
        }
        JsonObject sp = Store.obj("gender", me.lookGender, "ageFrom", me.lookAgeFrom, "ageTo", me.lookAgeTo,
                "country", me.lookCountry, "distance", me.lookDistance, "locationInput", me.lookLocation,
                "location", me.lookLocation, "race", me.lookRace,
                "religion", me.lookReligion == null ? null : Store.strings(Collections.singletonList(me.lookReligion)),
                "naughtyMode", me.lookNaughty == null ? null : Store.strings(Collections.singletonList(me.lookNaughty)),
                "photoLevel", "1");
        JsonObject labels = Store.obj("naughtyMode", labels("naughty_mode"), "race", labels("race"),
                "religion", labels("religion"), "hideNaughtyMode", false, "photoLevel", labels("photoLevel"));
        return ok(Store.obj("defaultSearchParams", sp, "userAttributes", Store.obj("screenname", me.login),
                "labels", labels, "funnelProperties", Store.obj("showFirstStep", true, "showSecondStep", true)));
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || !e.isJsonPrimitive()) return null;
        String s = e.getAsString().trim();
        return s.isEmpty() ? null : s;
    }

    static double num(JsonObject o, String k, double def) {
        try {
            return Double.parseDouble(str(o, k));
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static String firstId(JsonElement e, String def) {
        if (e == null || e.isJsonNull()) return def;
        if (e.isJsonArray()) return e.getAsJsonArray().size() == 0 ? null : firstId(e.getAsJsonArray().get(0), def);
        if (e.isJsonObject()) return e.getAsJsonObject().entrySet().isEmpty() ? def : e.getAsJsonObject().entrySet().iterator().next().getKey();
        String s = e.getAsString();
        return s.isEmpty() ? def : s;
    }

    // ---- profiles ----

    String photoUrl(Req r, Photo p, String size) {
        return r.base + "/photos/" + p.id + "/" + size + (p.contentType.endsWith("jpeg") ? ".jpg" : ".png");
    }

    String privateState(Photo p, User viewer) {
        if (!p.priv) return "0";
        if (viewer == null || viewer.id.equals(p.owner)) return "1";
        if (store.privateGrants.contains(p.owner + ">" + viewer.id)) return "3";
        return store.hasEvent(viewer.id, p.owner, "askForPrivatePhoto") ? "2" : "1";
    }

    JsonObject photoJson(Req r, Photo p, User viewer, boolean primary) {
        JsonObject o = Store.obj("id", p.id, "avatar", photoUrl(r, p, "avatar"), "preview", photoUrl(r, p, "preview"),
                "normal", photoUrl(r, p, "normal"), "is_primary", primary,
                "attributes", Store.obj("level", String.valueOf(p.level), "privatePhoto", privateState(p, viewer)));
        if (p.coords != null) o.add("coords", Store.obj("x", p.coords[0], "y", p.coords[1], "w", p.coords[2], "h", p.coords[3]));
        return o;
    }

    JsonObject banners(Iterable<String> zones, Req r) {
        JsonObject b = new JsonObject();
        Set<String> offered = new HashSet<String>(Arrays.asList(PAYMENT_ZONES));
        for (String zone : zones) {
            if (offered.contains(zone)) {
                b.add(zone, Store.obj("action", r.base + "/pay/membership?via=" + zone,
                        "html", "<a href=\"" + r.base + "/pay/membership?via=" + zone + "\">Become a full member</a>"));
            }
        }
        return b;
    }

    /** A user's profile as the viewer sees it; keys limited to 'keys' when given. */
    JsonObject profile(Req r, User u, User viewer, Set<String> keys) {
        boolean own = viewer != null && viewer.id.equals(u.id);
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("login", u.login);
        if (own) o.addProperty("email", u.email);
        o.addProperty("first_name", "");
        o.addProperty("last_name", "");
        o.addProperty("age", Store.age(u));
        o.addProperty("trusted", u.confirmed);
        o.addProperty("gender_key", u.gender);
        o.addProperty("gender", u.gender);
        o.addProperty("birthday", Store.birthday(u));
        o.addProperty("chat_up_line", u.chatUpLine);
        o.addProperty("is_active", store.online(u) ? "1" : "0");
        long now = System.currentTimeMillis();
        o.add("user_status", Store.obj("online", store.online(u), "recentlyOnline", now - u.lastSeen < 24L * 3600 * 1000,
                "isNew", now - u.created < 7L * 24 * 3600 * 1000));
        o.addProperty("isPaid", false);
        o.addProperty("description", u.description);
        o.addProperty("description_looking_for", "");
        o.addProperty("registered_time", String.valueOf(u.created));
        for (String attr : Places.PROFILE_ATTRS) {
            String id = u.props.get(attr);
            if (attr.equals("sexual_orientation") && id == null) id = "homo".equals(u.orientation) ? "2" : "1";
            // an attribute not set goes as "not given", a value of its dictionary that the app offers to change
            String title = id == null ? null : Places.title(attr, id);
            o.add(attr, title != null ? Store.obj(id, title) : Store.obj(NOT_GIVEN, "Not given"));
        }
        o.add("safeMode", Store.obj("available", true, "mode", u.safeMode));
        JsonObject looking = Store.obj("gender", u.lookGender, "country", u.lookCountry, "location", u.lookLocation,
                "age_from", u.lookAgeFrom, "age_to", u.lookAgeTo, "distance", u.lookDistance);
        if (u.lookRace != null && Places.title("race", u.lookRace) != null) looking.add("race", Store.obj(u.lookRace, Places.title("race", u.lookRace)));
        if (u.lookReligion != null && Places.title("religion", u.lookReligion) != null) looking.add("religion", Store.obj(u.lookReligion, Places.title("religion", u.lookReligion)));
        if (u.lookNaughty != null && Places.title("naughty_mode", u.lookNaughty) != null) looking.add("naughty_mode", Store.obj(u.lookNaughty, Places.title("naughty_mode", u.lookNaughty)));
        o.add("looking", looking);
        JsonArray photos = new JsonArray();
        Photo primary;
        synchronized (store) {
            primary = store.primary(u);
            for (String pid : u.photoIds) photos.add(photoJson(r, store.photos.get(pid), viewer, pid.equals(u.photoIds.get(0))));
        }
        o.add("photos", photos);
        // a member without photos is shown with the site's "no photo" picture
        if (primary == null) primary = store.photos.get(Store.NO_PHOTO);
        o.add("primary", Store.obj("url", photoUrl(r, primary, "avatar"), "normal", photoUrl(r, primary, "normal"),
                "attributes", Store.obj("level", String.valueOf(primary.level), "privatePhoto", privateState(primary, viewer))));
        o.addProperty("photo_count", photos.size());
        double km = viewer == null ? 0 : Places.km(viewer.lat, viewer.lon, u.lat, u.lon);
        o.add("geo", Store.obj("longitude", u.lon, "latitude", u.lat, "distanceToMe", Math.round(km), "distance_to_me", Math.round(km),
                "city", u.city, "country", Places.countryName(u.countryCode), "country_code", u.countryCode));
        JsonObject fields = new JsonObject();
        for (Map.Entry<String, String[]> f : Places.FIELDS.entrySet()) {
            JsonObject d = new JsonObject();
            for (int i = 0; i < f.getValue().length; i++) d.addProperty(String.valueOf(i + 1), f.getValue()[i]);
            if (Arrays.asList(Places.PROFILE_ATTRS).contains(f.getKey())) d.addProperty(NOT_GIVEN, "Not given");
            fields.add(f.getKey(), d);
        }
        JsonObject countries = new JsonObject();
        for (String[] p : Places.PLACES) countries.addProperty(p[0], p[1]);
        o.add("user_attributes_dictionaries", Store.obj("available_countries", countries, "fields", fields));
        if (own) o.add("activity_counters", store.counters(u));
        o.add("activity_history", Store.obj("total", 0));
        boolean fav = viewer != null && store.favourites.containsKey(Store.pair(viewer.id, u.id));
        o.add("buttons", Store.obj("wink", Store.obj("activated", viewer != null && store.hasEvent(viewer.id, u.id, "wink")),
                "favorite", Store.obj("activated", fav), "message", Store.obj("activated", true)));
        o.addProperty("isUserAdmin", u.admin);
        o.addProperty("isScammer", false);
        o.addProperty("reportedByUser", viewer != null && store.reports.containsKey(Store.pair(viewer.id, u.id)));
        o.addProperty("reportedUser", viewer != null && store.reports.containsKey(Store.pair(u.id, viewer.id)));
        o.addProperty("blockedUser", viewer != null && store.blocks.contains(Store.pair(viewer.id, u.id)));
        o.add("behaviour_banner", banners(Arrays.asList(PAYMENT_ZONES), r));
        o.add("awards", Store.obj("photosUploaded", photos.size() > 0, "frequentLogins", false, "fbLogin", false,
                "googleLogin", false, "hotUser", false, "matchesFirstStage", false, "matchesSecondStage", false));
        o.add("splits", new JsonObject());
        if (own) o.add("analyticsData", Store.obj("userId", u.id, "gender", u.gender, "paidStatus", "free", "everPaid", "0",
                "registrationDate", String.valueOf(u.created)));
        // the live-cam page of this server (/livecam/) is open to every member
        o.addProperty("isLivecamAvailable", true);
        o.add("askFor", Store.obj("photoFlag", viewer != null && store.hasEvent(viewer.id, u.id, "askForPhoto")));
        if (keys != null) {
            for (String k : new ArrayList<String>(keysOf(o))) if (!keys.contains(k) && !k.equals("id")) o.remove(k);
        }
        return o;
    }

    /** The short form used in lists (search, likes, activities): everything but the dictionaries and banners. */
    JsonObject listProfile(Req r, User u, User viewer) {
        JsonObject o = profile(r, u, viewer, null);
        o.remove("user_attributes_dictionaries");
        o.remove("behaviour_banner");
        return o;
    }

    /** A list entry that also carries the name, country and city strings (matches, who liked me). */
    JsonObject namedProfile(Req r, User u, User viewer) {
        JsonObject o = listProfile(r, u, viewer);
        o.addProperty("name", u.login);
        o.addProperty("country", Places.countryName(u.countryCode));
        o.addProperty("city", u.city);
        return o;
    }

    static Set<String> keysOf(JsonObject o) {
        Set<String> s = new HashSet<String>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) s.add(e.getKey());
        return s;
    }

    JsonObject mailJson(Req r, Mail m, User viewer) {
        return Store.obj("id", m.id, "from", listProfile(r, store.user(m.from), viewer), "to", m.to,
                "subject", m.subject, "message", m.body, "time", m.time, "read", m.read, "isRead", m.read, "type", m.type);
    }

    private Resp graph(Req r) {
        String rest = r.rawPath.substring("/data/fetch/".length());
        String userId = null;
        if (rest.startsWith("userId/")) {
            int slash = rest.indexOf('/', 7);
            userId = Req.decode(rest.substring(7, slash < 0 ? rest.length() : slash));
            rest = slash < 0 ? "" : rest.substring(slash + 1);
        }
        if (!rest.startsWith("args/")) return fail("args", "Missing args.");
        JsonObject args;
        try {
            args = new JsonParser().parse(Req.decode(rest.substring(5))).getAsJsonObject();
        } catch (RuntimeException e) {
            return fail("args", "Malformed args.");
        }
        User me = r.user;
        User target = userId == null ? me : store.user(userId);
        if (target == null) return fail("userId", "No such user.");
        if (args.has("payment_status")) {
            JsonObject zones = args.has("behaviour_banner") && args.get("behaviour_banner").isJsonObject() ? args.getAsJsonObject("behaviour_banner") : new JsonObject();
            return ok(Store.obj("payment_status", "Free Membership", "behaviour_banner", banners(keysOf(zones), r)));
        }
        if (args.has("recentUserPins")) {
            JsonObject q = args.get("recentUserPins").isJsonObject() ? args.getAsJsonObject("recentUserPins") : new JsonObject();
            List<Store.FeedEvt> pinned = new ArrayList<Store.FeedEvt>();
            for (Store.FeedEvt e : visibleFeed(me)) if (e.pins.containsKey(target.id)) pinned.add(e);
            return ok(Store.obj("recentUserPins", Store.obj("events", feedPage(r, pinned, me, (int) num(q, "offset", 0), (int) num(q, "limit", 24)),
                    "totalCount", pinned.size())));
        }
        Set<String> keys = keysOf(args);
        JsonObject p = profile(r, target, me, keys);
        if (args.has("messages")) {
            JsonObject q = args.get("messages").isJsonObject() ? args.getAsJsonObject("messages") : new JsonObject();
            int limit = (int) num(q, "limit", 20), offset = (int) num(q, "offset", 0);
            List<Mail> conv = store.conversation(me.id, target.id);
            int end = Math.max(0, conv.size() - offset), start = Math.max(0, end - limit);
            JsonArray list = new JsonArray();
            for (Mail m : conv.subList(start, end)) list.add(mailJson(r, m, me));
            p.add("messages", list);
            p.addProperty("login", target.login);
        }
        // the own profile of an account that has not been through the funnel is refused with a redirect to it
        if (target == me && !me.funnelDone && !args.has("messages")) {
            return json(200, Store.obj("status", "error", "data", p, "meta", Store.obj("code", 400, "redirect", "funnel")));
        }
        return ok(p);
    }

    private Resp updateLocation(Req r) {
        String[] place = Places.find(r.p("location"));
        if (place == null) return fail("location", "Unknown location; pick one of the suggestions.");
        Store.setPlace(r.user, place);
        return ok(null);
    }

    private Resp updateProfile(Req r) {
        User me = r.user;
        String b = r.p("birthday");
        if (b == null || !b.matches("\\d{4}-\\d{2}-\\d{2}")) return fail("birthday", "Enter a valid birth date.");
        User probe = new User();
        probe.year = Integer.parseInt(b.substring(0, 4));
        probe.month = Integer.parseInt(b.substring(5, 7));
        probe.day = Integer.parseInt(b.substring(8, 10));
        if (Store.age(probe) < 18) return fail("birthday", "You must be 18 or older.");
        for (String attr : Places.PROFILE_ATTRS) {
            String id = r.p(attr);
            if (id != null && !id.equals(NOT_GIVEN) && Places.title(attr, id) == null) return fail(attr, "Unknown value.");
        }
        me.year = probe.year;
        me.month = probe.month;
        me.day = probe.day;
        String description = r.p("description") == null ? "" : r.p("description");
        if (r.params.containsKey("description") && !description.equals(me.description)) {
            me.description = description;
            if (!description.isEmpty()) store.addFeed(me.id, "4").status = description;
        }
        for (String attr : Places.PROFILE_ATTRS) if (r.p(attr) != null) me.props.put(attr, r.p(attr));
        if (r.p("sexual_orientation") != null) me.orientation = "2".equals(r.p("sexual_orientation")) ? "homo" : "hetero";
        return ok(null);
    }

    private Resp trackActivity(Req r, String path) {
        String[] parts = path.split("/"); // "", user, trackActivity, userId, <id>, activityType, <type>
        if (parts.length < 7) return fail("url", "Malformed activity.");
        User target = store.user(parts[4]);
        if (target == null) return fail("userId", "No such user.");
        if (parts[6].equals("profile") && target != r.user && !store.blockedEither(r.user.id, target.id)) {
            store.addEvent(r.user.id, target.id, "view");
            if (hub != null) {
                hub.push(target.id, activityMessage("view", r.user, r));
                hub.pushCounters(target);
            }
        } else {
            store.record("chatActivity", Collections.singletonMap("with", target.id), r.user);
        }
        return ok(null);
    }

    /** The "msg" push for a wink or a view (WinkMessage / ViewMessage). */
    JsonObject activityMessage(String type, User from, Req r) {
        Photo p = store.primary(from);
        JsonObject o = Store.obj("type", type, "fromId", from.id, "login", from.login,
                "photo_url", p == null ? null : photoUrl(r, p, "avatar"), "age", Store.age(from), "gender", from.gender,
                "geo", Store.obj("city", from.city, "country", Places.countryName(from.countryCode)), "date", System.currentTimeMillis());
        if (type.equals("wink")) o.addProperty("winkType", 9);
        return o;
    }

    // ---- photos ----

    private Resp photoFile(Req r, String path) {
        String[] parts = path.split("/"); // "", photos, <id>, <size>
        Photo p = parts.length > 2 ? store.photos.get(parts[2]) : null;
        if (p == null) return new Resp(404, "text/plain", new byte[0]);
        if (!store.canSee(p, store.byAccessToken(r.token))) return new Resp(403, "text/plain", new byte[0]);
        return new Resp(200, p.contentType, p.bytes);
    }

    private Photo ownPhoto(Req r, String id) {
        Photo p = id == null ? null : store.photos.get(id);
        return p != null && p.owner.equals(r.user.id) ? p : null;
    }

    private Resp photo(Req r, String what) {
        User me = r.user;
        if (what.equals("upload")) {
            byte[] bytes = r.files.get("PhotoUploadForm[file]");
            if (bytes == null || bytes.length == 0) return fail("file", "Choose a photo.");
            String type;
            try {
                if (ImageIO.read(new ByteArrayInputStream(bytes)) == null) return fail("file", "The file is not a picture.");
            } catch (IOException e) {
                return fail("file", "The file is not a picture.");
            }
            type = bytes.length > 1 && (bytes[0] & 0xff) == 0xFF && (bytes[1] & 0xff) == 0xD8 ? "image/jpeg"
                    : bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G' ? "image/png" : "image/gif";
            int[] coords = null;
            Map<String, String> c = r.indexed("coords");
            if (c.containsKey("x")) {
                coords = new int[]{r.i("coords[x]", 0), r.i("coords[y]", 0), r.i("coords[w]", 0), r.i("coords[h]", 0)};
            }
            Photo p = store.addPhoto(me, bytes, type, coords);
            store.addFeed(me.id, "3").photoId = p.id;
            List<Event> asks = new ArrayList<Event>();
            synchronized (store) {
                for (Event e : store.events) if (e.type.equals("askForPhoto") && e.to.equals(me.id)) asks.add(e);
            }
            for (Event e : asks) {
                store.addEvent(me.id, e.from, "askForPhotoUploaded");
                if (hub != null) hub.push(e.from, askForMessage("askForPhotoUploaded", "askForPhotoUploaded", me.id, e.from));
            }
            return ok(photoJson(r, p, me, me.photoIds.get(0).equals(p.id)));
        }
        if (what.equals("delete") || what.equals("changeprimary")) {
            JsonObject data = r.json("data");
            Photo p = ownPhoto(r, str(data, "file"));
            if (p == null) return fail("file", "No such photo.");
            synchronized (store) {
                me.photoIds.remove(p.id);
                if (what.equals("delete")) {
                    store.photos.remove(p.id);
                } else {
                    me.photoIds.add(0, p.id);
                    p.priv = false;
                    if (data.has("coords") && data.get("coords").isJsonObject()) {
                        JsonObject c = data.getAsJsonObject("coords");
                        p.coords = new int[]{(int) num(c, "x", 0), (int) num(c, "y", 0), (int) num(c, "w", 0), (int) num(c, "h", 0)};
                    }
                }
            }
            return ok(null);
        }
        if (what.equals("togglePrivate")) {
            Photo p = ownPhoto(r, r.p("photoId") != null ? r.p("photoId") : str(r.json("data"), "photoId"));
            if (p == null) return fail("photoId", "No such photo.");
            if (me.photoIds.get(0).equals(p.id) && !p.priv) return ok(Store.obj("changed", false));
            p.priv = !p.priv;
            return ok(Store.obj("changed", true));
        }
        if (what.equals("fbphotosupload")) {
            // Facebook can't be asked here for the pictures: each photo it names is kept as a plain
            // placeholder picture of the member's, and remembered as imported
            if (r.p("fbAccToken") == null) return fail("fbAccToken", "Sign in with Facebook first.");
            List<String> ids = r.all("photos");
            if (ids.isEmpty()) return fail("photos", "Choose a photo.");
            for (String fbId : ids) {
                if (me.fbPhotos.containsKey(fbId)) continue;
                Photo p = store.addPhoto(me, Store.solidPng(0x3B5998), "image/png", null);
                me.fbPhotos.put(fbId, p.id);
            }
            return ok(null);
        }
        if (what.equals("fbphotosuploadstatus")) {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, String> e : me.fbPhotos.entrySet()) {
                list.add(Store.obj("photoId", e.getValue(), "fbPhotoId", e.getKey(), "isUploaded", 1));
            }
            return ok(Store.obj("uploadStatus", list));
        }
        if (what.equals("usersGallery")) {
            JsonObject result = new JsonObject();
            for (String id : r.indexed("userIds").values()) {
                User u = store.user(id);
                if (u == null) continue;
                JsonArray list = new JsonArray();
                synchronized (store) {
                    for (String pid : u.photoIds) {
                        Photo p = store.photos.get(pid);
                        if (store.canSee(p, me)) list.add(Store.obj("id", p.id, "avatar", photoUrl(r, p, "avatar"), "normal", photoUrl(r, p, "normal")));
                    }
                }
                result.add(id, list);
            }
            return ok(result);
        }
        return fail("url", "Unknown photo request.");
    }

    /** The "msg" push of an ask-for event; action is the activity type the app files it under. */
    JsonObject askForMessage(String type, String action, String userId, String toUserId) {
        return Store.obj("type", type, "eventAt", System.currentTimeMillis() / 1000, "userId", userId, "toUserId", toUserId, "action", action);
    }

    private Resp locationExample(Req r) {
        String code = r.user != null ? r.user.countryCode : "US";
        List<String> labels = new ArrayList<String>();
        String phone = "1";
        for (String[] p : Places.PLACES) {
            if (p[0].equals(code)) {
                labels.add(Places.label(p));
                phone = p[6];
            }
        }
        while (labels.size() < 2) labels.add(Places.label(Places.PLACES[labels.size()]));
        return ok(Store.obj("locationExample1", labels.get(0), "locationExample2", labels.get(1), "phoneCode", phone));
    }

    // ---- discovery ----

    /** Users the viewer may see at all: not the viewer, not blocked either way, not hidden. */
    List<User> others(User me) {
        List<User> r = new ArrayList<User>();
        synchronized (store) {
            for (User u : store.users.values()) {
                if (u != me && !u.hiddenProfile && !store.blockedEither(me.id, u.id)) r.add(u);
            }
        }
        return r;
    }

    private Resp search(Req r) {
        User me = r.user;
        int offset = r.i("offset", 0), limit = r.i("limit", 20);
        String gender = r.p("gender"), country = r.p("country"), tab = r.p("tab");
        int ageFrom = r.i("ageFrom", 0), ageTo = r.i("ageTo", 0), distance = r.i("distance", 0);
        String[] center = r.p("location") != null ? Places.find(r.p("location")) : null;
        double lat = center != null ? Double.parseDouble(center[4]) : me.lat, lon = center != null ? Double.parseDouble(center[5]) : me.lon;
        Set<String> levels = new HashSet<String>();
        String[] levelNames = {"photoLevelNormal", "photoLevelSexy", "photoLevelHard"};
        for (int i = 0; i < levelNames.length; i++) if (r.p(levelNames[i]) != null) levels.add(String.valueOf(i));
        List<User> found = new ArrayList<User>();
        for (User u : others(me)) {
            if (gender != null && !u.gender.equals("2".equals(gender) ? "female" : "male")) continue;
            int age = Store.age(u);
            if (ageFrom > 0 && age < ageFrom || ageTo > 0 && age > ageTo) continue;
            if (country != null && !country.equalsIgnoreCase(u.countryCode)) continue;
            if (center != null && distance <= 0 && !center[3].equals(u.city)) continue;
            if (distance > 0 && Places.km(lat, lon, u.lat, u.lon) > distance) continue;
            if ("online".equals(tab) && !store.online(u)) continue;
            if (!levels.isEmpty()) {
                Photo p = store.primary(u);
                if (p != null && !levels.contains(String.valueOf(p.level))) continue;
            }
            if (!matchesAttrs(r, u)) continue;
            found.add(u);
        }
        if ("new_members".equals(tab)) {
            Collections.sort(found, new Comparator<User>() {
                public int compare(User a, User b) {
                    return a.created < b.created ? 1 : a.created > b.created ? -1 : b.id.compareTo(a.id);
                }
            });
        }
        JsonArray users = new JsonArray();
        for (int i = offset; i < Math.min(found.size(), offset + limit); i++) users.add(listProfile(r, found.get(i), me));
        JsonObject params = Store.obj("offset", offset, "limit", String.valueOf(limit), "more", offset + limit < found.size() ? "1" : "0",
                "formOptions", Store.obj("age", Store.obj("min", 18, "max", 80)));
        JsonArray flirts = Store.strings(Arrays.asList("Hi! How are you?", "Would you like to chat?", "You look great!"));
        return ok(Store.obj("users", users, "params", params, "pageCaption", "Search", "behaviour_banner", banners(Arrays.asList("search"), r),
                "flirtcastForm", Store.obj("messages", flirts),
                "attributes", Store.obj("gender", gender == null ? null : "2".equals(gender) ? "female" : "male", "country", country,
                        "location", r.p("location"), "ageFrom", ageFrom > 0 ? String.valueOf(ageFrom) : null, "ageTo", ageTo > 0 ? String.valueOf(ageTo) : null)));
    }

    /** race[n]=n and the advanced attr[k]=v parameters: the user's value must be one of those asked for. */
    private boolean matchesAttrs(Req r, User u) {
        for (String attr : Places.FIELDS.keySet()) {
            Map<String, String> wanted = r.indexed(attr);
            if (wanted.isEmpty()) continue;
            String have = u.props.get(attr);
            if (have == null || (!wanted.containsValue(have) && !wanted.containsKey(have))) return false;
        }
        return true;
    }

    private JsonObject likeOrNotUser(Req r, User u, User me) {
        JsonArray photos = new JsonArray();
        synchronized (store) {
            for (String pid : u.photoIds) photos.add(photoJson(r, store.photos.get(pid), me, pid.equals(u.photoIds.get(0))));
        }
        Photo primary = store.primary(u);
        return Store.obj("id", u.id, "name", u.login, "age", Store.age(u), "gender", u.gender,
                "photo", primary == null ? null : photoUrl(r, primary, "normal"), "photos", photos);
    }

    private Resp likeGallery(Req r, int offset) {
        User me = r.user;
        JsonArray users = new JsonArray();
        int skipped = 0;
        for (User u : others(me)) {
            if (!u.gender.equals(me.lookGender) || store.primary(u) == null) continue;
            if (store.liked(me.id, u.id) || store.skips.contains(Store.pair(me.id, u.id))) continue;
            if (skipped++ < offset) continue;
            if (users.size() < 20) users.add(likeOrNotUser(r, u, me));
        }
        return ok(Store.obj("users", users));
    }

    private Resp likes(Req r, String what) {
        User me = r.user;
        if (what.equals("getUserLikeGallery")) return likeGallery(r, r.i("offset", 0));
        if (what.equals("addUserLike") || what.equals("skipUserLike")) {
            User u = store.user(r.p("toUserId"));
            if (u == null || u == me) return fail("toUserId", "No such user.");
            if (what.equals("skipUserLike")) {
                synchronized (store) {
                    store.skips.add(Store.pair(me.id, u.id));
                }
                return likeGallery(r, 0);
            }
            boolean isNew;
            synchronized (store) {
                isNew = !store.liked(me.id, u.id) && store.liked(u.id, me.id);
                store.likes.put(Store.pair(me.id, u.id), System.currentTimeMillis());
            }
            return ok(Store.obj("isNewMatch", isNew));
        }
        int offset = r.i("offset", 0), limit = r.i("limit", 100);
        List<User> list = new ArrayList<User>();
        final Map<String, Long> times = new LinkedHashMap<String, Long>();
        for (User u : others(me)) {
            if (what.equals("getMatches") && store.match(me.id, u.id)) list.add(u);
            if (what.equals("getUsersLikedMe") && store.liked(u.id, me.id)) list.add(u);
            if (what.equals("getUsersYouLiked") && store.liked(me.id, u.id)) list.add(u);
            Long t = store.likes.get(what.equals("getUsersYouLiked") ? Store.pair(me.id, u.id) : Store.pair(u.id, me.id));
            times.put(u.id, t == null ? 0L : t);
        }
        Collections.sort(list, new Comparator<User>() {
            public int compare(User a, User b) {
                return times.get(b.id).compareTo(times.get(a.id));
            }
        });
        JsonArray users = new JsonArray();
        for (int i = offset; i < Math.min(list.size(), offset + limit); i++) {
            JsonObject p = namedProfile(r, list.get(i), me);
            p.addProperty("createdAt", times.get(list.get(i).id));
            users.add(p);
        }
        if (what.equals("getMatches") || what.equals("getUsersLikedMe") || what.equals("getUsersYouLiked")) return ok(Store.obj("users", users));
        return fail("url", "Unknown likes request.");
    }

    private Resp attractive(Req r) {
        final Map<String, Integer> score = new LinkedHashMap<String, Integer>();
        List<User> list = new ArrayList<User>();
        for (User u : others(r.user)) {
            if (store.primary(u) == null) continue;
            int n = 0;
            synchronized (store) {
                for (String k : store.likes.keySet()) if (k.endsWith(">" + u.id)) n++;
            }
            score.put(u.id, n);
            list.add(u);
        }
        Collections.sort(list, new Comparator<User>() {
            public int compare(User a, User b) {
                return score.get(b.id) - score.get(a.id);
            }
        });
        int offset = r.i("offset", 0), limit = r.i("limit", 20);
        JsonArray users = new JsonArray();
        for (int i = offset; i < Math.min(list.size(), offset + limit); i++) users.add(listProfile(r, list.get(i), r.user));
        return ok(users);
    }

    /** A list entry with its activity: activityType the kind (e.g. askForPhoto), action the group, type the direction. */
    private JsonObject withActivity(Req r, User u, User me, String activityType, long time, boolean incoming, boolean isNew) {
        JsonObject p = listProfile(r, u, me);
        p.add("activity", Store.obj("activityType", activityType, "type", incoming ? "incoming" : "outgoing",
                "action", activityType.startsWith("askFor") ? "askForRequests" : activityType, "time", String.valueOf(time),
                "isNew", isNew));
        return p;
    }

    private Resp messenger(Req r) {
        User me = r.user;
        int offset = r.i("offset", 0), limit = r.i("limit", 15);
        List<String> partners = store.partners(me.id);
        JsonArray users = new JsonArray();
        for (int i = offset; i < Math.min(partners.size(), offset + limit); i++) {
            User u = store.user(partners.get(i));
            if (u == null || store.blockedEither(me.id, u.id)) continue;
            List<Mail> conv = store.conversation(me.id, u.id);
            Mail last = conv.get(conv.size() - 1);
            boolean unread = false;
            for (Mail m : conv) unread |= !m.read && m.to.equals(me.id);
            JsonObject p = withActivity(r, u, me, "mail", last.time, last.to.equals(me.id), unread);
            JsonArray lastMail = new JsonArray();
            lastMail.add(mailJson(r, last, me));
            p.add("messages", lastMail);
            users.add(p);
        }
        return ok(Store.obj("users", users, "activity", "mail"));
    }

    private Resp activity(Req r, String what) {
        User me = r.user;
        if (what.equals("askFor")) return askFor(r);
        if (what.endsWith("Event") || what.equals("SharePinboard")) return feedAction(r, what);
        String type = what.equals("winks") ? "wink" : what.equals("views") ? "view" : what.equals("askForList") ? "askForPhoto"
                : what.equals("favourites") ? "favourite" : null;
        if (type == null) return fail("url", "Unknown activity request.");
        JsonArray users = new JsonArray();
        if (type.equals("favourite")) {
            List<Map.Entry<String, Long>> favs;
            synchronized (store) {
                favs = new ArrayList<Map.Entry<String, Long>>(store.favourites.entrySet());
            }
            for (int i = favs.size() - 1; i >= 0; i--) {
                String[] ids = favs.get(i).getKey().split(">");
                if (!ids[0].equals(me.id) || store.user(ids[1]) == null) continue;
                users.add(withActivity(r, store.user(ids[1]), me, "favourite", favs.get(i).getValue(), false, false));
            }
            return ok(Store.obj("users", users));
        }
        Set<String> seen = new HashSet<String>();
        List<Event> list = new ArrayList<Event>();
        synchronized (store) {
            for (int i = store.events.size() - 1; i >= 0; i--) {
                Event e = store.events.get(i);
                boolean wanted = type.equals("askForPhoto") ? e.type.startsWith("askFor") : e.type.equals(type);
                if (wanted && e.to.equals(me.id) && seen.add(e.from + e.type) && !store.blockedEither(me.id, e.from)) list.add(e);
            }
        }
        for (Event e : list) {
            users.add(withActivity(r, store.user(e.from), me, e.type, e.time, true, e.isNew));
        }
        synchronized (store) {
            for (Event e : store.events) if (e.to.equals(me.id) && (type.equals("askForPhoto") ? e.type.startsWith("askFor") : e.type.equals(type))) e.isNew = false;
        }
        if (hub != null) hub.pushCounters(me);
        return ok(Store.obj("users", users));
    }

    private Resp askFor(Req r) {
        User me = r.user;
        String type = r.p("activityType");
        User u = store.user(r.p("toUserId"));
        if (u == null || u == me) return fail("toUserId", "No such user.");
        if (store.blockedEither(me.id, u.id)) return fail("toUserId", "This member is not available.");
        if ("askForPrivatePhotoApprove".equals(type)) {
            synchronized (store) {
                store.privateGrants.add(Store.pair(me.id, u.id));
            }
            store.addEvent(me.id, u.id, "askForPrivatePhotoResponse");
            if (hub != null) hub.push(u.id, askForMessage("askForPhoto", "askForPrivatePhotoResponse", me.id, u.id));
            return ok(Store.obj("action", "confirm"));
        }
        if (!"askForPhoto".equals(type) && !"askForPrivatePhoto".equals(type)) return fail("activityType", "Unknown request.");
        // asking for a photo takes a photo of one's own: "redirect" makes the app offer the upload
        if ("askForPhoto".equals(type) && store.primary(me) == null) return ok(Store.obj("action", "redirect"));
        if (!store.hasEvent(me.id, u.id, type)) store.addEvent(me.id, u.id, type);
        if (hub != null) hub.push(u.id, askForMessage("askForPhoto", type, me.id, u.id));
        return ok(Store.obj("action", "confirm"));
    }

    private Resp favourite(Req r, boolean add) {
        User u = store.user(r.p("id"));
        if (u == null || u == r.user) return fail("id", "No such user.");
        synchronized (store) {
            if (add) store.favourites.put(Store.pair(r.user.id, u.id), System.currentTimeMillis());
            else store.favourites.remove(Store.pair(r.user.id, u.id));
        }
        if (add && hub != null) hub.pushCounters(u);
        return ok(null);
    }

    private Resp blocked(Req r, String what) {
        User me = r.user;
        if (what.equals("list")) {
            JsonArray users = new JsonArray();
            List<String> blocked = new ArrayList<String>();
            synchronized (store) {
                for (String k : store.blocks) if (k.startsWith(me.id + ">")) blocked.add(k.substring(me.id.length() + 1));
            }
            for (String id : blocked) if (store.user(id) != null) users.add(listProfile(r, store.user(id), me));
            return ok(Store.obj("users", users));
        }
        String[] parts = what.split("/"); // block|unblock, id, <id>
        User u = parts.length == 3 ? store.user(parts[2]) : null;
        if (u == null || u == me) return fail("id", "No such user.");
        synchronized (store) {
            if (parts[0].equals("block")) store.blocks.add(Store.pair(me.id, u.id));
            else if (parts[0].equals("unblock")) store.blocks.remove(Store.pair(me.id, u.id));
            else return fail("url", "Unknown request.");
        }
        return ok(null);
    }

    private Resp report(Req r, boolean send) {
        User me = r.user;
        String id = send ? str(r.json("data"), "candidateId") : r.p("id");
        User u = store.user(id);
        if (u == null || u == me) return fail("id", "No such user.");
        String key = Store.pair(me.id, u.id);
        boolean cancelled = false;
        if (send) {
            JsonObject data = r.json("data");
            String action = str(data, "action");
            synchronized (store) {
                if (action != null && (action.equalsIgnoreCase("cancel") || action.equalsIgnoreCase("remove") || action.equalsIgnoreCase("delete"))) {
                    cancelled = store.reports.remove(key) != null;
                } else {
                    String reason = str(data, "reasonId");
                    if (reason == null || !REASONS.containsKey(reason)) return fail("reasonId", "Choose a reason.");
                    store.reports.put(key, new String[]{reason, str(data, "message")});
                }
            }
        }
        String[] current = store.reports.get(key);
        JsonObject reasons = new JsonObject();
        for (Map.Entry<String, String> e : REASONS.entrySet()) reasons.addProperty(e.getKey(), e.getValue());
        return ok(Store.obj("reportReasons", reasons, "chosenReasonId", current == null ? 0 : Integer.parseInt(current[0]),
                "alreadyReported", current == null ? null : Boolean.TRUE, "cancelSuccess", cancelled));
    }

    static final Map<String, String> REASONS = new LinkedHashMap<String, String>();

    static {
        REASONS.put("1", "Fake profile");
        REASONS.put("2", "Offensive photos");
        REASONS.put("3", "Rude messages");
        REASONS.put("4", "Spam or advertising");
        REASONS.put("7", "Other"); // the app asks a text of its own for reason 7 (ReportUserFragment.ITEM_OTHER_ID)
    }

    /** A flirtcast: the message goes as mail to up to five members the sender is looking for and has not written yet. */
    private Resp flirtcast(Req r) {
        User me = r.user;
        String message = str(r.json("data"), "message");
        if (message == null) return fail("message", "Choose a message.");
        int sent = 0;
        for (User u : others(me)) {
            if (sent >= 5) break;
            if (!u.gender.equals(me.lookGender) || !store.conversation(me.id, u.id).isEmpty()) continue;
            Mail m = store.sendMail(me, u, "Flirtcast", message);
            if (hub != null) hub.deliverMail(m, r);
            sent++;
        }
        return ok(Store.obj("message", "Your message was sent to " + sent + " members.", "approved", sent > 0));
    }

    // ---- billing ----

    private Resp billingHistory(Req r) {
        JsonArray history = new JsonArray();
        JsonArray subscriptions = new JsonArray();
        for (JsonObject o : store.logOf("payment")) {
            if (o.has("userId") && o.get("userId").getAsString().equals(r.user.id)) {
                // a Play order names a subscription that repeats; it is not verified, so it stays inactive
                JsonObject order = o.has("data") && "google".equals(str(o, "type")) ? new JsonParser().parse(o.get("data").getAsString()).getAsJsonObject() : null;
                history.add(Store.obj("add_date", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(o.get("time").getAsLong())),
                        "amount", "0", "processed", "0", "paid", order != null ? str(order, "productId") : "0", "status", "declined",
                        "type", o.has("type") ? o.get("type").getAsString() : "mobile"));
                if (order != null) subscriptions.add(Store.obj("repeat_at", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date((order.has("purchaseTime")
                        ? order.get("purchaseTime").getAsLong() : 0) + 30L * 24 * 3600 * 1000)), "active", false,
                        "product", str(order, "productId"), "order_to_repeat", str(order, "orderId")));
            }
        }
        return ok(Store.obj("paymentsHistory", history, "NeedCancelHelpBtn", subscriptions.size() > 0,
                "paymentStatus", Store.obj("type", "free"), "subscriptions", subscriptions));
    }

    /** The e-mails that the server would send to an address: this server sends none, it keeps them here. */
    private Resp outbox(String to) {
        JsonArray mails = new JsonArray();
        for (JsonObject o : store.logOf("mail")) if (o.has("to") && o.get("to").getAsString().equalsIgnoreCase(String.valueOf(to))) mails.add(o);
        return ok(Store.obj("mails", mails));
    }

    /** The partner apps that the site offers: bundle, name, and whether it comes as a file or from the market. */
    static final String[][] PARTNER_APPS = {{"com.example.partner.chat", "Partner Chat", "download"}, {"com.example.partner.meet", "Partner Meet", "market"}};
    /** The app of this site, named in its links; the app keeps links only from the sites it knows. */
    static final String SITE_ID = "com.ralreren";

    static String[] partner(String bundle) {
        for (String[] app : PARTNER_APPS) if (app[0].equals(bundle)) return app;
        return null;
    }

    /** The operator's call (open, like /outbox): the team account mails a member a partner app's offer. */
    private Resp partnerMail(Req r) {
        User to = store.user(r.p("to"));
        String[] app = partner(r.p("app"));
        if (to == null || app == null) return fail("to", "No such member or partner app.");
        Mail m = store.sendMail(store.team, to, app[1], null);
        m.type = "crossImb";
        m.body = "Meet more people with <a href=\"" + r.base + "/site/autologin?app=" + app[0] + "&sId=" + SITE_ID + "&mail=" + m.id + "\">" + app[1] + "</a>";
        if (hub != null) hub.deliverMail(m, r);
        return ok(Store.obj("id", m.id));
    }

    /** A partner-app link: the member gets a login key for the partner site and is sent on to the app. */
    private Resp autologin(Req r) {
        Mail m = store.mail(r.p("mail"));
        String[] app = partner(r.p("app"));
        if (m == null || app == null || !"crossImb".equals(m.type) || !m.to.equals(r.user.id)) return fail("url", "This link is not yours.");
        String key = store.token();
        synchronized (store) {
            store.autologinKeys.put(key, r.user.id);
        }
        return json(200, Store.obj("status", "error", "data", JsonNull.INSTANCE, "meta", Store.obj("code", 302,
                "redirect", "/site/partnerApp?app=" + app[0] + "&key=" + key)));
    }

    /** Where the partner app comes from; the referrer carries the login key to the installed app. */
    private Resp partnerApp(Req r) {
        String[] app = partner(r.p("app"));
        String uid;
        synchronized (store) {
            uid = store.autologinKeys.get(r.p("key"));
        }
        if (app == null || !r.user.id.equals(uid)) return fail("key", "The link has expired.");
        String referrer = "utm_source=" + SITE_ID + "&autologin=" + r.p("key");
        JsonObject data = Store.obj("appName", app[1], "bundle", app[0], "referrer", referrer);
        if (app[2].equals("download")) data.addProperty("downloadingUrl", r.base + "/site/partnerApp/" + app[0] + ".apk");
        else data.addProperty("marketUrl", "market://details?id=" + app[0] + "&referrer=" + referrer.replace("=", "%3D").replace("&", "%26"));
        return ok(data);
    }

    private Resp stopSubscription(Req r) {
        User me = r.user;
        JsonObject data = r.json("data");
        String stage = str(data, "stage");
        JsonObject result;
        if ("checkPassword".equals(stage)) {
            boolean valid = me.password.equals(str(data, "password"));
            // a code once mailed is asked for again; otherwise the member chooses what to do
            if (valid && (me.cancelStage == null || !me.cancelStage.startsWith("enterCode:"))) me.cancelStage = "emailSecurityCheck";
            // cancelling goes by an e-mailed code, or by phone for a member who gave a phone number
            result = Store.obj("isValid", valid, "stage", valid ? me.cancelStage.replaceAll(":.*", "") : stage, "viaCode", me.msisdn == null,
                    "profileStatus", me.hiddenProfile ? "hidden" : "visible", "error", valid ? null : "The password is wrong.");
        } else if ("emailSecurityCheck".equals(stage) && "emailSecurityCheck".equals(me.cancelStage)) {
            boolean valid = me.email.equalsIgnoreCase(str(data, "email") == null ? "" : str(data, "email"));
            // the app reads only a failed request (its status line) as a refusal at this step
            if (!valid) return new Resp(400, "application/json", fail("email", "The e-mail does not match your account.").body);
            if (valid) {
                me.cancelStage = "enterCode:" + (100000 + (int) (Math.random() * 900000));
                Map<String, String> mail = new LinkedHashMap<String, String>();
                mail.put("to", me.email);
                mail.put("code", me.cancelStage.substring(10));
                store.record("mail", mail, me);
            }
            result = Store.obj("isValid", valid, "stage", valid ? "enterCode" : stage, "viaCode", valid,
                    "error", valid ? null : "The e-mail does not match your account.");
        } else if ("enterCode".equals(stage) && me.cancelStage != null && me.cancelStage.startsWith("enterCode:")) {
            boolean valid = me.cancelStage.substring(10).equals(str(data, "code"));
            if (valid) me.cancelStage = "stop";
            result = Store.obj("isValid", valid, "stage", valid ? "stop" : stage, "viaCode", true,
                    "error", valid ? null : "not-correct-code");
        } else if ("stop".equals(stage) && me.cancelStage != null) {
            String answer = str(data, "statusMembershipAnswer");
            if (answer == null) answer = "show";
            me.hiddenProfile = answer.startsWith("hide");
            me.offMailing = answer.endsWith("off") || answer.startsWith("off");
            me.cancelStage = null;
            result = Store.obj("isValid", true, "stage", "done", "viaCode", false, "profileStatus", me.hiddenProfile ? "hidden" : "visible");
        } else {
            result = Store.obj("isValid", false, "stage", me.cancelStage == null ? "checkPassword" : me.cancelStage.replaceAll(":.*", ""),
                    "viaCode", false, "error", "Start again from the first step.");
        }
        return ok(result);
    }

    // ---- news feed ----

    /** Feed events, newest first, that the viewer may see (blocked members and vanished photos left out). */
    List<Store.FeedEvt> visibleFeed(User me) {
        List<Store.FeedEvt> r = new ArrayList<Store.FeedEvt>();
        synchronized (store) {
            for (int i = store.feed.size() - 1; i >= 0; i--) {
                Store.FeedEvt e = store.feed.get(i);
                User owner = store.users.get(e.owner);
                if (owner == null || store.blockedEither(me.id, e.owner) || (owner.hiddenProfile && owner != me)) continue;
                if (e.photoId != null && (!store.photos.containsKey(e.photoId) || !store.canSee(store.photos.get(e.photoId), me))) continue;
                r.add(e);
            }
        }
        return r;
    }

    JsonObject feedActivity(Req r, Store.FeedEvt e, User me) {
        JsonObject event = Store.obj("id", e.id, "typeId", e.typeId, "dateCreate", e.time, "countComments", e.comments.size(),
                "countLikes", e.likes.size(), "countPins", e.pins.size(), "isLiked", e.likes.containsKey(me.id),
                "isPinned", e.pins.containsKey(me.id));
        if (e.photoId != null) event.add("attached", Store.obj("id", e.photoId, "photoUrl", photoUrl(r, store.photos.get(e.photoId), "normal")));
        if (e.status != null) event.add("attached", Store.obj("status", e.status));
        if (e.typeId.equals("7")) {
            JsonArray shared = new JsonArray();
            for (String id : e.sharedIds) {
                Store.FeedEvt s = store.feedEvent(id);
                Photo p = s == null || s.photoId == null ? null : store.photos.get(s.photoId);
                if (p != null) shared.add(Store.obj("photoUrl", photoUrl(r, p, "normal"), "eventId", s.id));
            }
            event.add("attached", shared);
        }
        return Store.obj("user", listProfile(r, store.user(e.owner), me), "event", event);
    }

    JsonArray feedPage(Req r, List<Store.FeedEvt> list, User me, int offset, int limit) {
        JsonArray a = new JsonArray();
        for (int i = Math.max(0, offset); i < Math.min(list.size(), offset + limit); i++) a.add(feedActivity(r, list.get(i), me));
        return a;
    }

    private Resp liveActivity(Req r, String what) {
        User me = r.user;
        if (what.equals("getEventsByTimestamp")) {
            // the newest events in the order of their timestamps, oldest first
            List<Store.FeedEvt> newest = visibleFeed(me);
            newest = new ArrayList<Store.FeedEvt>(newest.subList(0, Math.min(newest.size(), r.i("params[limit]", 48))));
            Collections.reverse(newest);
            return ok(Store.obj("events", feedPage(r, newest, me, 0, newest.size())));
        }
        if (what.equals("GetUserEvents")) {
            List<Store.FeedEvt> own = new ArrayList<Store.FeedEvt>();
            String uid = r.p("userId") == null ? me.id : r.p("userId");
            for (Store.FeedEvt e : visibleFeed(me)) if (e.owner.equals(uid)) own.add(e);
            return ok(feedPage(r, own, me, r.i("offset", 0), r.i("limit", 24)));
        }
        Store.FeedEvt e = store.feedEvent(r.p("eventId"));
        if (e == null || !visibleFeed(me).contains(e)) return fail("eventId", "This event is gone.");
        if (what.equals("GetEvent")) {
            JsonArray one = new JsonArray();
            one.add(feedActivity(r, e, me));
            return ok(Store.obj("pinnedEventInfo", one));
        }
        if (what.equals("delete")) {
            if (!e.owner.equals(me.id)) return fail("eventId", "Only your own events can be deleted.");
            synchronized (store) {
                store.feed.remove(e);
            }
            return ok(null);
        }
        return fail("url", "Unknown feed request.");
    }

    private JsonObject feedCounters(Store.FeedEvt e) {
        return Store.obj("countLikes", e.likes.size(), "countPins", e.pins.size(), "countComments", e.comments.size());
    }

    private Resp feedAction(Req r, String what) {
        User me = r.user;
        if (what.equals("SharePinboard")) {
            List<String> ids = new ArrayList<String>();
            for (Store.FeedEvt e : visibleFeed(me)) if (e.pins.containsKey(me.id) && e.photoId != null) ids.add(e.id);
            if (ids.isEmpty()) return ok(Store.obj("message", "Pin some photos first.", "isShared", false));
            store.addFeed(me.id, "7").sharedIds.addAll(ids);
            return ok(Store.obj("message", "Your pinboard was shared.", "isShared", true));
        }
        Store.FeedEvt e = store.feedEvent(r.p("eventId"));
        if (e == null || !visibleFeed(me).contains(e)) return fail("eventId", "This event is gone.");
        if (what.equals("GetCommentsEvent")) {
            int limit = r.i("limit", 24), offset = (Math.max(1, r.i("page", 1)) - 1) * limit;
            JsonArray comments = new JsonArray();
            List<String[]> list;
            synchronized (store) {
                list = new ArrayList<String[]>(e.comments);
            }
            for (int i = offset; i < Math.min(list.size(), offset + limit); i++) {
                String[] c = list.get(i);
                long t = Long.parseLong(c[2]);
                comments.add(Store.obj("comment", c[1], "createdAt", t, "dateCreate", t, "user", listProfile(r, store.user(c[0]), me)));
            }
            return ok(Store.obj("comments", comments));
        }
        if (what.equals("LikesEvent") || what.equals("PinsEvent")) {
            List<Map.Entry<String, Long>> list;
            synchronized (store) {
                list = new ArrayList<Map.Entry<String, Long>>((what.equals("LikesEvent") ? e.likes : e.pins).entrySet());
            }
            java.text.SimpleDateFormat df = new java.text.SimpleDateFormat("MMM dd, yy", java.util.Locale.US);
            JsonArray users = new JsonArray();
            int offset = r.i("offset", 0), limit = r.i("limit", 24);
            for (int i = offset; i < Math.min(list.size(), offset + limit); i++) {
                User u = store.user(list.get(i).getKey());
                if (u == null) continue;
                JsonObject p = listProfile(r, u, me);
                p.add("activity", Store.obj("activityType", what.equals("LikesEvent") ? "likeEvent" : "pinEvent",
                        "type", what.equals("LikesEvent") ? "likeEvent" : "pinEvent", "time", df.format(new java.util.Date(list.get(i).getValue())),
                        "action", "incoming", "isNew", false));
                users.add(p);
            }
            return ok(Store.obj("users", users));
        }
        synchronized (store) {
            if (what.equals("AddLikeEvent")) e.likes.put(me.id, System.currentTimeMillis());
            else if (what.equals("UnLikeEvent")) e.likes.remove(me.id);
            else if (what.equals("AddPinEvent")) e.pins.put(me.id, System.currentTimeMillis());
            else if (what.equals("UnPinEvent")) e.pins.remove(me.id);
            else if (what.equals("AddCommentEvent")) {
                if (r.p("comment") == null) return fail("comment", "Write a comment.");
                e.comments.add(new String[]{me.id, r.p("comment"), String.valueOf(System.currentTimeMillis())});
            } else return fail("url", "Unknown feed request.");
        }
        JsonObject counters = feedCounters(e);
        JsonObject data = Store.obj("counters", counters);
        for (Map.Entry<String, JsonElement> c : counters.entrySet()) data.add(c.getKey(), c.getValue());
        if (what.equals("AddCommentEvent")) {
            long t = System.currentTimeMillis();
            data.add("comment", Store.obj("comment", r.p("comment"), "createdAt", t, "dateCreate", t, "user", listProfile(r, me, me)));
        }
        return ok(data);
    }

    // ---- banners, contact ----

    private Resp bannerZone(Req r, String zone) {
        JsonArray zones = new JsonArray();
        zones.add(Store.obj("placement", zone, "zoneid", zone, "iframeId", "banner-" + zone, "divId", "div-" + zone,
                "ifrSrc", r.base + "/banner/html/" + zone));
        return ok(Store.obj("zonesInfo", zones));
    }

    private Resp bannerHtml(Req r, String zone) {
        // single quotes, as the app's banner view reads the first <img src='...'> and <a href='...'>
        return html(200, "Members", "<a href='" + r.base + "/pay/membership?via=" + zone + "'><img src='" + r.base
                + "/banner/image.png' width='300' height='50' alt='Become a full member'></a>");
    }

    static final String[][] CONTACT = {
            {"1", "Account", "I can not log in", "My profile"},
            {"2", "Billing", "A payment", "My membership"},
            {"3", "Safety", "Report a member", "Something else"},
    };

    private Resp contactUs(Req r) {
        if (r.p("message") == null && r.p("categoryId") == null) {
            JsonObject cats = new JsonObject();
            for (String[] c : CONTACT) {
                JsonObject subjects = new JsonObject();
                for (int i = 2; i < c.length; i++) subjects.add(String.valueOf(i - 1), Store.obj("title", c[i], "message", "", "messageId", String.valueOf(i - 1)));
                cats.add(c[0], Store.obj("title", c[1], "message", "", "messageId", c[0], "subjects", subjects));
            }
            return ok(Store.obj("categoryId", "1", "subjectId", "1", "message", "", "categories", cats));
        }
        String cat = r.p("categoryId");
        boolean known = false;
        for (String[] c : CONTACT) known |= c[0].equals(cat);
        if (!known) return fail("categoryId", "Choose a category.");
        if (r.p("message") == null) return fail("message", "Write your message.");
        store.record("contactUs", r.flat(), r.user);
        return ok(Store.obj("status", "send"));
    }
}
