/*
 * Three library filters mapped to snake_case labels, for example addedThisMonth to
 * "added_this_month", via getValue().
 */
package app.event;

public enum LibraryFilter {
    movies("movies"), tvShows("tv_shows"), addedThisMonth("added_this_month");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    LibraryFilter(String value) {
        this.value = value;
    }
}
