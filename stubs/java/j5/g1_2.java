// Stand-in: Play-services-measurement's flag definition (a default value and the source of its current value), for
// the merged library code in app.view2.TextSizer (a() reads h1_2.b).
package j5;

public final class g1_2<T> {
    private final T defaultValue;
    private final f1_2 source;

    public g1_2(T defaultValue, f1_2 source) {
        this.defaultValue = defaultValue;
        this.source = source;
    }

    /** The current value: the source's, or the default when the source gives none or fails. */
    @SuppressWarnings("unchecked")
    public T a() {
        try {
            Object value = source == null ? null : source.a();
            return value != null ? (T) value : defaultValue;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
