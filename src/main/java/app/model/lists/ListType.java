/*
 * Enum of list kinds, each carrying a string label that the constructor stores in the public label
 * field.
 */
package app.model.lists;

/**
 * Kinds of lists, each with its string key.
 */
public enum ListType {
    tracking("tracking"),
    /**
     * The only constant whose label differs from its own name.
     */
    wantToSee("want-to-see"),
    seen("seen"),
    episodesContinueWatching("episodesContinueWatching"),
    episodesComingSoon("episodesComingSoon"),
    episodesAllTracked("episodesAllTracked"),
    moviesToSeeOnSources("moviesToSeeOnSources"),
    moviesToSeeOffSources("moviesToSeeOffSources"),
    moviesSeenOnSources("moviesSeenOnSources"),
    moviesSeenOffSources("moviesSeenOffSources"),;

    public final String label;

    ListType(String label) {
        this.label = label;
    }
}
