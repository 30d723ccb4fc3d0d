/*
 * Two media kinds, labelled "tv" and "movies", read through value or getValue().
 */
package app.event;

public enum MediaType {
    tv("tv"), movies("movies");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    MediaType(String value) {
        this.value = value;
    }
}
