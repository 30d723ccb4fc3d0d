package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The catalogue read from backend-data.json (regions, services, genres, tags, people, films, shows
 * with seasons and episodes, collections, homepage rows, ad creatives) and everything computed from
 * it for one viewer: title maps in the shapes the app parses, listings with their filters, sort and
 * paging, similar titles and recommendations.
 */
final class Catalog {

    static final class Service {
        String key, id, name, scheme, web, roku, webos;
        int access; // 0 free, 1 TV everywhere, 2 subscription, 3 rent/buy (the app's AvailabilityType)
        List<String> regions;
        boolean coming, leaving, isNew;
    }

    static final class Avail {
        String source;
        int access;
        Double rent, buy;
        List<String> regions;
    }

    static final class Person {
        String id, name, slug, bio, birthdate;
        final List<Credit> credits = new ArrayList<>();
    }

    record Credit(Title title, Person person, String role, int roleType) {}

    static final class Title {
        String id, title, slug, overview, classification, country, trailer, status;
        boolean show;
        LocalDate released;
        int runtime, popularity, addedDaysAgo;
        Double imdb, rg;
        Integer rt, rta;
        List<Integer> genres = new ArrayList<>();
        List<String> tags = new ArrayList<>();
        final List<Credit> cast = new ArrayList<>();
        final List<Avail> avail = new ArrayList<>();
        final List<Season> seasons = new ArrayList<>();
        final List<Episode> episodes = new ArrayList<>();

        Integer year() {
            return released == null ? null : released.getYear();
        }

        boolean isReleased() {
            return released != null && !released.isAfter(today());
        }
    }

    static final class Season {
        String id;
        Title show;
        int number;
        final List<Episode> episodes = new ArrayList<>();
    }

    static final class Episode {
        String id, title, overview;
        Title show;
        Season season;
        int number;
        LocalDate airDate;

        /** Season number plus episode number / 1000: the app reads it as season and as sort key. */
        double sequence() {
            return season.number + number / 1000.0;
        }

        boolean isReleased() {
            return !airDate.isAfter(today());
        }
    }

    /** Who is asking: region, chosen sources ("free" included when chosen) and the account, if any. */
    record Viewer(String region, Set<String> sources, Accounts.User user) {}

    final Map<String, String> regions = new LinkedHashMap<>();
    final Map<String, Service> services = new LinkedHashMap<>();
    final Map<Integer, JsonObject> genres = new LinkedHashMap<>();
    final Map<String, String> tags = new LinkedHashMap<>();
    final Map<String, Person> people = new LinkedHashMap<>();
    final Map<String, Title> titles = new LinkedHashMap<>();
    final Map<String, Season> seasons = new LinkedHashMap<>();
    final Map<String, Episode> episodes = new LinkedHashMap<>();
    final Map<String, JsonObject> collections = new LinkedHashMap<>();
    final Map<String, JsonObject> generated = new LinkedHashMap<>();
    final Map<Integer, JsonObject> creatives = new LinkedHashMap<>();
    final Map<String, JsonObject> sourceAds = new LinkedHashMap<>();
    final JsonObject data;

    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ").withZone(ZoneOffset.UTC);

    static LocalDate today() {
        return LocalDate.now(ZoneOffset.UTC);
    }

    /** Dates as the app parses them ("yyyy-MM-dd'T'HH:mm:ssZ"). */
    static String iso(LocalDate d) {
        return d == null ? null : d + "T00:00:00+0000";
    }

    static String isoInstant(Instant i) {
        return STAMP.format(i);
    }

    static String slugify(String s) {
        return s.toLowerCase(Locale.ROOT).replace("&", "and").replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", "");
    }

