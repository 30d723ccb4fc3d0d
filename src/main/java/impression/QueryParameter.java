package impression;

/**
 * One query parameter of a URL; the value is sent as its string form.
 */
public final class QueryParameter {
    public final String name;
    public final Object value;

    public QueryParameter(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
