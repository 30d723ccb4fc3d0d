package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

/**
 * Stand-in for the app's backend API, https://api.streamguide.example/v3.0/&lt;endpoint&gt; (built in
 * app/browse/ApiClient2.ApiHelpers.buildQueryParams), and for the analytics hosts the app posts to:
 * the impression tracker (https://olympia.mediaguide.example/city?platform=android_mobile) and
 * Mixpanel (api.mixpanel.com /track, /engage, /groups and decide.mixpanel.com /decide).
 *
 * <p>A plain JDK HttpServer on 127.0.0.1. API calls are served under /v3.0/, the analytics posts
 * under /city, /country, /track, /engage, /groups and /decide of the same host. Answers are computed
 * from backend-data.json (an invented catalogue, see Catalog) and from state kept in memory:
 * accounts and tokens (Accounts), watchlist, seen, ratings, tracked shows and seen episodes,
 * preferences, swipe sessions, feedback and analytics posts. It is used by the launcher and the
 * tests, never by the app itself.
 */
public final class BackendStandIn {

    /** An HTTP error answer: {"error": message, "status": status}. */
    static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A group-swipe session: its filter, who took part and who liked what. */
    private static final class Swipe {
        final String id;
        final JsonObject filter;
        final Set<String> participants = new LinkedHashSet<>();
        final Map<String, LinkedHashSet<String>> likes = new LinkedHashMap<>(); // title id -> likers

        Swipe(String id, JsonObject filter) {
            this.id = id;
            this.filter = filter;
        }
    }

    /**
     * Object members whose value is null are left out: the app parses answers with org.json, whose
     * JSONObject.NULL its hard casts ("(String) links.get(..)", "as String?") cannot take, and
     * every nullable field of its Moshi models reads an absent key as null.
     */
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Catalog cat;
    private final Accounts acc = new Accounts();
    private final HttpServer server;
    private final ExecutorService pool;
    private final Random random = new Random();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<JsonElement> impressions = new ArrayList<>();
    private final Map<String, List<JsonElement>> mixpanel = new LinkedHashMap<>();
    private final List<String> passwordResets = new ArrayList<>();
    private final List<String> confirmationMails = new ArrayList<>();
    private final List<JsonObject> interactions = new ArrayList<>();
    private final Map<String, Swipe> swipes = new LinkedHashMap<>();
    private final List<String> requestLog = new ArrayList<>();
    private volatile String ipCountry;

    private volatile boolean offline;

    private BackendStandIn(int port) throws IOException {
        try (InputStream in = BackendStandIn.class.getResourceAsStream("backend-data.json")) {
            if (in == null) throw new IOException("backend-data.json not on the class path (stubs/server/resources)");
            cat = new Catalog(in);
        }
        ipCountry = Req.s(cat.data, "ip_country", "US");
        seedAccounts();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the stand-in on 127.0.0.1 at the given port (0 = any free port). */
    public static BackendStandIn start(int port) {
        try {
            return new BackendStandIn(port);
        } catch (IOException e) {
            throw new IllegalStateException("Backend stand-in could not start: " + e.getMessage(), e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The API base, in place of https://api.streamguide.example/v3.0/. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/v3.0/";
    }

    /** The host root, in place of the impression and Mixpanel hosts (append "city", "track", ...). */
    public String rootUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** While down, every API call answers 503, as the service does while it is offline for an upgrade. */
    public void setOffline(boolean down) {
        offline = down;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        BackendStandIn s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }

    // --- read-only views for the tests ------------------------------------------------------

    public synchronized List<Map<String, Object>> feedbackReceived() {
        return plain(feedback);
    }

    /** Every impression map posted to /city (and /country), in arrival order. */
    public synchronized List<Map<String, Object>> impressionsReceived() {
        return plain(impressions);
    }

    /** Every Mixpanel record posted to one endpoint: "track", "engage" or "groups". */
    public synchronized List<Map<String, Object>> mixpanelReceived(String endpoint) {
        return plain(mixpanel.getOrDefault(endpoint, List.of()));
    }

    /** Likes of a swipe session: title id to the ids of those who liked it. */
    public synchronized Map<String, List<String>> swipeLikes(String sessionId) {
        Swipe s = swipes.get(sessionId);
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (s != null) s.likes.forEach((k, v) -> out.put(k, List.copyOf(v)));
        return out;
    }

    public synchronized List<String> swipeSessionIds() {
        return List.copyOf(swipes.keySet());
    }

    /** "METHOD path?query" of every request, in arrival order. */
    public synchronized List<String> requests() {
        return List.copyOf(requestLog);
    }

    public synchronized List<String> passwordResetRequests() {
        return List.copyOf(passwordResets);
    }

    public synchronized List<String> confirmationMailsSent() {
        return List.copyOf(confirmationMails);
    }

    /** Titles opened from deep links (tracking/{movies|shows}/{id}/interaction). */
    public synchronized List<Map<String, Object>> interactionsReceived() {
        return plain(interactions);
    }

    public synchronized boolean hasAccount(String email) {
        return acc.find(email) != null;
    }

    /** An account's kept state (sources, lists, ratings, tracking, devices...), or null. */
    public synchronized Map<String, Object> userState(String email) {
        Accounts.User u = acc.find(email);
        if (u == null) return null;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("name", u.name);
        m.put("email", u.email);
        m.put("region", u.region);
        m.put("language", u.language);
        m.put("sources", u.allSources());
        m.put("watchlist", List.copyOf(u.watchlist));
        m.put("seen", List.copyOf(u.seen));
        m.put("ratings", Collections.unmodifiableMap(new LinkedHashMap<>(u.ratings)));
        m.put("tracked", List.copyOf(u.tracked));
        m.put("seen_episodes", List.copyOf(u.seenEpisodes));
        m.put("notification_preferences", Collections.unmodifiableMap(new LinkedHashMap<>(u.notifications)));
        m.put("devices", List.copyOf(u.devices.keySet()));
        m.put("email_confirmed", u.emailConfirmed);
        m.put("email_opt_in", u.emailOptIn);
        return m;
    }

    /** The country checkip reports (default from the data file, "US"). */
    public void setIpCountry(String country) {
        ipCountry = country;
    }

    /** Lifetime of newly issued access tokens (default one day); short values exercise token refresh. */
    public synchronized void setAccessTokenTtlSeconds(long seconds) {
        acc.accessTtlSeconds = seconds;
    }

    private static List<Map<String, Object>> plain(List<? extends JsonElement> items) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : items) {
            @SuppressWarnings("unchecked")
            Map<String, Object> m = e.isJsonObject() ? GSON.fromJson(e, Map.class) : Map.of("value", GSON.fromJson(e, Object.class));
            out.add(Collections.unmodifiableMap(m));
        }
        return Collections.unmodifiableList(out);
    }

    // --- HTTP ---------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        String text;
        try {
            String raw = ex.getRequestURI().getRawPath();
            boolean api = raw.startsWith("/v3.0/") || raw.equals("/v3.0");
            String path = (api ? raw.substring(Math.min(raw.length(), 6)) : raw.substring(1)).replaceAll("/+$", "");
            Req r = new Req(ex, path);
            Object result;
            synchronized (this) {
                String q = ex.getRequestURI().getRawQuery();
                requestLog.add(r.method + " " + raw + (q == null ? "" : "?" + q));
                if (offline && api) throw new ApiError(503, "Offline for an upgrade");
                result = api ? api(r) : other(r);
            }
            if (result instanceof String s) {
                text = s;
                type = "text/plain; charset=utf-8";
            } else {
                text = GSON.toJson((JsonElement) result);
            }
        } catch (ApiError e) {
            status = e.status;
            text = GSON.toJson(Req.obj("error", e.getMessage(), "status", e.status));
        } catch (RuntimeException e) {
            status = 500;
            text = GSON.toJson(Req.obj("error", String.valueOf(e), "status", 500));
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : bytes.length);
        if (!head) try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
        ex.close();
    }

