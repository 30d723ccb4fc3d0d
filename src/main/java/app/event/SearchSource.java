package app.event;

/**
 * details maps to "details_page", so value differs from the name.
 */
public enum SearchSource {
    search("search"), details("details_page"), discover("discover");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    SearchSource(String value) {
        this.value = value;
    }
}
