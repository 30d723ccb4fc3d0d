package app.model;

/**
 * The kinds of links the router opens. segment is the first path component that selects the kind
 * (DeepLinkRouter.matchRoute compares it in declaration order); value is the name the analytics
 * events carry. DeepLinkRouter.createAction switches on the ordinal, so the order is fixed:
 * 0 no action, 1 Discover tab, 2-5 a title, 6-7 filtered movies/TV, 8-9 back to the tabs,
 * 10-13 a listing, 14-18 filtered browsing, 19-20 no action, 21 the search, 22-23 the settings
 * tab, 24 an alert, 25 a service, 26 cleared storage, 27-28 a Watch Next list,
 * 29 a Search Party session, 30 Roulette.
 */
public enum DeeplinkType {
    home("home", "home"),
    discover("discover", "discover"),
    movie("movie", "movie"),
    show("show", "show"),
    season("season", "season"),
    episode("episode", "episode"),
    movies("movies", "movies"),
    tv("tv", "tv"),
    browse("browse", "browse"),
    tabs("tabs", "tabs"),
    curated("curated", "curated"),
    recommendations("recommendations", "recommendations"),
    generated("generated", "generated"),
    collection("collection", "collection"),
    genre("genre", "genre"),
    tag("tag", "tag"),
    tags("tags", "tags"),
    decade("decade", "decade"),
    year("year", "year"),
    person("person", "person"),
    section("section", "section"),
    search("search", "search"),
    settings("settings", "settings"),
    account("account", "account"),
    config("config", "config"),
    source("source", "source"),
    reset("reset", "reset"),
    watchnext("watchnext", "watchnext"),
    lists("lists", "lists"),
    searchParty("searchparty", "search_party"),
    roulette("roulette", "roulette");

    public final String segment;
    public final String value;

    DeeplinkType(String segment, String value) {
        this.segment = segment;
        this.value = value;
    }
}