    private static void get(Req r) {
        if (!r.method.equals("GET") && !r.method.equals("HEAD")) throw new ApiError(405, r.method + " not allowed here");
    }

    /** The app sends its writes as POST (some verbs are not fixed in its code), so any writing verb is taken. */
    private static void write(Req r) {
        if (r.method.equals("GET") || r.method.equals("HEAD")) throw new ApiError(405, r.method + " not allowed here");
    }

    private Accounts.User user(Req r) {
        Accounts.Session s = acc.session(r.bearer());
        return s == null ? null : s.user;
    }

    private Accounts.User requireUser(Req r) {
        Accounts.User u = user(r);
        if (u == null) throw new ApiError(401, "Login required");
        return u;
    }

    /**
     * The viewer of a request: the region of the query (the app always sends one), the sources of
     * the account, or of the query when logged out (free, sources), or the overriding ones
     * (overrideusersources, overridingsources, overridingfree).
     */
    private Catalog.Viewer viewer(Req r, Accounts.User u) {
        String region = r.q("region") != null ? r.q("region").toLowerCase(Locale.ROOT) : u != null ? u.region : "us";
        Set<String> sources = new LinkedHashSet<>();
        if (Catalog.isTrue(r.q("overrideusersources"))) {
            if (Catalog.isTrue(r.q("overridingfree"))) sources.add("free");
            sources.addAll(r.qAll("overridingsources"));
        } else if (u != null) {
            sources.addAll(u.allSources());
        } else {
            if (Catalog.isTrue(r.q("free"))) sources.add("free");
            sources.addAll(r.qAll("sources"));
        }
        return new Catalog.Viewer(region, sources, u);
    }

    private Catalog.Viewer viewer(Req r) {
        return viewer(r, user(r));
    }

    private Object api(Req r) {
        String s0 = r.seg(0) == null ? "" : r.seg(0);
        // A stale or unknown bearer token is refused everywhere but on the calls that issue or drop
        // tokens, as the app expects (it refreshes the token on 401 and repeats the call).
        // A device's push token is dropped by the token itself: the app sends it beside its logout, which may revoke the session first.
        if (s0.equals("user") && "devices".equals(r.seg(1)) && "unregister".equals(r.seg(3))) {
            write(r);
            acc.byId.values().forEach(u -> u.devices.remove(r.str("device_token")));
            return Req.obj("success", true);
        }
        if (!(s0.equals("account") && List.of("login", "logout", "refresh", "register", "forgotpassword", "externallogin").contains(r.seg(1))))
            acc.session(r.bearer());
        return switch (s0) {
            case "account" -> account(r);
            case "user" -> userCalls(r);
            case "settings" -> settings(r);
            case "checkip" -> {
                get(r);
                yield Req.obj("ip", r.exchange.getRemoteAddress().getAddress().getHostAddress(), "country", ipCountry);
            }
            case "content" -> content(r);
            case "tracking" -> tracking(r);
            case "feedback" -> feedback(r);
            case "social" -> social(r);
            default -> throw new ApiError(404, "No such endpoint: " + r.path);
        };
    }

    // --- account ----------------------------------------------------------------------------

    private Object account(Req r) {
        String op = r.seg(1) == null ? "" : r.seg(1);
        switch (op) {
            case "login": {
                write(r);
                Accounts.User u = acc.find(r.str("email"));
                if (u == null || !passwordMatches(u, r.str("password"), r.str("unhashed_password")))
                    throw new ApiError(400, "Incorrect email or password"); // the app reads 400 as wrong credentials
                return Accounts.tokens(acc.issue(u));
            }
            case "logout": {
                write(r);
                acc.revoke(r.str("token"));
                acc.revoke(r.bearer());
                return Req.obj("success", true);
            }
            case "refresh": {
                write(r);
                return Accounts.tokens(acc.refresh(r.str("refresh_token")));
            }
            case "register":
                return register(r);
            case "forgotpassword": {
                get(r);
                String email = r.seg(2) == null ? "" : r.seg(2).toLowerCase(Locale.ROOT);
                if (acc.find(email) == null) throw new ApiError(404, "No account with this email");
                passwordResets.add(email);
                return Req.obj("success", true, "message", "A reset link was sent to " + email);
            }
            case "update":
                return updateAccount(r);
            case "send-email-confirmation": {
                write(r);
                Accounts.User u = requireUser(r);
                confirmationMails.add(u.email);
                return Req.obj("success", true);
            }
            case "externallogin":
                return externalLogin(r);
            default:
                throw new ApiError(404, "No such endpoint: " + r.path);
        }
    }

    private static boolean passwordMatches(Accounts.User u, String hash, String plain) {
        if (u.passwordHash == null) return false;
        if (hash != null && !hash.isEmpty()) return hash.equalsIgnoreCase(u.passwordHash);
        return plain != null && Accounts.hash(plain, u.email).equals(u.passwordHash);
    }

    private static String newPasswordHash(String hash, String plain, String email) {
        if (plain != null && plain.length() < 8) throw new ApiError(422, "Password must be at least 8 characters");
        if (hash != null && !hash.isEmpty()) {
            if (plain != null && !Accounts.hash(plain, email).equalsIgnoreCase(hash)) throw new ApiError(422, "Password hash does not match");
            return hash.toLowerCase(Locale.ROOT);
        }
        if (plain == null) throw new ApiError(422, "Password required");
        return Accounts.hash(plain, email);
    }

    private Object register(Req r) {
        write(r);
        String email = r.str("email") == null ? "" : r.str("email").trim().toLowerCase(Locale.ROOT);
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(422, "A valid email is required");
        if (acc.find(email) != null) throw new ApiError(400, "An account with this email already exists"); // the app reads 400 as a taken e-mail
        String hash = newPasswordHash(r.str("password"), r.str("unhashed_password"), email);
        Accounts.User u = acc.create(null, email, r.str("name"));
        u.passwordHash = hash;
        u.emailOptIn = Boolean.TRUE.equals(r.bool("email_opt_in"));
        String region = r.str("region_id");
        if (region != null && cat.regions.containsKey(region.toLowerCase(Locale.ROOT))) u.region = region.toLowerCase(Locale.ROOT);
        if (r.str("language_id") != null) u.language = r.str("language_id");
        applySources(u, r.field("sources"));
        JsonObject out = Accounts.tokens(acc.issue(u));
        out.addProperty("created", true);
        return out;
    }

