/*
 * Stand-in for the app's servers, which can't be had here: the REST API (api), the asset host
 * (assets), the gateway and the PubNub realtime origin, all in one small HTTP server on 127.0.0.1
 * at a free port. Plain JDK HttpServer with Gson; all state lives in memory. It is written from the
 * app's own calls (ApiService, PublishApiService, AssetDownloadService, ViewsService, the net
 * request and response classes) and from the HTTP calls PubNub 4.2.3 makes (subscribe, time,
 * heartbeat, leave). Config, required version, product catalogue and limits come from
 * backend.json beside this file.
 *
 * Start it in-process with BackendServer.start(), which also points the app at it through the
 * system properties lio.api.url, lio.assets.url, lio.gateway.url and lio.pubnub.origin; stop it
 * with stop(). Purchases are refused unless a test calls setPurchasesAllowed(true).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Longest time a PubNub subscribe request is held open while nothing happens. */
    private static final long LONG_POLL_MILLIS = 20000;

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final String base;
    private final JsonObject settings;

    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Long> refreshTokens = new HashMap<>();
    private final Map<String, Follow> follows = new LinkedHashMap<>();
    private final Map<Long, Asset> assets = new HashMap<>();
    private final Map<Long, Snap> snaps = new LinkedHashMap<>();
    private final Map<Long, Message> messages = new LinkedHashMap<>();
    private final List<Transaction> transactions = new ArrayList<>();
    private final Map<Long, Map<Long, long[]>> dailyStats = new HashMap<>();
    private final Set<String> purchaseTokens = new HashSet<>();
    private final List<Event> events = new ArrayList<>();
    private final Set<String> subscribedChannels = new HashSet<>();
    /** Deleted accounts by the access token that deleted them: that session still reads its account. */
    private final Map<String, User> deletedBy = new HashMap<>();
    /** One counter for every id, so a message id and a snap id never name different things. */
    private long nextId = 1;
    private long lastTimetoken;
    private boolean purchasesAllowed;
    private final Set<String> failingPaths = new HashSet<>();
    private boolean stopped;

    private BackendServer() throws IOException {
        settings = readSettings();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /**
     * Starts a server and sets the four system properties the app reads to its address.
     */
    public static BackendServer start() throws IOException {
        BackendServer server = new BackendServer();
        server.http.start();
        System.setProperty("lio.api.url", server.base);
        System.setProperty("lio.assets.url", server.base);
        System.setProperty("lio.gateway.url", server.base);
        System.setProperty("lio.pubnub.origin", server.base.substring(0, server.base.length() - 1));
        return server;
    }

    public void stop() {
        synchronized (this) {
            stopped = true;
            notifyAll();
        }
        http.stop(0);
        executor.shutdownNow();
    }

    /** The server's root URL, ending in "/". */
    public String getUrl() {
        return base;
    }

    // ---- Switches for tests and the launcher ----

    /** Purchase verification refuses every receipt until this is set. */
    public synchronized void setPurchasesAllowed(boolean allowed) {
        purchasesAllowed = allowed;
    }

    /** The next request for this path is answered 503, as during a brief outage. */
    public synchronized void failNextRequest(String path) {
        failingPaths.add(path);
    }

    /** The activation code mailed to an account, which a test types in. */
    public synchronized String getActivationCode(String username) {
        User user = findUser(username);
        return user == null ? null : user.activationCode;
    }

    /** The reset token mailed to an account by POST /password-reset/request; null if none was asked for. */
    public synchronized String getPasswordResetToken(String username) {
        User user = findUser(username);
        return user == null ? null : user.passwordResetToken;
    }

    /** The push token the account's device reported through POST /me/push-associate. */
    public synchronized String getPushToken(String username) {
        return findUser(username).pushToken;
    }

    /** Whether a PubNub client has subscribed to the channel (its first poll was answered). */
    public synchronized boolean isSubscribed(String channel) {
        return subscribedChannels.contains(channel);
    }

    /** Registers an account as POST /register does and returns its id. */
    public synchronized long addUser(String username, String email, String password, String gender) {
        return register(username, email, password, gender, "1990-01-01").id;
    }

    /** Places an account, as its own nearby search with coordinates would. */
    public synchronized void setLocation(String username, double latitude, double longitude) {
        User user = findUser(username);
        user.latitude = latitude;
        user.longitude = longitude;
    }

    /** Makes follower follow publisher, as POST /subscriptions/subscribe does. */
    public synchronized void follow(String follower, String publisher) {
        subscribe(findUser(follower), findUser(publisher));
    }

    /** The state of follower's follow of publisher (active, inactive, blocked); null if none. */
    public synchronized String followState(String follower, String publisher) {
        Follow follow = follows.get(findUser(follower).id + ":" + findUser(publisher).id);
        return follow == null ? null : follow.state;
    }

    /** Sets an account's bio, as its own PATCH /me does. */
    public synchronized void setBio(String username, String bio) {
        findUser(username).bio = bio;
    }

    /** The account as GET /me shows it; null once it is deleted. */
    public synchronized JsonObject account(String username) {
        User user = findUser(username);
        return user == null ? null : accountJson(user);
    }

    /** The access tokens issued to the account and not logged out. */
    public synchronized List<String> accessTokens(String username) {
        long id = findUser(username).id;
        List<String> tokens = new ArrayList<>();
        sessions.forEach((token, session) -> {
            if (session.userId == id) tokens.add(token);
        });
        return tokens;
    }

    /** Records viewer's view of the snap sent to them, as POST /messages/views does. */
    public synchronized void view(String viewer, long snapId) {
        views(findUser(viewer), obj("views", arr(obj("message_id", String.valueOf(snapId)))));
    }

    /**
     * Sends a message as POST /snaps/create does: a broadcast to the sender's followers when
     * recipient is null, else a direct message. Returns the snap id.
     */
    public synchronized long sendMessage(String sender, String recipient, int credits, String mimeType, byte[] content) {
        Map<String, Part> parts = new LinkedHashMap<>();
        parts.put("asset", new Part(mimeType, content));
        parts.put("credits", new Part("text/plain", String.valueOf(credits).getBytes(StandardCharsets.UTF_8)));
        if (recipient != null) {
            parts.put("recipients", new Part("text/plain", String.valueOf(findUser(recipient).id).getBytes(StandardCharsets.UTF_8)));
        }
        return createSnap(findUser(sender), parts).id;
    }

    /** The latest message the account received, as its inbox lists it; null when none came. */
    public synchronized JsonObject latestMessage(String recipient) {
        User user = findUser(recipient);
        Message latest = null;
        for (Message message : messages.values()) {
            if (message.recipientId == user.id) latest = message;
        }
        return latest == null ? null : messageJson(latest, user);
    }

    /** Unlocks a message (or a broadcast by its snap id) for viewer, as POST /snaps/{id}/unlock does. */
    public synchronized void unlock(String viewer, long id) {
        unlock(findUser(viewer), String.valueOf(id));
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = new Call(exchange);
            synchronized (this) {
                reply = route(call);
            }
        } catch (HttpError e) {
            reply = new Reply(e.status, obj("error", e.getMessage()));
        } catch (Exception e) {
            reply = new Reply(500, obj("error", String.valueOf(e)));
        }
        if (reply.contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        }
        if (reply.body == null || reply.status == 204) {
            exchange.sendResponseHeaders(reply.status, -1);
        } else {
            exchange.sendResponseHeaders(reply.status, reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }

    private Reply route(Call c) throws Exception {
        if (failingPaths.remove(c.path)) return new Reply(503, obj("error", "unavailable"));
        // PubNub client
        if (c.is("GET", "/v2/subscribe/([^/]+)/([^/]*)/0")) return subscribePoll(c);
        if (c.is("GET", "/time/0")) return new Reply(200, arr(new JsonPrimitive(nextTimetoken())));
        // Heartbeat and leave are answered with a fixed OK but recorded nowhere. No join, leave or
        // timeout events are ever published to a -pnpres channel, unlike PubNub, which announces
        // them there for keys with presence enabled.
        if (c.is("GET", "/v2/presence/sub-key/[^/]+/channel/[^/]+/(heartbeat|leave)")) {
            return new Reply(200, obj("status", 200, "message", "OK", "service", "Presence", "action", c.group(1)));
        }
        // System
        if (c.is("GET", "/system/config")) return new Reply(200, settings.get("config"));
        if (c.is("GET", "/system/version/required")) return new Reply(200, settings.get("version"));
        if (c.is("GET", "/system/products")) return products(c);
        // Registration and password
        if (c.is("POST", "/register/verify")) return verifyAvailable(c.json());
        if (c.is("POST", "/register")) return registerCall(c.json());
        if (c.is("PUT", "/register/resend")) {
            c.user().activationCode = newActivationCode();
            return new Reply(204, null);
        }
        if (c.is("POST", "/register/activate/([^/]+)")) return activate(c.user(), c.group(1));
        if (c.is("POST", "/password-reset/request")) return passwordResetRequest(c.json());
        // Tokens and own account
        if (c.is("POST", "/me/token")) return token(c.json());
        if (c.is("POST", "/me/logout")) return logout(c);
        if (c.is("POST", "/me/push-associate")) {
            c.user().pushToken = string(c.json(), "token");
            return new Reply(204, null);
        }
        if (c.is("GET", "/me") && deletedBy.containsKey(c.header("Authorization"))) {
            return new Reply(200, accountJson(deletedBy.get(c.header("Authorization"))));
        }
        if (c.is("GET", "/me")) return new Reply(200, accountJson(c.user()));
        if (c.is("PATCH", "/me")) return patchAccount(c.user(), c.json());
        if (c.is("DELETE", "/me")) return deleteAccount(c);
        if (c.is("GET", "/me/subscribers")) return followList(c, "/me/subscribers", true);
        if (c.is("GET", "/me/subscriptions")) return followList(c, "/me/subscriptions", false);
        if (c.is("GET", "/me/transactions")) return transactionList(c);
        if (c.is("GET", "/me/statistics/earnings")) return statistics(c.user());
        // Inbox and messages
        if (c.is("GET", "/me/inbox/publishers")) return publishers(c, c.param("type"));
        if (c.is("GET", "/me/inbox/featured")) return publishers(c, null);
        if (c.is("GET", "/me/inbox/publisher/(\\d+)")) return inboxMessages(c, Long.parseLong(c.group(1)), c.param("type"));
        if (c.is("GET", "/publisher/(\\d+)/broadcasts")) return broadcasts(c, Long.parseLong(c.group(1)));
        if (c.is("GET", "/messages")) return messagesByIds(c);
        if (c.is("POST", "/messages/views")) return views(c.user(), c.json());
        if (c.is("POST", "/snaps/create")) {
            Snap snap = createSnap(c.user(), c.multipart());
            return new Reply(201, obj("id", snap.id));
        }
        if (c.is("POST", "/snaps/([^/]+)/unlock")) return unlock(c.user(), c.group(1));
        // Users, discovery and relationships
        if (c.is("GET", "/users/search")) return searchUsers(c);
        if (c.is("GET", "/users/([^/]+)")) return userByName(c.user(), c.group(1));
        if (c.is("POST", "/users/block/(\\d+)")) return block(c.user(), Long.parseLong(c.group(1)), c.json());
        if (c.is("GET", "/search/recommended")) return recommended(c);
        if (c.is("GET", "/search/nearby/users")) return nearby(c);
        if (c.is("POST", "/subscriptions/subscribe/(\\d+)")) return new Reply(200, subscriptionJson(subscribe(c.user(), existing(Long.parseLong(c.group(1))))));
        if (c.is("POST", "/subscriptions/unsubscribe/(\\d+)")) return unsubscribe(c.user(), Long.parseLong(c.group(1)));
        if (c.is("GET", "/service/user/([^/]+)")) return lightUser(c, c.group(1));
        // Purchases
        if (c.is("POST", "/purchases/verify/google")) return purchase(c);
        // Assets
        if (c.is("POST", "/assets/upload/(profile|background|welcomeVideo)")) return uploadProfileAsset(c.user(), c.group(1), c.multipart());
        if (c.is("DELETE", "/assets/(\\d+)")) return deleteAsset(c.user(), Long.parseLong(c.group(1)));
        if (c.is("GET", "/files/(\\d+)/[^/]+")) {
            Asset asset = assets.get(Long.parseLong(c.group(1)));
            if (asset == null) throw new HttpError(404, "asset not found");
            return new Reply(200, asset.content, asset.mimeType);
        }
        throw new HttpError(404, "no such endpoint: " + c.method + " " + c.path);
    }

    // ---- Registration, activation, tokens ----

    private Reply verifyAvailable(JsonObject body) {
        String username = string(body, "username");
        String email = string(body, "email");
        return new Reply(200, obj("username", username == null || findUser(username) == null,
                "email", email == null || findUserByEmail(email) == null));
    }

    private Reply registerCall(JsonObject body) {
        User user = register(string(body, "username"), string(body, "email"), string(body, "password"),
                string(body, "gender"), string(body, "dob"));
        return new Reply(201, obj("id", user.id, "username", user.username, "email", user.email,
                "credits", user.credits, "earnings", user.earnings, "bonus", user.bonus));
    }

    private User register(String username, String email, String password, String gender, String dob) {
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new HttpError(422, "emailAddressInvalid");
        if (username == null || !username.matches("[A-Za-z0-9_.]+")) throw new HttpError(422, "username has an invalid format");
        if (username.length() > 30) throw new HttpError(412, "username is too long");
        if (password == null || password.isEmpty()) throw new HttpError(422, "password is required");
        if (findUser(username) != null) throw new HttpError(409, "username already registered");
        if (findUserByEmail(email) != null) throw new HttpError(409, "email already registered");
        User user = new User();
        user.id = nextId++;
        user.username = username;
        user.email = email;
        user.password = password;
        user.gender = gender;
        user.dob = dob;
        user.created = user.modified = now();
        user.activationCode = newActivationCode();
        user.bonus = setting("signupBonus");
        users.put(user.id, user);
        if (user.bonus > 0) record(user, 0, "signup_bonus", "Welcome bonus", 0, user.bonus, 0);
        return user;
    }

    private Reply activate(User user, String code) {
        if (!code.equalsIgnoreCase(user.activationCode)) throw new HttpError(400, "invalid activation code");
        user.activated = true;
        return new Reply(204, null);
    }

    /** Mails a reset token to the account with that address; an address nobody registered is refused. */
    private Reply passwordResetRequest(JsonObject body) {
        if (string(body, "email") == null) throw new HttpError(422, "email is required");
        User user = findUserByEmail(string(body, "email"));
        if (user == null) throw new HttpError(404, "no account with this email address");
        user.passwordResetToken = randomToken();
        return new Reply(204, null);
    }

    private Reply token(JsonObject body) {
        String grant = string(body, "grant_type");
        if (string(body, "client_id") == null) throw new HttpError(400, "invalid_client");
        User user;
        if ("password".equals(grant)) {
            // The app logs in with either the username or the email address.
            String login = string(body, "username");
            user = login == null ? null : findUser(login);
            if (user == null && login != null) user = findUserByEmail(login);
            if (user == null || !user.password.equals(string(body, "password"))) {
                throw new HttpError(401, "invalid_grant: username and password do not match");
            }
        } else if ("refresh_token".equals(grant)) {
            Long userId = refreshTokens.remove(string(body, "refresh_token"));
            user = userId == null ? null : users.get(userId);
            if (user == null) throw new HttpError(401, "invalid_grant: unknown refresh token");
        } else {
            throw new HttpError(400, "unsupported_grant_type");
        }
        long lifetime = setting("tokenLifetimeSeconds");
        Session session = new Session(user.id, System.currentTimeMillis() + lifetime * 1000);
        String access = randomToken();
        String refresh = randomToken();
        sessions.put(access, session);
        refreshTokens.put(refresh, user.id);
        return new Reply(200, obj("access_token", access, "expires_in", lifetime, "refresh_token", refresh));
    }

    private Reply logout(Call c) {
        User user = c.user();
        String refresh = string(c.json(), "refresh_token");
        if (refresh != null && Long.valueOf(user.id).equals(refreshTokens.get(refresh))) refreshTokens.remove(refresh);
        sessions.remove(c.header("Authorization"));
        return new Reply(204, null);
    }

    // ---- Own account ----

    private Reply patchAccount(User user, JsonObject changes) {
        for (Map.Entry<String, JsonElement> change : changes.entrySet()) {
            JsonElement value = change.getValue();
            switch (change.getKey()) {
                case "pushNotification":
                    JsonPrimitive flag = value.getAsJsonPrimitive();
                    user.pushNotification = flag.isBoolean() ? flag.getAsBoolean() : flag.getAsInt() != 0;
                    break;
                case "visibility":
                    if (!"public".equals(value.getAsString()) && !"private".equals(value.getAsString())) {
                        throw new HttpError(422, "visibility must be public or private");
                    }
                    user.visibility = value.getAsString();
                    break;
                case "replyCost":
                    if (value.getAsLong() < 0) throw new HttpError(422, "replyCost must not be negative");
                    user.replyCost = value.getAsLong();
                    break;
                case "bio":
                    user.bio = value.isJsonNull() ? "" : value.getAsString();
                    break;
                default:
                    throw new HttpError(400, "unknown property " + change.getKey());
            }
        }
        user.modified = now();
        return new Reply(204, null);
    }

    private Reply deleteAccount(Call c) {
        User user = c.user();
        deletedBy.put(c.header("Authorization"), user);
        users.remove(user.id);
        sessions.values().removeIf(session -> session.userId == user.id);
        refreshTokens.values().removeIf(id -> id == user.id);
        follows.values().removeIf(f -> f.subscriberId == user.id || f.publisherId == user.id);
        snaps.values().removeIf(snap -> snap.senderId == user.id);
        messages.values().removeIf(m -> m.recipientId == user.id || !snaps.containsKey(m.snap.id));
        return new Reply(204, null);
    }

    private Reply statistics(User user) {
        long today = today();
        long[] total = new long[2];
        for (long[] day : stats(user.id).values()) {
            total[0] += day[0];
            total[1] += day[1];
        }
        long[] todays = stats(user.id).getOrDefault(today, new long[2]);
        long[] yesterdays = stats(user.id).getOrDefault(today - 1, new long[2]);
        return new Reply(200, obj("activeMemberships", 0,
                "views", obj("total", obj("views", total[0], "diamonds", total[1]),
                        "today", obj("views", todays[0], "diamonds", todays[1]),
                        "yesterday", obj("views", yesterdays[0], "diamonds", yesterdays[1]))));
    }

    private Reply transactionList(Call c) {
        User user = c.user();
        List<JsonElement> items = new ArrayList<>();
        for (int i = transactions.size() - 1; i >= 0; i--) {
            Transaction t = transactions.get(i);
            if (t.userId == user.id) {
                items.add(obj("id", t.id, "targetId", t.targetId, "eventType", t.eventType, "description", t.description,
                        "bonus", t.bonus, "credits", t.credits, "earnings", t.earnings, "postBalance", t.postBalance,
                        "created", t.created, "modified", t.created));
            }
        }
        // The app keeps this listing under the transaction-events path.
        return paged(c, "/services/transaction-events", items);
    }

    // ---- Users, discovery, relationships ----

    private Reply userByName(User viewer, String username) {
        User user = findUser(username);
        if (user == null || isBlocked(viewer, user)) throw new HttpError(404, "user not found");
        return new Reply(200, userJson(user, viewer));
    }

    private Reply lightUser(Call c, String username) {
        User viewer = c.header("Authorization") == null ? null : c.user();
        User user = findUser(username);
        if (user == null || (viewer != null && isBlocked(viewer, user))) throw new HttpError(404, "user not found");
        Follow follow = viewer == null ? null : follows.get(viewer.id + ":" + user.id);
        JsonObject embedded = new JsonObject();
        if (user.profileAssetId != null) embedded.add("profileAsset", assetJson(assets.get(user.profileAssetId)));
        return new Reply(200, obj("id", user.id, "username", user.username, "bio", user.bio,
                "subscribersCount", countFollows(user.id, true), "subscriptionsCount", countFollows(user.id, false),
                "activeSubscription", follow != null && "active".equals(follow.state), "_embedded", embedded));
    }

    private Reply searchUsers(Call c) {
        User viewer = c.user();
        String query = c.param("q");
        String gender = c.param("gender");
        if (query == null || query.isEmpty()) throw new HttpError(400, "q is required");
        List<JsonElement> items = new ArrayList<>();
        for (User user : sortedUsers(Comparator.comparing(u -> u.username.toLowerCase(Locale.ENGLISH)))) {
            if (user != viewer && !isBlocked(viewer, user) && matchesGender(user, gender)
                    && user.username.toLowerCase(Locale.ENGLISH).contains(query.toLowerCase(Locale.ENGLISH))) {
                items.add(userJson(user, viewer));
            }
        }
        return paged(c, c.firstHref(), items);
    }

    private Reply recommended(Call c) {
        User viewer = c.user();
        String gender = c.param("gender");
        List<JsonElement> items = new ArrayList<>();
        Comparator<User> byFollowers = Comparator.comparingLong(u -> -countFollows(u.id, true));
        for (User user : sortedUsers(byFollowers.thenComparingLong(u -> u.id))) {
            Follow follow = follows.get(viewer.id + ":" + user.id);
            boolean following = follow != null && "active".equals(follow.state);
            if (user != viewer && !following && !isBlocked(viewer, user) && "public".equals(user.visibility) && matchesGender(user, gender)) {
                items.add(userJson(user, viewer));
            }
        }
        return paged(c, c.firstHref(), items);
    }

    private Reply nearby(Call c) {
        User viewer = c.user();
        String gender = c.param("gender");
        if (c.param("latitude") != null && c.param("longitude") != null) {
            viewer.latitude = Double.parseDouble(c.param("latitude"));
            viewer.longitude = Double.parseDouble(c.param("longitude"));
        }
        List<User> found = new ArrayList<>();
        for (User user : users.values()) {
            if (user != viewer && user.latitude != null && !isBlocked(viewer, user) && matchesGender(user, gender)) {
                found.add(user);
            }
        }
        if (viewer.latitude != null) found.sort(Comparator.comparingDouble(u -> distanceKm(viewer, u)));
        List<JsonElement> items = new ArrayList<>();
        for (User user : found) {
            JsonObject json = userJson(user, viewer);
            json.addProperty("distance", viewer.latitude == null ? "" : String.format(Locale.US, "%.1f", distanceKm(viewer, user)));
            items.add(json);
        }
        return paged(c, c.firstHref(), items);
    }

    private Follow subscribe(User viewer, User publisher) {
        if (publisher.id == viewer.id) throw new HttpError(400, "cannot follow yourself");
        if (isBlocked(viewer, publisher)) throw new HttpError(404, "user not found");
        Follow follow = follows.get(viewer.id + ":" + publisher.id);
        if (follow != null && "active".equals(follow.state)) return follow;
        if (countFollows(viewer.id, false) >= setting("followLimit")) throw new HttpError(429, "follow limit reached");
        if (follow == null) follow = newFollow(viewer.id, publisher.id);
        follow.state = "active";
        follow.modified = now();
        return follow;
    }

    private Reply unsubscribe(User viewer, long publisherId) {
        existing(publisherId);
        Follow follow = follows.get(viewer.id + ":" + publisherId);
        if (follow == null) throw new HttpError(404, "not following this user");
        if ("active".equals(follow.state)) {
            follow.state = "inactive";
            follow.modified = now();
        }
        return new Reply(200, subscriptionJson(follow));
    }

    /** Blocking stops the other user following the caller and hides the caller from them. */
    private Reply block(User viewer, long userId, JsonObject body) {
        User other = existing(userId);
        Follow follow = follows.get(other.id + ":" + viewer.id);
        if (follow == null) follow = newFollow(other.id, viewer.id);
        boolean blocked = body.has("blocked") && body.get("blocked").getAsBoolean();
        follow.state = blocked ? "blocked" : "inactive";
        follow.modified = now();
        return new Reply(200, subscriptionJson(follow));
    }

    private Reply followList(Call c, String href, boolean followers) {
        User viewer = c.user();
        List<JsonElement> items = new ArrayList<>();
        for (Follow follow : follows.values()) {
            long own = followers ? follow.publisherId : follow.subscriberId;
            if (own == viewer.id && "active".equals(follow.state)) items.add(subscriptionJson(follow));
        }
        return paged(c, href, items);
    }

    // ---- Assets ----

    private Reply uploadProfileAsset(User user, String kind, Map<String, Part> parts) {
        Asset asset = storeAsset(user, parts, 0, 0, 0);
        if ("profile".equals(kind)) user.profileAssetId = asset.id;
        else if ("background".equals(kind)) user.backgroundAssetId = asset.id;
        else user.welcomeVideoAssetId = asset.id;
        user.modified = now();
        return new Reply(201, assetJson(asset));
    }

    private Reply deleteAsset(User user, long id) {
        Asset asset = assets.get(id);
        if (asset == null || asset.ownerId != user.id) throw new HttpError(404, "asset not found");
        assets.remove(id);
        if (Long.valueOf(id).equals(user.profileAssetId)) user.profileAssetId = null;
        if (Long.valueOf(id).equals(user.backgroundAssetId)) user.backgroundAssetId = null;
        if (Long.valueOf(id).equals(user.welcomeVideoAssetId)) user.welcomeVideoAssetId = null;
        return new Reply(204, null);
    }

    private Asset storeAsset(User owner, Map<String, Part> parts, int width, int height, int duration) {
        Part part = parts.get("asset");
        if (part == null || part.content.length == 0) throw new HttpError(400, "asset part is missing");
        Asset asset = new Asset();
        asset.id = nextId++;
        asset.ownerId = owner.id;
        asset.mimeType = part.type == null ? "application/octet-stream" : part.type;
        asset.content = part.content;
        asset.width = width;
        asset.height = height;
        asset.duration = duration;
        asset.created = now();
        assets.put(asset.id, asset);
        return asset;
    }

    // ---- Snaps, messages, inbox ----

    /**
     * A reply (parent_id) goes to the other side of the parent message and pays spend to it; a
     * send with recipients goes to each of them; anything else is a broadcast to the followers.
     */
    private Snap createSnap(User sender, Map<String, Part> parts) {
        Snap snap = new Snap();
        snap.senderId = sender.id;
        snap.caption = text(parts, "caption");
        snap.captionPosition = number(parts, "caption_position");
        snap.credits = number(parts, "credits");
        snap.replyCost = number(parts, "reply_cost");
        if (snap.credits < 0 || snap.replyCost < 0) throw new HttpError(422, "credits and reply_cost must not be negative");
        List<User> recipients = new ArrayList<>();
        String type;
        Message parent = null;
        if (text(parts, "parent_id") != null) {
            parent = visibleMessage(sender, text(parts, "parent_id"));
            if (parent == null) throw new HttpError(404, "parent message not found");
            boolean fromRecipient = parent.recipientId == sender.id;
            recipients.add(existing(fromRecipient ? parent.snap.senderId : parent.recipientId));
            type = fromRecipient ? "subscriber_reply" : "publisher_reply";
            snap.parentId = parent.id;
        } else if (text(parts, "recipients") != null && !text(parts, "recipients").trim().isEmpty()) {
            for (String name : text(parts, "recipients").replaceAll("[\\[\\]\"\\s]", "").split(",")) {
                User recipient = name.matches("\\d+") ? users.get(Long.parseLong(name)) : findUser(name);
                if (recipient == null || isBlocked(sender, recipient)) throw new HttpError(404, "recipient not found: " + name);
                recipients.add(recipient);
            }
            type = "direct";
        } else {
            for (Follow follow : follows.values()) {
                if (follow.publisherId == sender.id && "active".equals(follow.state)) recipients.add(users.get(follow.subscriberId));
            }
            type = "broadcast";
            snap.broadcast = true;
        }
        long spend = parent == null ? 0 : number(parts, "spend");
        if (spend < 0) throw new HttpError(422, "spend must not be negative");
        if (spend > sender.credits + sender.bonus) throw new HttpError(402, "insufficient funds");
        Asset asset = storeAsset(sender, parts, number(parts, "width"), number(parts, "height"), number(parts, "duration"));
        snap.id = nextId++;
        snap.assetId = asset.id;
        snap.created = now();
        snap.expires = snap.created + setting("messageLifetimeHours") * 3600;
        snaps.put(snap.id, snap);
        for (User recipient : recipients) {
            Message message = newMessage(snap, recipient.id, type);
            publish("publishers_" + recipient.id, obj("object", "message", "action", "create",
                    "data", obj("id", message.id, "snapId", snap.id, "userId", sender.id, "type", type)));
        }
        if (spend > 0) transfer(sender, recipients.get(0), spend, snap.id, "reply", null);
        return snap;
    }

    private Reply unlock(User viewer, String id) {
        Message message = visibleMessage(viewer, id);
        if (message == null) {
            Snap snap = id.matches("\\d+") ? snaps.get(Long.parseLong(id)) : null;
            if (snap == null || !snap.broadcast || isExpired(snap) || !users.containsKey(snap.senderId)
                    || isBlocked(viewer, users.get(snap.senderId))) {
                throw new HttpError(404, "message not found");
            }
            if (snap.senderId == viewer.id) return new Reply(200, obj("id", snap.id, "credits", 0));
            message = newMessage(snap, viewer.id, "featured");
        }
        if (!message.unlocked && message.snap.credits > 0 && message.snap.senderId != viewer.id) {
            if (message.snap.credits > viewer.credits + viewer.bonus) throw new HttpError(402, "insufficient funds");
            transfer(viewer, existing(message.snap.senderId), message.snap.credits, message.id, "unlock", message.snap);
        }
        message.unlocked = true;
        return new Reply(200, obj("id", message.id, "credits", message.snap.credits));
    }

    /** Moves credits (bonus first) from payer to the payee's earnings, and tells both. */
    private void transfer(User payer, User payee, long amount, long targetId, String kind, Snap snap) {
        long fromBonus = Math.min(payer.bonus, amount);
        payer.bonus -= fromBonus;
        payer.credits -= amount - fromBonus;
        payee.earnings += amount;
        if (snap != null) snap.earnings += amount;
        Follow follow = follows.get(payer.id + ":" + payee.id);
        if (follow != null) {
            follow.spent += amount;
            follow.earnings += amount;
        }
        stats(payee.id).computeIfAbsent(today(), day -> new long[2])[1] += amount;
        record(payer, targetId, kind, kind + " to " + payee.username, -(amount - fromBonus), -fromBonus, 0);
        record(payee, targetId, kind + "_earning", kind + " from " + payer.username, 0, 0, amount);
        publishBalances(payer);
        publishBalances(payee);
    }

    private Reply views(User viewer, JsonObject body) {
        JsonArray views = body.has("views") ? body.getAsJsonArray("views") : new JsonArray();
        for (JsonElement element : views) {
            Message message = visibleMessage(viewer, string(element.getAsJsonObject(), "message_id"));
            if (message == null) continue;
            if (message.viewed == 0) message.viewed = now();
            stats(message.snap.senderId).computeIfAbsent(today(), day -> new long[2])[0]++;
        }
        return new Reply(204, null);
    }

    /** type null lists the featured publishers: the ones with broadcasts the caller doesn't follow. */
    private Reply publishers(Call c, String type) {
        User viewer = c.user();
        Map<Long, List<Message>> bySender = new LinkedHashMap<>();
        if (type != null) {
            for (Message message : messages.values()) {
                if (message.recipientId == viewer.id && !isExpired(message.snap) && inInbox(message, type)
                        && users.containsKey(message.snap.senderId)) {
                    bySender.computeIfAbsent(message.snap.senderId, id -> new ArrayList<>()).add(message);
                }
            }
        } else {
            for (Snap snap : snaps.values()) {
                Follow follow = follows.get(viewer.id + ":" + snap.senderId);
                if (snap.broadcast && snap.senderId != viewer.id && !isExpired(snap) && !isBlocked(viewer, users.get(snap.senderId))
                        && (follow == null || !"active".equals(follow.state))) {
                    bySender.computeIfAbsent(snap.senderId, id -> new ArrayList<>());
                }
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<Long, List<Message>> entry : bySender.entrySet()) {
            JsonObject json = userJson(users.get(entry.getKey()), viewer);
            long last = 0;
            long lastId = 0;
            int unread = 0;
            long earnings = 0;
            for (Message message : entry.getValue()) {
                if (message.created >= last) {
                    last = message.created;
                    lastId = message.id;
                }
                if (message.viewed == 0) unread++;
                if (message.unlocked) earnings += message.snap.credits;
            }
            for (Snap snap : snaps.values()) {
                if (type == null && snap.senderId == entry.getKey() && snap.broadcast && snap.created >= last) {
                    last = snap.created;
                    lastId = snap.id;
                }
            }
            json.addProperty("messageCount", entry.getValue().size());
            json.addProperty("messageUnreadCount", unread);
            json.addProperty("lastMessageDate", last);
            json.addProperty("lastMessageId", lastId);
            json.addProperty("messageEarnings", earnings);
            rows.add(json);
        }
        rows.sort(Comparator.comparingLong(row -> -row.get("lastMessageDate").getAsLong()));
        return paged(c, type == null ? "/me/inbox/featured" : c.firstHref(), new ArrayList<JsonElement>(rows));
    }

    private Reply inboxMessages(Call c, long senderId, String type) {
        User viewer = c.user();
        List<JsonElement> items = new ArrayList<>();
        for (Message message : newestFirst(messages.values())) {
            if (message.recipientId == viewer.id && message.snap.senderId == senderId && !isExpired(message.snap)
                    && inInbox(message, type)) {
                items.add(messageJson(message, viewer));
            }
        }
        return paged(c, c.firstHref(), items);
    }

    /** A publisher's broadcasts; one the caller received is shown as the caller's own message. */
    private Reply broadcasts(Call c, long senderId) {
        User viewer = c.user();
        User sender = existing(senderId);
        if (isBlocked(viewer, sender)) throw new HttpError(404, "user not found");
        List<JsonElement> items = new ArrayList<>();
        List<Snap> list = new ArrayList<>(snaps.values());
        Collections.reverse(list);
        for (Snap snap : list) {
            if (snap.senderId == senderId && snap.broadcast && !isExpired(snap)) {
                Message own = null;
                for (Message message : messages.values()) {
                    if (message.snap == snap && message.recipientId == viewer.id) own = message;
                }
                if (own == null) {
                    own = new Message();
                    own.id = snap.id;
                    own.snap = snap;
                    own.recipientId = viewer.id;
                    own.type = "featured";
                    own.created = snap.created;
                    own.unlocked = senderId == viewer.id;
                }
                items.add(messageJson(own, viewer));
            }
        }
        return paged(c, c.firstHref(), items);
    }

    private Reply messagesByIds(Call c) {
        User viewer = c.user();
        List<JsonElement> items = new ArrayList<>();
        for (String id : c.params("id[]")) {
            Message message = visibleMessage(viewer, id);
            if (message != null) items.add(messageJson(message, viewer));
        }
        return paged(c, "/messages", items);
    }

    /** The caller's message by its id or by its snap id, or one the caller sent; null if none. */
    private Message visibleMessage(User viewer, String id) {
        if (id == null || !id.matches("\\d+")) return null;
        long key = Long.parseLong(id);
        Message message = messages.get(key);
        if (message != null && (message.recipientId == viewer.id || message.snap.senderId == viewer.id)) return message;
        for (Message candidate : messages.values()) {
            if (candidate.snap.id == key && candidate.recipientId == viewer.id) return candidate;
        }
        return null;
    }

    private boolean inInbox(Message message, String type) {
        if (type == null) return true;
        if ("direct".equals(type)) {
            return Arrays.asList("direct", "selective", "subscriber_reply", "publisher_reply").contains(message.type);
        }
        return type.equals(message.type);
    }

    private Message newMessage(Snap snap, long recipientId, String type) {
        Message message = new Message();
        message.id = nextId++;
        message.snap = snap;
        message.recipientId = recipientId;
        message.type = type;
        message.created = now();
        messages.put(message.id, message);
        return message;
    }

    // ---- Purchases and products ----

    private Reply products(Call c) {
        String type = c.param("type");
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement product : settings.getAsJsonArray("products")) {
            if (type == null || type.isEmpty() || type.equals(string(product.getAsJsonObject(), "type"))) items.add(product);
        }
        return paged(c, c.firstHref(), items);
    }

    /** Refuses every receipt unless a test allowed purchases; then credits the product once. */
    private Reply purchase(Call c) {
        User user = c.user();
        JsonObject body = c.json();
        if (!purchasesAllowed) throw new HttpError(422, "receipt could not be verified");
        String sku = c.param("sku") != null ? c.param("sku") : string(body, "productId");
        JsonObject product = null;
        for (JsonElement candidate : settings.getAsJsonArray("products")) {
            JsonObject p = candidate.getAsJsonObject();
            if (p.get("googleId").getAsString().equals(sku) || p.get("id").getAsString().equals(sku)) product = p;
        }
        if (product == null) throw new HttpError(404, "unknown product " + sku);
        String receipt = string(body, "purchaseToken");
        if (receipt == null || !purchaseTokens.add(receipt)) throw new HttpError(409, "purchase already processed");
        long credits = product.get("credits").getAsLong();
        long bonus = product.get("bonusCredits").getAsLong();
        user.credits += credits;
        user.bonus += bonus;
        if ("membership".equals(product.get("type").getAsString())) {
            user.hasActiveMembership = true;
            user.eligibleForTrial = false;
        }
        record(user, product.get("id").getAsLong(), "purchase", product.get("name").getAsString(), credits, bonus, 0);
        publishBalances(user);
        return new Reply(200, accountJson(user));
    }

    // ---- PubNub ----

    /** Long poll: answers at once for timetoken 0, else when an event arrives or the poll times out. */
    private Reply subscribePoll(Call c) throws InterruptedException {
        Set<String> wanted = new HashSet<>(Arrays.asList(c.group(2).split(",")));
        String groups = c.param("channel-group");
        // Channel-group names are matched against event channels as if they were channels
        // themselves. PubNub instead delivers the messages of every channel registered in the
        // group, and this stub never looks those channels up. A client that listens only through a
        // group therefore hears only events published to a channel bearing the group's own name.
        if (groups != null) wanted.addAll(Arrays.asList(groups.split(",")));
        subscribedChannels.addAll(wanted);
        // Only tt is read from the query here. Parameters such as tr, uuid, heartbeat and
        // filter-expr are ignored. A filter expression the client sends therefore filters nothing
        // in this stub, whereas PubNub applies it to the messages it delivers.
        long since = c.param("tt") == null ? 0 : Long.parseLong(c.param("tt"));
        JsonArray found = new JsonArray();
        long next = since;
        if (since == 0) {
            next = nextTimetoken();
        } else {
            // The poll is held for at most LONG_POLL_MILLIS, which is much shorter than the few
            // minutes PubNub holds a subscribe open. A client here gets more empty answers and
            // re-polls more often. As with PubNub, an empty answer returns the timetoken the
            // client sent.
            long deadline = System.currentTimeMillis() + LONG_POLL_MILLIS;
            while (!stopped) {
                for (Event event : events) {
                    if (event.timetoken > since && wanted.contains(event.channel)) {
                        // The issuing client field "i" is always the fixed text "backend", whereas
                        // PubNub puts the publisher's client id there. The subscription-match
                        // field "b" is always the channel, whereas PubNub gives the group name
                        // when the message came through a channel group.
                        found.add(obj("a", "0", "f", "0", "i", "backend", "k", c.group(1), "c", event.channel, "b", event.channel,
                                "d", event.payload, "p", obj("t", String.valueOf(event.timetoken), "r", 1)));
                        next = event.timetoken;
                    }
                }
                long left = deadline - System.currentTimeMillis();
                if (found.size() > 0 || left <= 0) break;
                wait(left);
            }
        }
        return new Reply(200, obj("t", obj("t", String.valueOf(next), "r", 1), "m", found));
    }

    private void publish(String channel, JsonObject payload) {
        events.add(new Event(nextTimetoken(), channel, payload));
        if (events.size() > 1000) events.remove(0);
        notifyAll();
    }

    private void publishBalances(User user) {
        publish("users_" + user.id + "_private", obj("object", "user", "action", "update",
                "data", obj("credits", user.credits, "earnings", user.earnings, "bonus", user.bonus, "balance", user.credits + user.bonus)));
    }

    private long nextTimetoken() {
        lastTimetoken = Math.max(lastTimetoken + 1, System.currentTimeMillis() * 10000);
        return lastTimetoken;
    }

    // ---- JSON shapes ----

    private JsonObject accountJson(User user) {
        JsonObject embedded = obj("balances", obj("id", user.id, "credits", user.credits, "earnings", user.earnings,
                "bonus", user.bonus, "balance", user.credits + user.bonus, "created", user.created, "modified", user.modified));
        addAsset(embedded, "profileAsset", user.profileAssetId);
        addAsset(embedded, "backgroundAsset", user.backgroundAssetId);
        addAsset(embedded, "welcomeVideoAsset", user.welcomeVideoAssetId);
        return obj("id", user.id, "email", user.email, "username", user.username, "bio", user.bio,
                "subscriptionsCount", countFollows(user.id, false), "subscribersCount", countFollows(user.id, true),
                "membershipSubscriptionsCount", 0, "membershipSubscribersCount", 0,
                "credits", user.credits, "earnings", user.earnings, "bonus", user.bonus, "balance", user.credits + user.bonus,
                "pushNotification", user.pushNotification, "visibility", user.visibility, "replyCost", user.replyCost,
                "eligibleForTrialMembership", user.eligibleForTrial, "hasActiveMembership", user.hasActiveMembership,
                "_embedded", embedded);
    }

    private JsonObject userJson(User user, User viewer) {
        JsonObject embedded = obj("passports", new JsonArray());
        addAsset(embedded, "profileAsset", user.profileAssetId);
        addAsset(embedded, "backgroundAsset", user.backgroundAssetId);
        if (viewer != null) {
            // subscriber: the caller's subscription to this user; publisher: this user's to the caller.
            Follow mine = follows.get(viewer.id + ":" + user.id);
            Follow theirs = follows.get(user.id + ":" + viewer.id);
            if (mine != null) embedded.add("subscriber", obj("id", mine.id, "state", mine.state));
            if (theirs != null) embedded.add("publisher", obj("id", theirs.id, "state", theirs.state));
        }
        return obj("id", user.id, "username", user.username, "gender", user.gender, "bio", user.bio, "explicit", false,
                "subscribersCount", countFollows(user.id, true), "subscriptionsCount", countFollows(user.id, false),
                "membershipSubscribersCount", 0, "membershipSubscriptionsCount", 0,
                "created", user.created, "modified", user.modified, "_embedded", embedded);
    }

    private JsonObject subscriptionJson(Follow follow) {
        return obj("id", follow.id, "state", follow.state, "earnings", follow.earnings, "spent", follow.spent,
                "created", follow.created, "modified", follow.modified,
                "_embedded", obj("publisher", userJson(users.get(follow.publisherId), users.get(follow.subscriberId)),
                        "subscriber", userJson(users.get(follow.subscriberId), users.get(follow.publisherId))));
    }

    private JsonObject messageJson(Message message, User viewer) {
        Snap snap = message.snap;
        User sender = users.get(snap.senderId);
        return obj("id", message.id, "snapId", snap.id, "type", message.type, "userId", snap.senderId,
                "parentId", snap.parentId, "caption", snap.caption, "captionPosition", snap.captionPosition,
                "credits", snap.credits, "replyCost", snap.replyCost, "unlocked", message.unlocked,
                "earnings", snap.senderId == viewer.id ? snap.earnings : 0,
                "created", message.created, "modified", message.created, "expires", snap.expires, "viewed", message.viewed,
                "_embedded", obj("asset", assetJson(assets.get(snap.assetId)), "user", userJson(sender, viewer)));
    }

    private JsonObject assetJson(Asset asset) {
        if (asset == null) return null;
        String extension = asset.mimeType.startsWith("video") ? "mp4" : asset.mimeType.startsWith("image") ? "jpg" : "bin";
        return obj("id", asset.id, "filename", base + "files/" + asset.id + "/asset-" + asset.id + "." + extension,
                "mimeType", asset.mimeType, "type", asset.mimeType.startsWith("video") ? "video" : "image",
                "size", asset.content.length, "duration", asset.duration, "height", asset.height, "width", asset.width,
                "created", asset.created, "modified", asset.created, "moderationStation", "approved");
    }

    private void addAsset(JsonObject embedded, String key, Long assetId) {
        if (assetId != null && assets.containsKey(assetId)) embedded.add(key, assetJson(assets.get(assetId)));
    }

    /**
     * HAL page: items under _embedded.items, and first/self hrefs. The first href names the listing
     * (the request's path and filters without page); self adds the page.
     */
    private Reply paged(Call c, String firstHref, List<JsonElement> all) {
        int size = (int) setting("pageSize");
        int page = c.param("page") == null ? 1 : Math.max(1, Integer.parseInt(c.param("page")));
        int pages = Math.max(1, (all.size() + size - 1) / size);
        JsonArray items = new JsonArray();
        for (JsonElement item : all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size))) {
            items.add(item);
        }
        String join = firstHref.contains("?") ? "&" : "?";
        JsonObject links = obj("self", obj("href", firstHref + join + "page=" + page), "first", obj("href", firstHref),
                "last", obj("href", firstHref + join + "page=" + pages));
        if (page < pages) links.add("next", obj("href", firstHref + join + "page=" + (page + 1)));
        return new Reply(200, obj("_links", links, "_embedded", obj("items", items),
                "page", page, "page_size", size, "total_items", all.size(), "page_count", pages));
    }

    // ---- State helpers ----

    private User findUser(String username) {
        for (User user : users.values()) {
            if (user.username.equalsIgnoreCase(username)) return user;
        }
        return null;
    }

    private User findUserByEmail(String email) {
        for (User user : users.values()) {
            if (user.email.equalsIgnoreCase(email)) return user;
        }
        return null;
    }

    private User existing(long id) {
        User user = users.get(id);
        if (user == null) throw new HttpError(404, "user not found");
        return user;
    }

    private List<User> sortedUsers(Comparator<User> order) {
        List<User> list = new ArrayList<>(users.values());
        list.sort(order);
        return list;
    }

    /** True when other has blocked viewer. */
    private boolean isBlocked(User viewer, User other) {
        Follow follow = follows.get(viewer.id + ":" + other.id);
        return follow != null && "blocked".equals(follow.state);
    }

    private boolean matchesGender(User user, String gender) {
        return gender == null || gender.isEmpty() || gender.equalsIgnoreCase(user.gender);
    }

    private long countFollows(long userId, boolean followers) {
        long count = 0;
        for (Follow follow : follows.values()) {
            if ((followers ? follow.publisherId : follow.subscriberId) == userId && "active".equals(follow.state)) count++;
        }
        return count;
    }

    private Follow newFollow(long subscriberId, long publisherId) {
        Follow follow = new Follow();
        follow.id = nextId++;
        follow.subscriberId = subscriberId;
        follow.publisherId = publisherId;
        follow.created = follow.modified = now();
        follows.put(subscriberId + ":" + publisherId, follow);
        return follow;
    }

    private void record(User user, long targetId, String eventType, String description, long credits, long bonus, long earnings) {
        Transaction t = new Transaction();
        t.id = nextId++;
        t.userId = user.id;
        t.targetId = targetId;
        t.eventType = eventType;
        t.description = description;
        t.credits = credits;
        t.bonus = bonus;
        t.earnings = earnings;
        t.postBalance = user.credits + user.bonus;
        t.created = now();
        transactions.add(t);
    }

    private Map<Long, long[]> stats(long userId) {
        return dailyStats.computeIfAbsent(userId, id -> new HashMap<>());
    }

    private boolean isExpired(Snap snap) {
        return snap.expires <= now();
    }

    private long setting(String name) {
        return settings.get(name).getAsLong();
    }

    private static List<Message> newestFirst(Iterable<Message> all) {
        List<Message> list = new ArrayList<>();
        for (Message message : all) list.add(message);
        Collections.reverse(list);
        return list;
    }

    private static double distanceKm(User a, User b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static long today() {
        return now() / 86400;
    }

    private static String randomToken() {
        return new java.math.BigInteger(160, RANDOM).toString(36);
    }

    private static String newActivationCode() {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 6; i++) code.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        return code.toString();
    }

    private static String string(JsonObject json, String key) {
        JsonElement value = json == null ? null : json.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String text(Map<String, Part> parts, String name) {
        Part part = parts.get(name);
        return part == null ? null : new String(part.content, StandardCharsets.UTF_8);
    }

    /** Numeric part; the app writes some of them as float text ("2.0"). */
    private static int number(Map<String, Part> parts, String name) {
        String value = text(parts, name);
        if (value == null || value.trim().isEmpty()) return 0;
        try {
            return (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            throw new HttpError(422, name + " is not a number");
        }
    }

    /** Builds a JSON object from key, value pairs; null values are left out. */
    private static JsonObject obj(Object... pairs) {
        JsonObject json = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            String key = (String) pairs[i];
            if (value == null) continue;
            if (value instanceof JsonElement) json.add(key, (JsonElement) value);
            else if (value instanceof Number) json.addProperty(key, (Number) value);
            else if (value instanceof Boolean) json.addProperty(key, (Boolean) value);
            else json.addProperty(key, value.toString());
        }
        return json;
    }

    private static JsonArray arr(JsonElement... elements) {
        JsonArray array = new JsonArray();
        for (JsonElement element : elements) array.add(element);
        return array;
    }

    private static JsonObject readSettings() throws IOException {
        String path = System.getProperty("lio.backend.settings");
        byte[] bytes;
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/backend.json")) {
            if (path != null) bytes = Files.readAllBytes(new File(path).toPath());
            else if (in != null) bytes = readAll(in);
            else bytes = Files.readAllBytes(new File("stubs/backend/backend.json").toPath());
        }
        return new JsonParser().parse(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) != -1; ) out.write(buffer, 0, read);
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ---- Request, reply and state types ----

    private final class Call {
        final String method;
        final String path;
        final HttpExchange exchange;
        final byte[] body;
        final List<String[]> query = new ArrayList<>();
        Matcher matcher;

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    query.add(new String[]{decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1))});
                }
            }
            body = readAll(exchange.getRequestBody());
        }

        boolean is(String method, String regex) {
            if (!this.method.equals(method)) return false;
            matcher = Pattern.compile(regex).matcher(path);
            return matcher.matches();
        }

        String group(int index) {
            return matcher.group(index);
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String param(String name) {
            List<String> values = params(name);
            return values.isEmpty() ? null : values.get(0);
        }

        List<String> params(String name) {
            List<String> values = new ArrayList<>();
            for (String[] pair : query) {
                if (pair[0].equals(name)) values.add(pair[1]);
            }
            return values;
        }

        /** The request's path and query without the page parameter, as the app's listings key it. */
        String firstHref() {
            StringBuilder href = new StringBuilder(path);
            for (String[] pair : query) {
                if (pair[0].equals("page")) continue;
                href.append(href.indexOf("?") < 0 ? '?' : '&').append(pair[0]).append('=').append(pair[1]);
            }
            return href.toString();
        }

        /** The caller, from the access token in Authorization; 401 when it is missing, unknown or expired. */
        User user() {
            Session session = sessions.get(header("Authorization"));
            if (session == null || session.expiresAt < System.currentTimeMillis() || !users.containsKey(session.userId)) {
                throw new HttpError(401, "invalid or expired access token");
            }
            return users.get(session.userId);
        }

        JsonObject json() {
            if (body.length == 0) return new JsonObject();
            JsonElement json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            if (!json.isJsonObject()) throw new HttpError(400, "expected a JSON object");
            return json.getAsJsonObject();
        }

        Map<String, Part> multipart() {
            String type = header("Content-Type");
            if (type == null || !type.startsWith("multipart/")) throw new HttpError(400, "expected a multipart body");
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            Map<String, Part> parts = new LinkedHashMap<>();
            int pos = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
            if (pos < 0) throw new HttpError(400, "malformed multipart body");
            pos += delimiter.length - 2;
            while (pos + 1 < body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos + 2);
                int next = headersEnd < 0 ? -1 : indexOf(body, delimiter, headersEnd + 4);
                if (next < 0) throw new HttpError(400, "malformed multipart body");
                String headers = new String(body, pos + 2, headersEnd - pos - 2, StandardCharsets.UTF_8);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                Matcher contentType = Pattern.compile("(?im)^Content-Type:\\s*(.+)$").matcher(headers);
                if (name.find()) {
                    parts.put(name.group(1), new Part(contentType.find() ? contentType.group(1).trim() : null,
                            Arrays.copyOfRange(body, headersEnd + 4, next)));
                }
                pos = next + delimiter.length;
            }
            return parts;
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class Reply {
        final int status;
        final byte[] body;
        final String contentType;

        Reply(int status, JsonElement json) {
            this(status, json == null ? null : json.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }

        Reply(int status, byte[] body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }
    }

    private static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final class Part {
        final String type;
        final byte[] content;

        Part(String type, byte[] content) {
            this.type = type;
            this.content = content;
        }
    }

    private static final class User {
        long id;
        String username;
        String email;
        String password;
        String gender;
        String dob;
        String bio = "";
        long created;
        long modified;
        boolean activated;
        String activationCode;
        String passwordResetToken;
        String pushToken;
        boolean pushNotification = true;
        String visibility = "public";
        long replyCost;
        long credits;
        long earnings;
        long bonus;
        boolean hasActiveMembership;
        boolean eligibleForTrial = true;
        Double latitude;
        Double longitude;
        Long profileAssetId;
        Long backgroundAssetId;
        Long welcomeVideoAssetId;
    }

    private static final class Session {
        final long userId;
        final long expiresAt;

        Session(long userId, long expiresAt) {
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    private static final class Follow {
        long id;
        long subscriberId;
        long publisherId;
        String state;
        long earnings;
        long spent;
        long created;
        long modified;
    }

    private static final class Asset {
        long id;
        long ownerId;
        String mimeType;
        byte[] content;
        int width;
        int height;
        int duration;
        long created;
    }

    private static final class Snap {
        long id;
        long senderId;
        long assetId;
        String caption;
        int captionPosition;
        long credits;
        long replyCost;
        Long parentId;
        boolean broadcast;
        long earnings;
        long created;
        long expires;
    }

    private static final class Message {
        long id;
        Snap snap;
        long recipientId;
        String type;
        boolean unlocked;
        long viewed;
        long created;
    }

    private static final class Transaction {
        long id;
        long userId;
        long targetId;
        String eventType;
        String description;
        long credits;
        long bonus;
        long earnings;
        long postBalance;
        long created;
    }

    private static final class Event {
        final long timetoken;
        final String channel;
        final JsonObject payload;

        Event(long timetoken, String channel, JsonObject payload) {
            this.timetoken = timetoken;
            this.channel = channel;
            this.payload = payload;
        }
    }
}
