package app.filter2;

import app.filter.ContentKind;
import app.filter.FilterValue;
import app.filter2.Option.Changes;
import app.util.AppUtils;

/**
 * Default action for the Movies toggle. Its first list holds one content-kind filter set to movie.
 */
public final class MoviesDefault extends de.h_2 implements ce.a_2<Changes> {
    public static final MoviesDefault INSTANCE = new MoviesDefault();

    @Override
    public Changes invoke() {
        return new Changes(
                AppUtils.singletonListOf(
                        new FilterValue.ContentKindFilter(ContentKind.movie)
                ),
                sd.q_2.v,
                sd.q_2.v
        );
    }

    public MoviesDefault() {
        super(0);
    }
}
