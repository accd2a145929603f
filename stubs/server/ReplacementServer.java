/*
 * A STAND-IN REPLACEMENT for the app's own server, which can't be had. It runs on this machine,
 * bound to loopback only, and keeps everything in memory: accounts and tokens, profiles, photos,
 * likes, favourites, blocks, reports, winks and views, mail, chat rooms, settings, and a log of the
 * calls that are only recorded (install, push, tracking, errors, payments, contact-us). What a
 * request changes, a later request reads. Payments always answer unpaid (free membership); sign-in
 * through Facebook or Google takes the service's token for the account. A few seeded members with generated solid-colour photos give
 * a new account people to find, like and write to; they never answer by themselves.
 *
 * Start alone:   java -cp <classpath> server.ReplacementServer [httpPort] [socketPort]
 *                (defaults 18080 and 18081, both on 127.0.0.1; the app looks for the socket at HTTP port + 1)
 * In-process:    ReplacementServer s = new ReplacementServer(httpPort, socketPort); s.start(); ... s.stop();
 *
 * WIRE CONTRACT (decided here once; the app's API client follows the same):
 * - Envelope: {"status":"success"|"error","data":...,"meta":{"code":int,"redirect":...,"description":{field:[msgs]}}}.
 *   Business errors are HTTP 200 with status "error" and meta.code 400. HTTP 401 only for a missing or
 *   expired access token ("Authorization: Bearer <access_token>", tokens live one hour; refresh with
 *   GET /site/refreshToken?key=<refresh_token>, which keeps the refresh token). Unknown paths: HTTP 404.
 * - Dates are epoch milliseconds, booleans JSON booleans; exceptions, as the app's classes read them:
 *   chat room message data.time and askFor "eventAt" are in seconds, ProfileActivity "time" and
 *   "registered_time" are strings of epoch milliseconds.
 * - AuthData: access_token, refresh_token, token_type, is_confirmed, isFunnelCompleted.
 * - Profile: the keys of tn.phoenix.api.data.Profile (id, login, email (own), age, gender_key and gender
 *   "male"|"female", birthday, description, the attributes as {"<id>":"<title>"}, safeMode{available,mode},
 *   looking{gender,country,location,age_from,age_to,distance,race,religion,naughty_mode}, photos[Photo],
 *   primary{url,normal,attributes} (a member without photos gets /photos/none/), photo_count, geo{longitude,latitude,distanceToMe,distance_to_me,city,
 *   country,country_code}, user_attributes_dictionaries{available_countries{code:name},fields{attr:{id:title}}},
 *   activity_counters{wink,view,mail,news_feed,favourite} (own), buttons{wink,favorite,message:{activated}},
 *   blockedUser, reportedByUser, askFor{photoFlag}, activity{activityType,type,time,action,isNew} in lists).
 *   A graph request (/data/fetch/[userId/<id>/]args/<json>) answers only the top-level keys it names.
 *   Own profile of an account that has not been through the funnel: status "error", meta.redirect "funnel".
 *   Matches and who-liked-me entries add "name", "country", "city" and "createdAt".
 * - Photo: {"id","avatar","preview","normal" (URLs /photos/<id>/<size>.png|jpg),"is_primary":bool,
 *   "attributes":{"level":"0|1|2","privatePhoto":"0|1|2|3"},"coords":{"x","y","w","h"}}. A private photo's
 *   file is served only to its owner and to members it was granted to (askForPrivatePhotoApprove).
 * - LikeOrNotUser: {"id","name","age","gender","photo":<normal URL>,"photos":[Photo]}. Profile also carries
 *   "user_status":{"online","recentlyOnline","isNew"} and "isPaid":false.
 * - MailMessage: {"id","from":{Profile},"to":"<user id>","subject","message","time","read","isRead","type":"mail"|"crossImb"}
 *   (a socket push keeps "type":"mail"). Partner-app offers come from the hidden team account ("isUserAdmin":true)
 *   when the operator calls /admin/partnerMail?to=<user id>&app=<bundle>; their link /site/autologin?app&sId&mail
 *   answers an error envelope with meta.redirect /site/partnerApp?app&key, which gives ImbDownloadApplicationData
 *   (appName, bundle, referrer and downloadingUrl or marketUrl).
 *   A conversation page (graph key "messages" with limit/offset) counts offset back from the newest mail
 *   and lists the page oldest first.
 * - UserActivitiesData / favourites / blocked list: {"users":[Profile + activity]}. Missing URLs:
 *   /activity/winks, /activity/views, /activity/askForList, /activity/favourites, /blocked/list,
 *   /favourite/add and /favourite/remove (param id), /pushNotification/register (authToken, userId,
 *   registrationId). Listing winks, views or ask-for requests marks them seen (counters drop).
 * - News feed: /liveActivity/getEventsByTimestamp gives the newest page of events oldest first (the app turns it round).
 * - PasswordReminder: {"message"}. LocationsData: {"locations":[strings]}; a location is "City, Region".
 * - Screen-name change: POST /funnel with data.userAttributes.screenname. Funnel dictionaries: label
 *   arrays are indexed by id, index 0 is "Any"; dictionary ids start at 1.
 * - SafeMode values off|basic|full (full needs a full membership, so it is refused). Report actions:
 *   "cancel" (or remove/delete) withdraws a report, any other value adds or changes it.
 *   ValidationScenario names: any top-level "scenario" parameter makes /user/register validate only the
 *   UserForm fields sent. Search race[n]=n and <attr>[k]=<id> filter on the dictionary ids.
 * - Socket.io 0.9 on its own port: handshake query key=<refresh_token>&platform=androidApp; event "rpc"
 *   args [{"id","method","params"}] answered on "rpc" with [{"id","result":{"status","data"}}]; errors
 *   carry data {"body":<text>} (room message errors also "reason"). Pushes on "msg": one object with
 *   "type" mail|wink|view|askForPhoto|askForPhotoUploaded|counters (MailMessage, WinkMessage, ViewMessage,
 *   AskForPhotoMessage, {"counters":{...}}); on "rooms": ["join"|"leave"|"message", "<JSON string>"] with
 *   RoomInfo {rid,title,count}, join/leave {rid,uid}, message {uid,rid,data{body,time}}. One worker
 *   thread (a handshake's session is authorized only after its answer is sent); the connect packet and
 *   the counters go once more 300 ms after a connection (the client can lose the first).
 * - WebView pages: /site/terms, /site/privacy, /livecam/, /pay/<anything> (payment page: stays free);
 *   banners: /banner/openx/zone/<zone> gives ifrSrc /banner/html/<zone> with /banner/image.png.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ReplacementServer {

    public static final int DEFAULT_HTTP_PORT = 18080;
    public static final int DEFAULT_SOCKET_PORT = 18081;

    private final Store store = new Store();
    private final Api api = new Api(store);
    private int httpPort;
    private int socketPort;
    private HttpServer http;
    private ExecutorService executor;
    private SocketHub hub;

    /**
     * Port 0 picks a free port; read it back with getHttpPort() / getSocketPort() after start().
     * A socket port of 0 becomes the HTTP port + 1, where the app's client looks for it.
     */
    public ReplacementServer(int httpPort, int socketPort) {
        this.httpPort = httpPort;
        this.socketPort = socketPort;
    }

    public ReplacementServer() {
        this(DEFAULT_HTTP_PORT, DEFAULT_SOCKET_PORT);
    }

    public synchronized void start() throws IOException {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        while (true) {
            http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
            if (socketPort != 0) break;
            try {
                new ServerSocket(http.getAddress().getPort() + 1, 1, loopback).close();
                socketPort = http.getAddress().getPort() + 1;
                break;
            } catch (IOException busy) {
                http.stop(0);
                if (httpPort != 0) throw busy;
            }
        }
        httpPort = http.getAddress().getPort();
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                Api.Resp resp;
                try {
                    resp = api.handle(new Req(ex));
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    resp = Api.json(500, Store.obj("status", "error", "meta", Store.obj("code", 500)));
                }
                ex.getResponseHeaders().set("Content-Type", resp.type);
                ex.sendResponseHeaders(resp.code, resp.body.length == 0 ? -1 : resp.body.length);
                OutputStream out = ex.getResponseBody();
                out.write(resp.body);
                out.close();
            }
        });
        hub = new SocketHub(api, socketPort, "http://127.0.0.1:" + httpPort);
        api.hub = hub;
        http.start();
        hub.start();
    }

    public synchronized void stop() {
        if (hub != null) hub.stop();
        if (http != null) http.stop(0);
        if (executor != null) executor.shutdownNow();
        api.hub = null;
        hub = null;
        http = null;
    }

    public int getHttpPort() {
        return httpPort;
    }

    public int getSocketPort() {
        return socketPort;
    }

    /** The base URL the app's server_url points at. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + httpPort;
    }

    public static void main(String[] args) throws IOException {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_HTTP_PORT;
        int socketPort = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_SOCKET_PORT;
        final ReplacementServer server = new ReplacementServer(httpPort, socketPort);
        server.start();
        Runtime.getRuntime().addShutdownHook(new Thread() {
            public void run() {
                server.stop();
            }
        });
        System.out.println("Replacement server: HTTP " + server.getBaseUrl() + ", socket.io http://127.0.0.1:" + server.getSocketPort());
    }
}
