/*
 * Wraps a possibly-null value so that "no value" can travel through RxJava streams, which do not
 * accept null items. Equality and hash come from the wrapped value alone.
 */
package app.binding;

public final class Optional<T> {
    public final T value;

    public Optional(T t) {
        this.value = t;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Optional(value=");
        builder.append(this.value);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public boolean equals(Object obj) {
        // Two empty Optionals are equal, and hashCode gives 0 for both.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Optional)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.value, ((Optional) obj).value);
    }

    @Override
    public int hashCode() {
        T t = this.value;
        if (t == null) {
            return 0;
        }
        return t.hashCode();
    }

    // Creates an empty value.
    public Optional(Object obj, int i) {
        // Both arguments are ignored, so the result is always empty.
        this.value = null;
    }

    public Optional() {
        this(null, 1);
    }
}
