package json.adapters;

import fc.a0_2;
import fc.q_2;
import fc.s_2;
import fc.v_2;
import java.io.IOException;

/**
 * Wraps another adapter and turns JSON null into an error in both directions, so the delegate
 * never sees null.
 */
public final class NonNullJsonAdapter<T> extends q_2<T> {
    public final q_2<T> delegate;

    public NonNullJsonAdapter(q_2<T> delegate) {
        this.delegate = delegate;
    }

    @Override public T fromJson(v_2 reader) {
        if (reader.O() == v_2.b_2.NULL) {
            // The message carries the reader's location so the offending field can be found.
            throw new s_2("Unexpected null at " + reader.l());
        } else {
            return delegate.fromJson(reader);
        }
    }

    @Override public void toJson(a0_2 writer, T value) throws IOException {
        if (value == null) {
            throw new s_2("Unexpected null at " + writer.m());
        } else {
            delegate.toJson(writer, value);
        }
    }

    @Override public String toString() {
        return delegate + ".nonNull()";
    }
}
