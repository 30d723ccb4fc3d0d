/*
 * The source-matching modes, each carrying a string value; the default source matches list in
 * CollectionFilters is empty.
 */
package app.filter;

public enum SourceMatch {
    onSources("onSources"),
    notOnSources("notOnSources"),
    onAnySource("onAnySource"),
    all("all");

    public final String value;

    SourceMatch(String value) {
        this.value = value;
    }
}
