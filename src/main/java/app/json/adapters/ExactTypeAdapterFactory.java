/*
 * Serves one fixed Gson adapter only when the requested TypeToken equals the stored one, so
 * generic arguments count: a factory for List<String> declines List<Integer>, and the null return
 * lets Gson try its next factory.
 */
package app.json.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

public class ExactTypeAdapterFactory implements TypeAdapterFactory {

    public final TypeAdapter adapter;

    public final com.google.gson.reflect.TypeToken typeToken;

    public ExactTypeAdapterFactory(com.google.gson.reflect.TypeToken token, TypeAdapter adapter) {
        this.typeToken = token;
        this.adapter = adapter;
    }

    @Override
    public <T> TypeAdapter<T> create(com.google.gson.Gson gson, com.google.gson.reflect.TypeToken<T> token) {
        if (token.equals(this.typeToken)) {
            return this.adapter;
        }
        return null;
    }
}