    Catalog(InputStream in) {
        data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("regions"))
            regions.put(Req.s(e.getAsJsonObject(), "code", ""), Req.s(e.getAsJsonObject(), "name", ""));
        for (JsonElement e : data.getAsJsonArray("services")) {
            JsonObject o = e.getAsJsonObject();
            Service s = new Service();
            s.key = Req.s(o, "key", null);
            s.id = Req.s(o, "id", null);
            s.name = Req.s(o, "display_name", s.key);
            s.scheme = Req.s(o, "scheme", null);
            s.web = Req.s(o, "web", null);
            s.roku = Req.s(o, "roku", null);
            s.webos = Req.s(o, "webos", null);
            s.access = o.get("access").getAsInt();
            s.regions = Req.strings(o.get("regions"));
            s.coming = o.get("coming").getAsBoolean();
            s.leaving = o.get("leaving").getAsBoolean();
            s.isNew = o.get("new").getAsBoolean();
            services.put(s.key, s);
        }
        for (JsonElement e : data.getAsJsonArray("source_ads")) sourceAds.put(Req.s(e.getAsJsonObject(), "source", ""), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("genres")) genres.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("tags")) tags.put(Req.s(e.getAsJsonObject(), "slug", ""), Req.s(e.getAsJsonObject(), "display_name", ""));
        for (JsonElement e : data.getAsJsonArray("people")) {
            JsonObject o = e.getAsJsonObject();
            Person p = new Person();
            p.id = Req.s(o, "id", null);
            p.name = Req.s(o, "name", "");
            p.slug = slugify(p.name);
            p.bio = Req.s(o, "bio", null);
            p.birthdate = Req.s(o, "birthdate", null);
            people.put(p.id, p);
        }
        for (JsonElement e : data.getAsJsonArray("movies")) readTitle(e.getAsJsonObject(), false);
        for (JsonElement e : data.getAsJsonArray("shows")) readTitle(e.getAsJsonObject(), true);
        for (JsonElement e : data.getAsJsonArray("collections")) collections.put(Req.s(e.getAsJsonObject(), "slug", ""), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("generated")) generated.put(Req.s(e.getAsJsonObject(), "slug", ""), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("creatives")) creatives.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
    }

    private void readTitle(JsonObject o, boolean show) {
        Title t = new Title();
        t.id = Req.s(o, "id", null);
        t.show = show;
        t.title = Req.s(o, "title", "");
        t.overview = Req.s(o, "overview", "");
        t.classification = Req.s(o, "classification", null);
        t.country = Req.s(o, "country", null);
        t.trailer = Req.s(o, "trailer", null);
        t.status = Req.s(o, "status", null);
        t.runtime = o.has("runtime") ? o.get("runtime").getAsInt() : 0;
        t.popularity = o.get("popularity").getAsInt();
        t.addedDaysAgo = o.get("added_days_ago").getAsInt();
        t.imdb = num(o, "imdb");
        t.rg = num(o, "rg");
        t.rt = num(o, "rt") == null ? null : num(o, "rt").intValue();
        t.rta = num(o, "rta") == null ? null : num(o, "rta").intValue();
        for (JsonElement g : o.getAsJsonArray("genres")) t.genres.add(g.getAsInt());
        t.tags = Req.strings(o.get("tags"));
        for (JsonElement a : o.getAsJsonArray("availability")) {
            JsonObject ao = a.getAsJsonObject();
            Avail av = new Avail();
            av.source = Req.s(ao, "source", null);
            av.access = ao.get("access").getAsInt();
            av.rent = num(ao, "rent");
            av.buy = num(ao, "buy");
            av.regions = ao.has("regions") ? Req.strings(ao.get("regions")) : null;
            t.avail.add(av);
        }
        for (JsonElement c : o.getAsJsonArray("cast")) {
            JsonArray ca = c.getAsJsonArray();
            Person p = people.get(ca.get(0).getAsString());
            Credit cr = new Credit(t, p, ca.get(1).getAsString(), ca.get(2).getAsInt());
            t.cast.add(cr);
            if (!p.credits.stream().anyMatch(x -> x.title() == t)) p.credits.add(cr);
        }
        if (show) {
            for (JsonElement se : o.getAsJsonArray("seasons")) {
                JsonObject so = se.getAsJsonObject();
                Season s = new Season();
                s.show = t;
                s.number = so.get("number").getAsInt();
                s.id = t.id + "s" + String.format("%02d", s.number);
                LocalDate start = so.has("premiere") ? LocalDate.parse(so.get("premiere").getAsString())
                        : today().plusDays(so.get("premiere_in_days").getAsInt());
                int every = so.has("every_days") ? so.get("every_days").getAsInt() : 7;
                List<String> names = Req.strings(so.get("titles"));
                int count = names.isEmpty() ? so.get("count").getAsInt() : names.size();
                for (int i = 1; i <= count; i++) {
                    Episode ep = new Episode();
                    ep.show = t;
                    ep.season = s;
                    ep.number = i;
                    ep.id = s.id + "e" + String.format("%02d", i);
                    ep.title = names.isEmpty() ? "Episode " + i : names.get(i - 1);
                    ep.overview = t.title + ", season " + s.number + ", episode " + i + ".";
                    ep.airDate = start.plusDays((long) (i - 1) * every);
                    s.episodes.add(ep);
                    t.episodes.add(ep);
                    episodes.put(ep.id, ep);
                }
                t.seasons.add(s);
                seasons.put(s.id, s);
            }
            t.released = t.episodes.isEmpty() ? null : t.episodes.get(0).airDate;
        } else {
            t.released = o.has("released_on") ? LocalDate.parse(o.get("released_on").getAsString())
                    : today().plusDays(o.get("release_in_days").getAsInt());
        }
        t.slug = slugify(t.title) + (t.released == null ? "" : "-" + t.released.getYear());
        titles.put(t.id, t);
    }

    private static Double num(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsDouble() : null;
    }

    // --- look-ups ---------------------------------------------------------------------------

    /** Strips the app's type prefix ("movie-m01", "show-s02", "episode-...") from an id. */
    static String bare(String id) {
        if (id == null) return null;
        for (String p : new String[]{"movie-", "show-", "season-", "episode-", "person-"})
            if (id.startsWith(p)) return id.substring(p.length());
        return id;
    }

    Title title(String id) {
        return titles.get(bare(id));
    }

    Title titleOrThrow(String id, Boolean show) {
        Title t = title(id);
        if (t == null || (show != null && t.show != show)) throw new BackendStandIn.ApiError(404, "No such title: " + id);
        return t;
    }

    Episode episode(String id) {
        return episodes.get(bare(id));
    }

    Person person(String id) {
        Person p = people.get(bare(id));
        if (p == null) for (Person q : people.values()) if (q.slug.equals(id)) p = q;
        return p;
    }

    Integer genreId(String idOrSlug) {
        try {
            int id = Integer.parseInt(idOrSlug);
            return genres.containsKey(id) ? id : null;
        } catch (NumberFormatException e) {
            for (Map.Entry<Integer, JsonObject> g : genres.entrySet())
                if (Req.s(g.getValue(), "slug", "").equals(idOrSlug) || Req.s(g.getValue(), "name", "").equalsIgnoreCase(idOrSlug)) return g.getKey();
            return null;
        }
    }

    List<Service> servicesIn(String region) {
        return services.values().stream().filter(s -> s.regions.contains(region)).collect(Collectors.toList());
    }

    /** A title's availability in the viewer's region. */
    List<Avail> availIn(Title t, String region) {
        List<Avail> out = new ArrayList<>();
        if (!t.isReleased()) return out;
        for (Avail a : t.avail) {
            Service s = services.get(a.source);
            if (s != null && s.regions.contains(region) && (a.regions == null || a.regions.contains(region))) out.add(a);
        }
        return out;
    }

    static boolean onViewer(Avail a, Viewer v) {
        return v.sources().contains(a.source) || (a.access == 0 && v.sources().contains("free"));
    }

    boolean onSources(Title t, Viewer v) {
        return availIn(t, v.region()).stream().anyMatch(a -> onViewer(a, v));
    }

    // --- the viewer's state ---------------------------------------------------------------

    static boolean watchlisted(Title t, Viewer v) {
        return v.user() != null && v.user().watchlist.contains(t.id);
    }

    static boolean tracked(Title t, Viewer v) {
        return v.user() != null && v.user().tracked.contains(t.id);
    }

    static boolean seen(Episode e, Viewer v) {
        return v.user() != null && v.user().seenEpisodes.contains(e.id);
    }

    static boolean seen(Title t, Viewer v) {
        if (v.user() == null) return false;
        if (!t.show) return v.user().seen.contains(t.id);
        List<Episode> out = t.episodes.stream().filter(Episode::isReleased).collect(Collectors.toList());
        return !out.isEmpty() && out.stream().allMatch(e -> seen(e, v));
    }

    static int rating(Title t, Viewer v) {
        return v.user() == null ? -1 : v.user().ratings.getOrDefault(t.id, -1);
    }

    /** The first released episode the viewer has not seen, in order. */
    static Episode nextEpisode(Title t, Viewer v) {
        for (Episode e : t.episodes) if (e.isReleased() && !seen(e, v)) return e;
        return null;
    }

    static Episode upcomingEpisode(Title t) {
        for (Episode e : t.episodes) if (!e.isReleased()) return e;
        return null;
    }

    // --- title maps -----------------------------------------------------------------------

    /**
     * The short form of a title, as listings, search and people carry it: every field of the app's
     * RGContentPartial plus the ones MediaTitle.updateFromMap reads.
     */
    JsonObject partial(Title t, Viewer v) {
        List<Avail> av = availIn(t, v.region());
        LinkedHashSet<String> sources = new LinkedHashSet<>();
        for (Service s : services.values()) for (Avail a : av) if (a.source.equals(s.key)) sources.add(s.key);
        List<String> featured = new ArrayList<>();
        for (String s : v.sources()) if (sources.contains(s)) featured.add(s);
        if (v.sources().contains("free")) for (Avail a : av) if (a.access == 0 && !featured.contains(a.source)) featured.add(a.source);
        boolean onRent = av.stream().anyMatch(a -> a.access == 3);
        return Req.obj(
                "id", t.id,
                "slug", t.slug,
                "content_type", t.show ? "s" : "m",
                "title", t.title,
                "overview", t.overview,
                "imdb_rating", t.imdb,
                "rg_content_score", t.rg,
                "rt_critics_rating", t.rt,
                "has_poster", true,
                "released_on", iso(t.released),
                "classification", t.classification,
                "sources", Req.arr(sources),
                "genres", Req.arr(t.genres),
                "on_services", av.stream().anyMatch(a -> onViewer(a, v)),
                "on_free", av.stream().anyMatch(a -> a.access == 0),
                "on_rent_purchases", onRent,
                "on_rent_purchase", onRent,
                "user_rating", rating(t, v),
                "tracking", tracked(t, v),
                "watchlisted", watchlisted(t, v),
                "seen", seen(t, v),
                "season_count", t.show ? t.seasons.size() : null,
                "featured_services", Req.arr(featured),
                "episode_source_count", t.show ? sources.size() : null);
    }

    JsonArray partials(List<Title> ts, Viewer v) {
        JsonArray a = new JsonArray();
        for (Title t : ts) a.add(partial(t, v));
        return a;
    }

    /** availability[] entries: source, access type, source content id, prices and links. */
    JsonArray availability(Title t, Episode e, Viewer v) {
        JsonArray out = new JsonArray();
        if (e != null && !e.isReleased()) return out;
        for (Avail a : availIn(t, v.region())) {
            Service s = services.get(a.source);
            String ref = e != null ? e.id : t.id;
            String sid = s.key + "-" + ref;
            JsonObject web = new JsonObject();
            if (!t.show) web.addProperty("movie_id", sid);
            else {
                web.addProperty("show_id", s.key + "-" + t.id);
                if (e != null) {
                    web.addProperty("season_id", s.key + "-" + e.season.id);
                    web.addProperty("episode_id", sid);
                }
            }
            String webLink = s.web + "/watch/" + sid;
            JsonObject o = Req.obj("source_name", s.key, "access_type", a.access, "source_id", sid,
                    "source_data", Req.obj(
                            "links", Req.obj("android", s.scheme == null ? webLink : s.scheme + "://watch/" + sid, "web", webLink),
                            "references", Req.obj("web", web)));
            if (a.rent != null) {
                o.addProperty("rental_cost_hd", a.rent);
                o.addProperty("rental_cost_sd", Math.round((a.rent - 1.0) * 100) / 100.0);
            }
            if (a.buy != null) {
                o.addProperty("purchase_cost_hd", a.buy);
                o.addProperty("purchase_cost_sd", Math.round((a.buy - 2.0) * 100) / 100.0);
            }
            out.add(o);
        }
        return out;
    }

    JsonObject personJson(Person p, Credit c) {
        JsonObject o = Req.obj("id", p.id, "name", p.name, "slug", p.slug, "biography", p.bio, "birthdate", p.birthdate,
                "has_square", true);
        if (c != null) {
            o.addProperty("role", c.role());
            o.addProperty("role_type", c.roleType());
        } else if (!p.credits.isEmpty()) {
            o.addProperty("role_type", p.credits.get(0).roleType());
        }
        return o;
    }

    /** Everything the details screen reads for a film or a show. */
    JsonObject details(Title t, Viewer v) {
        JsonObject o = partial(t, v);
        if (t.runtime > 0) o.addProperty("runtime", t.runtime);
        o.addProperty("country", t.country);
        o.addProperty("rt_audience_rating", t.rta);
        o.add("availability", availability(t, null, v));
        JsonArray ppl = new JsonArray();
        for (Credit c : t.cast) ppl.add(personJson(c.person(), c));
        o.add("people", ppl);
        JsonArray tg = new JsonArray();
        for (String s : t.tags) tg.add(Req.obj("slug", s, "display_name", tags.get(s)));
        o.add("tags", tg);
        if (t.trailer != null)
            o.add("trailer", Req.obj("site", "youtube", "key", t.trailer, "url", "https://youtube.com/watch?v=" + t.trailer));
        o.add("similar", partials(similar(t, v, 0, 8), v));
        int rank = rankOf(t);
        long same = titles.values().stream().filter(x -> x.show == t.show && x.rg != null && x.rg > 0).count();
        double stream = 100.0 * availIn(t, v.region()).stream().map(a -> a.source).distinct().count()
                / Math.max(1, servicesIn(v.region()).size());
        o.add("reelgood_scores", Req.obj("content", t.rg, "streamability", Math.round(stream * 10) / 10.0, "reelgood_rank", rank));
        JsonArray ranks = new JsonArray();
        for (int g : t.genres) {
            List<Title> inGenre = titles.values().stream().filter(x -> x.genres.contains(g) && x.rg != null && x.rg > 0)
                    .sorted(Comparator.comparing((Title x) -> x.rg).reversed()).collect(Collectors.toList());
            int r = inGenre.indexOf(t) + 1;
            if (r > 0) ranks.add(Req.obj("type", "genre", "name", Req.s(genres.get(g), "name", ""), "rank", r, "total", inGenre.size()));
        }
        String kind = t.show ? "shows" : "movies";
        String text = rank > 0 ? "Ranked #" + rank + " of " + same + " " + kind + " by Reelgood score" : "Not yet scored";
        o.add("score_breakdown", Req.obj("content", Req.obj("text", text, "ranks", ranks)));
        JsonObject ad = sourceAd(t, v);
        if (ad != null) o.add("source_ad_placement", ad);
        if (t.show) showDetails(t, v, o);
        return o;
    }

    private int rankOf(Title t) {
        if (t.rg == null || t.rg <= 0) return 0;
        return (int) titles.values().stream().filter(x -> x.show == t.show && x.rg != null && x.rg > t.rg).count() + 1;
    }

    /** An offer for a service that carries the title but that the viewer has not chosen. */
    private JsonObject sourceAd(Title t, Viewer v) {
        for (Avail a : availIn(t, v.region())) {
            JsonObject d = sourceAds.get(a.source);
            if (d == null || v.sources().contains(a.source)) continue;
            Service s = services.get(a.source);
            return Req.obj("source_id", s.id, "image_url", null, "title_copy", Req.s(d, "title_copy", ""),
                    "short_deal_copy", Req.s(d, "short_deal_copy", ""), "long_deal_copy", Req.s(d, "long_deal_copy", ""),
                    "additional_copy", Req.s(d, "additional_copy", null), "button_call_to_action", Req.s(d, "button_call_to_action", ""),
                    "landing_page_link", Req.s(d, "landing_page_link", null), "use_deeplink", d.get("use_deeplink").getAsBoolean(),
                    "deeplink", s.scheme == null ? null : s.scheme + "://watch/" + s.key + "-" + t.id, "source_name", s.key,
                    "creative", null);
        }
        return null;
    }

    private void showDetails(Title t, Viewer v, JsonObject o) {
        JsonArray seasonArr = new JsonArray();
        JsonObject eps = new JsonObject();
        JsonArray seasonSources = new JsonArray();
        for (Avail a : availIn(t, v.region())) seasonSources.add(Req.obj("source_name", a.source, "access_type", a.access));
        for (Season s : t.seasons) {
            JsonArray ids = new JsonArray();
            for (Episode e : s.episodes) {
                ids.add(e.id);
                eps.add(e.id, episodeJson(e, v));
            }
            boolean aired = s.episodes.stream().anyMatch(Episode::isReleased);
            seasonArr.add(Req.obj("id", s.id, "number", s.number, "title", "Season " + s.number,
                    "released_on", iso(s.episodes.get(0).airDate), "episodes", ids,
                    "availability", Req.obj("sources", aired ? seasonSources : new JsonArray())));
        }
        o.add("seasons", seasonArr);
        o.add("episodes", eps);
        // The app reads ids in free_on_sources as available to the viewer, and ids in
        // available_elsewhere as watched (Show.updateFromMap).
        List<String> onSources = new ArrayList<>(), watched = new ArrayList<>();
        boolean avail = onSources(t, v);
        for (Episode e : t.episodes) {
            if (e.isReleased() && avail) onSources.add(e.id);
            if (seen(e, v)) watched.add(e.id);
        }
        o.add("episode_availability", Req.obj("free_on_sources", Req.arr(onSources), "available_elsewhere", Req.arr(watched)));
        o.addProperty("unwatched_count", unwatched(t, v));
        o.addProperty("has_new", hasNew(t, v));
        Episode up = upcomingEpisode(t);
        if (up != null) {
            o.addProperty("returning_on", iso(up.airDate));
            o.addProperty("known_returning_date", iso(up.airDate));
        }
        o.add("completed_on", "ended".equals(t.status) && !t.episodes.isEmpty()
                ? Req.json(iso(t.episodes.get(t.episodes.size() - 1).airDate)) : JsonNull.INSTANCE);
        Episode next = nextEpisode(t, v);
        if (next != null && v.user() != null) o.add("episode", episodeJson(next, v));
        Episode rec = next != null ? next : (t.episodes.isEmpty() ? null : t.episodes.get(0));
        if (rec != null) o.add("recommended_episode", Req.obj("episode_id", rec.id));
    }

    static int unwatched(Title t, Viewer v) {
        return (int) t.episodes.stream().filter(e -> e.isReleased() && !seen(e, v)).count();
    }

    static boolean hasNew(Title t, Viewer v) {
        Episode last = null;
        for (Episode e : t.episodes) if (e.isReleased()) last = e;
        return last != null && !seen(last, v) && !last.airDate.isBefore(today().minusDays(7));
    }

    JsonObject episodeJson(Episode e, Viewer v) {
        int i = e.show.episodes.indexOf(e);
        Episode prev = i > 0 ? e.show.episodes.get(i - 1) : null;
        Episode next = i + 1 < e.show.episodes.size() ? e.show.episodes.get(i + 1) : null;
        boolean seen = seen(e, v);
        return Req.obj("id", e.id, "number", e.number, "sequence_number", e.sequence(), "season_id", e.season.id,
                "show_id", e.show.id, "title", e.title, "overview", e.overview, "aired_at", iso(e.airDate),
                "released_on", iso(e.airDate), "watched", seen, "seen", seen,
                "availability", availability(e.show, e, v),
                "previous_next_episodes", Req.obj("previous_episode_id", prev == null ? null : prev.id,
                        "next_episode_id", next == null ? null : next.id));
    }

    /** A show with its next (or coming) episode, as the Watch Next lists carry it. */
    JsonObject showWithEpisode(Title t, Episode e, Viewer v) {
        JsonObject o = partial(t, v);
        o.addProperty("unwatched_count", unwatched(t, v));
        o.addProperty("has_new", hasNew(t, v));
        if (e != null) o.add("episode", episodeJson(e, v));
        Episode up = upcomingEpisode(t);
        if (up != null) {
            o.addProperty("coming_on", iso(up.airDate));
            o.addProperty("returning_on", iso(up.airDate));
        }
        o.add("completed_on", "ended".equals(t.status) && !t.episodes.isEmpty()
                ? Req.json(iso(t.episodes.get(t.episodes.size() - 1).airDate)) : JsonNull.INSTANCE);
        return o;
    }

    // --- ads --------------------------------------------------------------------------------

    /** An RGAdPlacementCreative map for a creative id of the data file. */
    JsonObject creative(int id, Viewer v) {
        JsonObject c = creatives.get(id);
        if (c == null) return null;
        Service s = services.get(Req.s(c, "source_id", ""));
        String content = Req.s(c, "content", null);
        Title t = content == null ? null : title(content);
        String webLink = s.web + (t == null ? "" : "/watch/" + s.key + "-" + t.id);
        return Req.obj("id", id, "campaign_name", Req.s(c, "campaign_name", ""), "campaign_id", c.get("campaign_id").getAsInt(),
                "advertiser_id", c.get("advertiser_id").getAsInt(), "ad_creative_type_id", c.get("ad_creative_type_id").getAsInt(),
                "source_id", s.key, "image_override", null,
                "content_key", t == null ? null : Req.obj("content_type", t.show ? "show" : "movie", "content_id", t.id),
                "listing_key", c.has("listing_key") ? c.get("listing_key") : null,
                "content", t == null ? null : adContent(t, v),
                "links", Req.obj("android", s.scheme == null ? webLink : s.scheme + "://" + (t == null ? "home" : "watch/" + s.key + "-" + t.id), "web", webLink),
                "on_services", v.sources().contains(s.key) || (s.access == 0 && v.sources().contains("free")));
    }

    /** A creative's title as settings carry it: the app's config entities read no user rating there. */
    JsonObject adContent(Title t, Viewer v) {
        JsonObject p = partial(t, v);
        p.remove("user_rating");
        return p;
    }

    // --- listings ---------------------------------------------------------------------------

    static String sortKey(String raw) {
        if (raw == null) return "default";
        return switch (raw.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "")) {
            case "1", "popular", "popularity" -> "popular";
            case "2", "imdb", "imdbrating", "imdbscore" -> "imdb";
            case "3", "release", "releasedate", "released", "newest" -> "release";
            case "4", "alphabetical", "title", "az" -> "alphabetical";
            case "5", "watchlisted", "watchlist" -> "watchlisted";
            case "6", "seen", "watched" -> "seen";
            case "7", "rgcontentscore", "rgscore", "rg", "score" -> "rg";
            default -> "default";
        };
    }

    /** "on", "off", "any" or "all" from the app's several spellings (onSources, OnSources, notOnSources...). */
    static String availKey(String raw) {
        if (raw == null) return "all";
        String s = raw.toLowerCase(Locale.ROOT).replaceAll("[^a-z]", "");
        if (s.startsWith("noton") || s.startsWith("off")) return "off";
        if (s.contains("any")) return "any";
        if (s.startsWith("on")) return "on";
        return "all";
    }

    /** Applies the listing query filters the app sends (ApiClient2.buildQueryParams). */
    List<Title> filter(List<Title> in, Req r, Viewer v) {
        List<Predicate<Title>> ps = new ArrayList<>();
        Set<Integer> gs = new HashSet<>();
        for (String g : r.qAll("genre")) { Integer id = genreId(g); gs.add(id == null ? -1 : id); }
        for (String g : r.qAll("genres")) { Integer id = genreId(g); gs.add(id == null ? -1 : id); }
        if (!gs.isEmpty()) ps.add(t -> t.genres.stream().anyMatch(gs::contains));
        List<String> ys = r.qList("yearstart"), ye = r.qList("yearend");
        for (int i = 0; i < Math.max(ys.size(), ye.size()); i++) {
            int lo = i < ys.size() ? parseInt(ys.get(i), Integer.MIN_VALUE) : Integer.MIN_VALUE;
            int hi = i < ye.size() ? parseInt(ye.get(i), Integer.MAX_VALUE) : Integer.MAX_VALUE;
            ps.add(t -> t.year() != null && t.year() >= lo && t.year() <= hi);
        }
        range(ps, r, "imdbstart", "imdbend", 0, 10, t -> t.imdb);
        range(ps, r, "rgstart", "rgend", 0, 100, t -> t.rg);
        List<String> tg = r.qAll("tags");
        if (!tg.isEmpty()) ps.add(t -> t.tags.stream().anyMatch(tg::contains));
        String kind = r.q("contentkind");
        if (kind != null) {
            String k = kind.toLowerCase(Locale.ROOT);
            if (k.startsWith("m")) ps.add(t -> !t.show);
            else if (k.startsWith("s") || k.startsWith("t")) ps.add(t -> t.show);
        }
        switch (availKey(r.q("availability"))) {
            case "on" -> ps.add(t -> onSources(t, v));
            case "off" -> ps.add(t -> !onSources(t, v));
            case "any" -> ps.add(t -> !availIn(t, v.region()).isEmpty());
            default -> { }
        }
        if (isTrue(r.qi("hideseen"))) ps.add(t -> !seen(t, v));
        if (isTrue(r.qi("hidewatchlisted"))) ps.add(t -> !watchlisted(t, v));
        if (isTrue(r.qi("hidetracked"))) ps.add(t -> !tracked(t, v));
        return in.stream().filter(t -> ps.stream().allMatch(p -> p.test(t))).collect(Collectors.toList());
    }

    private static void range(List<Predicate<Title>> ps, Req r, String a, String b, double min, double max,
                              java.util.function.Function<Title, Double> f) {
        if (r.q(a) == null && r.q(b) == null) return;
        double lo = parseDouble(r.q(a), min), hi = parseDouble(r.q(b), max);
        if (lo <= min && hi >= max) return;
        ps.add(t -> f.apply(t) != null && f.apply(t) >= lo && f.apply(t) <= hi);
    }

    static boolean isTrue(String s) {
        return s != null && (s.equalsIgnoreCase("true") || s.equals("1"));
    }

    static int parseInt(String s, int def) {
        try {
            return s == null ? def : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static double parseDouble(String s, double def) {
        try {
            return s == null ? def : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Sorts; "default" keeps the listing's own order. */
    List<Title> sort(List<Title> in, String sort, Viewer v) {
        Comparator<Title> pop = Comparator.comparingInt((Title t) -> -t.popularity);
        Comparator<Title> c = switch (sortKey(sort)) {
            case "popular" -> pop;
            case "imdb" -> Comparator.comparingDouble((Title t) -> t.imdb == null ? -1 : -t.imdb);
            case "release" -> Comparator.comparing((Title t) -> t.released == null ? LocalDate.MIN : t.released).reversed();
            case "alphabetical" -> Comparator.comparing((Title t) -> t.title.replaceFirst("^(?i)the ", "").toLowerCase(Locale.ROOT));
            case "watchlisted" -> Comparator.comparing((Title t) -> !watchlisted(t, v)).thenComparing(pop);
            case "seen" -> Comparator.comparing((Title t) -> !seen(t, v)).thenComparing(pop);
            case "rg" -> Comparator.comparingDouble((Title t) -> t.rg == null ? -1 : -t.rg);
            default -> null;
        };
        if (c == null) return in;
        List<Title> out = new ArrayList<>(in);
        out.sort(c.thenComparing(t -> t.id));
        return out;
    }

    static <T> List<T> page(List<T> in, Req r) {
        int skip = Math.max(0, r.qInt("skip", 0));
        int take = Math.max(0, Math.min(100, r.qInt("take", 25)));
        return skip >= in.size() ? List.of() : in.subList(skip, Math.min(in.size(), skip + take));
    }

    List<Title> all() {
        return new ArrayList<>(titles.values());
    }

    List<Title> byPopularity() {
        return sort(all(), "popular", null);
    }

    /** The titles of a generated listing ("popular", "trending", "new-releases", "top-rated", "hidden-gems"). */
    List<Title> generatedListing(String rule) {
        LocalDate now = today();
        return switch (rule) {
            case "popular" -> byPopularity();
            case "trending" -> all().stream().filter(Title::isReleased)
                    .sorted(Comparator.comparingDouble((Title t) -> -(t.popularity - Math.min(t.addedDaysAgo, 365) / 10.0)))
                    .collect(Collectors.toList());
            case "new" -> all().stream().filter(t -> t.isReleased() && t.released.isAfter(now.minusYears(3)))
                    .sorted(Comparator.comparing((Title t) -> t.released).reversed()).collect(Collectors.toList());
            case "top" -> all().stream().filter(t -> t.rg != null && t.rg > 0)
                    .sorted(Comparator.comparingDouble((Title t) -> -t.rg)).collect(Collectors.toList());
            case "gems" -> all().stream().filter(t -> t.rg != null && t.rg >= 74 && t.popularity <= 60)
                    .sorted(Comparator.comparingDouble((Title t) -> -t.rg)).collect(Collectors.toList());
            default -> throw new BackendStandIn.ApiError(404, "No such listing: " + rule);
        };
    }

    /** Titles most like t: shared genres and tags, then score. */
    List<Title> similar(Title t, Viewer v, int skip, int take) {
        return titles.values().stream().filter(x -> x != t)
                .map(x -> Map.entry(x, x.genres.stream().filter(t.genres::contains).count() * 2.0
                        + x.tags.stream().filter(t.tags::contains).count() * 1.5 + (x.show == t.show ? 0.5 : 0)))
                .filter(e -> e.getValue() >= 2.0)
                .sorted(Comparator.comparingDouble((Map.Entry<Title, Double> e) -> -e.getValue())
                        .thenComparingDouble(e -> e.getKey().rg == null ? 0 : -e.getKey().rg))
                .map(Map.Entry::getKey).skip(skip).limit(take).collect(Collectors.toList());
    }

    /** Recommendations: genre affinity from the viewer's ratings, watchlist, seen and tracked titles. */
    List<Title> recommendations(Viewer v) {
        Accounts.User u = v.user();
        if (u == null) return generatedListing("top");
        Map<Integer, Double> affinity = new LinkedHashMap<>();
        java.util.function.BiConsumer<String, Double> add = (id, w) -> {
            Title t = title(id);
            if (t != null) for (int g : t.genres) affinity.merge(g, w, Double::sum);
        };
        u.ratings.forEach((id, r) -> add.accept(id, r == 2 ? 3.0 : r == 1 ? 1.5 : -2.0));
        u.seen.forEach(id -> add.accept(id, 0.5));
        u.watchlist.forEach(id -> add.accept(id, 1.0));
        u.tracked.forEach(id -> add.accept(id, 1.0));
        return titles.values().stream()
                .filter(t -> !u.seen.contains(t.id) && !u.watchlist.contains(t.id) && !u.tracked.contains(t.id)
                        && u.ratings.getOrDefault(t.id, -1) != 0 && t.isReleased())
                .sorted(Comparator.comparingDouble((Title t) -> -(t.genres.stream().mapToDouble(g -> affinity.getOrDefault(g, 0.0)).sum() * 5
                        + (t.rg == null ? 0 : t.rg) / 10.0)).thenComparing(t -> t.id))
                .collect(Collectors.toList());
    }

    /** Case-insensitive search of titles (title, then overview) and people; best matches first. */
    List<Title> searchTitles(String terms) {
        String q = terms.toLowerCase(Locale.ROOT).trim();
        String[] words = q.split("\\s+");
        return titles.values().stream()
                .map(t -> {
                    String name = t.title.toLowerCase(Locale.ROOT);
                    int score = name.startsWith(q) ? 3 : name.contains(q) ? 2
                            : java.util.Arrays.stream(words).allMatch(w -> name.contains(w) || t.overview.toLowerCase(Locale.ROOT).contains(w)) ? 1 : 0;
                    return Map.entry(t, score);
                })
                .filter(e -> e.getValue() > 0)
                .sorted(Comparator.comparingInt((Map.Entry<Title, Integer> e) -> -e.getValue()).thenComparingInt(e -> -e.getKey().popularity))
                .map(Map.Entry::getKey).collect(Collectors.toList());
    }

    List<Person> searchPeople(String terms) {
        String q = terms.toLowerCase(Locale.ROOT).trim();
        return people.values().stream().filter(p -> java.util.Arrays.stream(q.split("\\s+")).allMatch(w -> p.name.toLowerCase(Locale.ROOT).contains(w)))
                .collect(Collectors.toList());
    }

    /** A person's titles, best first. */
    List<Title> creditsOf(Person p) {
        return p.credits.stream().map(Credit::title).distinct()
                .sorted(Comparator.comparingDouble((Title t) -> t.rg == null ? 0 : -t.rg).thenComparing(t -> t.id))
                .collect(Collectors.toList());
    }
}
