/*
 * Labels eight browse origins; names and labels can differ, so person yields "person_page" and na
 * yields "n/a", both read through getValue().
 */
package app.event;

public enum BrowseSource {
    search("search"),
    person("person_page"),
    discover("discover"),
    browse("browse_page"),
    watchNext("watch_next"),
    details("details_page"),
    roulette("roulette"),
    na("n/a");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    BrowseSource(String value) {
        this.value = value;
    }
}
