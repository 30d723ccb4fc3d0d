package selectors;

import java.util.ArrayList;

import app.content.MediaTitle;
import app.content.Season;
import app.content.Show;
import app.filter.CollectionCardSource;

/** Selectors that read one part of a realm record, under the names the list adapters use. */
public final class DataSelectors {
    private DataSelectors() {
    }

    /** The show's season numbers in season order, each once. */
    public static final io.reactivex.functions.Function<Show, ArrayList<Integer>> SEASON_NUMBERS = show -> {
        ArrayList<Integer> numbers = new ArrayList<>();
        if (show.getSeasons() != null) {
            for (Season season : show.getSeasons()) {
                if (!numbers.contains(season.getNumber())) {
                    numbers.add(season.getNumber());
                }
            }
        }
        return numbers;
    };

    /** The collections a title belongs to: its genres, then its tags. */
    public static final io.reactivex.functions.Function<MediaTitle, ArrayList<CollectionCardSource>> COLLECTIONS = media -> {
        ArrayList<CollectionCardSource> collections = new ArrayList<>(media.getGenres());
        collections.addAll(media.getTags());
        return collections;
    };
}
