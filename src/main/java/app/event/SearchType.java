package app.event;

/**
 * The search screen's segments: titles, or cast and crew. getValue returns the string sent to
 * analytics.
 */
public enum SearchType {
    tvMovies("tv_movies"),
    castCrew("cast_crew");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    SearchType(String value) {
        this.value = value;
    }
}
