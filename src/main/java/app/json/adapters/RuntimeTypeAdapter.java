/*
 * Wraps a declared-type Gson adapter so that writing can switch to the value's runtime class,
 * while reading always goes through the declared adapter. On write, a non-null value whose
 * declared type is a Class or a TypeVariable is looked up again under value.getClass() through the
 * shared Gson instance; parameterized declared types and null values keep the declared adapter.
 */
package app.json.adapters;

import com.google.gson.TypeAdapter;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public final class RuntimeTypeAdapter<T> extends TypeAdapter<T> {

    public final TypeAdapter<T> delegate;
    public final com.google.gson.Gson gson;
    public final java.lang.reflect.Type type;

    public RuntimeTypeAdapter(com.google.gson.Gson gson, TypeAdapter<T> delegate, Type type2) {
        this.gson = gson;
        this.delegate = delegate;
        this.type = type2;
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter writer, T value) throws java.io.IOException {
        TypeAdapter<T> adapter = this.delegate;
        Type type2 = this.type;
        if (value != null) {
            if (type2 == Object.class || (type2 instanceof TypeVariable) || (type2 instanceof Class)) {
                type2 = value.getClass();
            }
            // No lookup when the runtime class is the declared one: declared Animal holding a Dog
            // switches to Dog's adapter, while an Animal value keeps the delegate.
            if (type2 != this.type) {
                TypeAdapter c = this.gson.getAdapter(com.google.gson.reflect.TypeToken.get(type2));
                // Keep the declared adapter when the runtime one is only reflective and the declared one is not.
                if (c instanceof com.google.gson.internal.bind.ReflectiveTypeAdapterFactory.Adapter) {
                    if (!(this.delegate instanceof com.google.gson.internal.bind.ReflectiveTypeAdapterFactory.Adapter)) {
                        c = this.delegate;
                    }
                }
                adapter = c;
            }
        }
        adapter.write(writer, value);
    }

    @Override
    public T read(com.google.gson.stream.JsonReader reader) throws java.io.IOException {
        return this.delegate.read(reader);
    }
}