    private Object updateAccount(Req r) {
        write(r);
        Accounts.User u = requireUser(r);
        String newHash = r.str("new_password"), newPlain = r.str("new_unhashed_password");
        if ((newHash != null && !newHash.isEmpty()) || (newPlain != null && !newPlain.isEmpty())) {
            if (!passwordMatches(u, r.str("password"), r.str("unhashed_password")))
                throw new ApiError(403, "Current password is incorrect");
            u.passwordHash = newPasswordHash(newHash, newPlain, u.email);
        }
        if (r.str("name") != null && !r.str("name").isEmpty()) u.name = r.str("name");
        String region = r.str("region_id");
        if (region != null && cat.regions.containsKey(region.toLowerCase(Locale.ROOT))) u.region = region.toLowerCase(Locale.ROOT);
        if (r.str("language_id") != null) u.language = r.str("language_id");
        return preferences(u);
    }

    /**
     * Apple sends {code, sources, redirect_uri, name}, Google {id_token, sources}, Facebook
     * {access_token, sources}. The sign-in stand-ins hand out the token: a JWT whose payload carries
     * "email" (and "sub", "name"), or a plain e-mail address, or any other text (then the account is
     * keyed by the token alone). A known e-mail signs into that account; otherwise one is created.
     */
    private Object externalLogin(Req r) {
        write(r);
        String provider = r.seg(2) == null ? "" : r.seg(2);
        String token = switch (provider) {
            case "apple" -> r.str("code");
            case "google" -> r.str("id_token");
            case "facebook" -> r.str("access_token");
            default -> throw new ApiError(404, "No such endpoint: " + r.path);
        };
        if (token == null || token.isBlank()) throw new ApiError(401, "Missing " + provider + " token");
        JsonObject claims = Accounts.claims(token);
        String email = claims != null ? Req.s(claims, "email", null) : token.contains("@") ? token.trim() : null;
        String subject = claims != null ? Req.s(claims, "sub", email) : email != null ? email : token;
        String external = provider + ":" + subject;
        Accounts.User u = null;
        for (Accounts.User x : acc.byEmail.values()) if (x.externalIds.contains(external)) u = x;
        if (u == null && email != null) u = acc.find(email);
        boolean created = u == null;
        if (created) {
            String name = r.str("name") != null && !r.str("name").isEmpty() ? r.str("name") : claims != null ? Req.s(claims, "name", "") : "";
            String mail = email != null ? email : provider + "-" + Integer.toHexString(subject.hashCode()) + "@users.streamguide.example";
            if (acc.find(mail) != null) throw new ApiError(409, "An account with this email already exists");
            u = acc.create(null, mail, name);
            u.emailConfirmed = email != null;
            applySources(u, r.field("sources"));
        }
        u.externalIds.add(external);
        JsonObject out = Accounts.tokens(acc.issue(u));
        out.addProperty("created", created);
        return out;
    }

