package app.format;

import java.util.List;

import io.reactivex.functions.Function;

/** A card's genres as one line of text, comma separated ("Drama, Comedy"). */
public final class GenresFormatter implements Function<List<String>, String> {
    public static final GenresFormatter INSTANCE = new GenresFormatter();

    private GenresFormatter() {
    }

    @Override
    public String apply(List<String> genres) {
        return android.text.TextUtils.join(", ", genres);
    }
}
