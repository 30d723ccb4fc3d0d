package app.filter2;

import app.content.MediaTitle;
import app.content.PersonContent;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * A person's loaded credits, copied out of the stored list so that later changes to the record
 * don't reach a list already handed on.
 */
public final class MediaListMapper implements Function<PersonContent, List<MediaTitle>> {
    public static final MediaListMapper INSTANCE = new MediaListMapper();

    @Override
    public List<MediaTitle> apply(PersonContent person) {
        return new ArrayList<>(person.getItems());
    }
}