    /** Reads the app's sources payloads: {free, selected:[{source_name, source_id, source_platform}]} or a list of names. */
    private void applySources(Accounts.User u, JsonElement e) {
        if (e == null || e.isJsonNull()) return;
        List<JsonElement> items = new ArrayList<>();
        Boolean free = null;
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("free") && o.get("free").isJsonPrimitive()) free = o.get("free").getAsBoolean();
            if (o.has("selected") && o.get("selected").isJsonArray()) o.getAsJsonArray("selected").forEach(items::add);
        } else if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(items::add);
        }
        List<String> names = new ArrayList<>();
        Map<String, String> platforms = new LinkedHashMap<>();
        for (JsonElement x : items) {
            String name = x.isJsonObject() ? Req.s(x.getAsJsonObject(), "source_name", null) : x.isJsonPrimitive() ? x.getAsString() : null;
            if (name == null) continue;
            if (name.equals("free")) {
                free = true;
                continue;
            }
            if (!cat.services.containsKey(name) || names.contains(name)) continue;
            names.add(name);
            platforms.put(name, x.isJsonObject() ? Req.s(x.getAsJsonObject(), "source_platform", name) : name);
        }
        u.free = free != null && free;
        u.sources.clear();
        u.sources.addAll(names);
        u.platforms.clear();
        u.platforms.putAll(platforms);
    }

    private JsonObject sourcesJson(Accounts.User u) {
        JsonArray selected = new JsonArray();
        for (String s : u.sources)
            selected.add(Req.obj("source_name", s, "source_id", cat.services.get(s).id, "source_platform", u.platforms.getOrDefault(s, s)));
        return Req.obj("free", u.free, "selected", selected);
    }

    private JsonObject preferences(Accounts.User u) {
        JsonObject n = new JsonObject();
        u.notifications.forEach(n::addProperty);
        return Req.obj("id", u.id, "name", u.name, "email", u.email, "region_id", u.region, "language_id", u.language,
                "created_at", u.createdAt, "email_confirmed", u.emailConfirmed, "email_opt_in", u.emailOptIn,
                "notification_preferences", n, "sources", sourcesJson(u));
    }

    // --- user -------------------------------------------------------------------------------

    private Object userCalls(Req r) {
        Accounts.User u = requireUser(r);
        String op = r.seg(1) == null ? "" : r.seg(1);
        switch (op) {
            case "preferences":
                get(r);
                return preferences(u);
            case "change-region": {
                write(r);
                String region = r.str("region_id") == null ? "" : r.str("region_id").toLowerCase(Locale.ROOT);
                if (!cat.regions.containsKey(region)) return Req.obj("changed", false, "new_region_sources", new JsonArray(), "new_region_free", false);
                List<String> wanted = Req.strings(r.field("sources"));
                if (wanted.isEmpty()) wanted = u.allSources();
                List<String> kept = new ArrayList<>();
                for (String s : wanted) {
                    Catalog.Service svc = cat.services.get(s);
                    if (svc != null && svc.regions.contains(region) && !kept.contains(s)) kept.add(s);
                }
                boolean free = wanted.contains("free") && cat.servicesIn(region).stream().anyMatch(s -> s.access == 0);
                u.region = region;
                u.free = free;
                u.sources.clear();
                u.sources.addAll(kept);
                u.platforms.keySet().retainAll(kept);
                return Req.obj("changed", true, "new_region_sources", Req.arr(kept), "new_region_free", free);
            }
            case "sources":
                write(r);
                applySources(u, r.body);
                return sourcesJson(u);
            case "rating": {
                write(r);
                Catalog.Title t = cat.titleOrThrow(r.str("content_id"), null);
                JsonElement rating = r.field("rating");
                if (rating == null) u.ratings.remove(t.id);
                else {
                    int v = rating.getAsInt();
                    if (v < 0 || v > 2) u.ratings.remove(t.id);
                    else u.ratings.put(t.id, v);
                }
                return Req.obj("content_id", t.id, "content_type", t.show ? "show" : "movie", "rating", u.ratings.get(t.id));
            }
            case "notification-preferences":
                write(r);
                for (String k : List.of("movie", "show", "announcement", "digest"))
                    if (r.field(k) != null) u.notifications.put(k, r.field(k).getAsInt());
                return preferences(u).getAsJsonObject("notification_preferences");
            case "devices": {
                write(r);
                String action = r.seg(3);
                String token = r.str("device_token");
                if (token == null || token.isEmpty()) throw new ApiError(422, "device_token required");
                if ("register".equals(action)) {
                    u.devices.put(token, Req.obj("device_token", token, "device_family", r.str("device_family"),
                            "app_version", r.str("app_version"), "kind", r.seg(4)));
                } else if ("unregister".equals(action)) {
                    u.devices.remove(token);
                } else throw new ApiError(404, "No such endpoint: " + r.path);
                return Req.obj("success", true);
            }
            default:
                throw new ApiError(404, "No such endpoint: " + r.path);
        }
    }

    // --- settings -----------------------------------------------------------------------------

    private Object settings(Req r) {
        get(r);
        String op = r.seg(1);
        if (op == null) return settingsMain(r);
        String region = r.seg(3) != null ? r.seg(3) : r.seg(2);
        region = region == null || region.isEmpty() ? "us" : region.toLowerCase(Locale.ROOT);
        if (!op.equals("platform") && !cat.regions.containsKey(region)) throw new ApiError(404, "No such region: " + region);
        return switch (op) {
            case "platform" -> Req.obj(
                    "features", Req.obj("deeplinking_enabled", true, "deeplinking_failed_toast_enabled", true, "casting_enabled", true,
                            "casting_tooltip_enabled", true, "purchase_linking_enabled", true, "purchase_pricing_enabled", true,
                            "service_selector_api", true),
                    "filtered_services", cat.data.get("filtered_services"),
                    "available_regions", Req.arr(cat.regions.keySet()));
            case "region" -> regionSettings(region);
            case "service-selector" -> serviceSelector(region);
            case "casting_config" -> {
                JsonObject sources = new JsonObject();
                for (Catalog.Service s : cat.servicesIn(region)) {
                    JsonObject o = new JsonObject();
                    if (s.roku != null) o.add("roku", Req.obj("platform_id", s.roku, "enabled", true));
                    if (s.webos != null) o.add("webos", Req.obj("platform_id", s.webos, "enabled", true));
                    if (o.size() > 0) sources.add(s.key, o);
                }
                yield Req.obj("sources", sources);
            }
            default -> throw new ApiError(404, "No such endpoint: " + r.path);
        };
    }

    private JsonObject settingsMain(Req r) {
        Catalog.Viewer v = viewer(r);
        JsonArray rows = new JsonArray();
        for (JsonElement e : cat.data.getAsJsonArray("homepage")) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            JsonObject d = row.has("data") ? row.getAsJsonObject("data") : null;
            if (d != null && d.has("creative") && d.get("creative").isJsonPrimitive())
                d.add("creative", cat.creative(d.get("creative").getAsInt(), v));
            rows.add(row);
        }
        JsonArray genres = new JsonArray();
        for (JsonObject g : cat.genres.values()) {
            JsonObject o = g.deepCopy();
            if (!o.has("hidden")) o.addProperty("hidden", false);
            genres.add(o);
        }
        JsonArray tags = new JsonArray();
        cat.tags.forEach((k, n) -> tags.add(Req.obj("slug", k, "display_name", n)));
        JsonObject regions = new JsonObject();
        cat.regions.forEach(regions::addProperty);
        return Req.obj("homepage", Req.obj("main", rows), "genres", genres, "tags", tags,
                "homepage_collections", Req.obj("main", cat.data.get("homepage_collections")),
                "browse_rows", cat.data.get("browse_rows"), "regions", regions, "role_types", cat.data.get("role_types"));
    }

    private JsonObject regionSettings(String region) {
        JsonObject sources = new JsonObject();
        List<String> sub = new ArrayList<>(), tve = new ArrayList<>(), web = new ArrayList<>();
        int i = 0;
        for (Catalog.Service s : cat.servicesIn(region)) {
            i++;
            JsonObject platform = Req.obj("display_name", s.name, "platform_name", s.key, "access_type", s.access,
                    "url_schemes", Req.obj("android", s.scheme == null ? null : s.scheme + "://"));
            JsonObject platforms = new JsonObject();
            platforms.add(s.key, platform);
            sources.add(s.key, Req.obj("display_name", s.name, "display_index", i, "priority_index", s.access == 2 ? i : 100 + i,
                    "logo_slug", s.key, "supports_coming", s.coming, "supports_leaving", s.leaving, "supports_new", s.isNew,
                    "platforms", platforms));
            if (s.access == 2) sub.add(s.key);
            if (s.access == 1) tve.add(s.key);
            if (s.scheme == null) web.add(s.key);
        }
        return Req.obj("sources", sources,
                "display_map", Req.obj("subscription", Req.arr(sub), "tv_everywhere", Req.arr(tve), "directv_now", new JsonArray()),
                "android_use_weblink_for_sources", Req.arr(web));
    }

    private JsonArray serviceSelector(String region) {
        JsonArray out = new JsonArray();
        String name = cat.regions.get(region);
        Object[][] sections = {
                {2, "popular", "Popular", "Subscription services in " + name},
                {0, "free", "Free", "Free services with ads"},
                {1, "tv-everywhere", "TV Everywhere", "Sign in with your TV provider"},
                {3, "rent-buy", "Rent or Buy", "Pay per title"}};
        for (Object[] sec : sections) {
            List<String> keys = cat.servicesIn(region).stream().filter(s -> s.access == (int) sec[0]).map(s -> s.key).collect(Collectors.toList());
            if (keys.isEmpty()) continue;
            JsonObject o = Req.obj("slug", sec[1], "title_short", sec[2], "description", sec[3], "sources", Req.arr(keys));
            if ((int) sec[0] == 0)
                o.add("free_bundle_config", Req.obj("title", "All free services", "description", "Everything you can watch in " + name + " without paying."));
            out.add(o);
        }
        return out;
    }

    // --- content ----------------------------------------------------------------------------

    private Object content(Req r) {
        String op = r.seg(1) == null ? "" : r.seg(1);
        if (op.equals("becauseyouwatched")) {
            write(r);
            return becauseYouWatched(r);
        }
        get(r);
        Catalog.Viewer v = viewer(r);
        switch (op) {
            case "browse":
                return browse(r, v);
            case "recommendations":
                return listing(cat.recommendations(v), r, v, "Recommended For You", "Picked from what you love", "both", null, null);
            case "userlisting":
                return userListing(r, viewer(r, requireUser(r)));
            case "roulette": {
                List<Catalog.Title> pool = cat.filter(cat.all().stream().filter(Catalog.Title::isReleased).collect(Collectors.toList()), r, v);
                if (pool.isEmpty()) throw new ApiError(404, "Nothing matches these filters");
                return cat.partial(pool.get(random.nextInt(pool.size())), v);
            }
            case "similar": {
                Catalog.Title t = cat.titleOrThrow(r.seg(3), null);
                return cat.partials(cat.similar(t, v, r.qInt("skip", 0), Math.min(100, r.qInt("take", 25))), v);
            }
            case "suggestions": {
                Catalog.Title t = cat.titleOrThrow(r.seg(3), null);
                List<Catalog.Title> all = cat.similar(t, v, 0, Integer.MAX_VALUE).stream()
                        .filter(x -> !Catalog.seen(x, v) && !Catalog.watchlisted(x, v) && !Catalog.tracked(x, v)).collect(Collectors.toList());
                List<Catalog.Title> page = Catalog.page(all, r);
                return Req.obj("content", cat.partials(page, v), "next_skip", r.qInt("skip", 0) + page.size(), "use_similar_next_skip", false);
            }
            case "movie":
                return cat.details(cat.titleOrThrow(r.seg(2), false), v);
            case "show":
                return cat.details(cat.titleOrThrow(r.seg(2), true), v);
            case "people":
                return people(r, v);
            case "search": {
                String terms = r.q("terms") == null ? "" : r.q("terms");
                List<Catalog.Title> ts = terms.isBlank() ? List.of() : cat.searchTitles(terms);
                List<Catalog.Person> ps = terms.isBlank() ? List.of() : cat.searchPeople(terms);
                JsonArray people = new JsonArray();
                ps.stream().limit(10).forEach(p -> people.add(cat.personJson(p, null)));
                return Req.obj("content", Req.obj("items", cat.partials(ts.stream().limit(25).collect(Collectors.toList()), v), "total", ts.size()),
                        "people", Req.obj("items", people, "total", ps.size()));
            }
            case "slug-lookup":
                return slugLookup(r);
            case "deeplink":
                return deeplink(r, v);
            default:
                throw new ApiError(404, "No such endpoint: " + r.path);
        }
    }

    private JsonObject listing(List<Catalog.Title> base, Req r, Catalog.Viewer v, String name, String description, String kind,
                               JsonElement disabled, JsonElement adCreatives) {
        List<Catalog.Title> all = cat.sort(cat.filter(base, r, v), r.q("sort"), v);
        String k = r.q("contentkind") != null ? r.q("contentkind").toLowerCase(Locale.ROOT) : kind;
        JsonObject meta = Req.obj("content_kind", k.startsWith("m") ? "movie" : k.startsWith("s") ? "show" : "both",
                "display_name", name, "page_description", description,
                "disabled_filters", disabled == null ? new JsonArray() : disabled);
        if (adCreatives != null && adCreatives.isJsonArray()) {
            JsonArray creatives = new JsonArray();
            for (JsonElement e : adCreatives.getAsJsonArray()) {
                JsonObject c = cat.creative(e.getAsJsonObject().get("creative").getAsInt(), v);
                if (c != null) creatives.add(Req.obj("creative", c, "position_hint", Req.s(e.getAsJsonObject(), "position_hint", null)));
            }
            meta.add("ad_data", Req.obj("creatives", creatives));
        }
        return Req.obj("results", cat.partials(Catalog.page(all, r), v), "metadata", meta, "total", all.size());
    }

    private Object browse(Req r, Catalog.Viewer v) {
        String kind = r.seg(2) == null ? "" : r.seg(2), id = r.seg(3);
        switch (kind) {
            case "curated": {
                JsonObject c = cat.collections.get(id);
                if (c == null) throw new ApiError(404, "No such collection: " + id);
                List<Catalog.Title> items = Req.strings(c.get("items")).stream().map(cat::title).collect(Collectors.toList());
                return listing(items, r, v, Req.s(c, "display_name", ""), Req.s(c, "description", null), Req.s(c, "content_kind", "both"),
                        c.get("disabled_filters"), c.get("ad_creatives"));
            }
            case "generated": {
                JsonObject g = cat.generated.get(id);
                if (g == null) throw new ApiError(404, "No such listing: " + id);
                return listing(cat.generatedListing(Req.s(g, "rule", "")), r, v, Req.s(g, "display_name", ""), null, "both", null, null);
            }
            case "tag": {
                if (!cat.tags.containsKey(id)) throw new ApiError(404, "No such tag: " + id);
                List<Catalog.Title> items = cat.byPopularity().stream().filter(t -> t.tags.contains(id)).collect(Collectors.toList());
                return listing(items, r, v, cat.tags.get(id), null, "both", null, null);
            }
            case "genre": {
                Integer g = id == null ? null : cat.genreId(id);
                if (g == null) throw new ApiError(404, "No such genre: " + id);
                List<Catalog.Title> items = cat.byPopularity().stream().filter(t -> t.genres.contains(g)).collect(Collectors.toList());
                return listing(items, r, v, Req.s(cat.genres.get(g), "name", ""), null, Req.s(cat.genres.get(g), "content_kind", "both"), null, null);
            }
            case "country": {
                String code = id == null ? "" : id.toLowerCase(Locale.ROOT);
                List<Catalog.Title> items = cat.byPopularity().stream().filter(t -> code.equals(t.country)).collect(Collectors.toList());
                return listing(items, r, v, cat.regions.getOrDefault(code, code.toUpperCase(Locale.ROOT)), null, "both", null, null);
            }
            case "year":
            case "decade": {
                int from = Catalog.parseInt(id, 0), to = kind.equals("year") ? from : from + 9;
                List<Catalog.Title> items = cat.byPopularity().stream().filter(t -> t.year() != null && t.year() >= from && t.year() <= to).collect(Collectors.toList());
                return listing(items, r, v, kind.equals("year") ? "Released in " + from : "The " + from + "s", null, "both", null, null);
            }
            case "filtered":
                return listing(cat.byPopularity(), r, v, "All", null, "both", null, null);
            case "changing-availability": {
                int days = "new".equalsIgnoreCase(r.q("availabilitykind")) ? 45 : 90;
                List<Catalog.Title> items = cat.all().stream().filter(t -> t.isReleased() && t.addedDaysAgo <= days)
                        .sorted(Comparator.comparingInt((Catalog.Title t) -> t.addedDaysAgo)).collect(Collectors.toList());
                return listing(items, r, v, "Added in the past 45 days", null, "both", null, null);
            }
            case "best-of": {
                JsonArray out = new JsonArray();
                List<String> names = new ArrayList<>(v.sources());
                if (names.isEmpty()) cat.servicesIn(v.region()).stream().filter(s -> s.access == 2).limit(4).forEach(s -> names.add(s.key));
                for (String s : names) {
                    boolean free = s.equals("free");
                    Catalog.Service svc = cat.services.get(s);
                    if (!free && (svc == null || !svc.regions.contains(v.region()))) continue;
                    List<Catalog.Title> best = cat.generatedListing("top").stream()
                            .filter(t -> cat.availIn(t, v.region()).stream().anyMatch(a -> free ? a.access == 0 : a.source.equals(s)))
                            .limit(10).collect(Collectors.toList());
                    if (!best.isEmpty()) out.add(Req.obj("source_name", free ? "#free#" : s, "content", cat.partials(best, v)));
                }
                return out;
            }
            default:
                throw new ApiError(404, "No such endpoint: " + r.path);
        }
    }

    private Object people(Req r, Catalog.Viewer v) {
        String id = r.seg(2);
        if ("best-of".equals(id)) {
            JsonArray out = new JsonArray();
            cat.people.values().stream()
                    .sorted(Comparator.comparingDouble((Catalog.Person p) -> -cat.creditsOf(p).stream().mapToDouble(t -> t.popularity).sum()))
                    .limit(6).forEach(p -> {
                        JsonObject o = cat.personJson(p, null);
                        o.add("content", cat.partials(cat.creditsOf(p).stream().limit(10).collect(Collectors.toList()), v));
                        out.add(o);
                    });
            return out;
        }
        Catalog.Person p = cat.person(id);
        if (p == null) throw new ApiError(404, "No such person: " + id);
        List<Catalog.Title> credits = cat.filter(cat.creditsOf(p), r, v);
        credits = cat.sort(credits, r.q("sort"), v);
        JsonArray page = cat.partials(Catalog.page(credits, r), v);
        if ("content".equals(r.seg(3))) return page;
        JsonObject o = cat.personJson(p, null);
        o.add("initial_credits", page);
        o.add("credits", page);
        o.add("best_of", cat.partials(cat.creditsOf(p).stream().limit(5).collect(Collectors.toList()), v));
        return o;
    }

    private Object userListing(Req r, Catalog.Viewer v) {
        Accounts.User u = v.user();
        String op = r.seg(2) == null ? "" : r.seg(2);
        switch (op) {
            case "sample": {
                // Lists of titles the user loved, liked, saw or tracks, newest first, one per list.
                JsonArray out = new JsonArray();
                LinkedHashSet<String> ids = new LinkedHashSet<>();
                u.ratings.entrySet().stream().filter(e -> e.getValue() > 0).sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> ids.add(e.getKey()));
                List<String> recent = new ArrayList<>(u.seen);
                recent.addAll(u.tracked);
                Collections.reverse(recent);
                ids.addAll(recent);
                ids.stream().map(cat::title).filter(t -> t != null).limit(3)
                        .forEach(t -> out.add(Req.arr(List.of(Req.obj("id", t.id, "content_type", t.show ? "s" : "m")))));
                return out;
            }
            case "movies": {
                List<String> ids = new ArrayList<>(u.watchlist);
                ids.addAll(u.seen);
                Collections.reverse(ids);
                List<Catalog.Title> base = ids.stream().distinct().map(cat::title).filter(t -> t != null && !t.show).collect(Collectors.toList());
                return cat.partials(Catalog.page(cat.sort(cat.filter(base, r, v), r.q("sort"), v), r), v);
            }
            case "shows": {
                List<String> ids = new ArrayList<>(u.tracked);
                Collections.reverse(ids);
                List<Catalog.Title> base = cat.filter(ids.stream().map(cat::title).filter(t -> t != null && t.show).collect(Collectors.toList()), r, v);
                JsonArray out = new JsonArray();
                if ("comingSoon".equals(r.seg(3))) {
                    base.stream().filter(t -> Catalog.upcomingEpisode(t) != null)
                            .sorted(Comparator.comparing((Catalog.Title t) -> Catalog.upcomingEpisode(t).airDate))
                            .collect(Collectors.collectingAndThen(Collectors.toList(), l -> Catalog.page(l, r)))
                            // A show's "episode" is the user's next one to see in every list (the app keeps one per show, and
                            // Up Next shows it); the coming one is told by coming_on / returning_on.
                            .forEach(t -> out.add(cat.showWithEpisode(t, Catalog.nextEpisode(t, v), v)));
                } else {
                    base = cat.sort(base, r.q("sort"), v);
                    Catalog.page(base, r).forEach(t -> out.add(cat.showWithEpisode(t, Catalog.nextEpisode(t, v), v)));
                }
                return out;
            }
            case "episodes": {
                boolean featured = "FeaturedOnServices".equalsIgnoreCase(r.q("featuredEpFilter"));
                List<Catalog.Title> base = u.tracked.stream().map(cat::title).filter(t -> t != null && Catalog.nextEpisode(t, v) != null)
                        .filter(t -> !featured || cat.onSources(t, v)).collect(Collectors.toList());
                base = cat.filter(base, r, v);
                base.sort(Comparator.comparing((Catalog.Title t) -> Catalog.nextEpisode(t, v).airDate).reversed());
                JsonArray out = new JsonArray();
                Catalog.page(base, r).forEach(t -> out.add(cat.showWithEpisode(t, Catalog.nextEpisode(t, v), v)));
                return out;
            }
            case "next-episode": {
                Catalog.Title t = cat.titleOrThrow(r.q("showId"), true);
                Catalog.Episode e = Catalog.nextEpisode(t, v);
                return e == null ? new JsonObject() : cat.episodeJson(e, v);
            }
            default:
                throw new ApiError(404, "No such endpoint: " + r.path);
        }
    }

    /** The body is one of the userlisting/sample lists; its first title is the one "you watched". */
    private Object becauseYouWatched(Req r) {
        Catalog.Viewer v = viewer(r);
        if (!r.body.isJsonArray() || r.body.getAsJsonArray().size() == 0 || !r.body.getAsJsonArray().get(0).isJsonObject())
            throw new ApiError(422, "Expected a list of {id, content_type}");
        Catalog.Title source = cat.titleOrThrow(Req.s(r.body.getAsJsonArray().get(0).getAsJsonObject(), "id", null), null);
        List<Catalog.Title> all = cat.similar(source, v, 0, Integer.MAX_VALUE);
        List<Catalog.Title> similar = all.stream().filter(t -> !Catalog.seen(t, v)).collect(Collectors.toList());
        List<Catalog.Title> page = Catalog.page(similar, r);
        // The next page is asked of content/similar, which counts over all the similar titles, seen ones too.
        return Req.obj("source", cat.partial(source, v), "content", cat.partials(page, v),
                "next_skip", page.isEmpty() ? r.qInt("skip", 0) : all.indexOf(page.get(page.size() - 1)) + 1, "use_similar_next_skip", true);
    }

    private Object slugLookup(Req r) {
        String type = r.seg(2) == null ? "" : r.seg(2).toLowerCase(Locale.ROOT), slug = r.seg(3) == null ? "" : r.seg(3);
        if (type.startsWith("p")) {
            Catalog.Person p = cat.person(slug);
            if (p == null) throw new ApiError(404, "No such person: " + slug);
            return Req.obj("id", p.id, "content_type", "person");
        }
        Boolean show = type.startsWith("m") ? Boolean.FALSE : (type.startsWith("s") || type.startsWith("t")) ? Boolean.TRUE : null;
        // The data's ids are no UUIDs, so the app looks a link by id ("movie/m01") up as a slug: a title's own id answers too.
        for (Catalog.Title t : cat.titles.values())
            if ((show == null || t.show == show) && (t.slug.equals(slug) || Catalog.slugify(t.title).equals(slug) || t.id.equals(Catalog.bare(slug))))
                return Req.obj("id", t.id, "content_type", t.show ? "show" : "movie");
        throw new ApiError(404, "No such " + type + ": " + slug);
    }

    /** A link a TV app can open: Roku takes "contentID=..&MediaType=..", webOS the content id. */
    private Object deeplink(Req r, Catalog.Viewer v) {
        String platform = r.q("platform") == null ? "" : r.q("platform").toLowerCase(Locale.ROOT);
        String id = Catalog.bare(r.q("content_id"));
        String source = r.q("source_id");
        Catalog.Service svc = null;
        for (Catalog.Service s : cat.services.values())
            if (s.key.equals(source) || s.id.equals(source) || source != null && (source.equals(s.roku) || source.equals(s.webos))) svc = s;
        if (svc == null) throw new ApiError(404, "No such source: " + source);
        Catalog.Title t = cat.title(id);
        Catalog.Episode e = cat.episode(id);
        Catalog.Season season = cat.seasons.get(id);
        if (t == null) t = e != null ? e.show : season != null ? season.show : null;
        if (t == null) throw new ApiError(404, "No such content: " + id);
        final String key = svc.key;
        boolean carried = cat.availIn(t, v.region()).stream().anyMatch(a -> a.source.equals(key));
        if (!carried) return Req.obj("link", null, "error", svc.name + " does not carry this title");
        String ref = svc.key + "-" + (e != null ? e.id : season != null ? season.id : t.id);
        String mediaType = e != null ? "episode" : season != null ? "season" : t.show ? "series" : "movie";
        return Req.obj("link", platform.equals("roku") ? "contentID=" + ref + "&MediaType=" + mediaType : ref, "platform", platform);
    }

    // --- tracking -----------------------------------------------------------------------------

    private Object tracking(Req r) {
        write(r);
        String kind = r.seg(1) == null ? "" : r.seg(1), id = r.seg(2), sub = r.seg(3);
        if ("interaction".equals(sub)) {
            // Sent when a title is opened from a deep link, signed in or not.
            Catalog.Title t = cat.titleOrThrow(id, kind.startsWith("show"));
            Accounts.User u = user(r);
            interactions.add(Req.obj("user_id", u == null ? null : u.id, "content_id", t.id, "at", Catalog.isoInstant(Instant.now())));
            return Req.obj("success", true);
        }
        Accounts.User u = requireUser(r);
        Catalog.Viewer v = viewer(r, u);
        switch (kind) {
            case "episodes": {
                Catalog.Episode e = cat.episode(id);
                if (e == null) throw new ApiError(404, "No such episode: " + id);
                if (!Boolean.FALSE.equals(r.bool("track"))) u.seenEpisodes.add(e.id);
                else u.seenEpisodes.remove(e.id);
                Catalog.Episode next = Catalog.nextEpisode(e.show, v);
                return Req.obj("id", e.id, "seen", Catalog.seen(e, v), "show_id", e.show.id,
                        "unwatched_count", Catalog.unwatched(e.show, v), "next_episode_id", next == null ? null : next.id);
            }
            case "shows": {
                Catalog.Title t = cat.titleOrThrow(id, true);
                boolean track = !Boolean.FALSE.equals(r.bool("track"));
                if ("all".equals(sub)) {
                    for (Catalog.Episode e : t.episodes) if (e.isReleased()) {
                        if (track) u.seenEpisodes.add(e.id);
                        else u.seenEpisodes.remove(e.id);
                    }
                    if (track) u.tracked.add(t.id);
                    return Req.obj("id", t.id, "tracking", Catalog.tracked(t, v), "unwatched_count", Catalog.unwatched(t, v));
                }
                if (r.body.isJsonArray()) {
                    // Episode sort keys (season + episode / 1000), marked seen or unseen.
                    int n = 0;
                    for (JsonElement k : r.body.getAsJsonArray()) {
                        double key = k.getAsDouble();
                        for (Catalog.Episode e : t.episodes) if (Math.abs(e.sequence() - key) < 1e-6) {
                            n++;
                            if (track) u.seenEpisodes.add(e.id);
                            else u.seenEpisodes.remove(e.id);
                        }
                    }
                    if (track) u.tracked.add(t.id); // seen up to an episode: the show is tracked from there
                    Catalog.Episode next = Catalog.nextEpisode(t, v);
                    return Req.obj("id", t.id, "updated", n, "unwatched_count", Catalog.unwatched(t, v), "next_episode_id", next == null ? null : next.id);
                }
                if (track) u.tracked.add(t.id);
                else u.tracked.remove(t.id);
                return Req.obj("id", t.id, "tracking", track);
            }
            case "movies": {
                Catalog.Title t = cat.titleOrThrow(id, false);
                boolean state = !Boolean.FALSE.equals(r.bool("state"));
                // A film is either to see (watchlist) or seen, never both.
                if ("watchlist".equals(sub)) {
                    if (state) { u.watchlist.add(t.id); u.seen.remove(t.id); } else u.watchlist.remove(t.id);
                } else if ("seen".equals(sub)) {
                    if (state) { u.seen.add(t.id); u.watchlist.remove(t.id); } else u.seen.remove(t.id);
                } else throw new ApiError(404, "No such endpoint: " + r.path);
                return Req.obj("watchlist", u.watchlist.contains(t.id), "seen", u.seen.contains(t.id));
            }
            default:
                throw new ApiError(404, "No such endpoint: " + r.path);
        }
    }

    // --- feedback -----------------------------------------------------------------------------

    private Object feedback(Req r) {
        write(r);
        Accounts.User u = user(r);
        if (!r.body.isJsonObject()) throw new ApiError(422, "Expected a JSON body");
        String text = r.str("feedback");
        if (text == null || text.isBlank()) throw new ApiError(422, "feedback is empty");
        JsonObject kept = r.body.getAsJsonObject().deepCopy();
        kept.addProperty("user_agent", r.header("User-Agent"));
        kept.addProperty("user_id", u == null ? null : u.id);
        kept.addProperty("received_at", Catalog.isoInstant(Instant.now()));
        feedback.add(kept);
        return Req.obj("success", true, "id", feedback.size());
    }

    // --- social: swipe with friends -----------------------------------------------------------

    private Object social(Req r) {
        if (!"swipe-with-friends".equals(r.seg(1))) throw new ApiError(404, "No such endpoint: " + r.path);
        Accounts.User u = user(r);
        String who = u == null ? "guest" : u.id;
        String id = r.seg(2), op = r.seg(3);
        if (id == null) {
            write(r);
            JsonObject f = new JsonObject();
            String region = r.str("region") == null ? "us" : r.str("region").toLowerCase(Locale.ROOT);
            List<String> sources = Req.strings(r.field("sources"));
            f.addProperty("region", region);
            f.add("sources", Req.arr(sources.stream().filter(s -> !s.equals("free")).collect(Collectors.toList())));
            f.addProperty("free_bundle", sources.contains("free"));
            f.add("genres", new JsonArray());
            JsonObject lk = r.field("listing_key") != null && r.field("listing_key").isJsonObject() ? r.field("listing_key").getAsJsonObject() : null;
            f.add("listing_key", Req.obj("listing_type", Req.s(lk, "listing_type", "both")));
            f.add("year", JsonNull.INSTANCE);
            f.add("imdb_score", JsonNull.INSTANCE);
            f.add("rg_score", JsonNull.INSTANCE);
            f.addProperty("sort", 1);
            String sid;
            // 12 characters: the app reads a shared link's session id as the 12 characters after /swipe/ (SwipeUrlPattern)
            do sid = acc.token(9).replaceAll("[^A-Za-z0-9]", "").toLowerCase(Locale.ROOT); while (sid.length() < 12 || swipes.containsKey(sid));
            Swipe s = new Swipe(sid, f);
            s.participants.add(who);
            swipes.put(sid, s);
            return swipeJson(s, viewer(r, u));
        }
        Swipe s = swipes.get(id);
        if (s == null) throw new ApiError(404, "No such session: " + id);
        s.participants.add(who);
        if (op == null) {
            get(r);
            return swipeJson(s, viewer(r, u));
        }
        write(r);
        switch (op) {
            case "like": {
                Catalog.Title t = cat.titleOrThrow(r.str("content_id"), null);
                s.likes.computeIfAbsent(t.id, k -> new LinkedHashSet<>()).add(who);
                int n = s.likes.get(t.id).size();
                return Req.obj("id", s.id, "content_id", t.id, "likes", n, "match", s.likes.get(t.id).containsAll(s.participants));
            }
            case "update": {
                for (String k : List.of("year", "imdb_score", "rg_score", "sort", "genres"))
                    if (r.body.isJsonObject() && r.body.getAsJsonObject().has(k)) s.filter.add(k, r.body.getAsJsonObject().get(k).deepCopy());
                JsonElement lk = r.field("listing_key");
                if (lk != null && lk.isJsonObject()) s.filter.add("listing_key", Req.obj("listing_type", Req.s(lk.getAsJsonObject(), "listing_type", "both")));
                if (r.field("sources") != null) {
                    List<String> src = Req.strings(r.field("sources"));
                    s.filter.add("sources", Req.arr(src.stream().filter(x -> !x.equals("free")).collect(Collectors.toList())));
                    s.filter.addProperty("free_bundle", src.contains("free"));
                }
                return swipeJson(s, viewer(r, u));
            }
            default:
                throw new ApiError(404, "No such endpoint: " + r.path);
        }
    }

    /** RGSwipeSessionDomain: id, filter and the matches (titles liked by everyone who has joined: "something everyone wants to see"). */
    private JsonObject swipeJson(Swipe s, Catalog.Viewer v) {
        JsonArray matches = new JsonArray();
        s.likes.entrySet().stream().filter(e -> e.getValue().containsAll(s.participants))
                .sorted((a, b) -> b.getValue().size() - a.getValue().size())
                .forEach(e -> {
                    JsonObject o = cat.partial(cat.title(e.getKey()), v);
                    o.addProperty("swipeLikes", e.getValue().size());
                    matches.add(o);
                });
        return Req.obj("id", s.id, "filter", s.filter.deepCopy(), "matches", matches);
    }

    // --- analytics hosts ----------------------------------------------------------------------

    private Object other(Req r) {
        String last = r.seg.length == 0 ? "" : r.seg[r.seg.length - 1];
        switch (last) {
            case "":
                return Req.obj("service", "backend stand-in", "api", baseUrl(), "impressions", rootUrl() + "city",
                        "mixpanel", rootUrl() + "track");
            case "city":
            case "country": {
                write(r);
                if (r.body.isJsonArray()) r.body.getAsJsonArray().forEach(impressions::add);
                else if (r.body.isJsonObject()) impressions.add(r.body);
                else throw new ApiError(422, "Expected a JSON list of impressions");
                return Req.obj("success", true, "received", r.body.isJsonArray() ? r.body.getAsJsonArray().size() : 1);
            }
            case "track":
            case "engage":
            case "groups": {
                write(r);
                String data = r.str("data");
                if (data == null) throw new ApiError(400, "data missing");
                String json = data.trim().startsWith("[") || data.trim().startsWith("{") ? data
                        : new String(Base64.getMimeDecoder().decode(data), StandardCharsets.UTF_8);
                JsonElement e = JsonParser.parseString(json);
                List<JsonElement> kept = mixpanel.computeIfAbsent(last, k -> new ArrayList<>());
                if (e.isJsonArray()) e.getAsJsonArray().forEach(kept::add);
                else kept.add(e);
                return Catalog.isTrue(r.str("verbose")) ? Req.obj("status", 1, "error", null) : "1\n";
            }
            case "decide":
                return Req.obj("notifications", new JsonArray(), "surveys", new JsonArray(), "variants", new JsonArray(),
                        "event_bindings", new JsonArray(), "integrations", new JsonArray(), "automatic_events", false);
            default:
                throw new ApiError(404, "No such endpoint: /" + r.path);
        }
    }

    // --- seed ---------------------------------------------------------------------------------

    /** The accounts of the data file, with their lists and progress ("2x8": season 2, episodes 1 to 8 seen). */
    private void seedAccounts() {
        for (JsonElement e : cat.data.getAsJsonArray("accounts")) {
            JsonObject o = e.getAsJsonObject();
            Accounts.User u = acc.create(Req.s(o, "id", null), Req.s(o, "email", ""), Req.s(o, "name", ""));
            u.passwordHash = Accounts.hash(Req.s(o, "password", ""), u.email);
            u.region = Req.s(o, "region", "us");
            u.createdAt = Req.s(o, "created_at", u.createdAt);
            u.emailConfirmed = o.has("email_confirmed") && o.get("email_confirmed").getAsBoolean();
            u.free = o.has("free") && o.get("free").getAsBoolean();
            u.sources.addAll(Req.strings(o.get("sources")));
            u.watchlist.addAll(Req.strings(o.get("watchlist")));
            u.seen.addAll(Req.strings(o.get("seen")));
            u.tracked.addAll(Req.strings(o.get("tracked")));
            if (o.has("ratings")) o.getAsJsonObject("ratings").entrySet().forEach(x -> u.ratings.put(x.getKey(), x.getValue().getAsInt()));
            if (o.has("notification_preferences"))
                o.getAsJsonObject("notification_preferences").entrySet().forEach(x -> u.notifications.put(x.getKey(), x.getValue().getAsInt()));
            if (o.has("seen_episodes")) o.getAsJsonObject("seen_episodes").entrySet().forEach(x -> {
                Catalog.Title t = cat.title(x.getKey());
                for (String upTo : Req.strings(x.getValue())) {
                    int season = Integer.parseInt(upTo.split("x")[0]), last = Integer.parseInt(upTo.split("x")[1]);
                    for (Catalog.Episode ep : t.episodes)
                        if (ep.season.number == season && ep.number <= last && ep.isReleased()) u.seenEpisodes.add(ep.id);
                }
            });
        }
    }
}
