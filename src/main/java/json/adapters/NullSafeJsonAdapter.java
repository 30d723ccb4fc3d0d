package json.adapters;

import fc.a0_2;
import fc.q_2;
import fc.v_2;
import java.io.IOException;

/**
 * Wraps another adapter so JSON null maps to Java null and back without reaching the delegate.
 */
public final class NullSafeJsonAdapter<T> extends q_2<T> {
    public final q_2<T> delegate;

    public NullSafeJsonAdapter(q_2<T> delegate) {
        this.delegate = delegate;
    }

    @Override public T fromJson(v_2 reader) {
        if (reader.O() == v_2.b_2.NULL) {
            return reader.u();
        } else {
            return delegate.fromJson(reader);
        }
    }

    @Override public void toJson(a0_2 writer, T value) throws IOException {
        if (value == null) {
            writer.s();
        } else {
            delegate.toJson(writer, value);
        }
    }

    @Override public String toString() {
        return delegate + ".nullSafe()";
    }
}
