package app.mappers;

import io.reactivex.functions.Function;

/** The matches tab's title for a number of matches: "Matches (3)" (MediaMappers kind 11). */
public final class MatchesTabTitleMapper implements Function<Integer, String> {
    public static final MatchesTabTitleMapper INSTANCE = new MatchesTabTitleMapper();

    private MatchesTabTitleMapper() {
    }

    @Override
    public String apply(Integer matches) throws Exception {
        return (String) app.adholder.MediaMappers.Mapper11.apply(matches);
    }
}
