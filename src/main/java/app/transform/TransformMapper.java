package app.transform;

import app.content.MediaTitle;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * The keys of a list of titles, so that a listing only rebuilds its cards when the titles it holds
 * change.
 */
public final class TransformMapper implements Function<List<MediaTitle>, List<String>> {
    public static final TransformMapper INSTANCE = new TransformMapper();

    @Override
    public List<String> apply(List<MediaTitle> titles) {
        ArrayList<String> keys = new ArrayList<>(titles.size());
        for (MediaTitle title : titles) {
            keys.add(title.getPrimaryKey());
        }
        return keys;
    }
}
