package app.json.adapters;

import i8.x;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Reads always go through the declared delegate. Writes may switch to the adapter for the value's
 * runtime class.
 */
public final class RuntimeTypeAdapter<T> extends x<T> {

    public final x<T> delegate;
    public final i8.i_2 gson;
    public final java.lang.reflect.Type type;

    public RuntimeTypeAdapter(i8.i_2 gson, x<T> delegate, Type type2) {
        this.gson = gson;
        this.delegate = delegate;
        this.type = type2;
    }

    @Override
    public void b(p8.b_2 writer, T value) {
        x<T> adapter = this.delegate;
        Type type2 = this.type;
        if (value != null) {
            // Null values skip this block and use the delegate. If the declared class equals the
            // runtime class, type2 stays the same as this.type and the delegate is kept.
            if (type2 == Object.class || (type2 instanceof TypeVariable) || (type2 instanceof Class)) {
                type2 = value.getClass();
            }
            if (type2 != this.type) {
                x c = this.gson.c(new o8.a_2<>(type2));
                // Keep the declared adapter when the runtime one is only reflective and the declared one is not.
                if (c instanceof ReflectiveAdapterFactory.Adapter) {
                    if (!(this.delegate instanceof ReflectiveAdapterFactory.Adapter)) {
                        c = this.delegate;
                    }
                }
                adapter = c;
            }
        }
        adapter.b(writer, value);
    }

    @Override
    public T a(p8.a_2 reader) {
        return this.delegate.a(reader);
    }
}
