package app.event;

/**
 * Which kind of collection was opened (ClickCollection): a browse page, a best-of row, a title's
 * related collection or its Reelgood score ranking.
 */
public enum ClickHowToPlayToTvAction {
    discover("discover"),
    allMedia("all_media"),
    allMovies("all_movies"),
    allTV("all_tv"),
    addedRecent("added_recent"),
    bestOf("best_of"),
    details("details"),
    rgScore("rg_score");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    ClickHowToPlayToTvAction(String value) {
        this.value = value;
    }
}
