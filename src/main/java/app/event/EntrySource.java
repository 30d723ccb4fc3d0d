/*
 * Labels five entry points with snake_case strings via value and getValue(); browseBanner becomes
 * "browse_banner", for example.
 */
package app.event;

public enum EntrySource {
    discover("discover"), search("search"), browseBanner("browse_banner"), browseButton("browse_button"), deeplink("deeplink");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    EntrySource(String value) {
        this.value = value;
    }
}
