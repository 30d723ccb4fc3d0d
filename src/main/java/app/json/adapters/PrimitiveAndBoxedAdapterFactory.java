/*
 * Serves one Gson adapter for a primitive class and its boxed counterpart, so a field declared int
 * and one declared Integer get the same adapter; any other raw type, subclasses included, gets
 * null and falls through to Gson's next factory.
 */
package app.json.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

public class PrimitiveAndBoxedAdapterFactory implements TypeAdapterFactory {
    public final Class primitiveType;
    public final Class boxedType;
    public final TypeAdapter adapter;

    public PrimitiveAndBoxedAdapterFactory(Class cls, Class cls2, TypeAdapter adapter) {
        this.primitiveType = cls;
        this.boxedType = cls2;
        this.adapter = adapter;
    }

    @Override
    public <T> TypeAdapter<T> create(com.google.gson.Gson gson, com.google.gson.reflect.TypeToken<T> token) {
        Class cls = token.getRawType();
        if (cls == this.primitiveType || cls == this.boxedType) {
            return this.adapter;
        }
        return null;
    }

    @Override
    public String toString() {
        // Prints the boxed name first: for int and Integer this gives
        // Factory[type=java.lang.Integer+int,adapter=...].
        StringBuilder sb = new StringBuilder();
        sb.append("Factory[type=");
        sb.append(this.boxedType.getName());
        sb.append("+");
        sb.append(this.primitiveType.getName());
        sb.append(",adapter=");
        sb.append(this.adapter);
        sb.append("]");
        return sb.toString();
    }
}
