package app.json.adapters;

import i8.x;
import i8.y_2;

/**
 * Returns the adapter only for a token equal to typeToken, and null for any other token.
 */
public class ExactTypeAdapterFactory implements y_2 {

    public final x adapter;

    public final o8.a_2 typeToken;

    public ExactTypeAdapterFactory(o8.a_2 token, x adapter) {
        this.typeToken = token;
        this.adapter = adapter;
    }

    @Override
    public <T> x<T> a(i8.i_2 gson, o8.a_2<T> token) {
        if (token.equals(this.typeToken)) {
            return this.adapter;
        }
        return null;
    }
}
