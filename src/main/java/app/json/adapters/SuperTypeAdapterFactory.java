/*
 * Serves one shared Gson adapter for a whole class hierarchy: each requested raw type that the
 * base type is assignable from gets a fresh TypeCheckingAdapter bound to that type. Reading
 * delegates to the shared adapter and then rejects a non-null result that is not an instance of
 * the requested type; writing passes values through unchecked.
 */
package app.json.adapters;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

public class SuperTypeAdapterFactory implements TypeAdapterFactory {
    public final Class baseType;
    public final TypeAdapter adapter;

    // Delegates to the shared adapter and checks that what was read fits the requested type.
    class TypeCheckingAdapter extends TypeAdapter<Object> {
        final Class rawType;

        TypeCheckingAdapter(Class cls) {
            this.rawType = cls;
        }

        @Override
        public Object read(com.google.gson.stream.JsonReader reader) throws java.io.IOException {
            Object a = SuperTypeAdapterFactory.this.adapter.read(reader);
            // Example: base Number, requested Integer, and the shared adapter returns a Double, so
            // this throws JsonSyntaxException with "Expected a java.lang.Integer but was
            // java.lang.Double"; a null result is returned as is.
            if (a != null && !this.rawType.isInstance(a)) {
                StringBuilder sb = new StringBuilder();
                sb.append("Expected a ");
                sb.append(this.rawType.getName());
                sb.append(" but was ");
                sb.append(a.getClass().getName());
                throw new JsonSyntaxException(sb.toString());
            } else if (a == null) {
                return null;
            } else {
                return a;
            }
        }

        @Override
        public void write(com.google.gson.stream.JsonWriter writer, Object obj) throws java.io.IOException {
            SuperTypeAdapterFactory.this.adapter.write(writer, obj);
        }
    }

    public SuperTypeAdapterFactory(Class cls, TypeAdapter adapter) {
        this.baseType = cls;
        this.adapter = adapter;
    }

    @Override
    public <T> TypeAdapter<T> create(com.google.gson.Gson gson, com.google.gson.reflect.TypeToken<T> token) {
        Class cls = token.getRawType();
        // Covers the base type and its subtypes, not its supertypes: base Number matches Integer
        // but declines Object.
        if (this.baseType.isAssignableFrom(cls)) {
            return (TypeAdapter<T>) new TypeCheckingAdapter(cls);
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Factory[typeHierarchy=");
        sb.append(this.baseType.getName());
        sb.append(",adapter=");
        sb.append(this.adapter);
        sb.append("]");
        return sb.toString();
    }
}
