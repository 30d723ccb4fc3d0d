/*
 * Serves one Gson adapter for either of two exact raw classes, matched by identity, and returns
 * null for every other type so that Gson tries its next factory.
 */
package app.json.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

public class TypePairAdapterFactory implements TypeAdapterFactory {
    public final Class firstType;
    public final Class secondType;
    public final TypeAdapter adapter;

    public TypePairAdapterFactory(Class cls, Class cls2, TypeAdapter adapter) {
        this.firstType = cls;
        this.secondType = cls2;
        this.adapter = adapter;
    }

    @Override
    public <T> TypeAdapter<T> create(com.google.gson.Gson gson, com.google.gson.reflect.TypeToken<T> token) {
        Class cls = token.getRawType();
        if (cls == this.firstType || cls == this.secondType) {
            return this.adapter;
        }
        return null;
    }

    @Override
    public String toString() {
        // Names the two types in constructor order, first then second, joined by a plus, so
        // classes named A and B print as Factory[type=A+B,adapter=...].
        StringBuilder sb = new StringBuilder();
        sb.append("Factory[type=");
        sb.append(this.firstType.getName());
        sb.append("+");
        sb.append(this.secondType.getName());
        sb.append(",adapter=");
        sb.append(this.adapter);
        sb.append("]");
        return sb.toString();
    }
}
