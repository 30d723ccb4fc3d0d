package impression;

/**
 * A query parameter ready to append to a URL.
 */
public final class QueryItem {
    public final String name;
    public final String value;

    public QueryItem(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
