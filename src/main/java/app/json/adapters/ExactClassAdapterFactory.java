/*
 * Serves one fixed Gson adapter for exactly one raw class, matched by identity on the requested
 * token's raw type; any other type gets null, which makes Gson try its next factory.
 */
package app.json.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

public class ExactClassAdapterFactory implements TypeAdapterFactory {
    public final Class rawType;
    public final TypeAdapter adapter;

    public ExactClassAdapterFactory(Class cls, TypeAdapter adapter) {
        this.rawType = cls;
        this.adapter = adapter;
    }

    @Override
    public <T> TypeAdapter<T> create(com.google.gson.Gson gson, com.google.gson.reflect.TypeToken<T> token) {
        // Raw-type identity ignores generic arguments but excludes subclasses: List<String> and
        // List<Integer> both match a List.class factory, while ArrayList does not.
        if (token.getRawType() == this.rawType) {
            return this.adapter;
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Factory[type=");
        sb.append(this.rawType.getName());
        sb.append(",adapter=");
        sb.append(this.adapter);
        sb.append("]");
        return sb.toString();
    }
}
