package app.adholder;

import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;

/**
 * The mappers of the details header's own streams, under the names the header holder uses.
 */
public final class HeaderMappers {
    /** Whether the rating action is selected gives whether the ratings row shows. */
    public static final Function<Object, Object> RATINGS_VISIBILITY = Functions.identity();
    /** The summary's capped state (true while capped at 86 dp) gives whether it is expanded. */
    public static final MediaMappers SUMMARY_STATE = MediaMappers.Mapper6;

    private HeaderMappers() {
    }
}
