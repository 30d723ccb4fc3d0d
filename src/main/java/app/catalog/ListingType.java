package app.catalog;

/**
 * The listing a score ranking refers to, by the listing_type its listing_key carries. ScoreRanking
 * reads the constants by position: 1 a service, 2 a tag, 3 a genre, 4 the content kind.
 */
public enum ListingType {
    unknown("unknown"),
    source("source"),
    tag("tag"),
    genre("genre"),
    content("content");

    public final String value;

    ListingType(String value) {
        this.value = value;
    }
}
