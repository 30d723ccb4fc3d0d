/*
 * Supplies, as one shared function, the Changes that set the content-kind filter to
 * ContentKind.movie and remove nothing. It backs the "Movies" entry of the Type toggle in
 * FilterViewModel.
 */
package app.filter2;

import app.filter.ContentKind;
import app.filter.FilterValue;
import app.filter2.Option.Changes;
import app.util.AppUtils;

public final class MoviesDefault extends kotlin.jvm.internal.Lambda<Changes> implements kotlin.jvm.functions.Function0<Changes> {
    public static final MoviesDefault INSTANCE = new MoviesDefault();

    @Override
    public Changes invoke() {
        return new Changes(
                AppUtils.singletonListOf(
                        new FilterValue.ContentKindFilter(ContentKind.movie)
                ),
                kotlin.collections.EmptyList.INSTANCE,
                kotlin.collections.EmptyList.INSTANCE
        );
    }

    public MoviesDefault() {
        super(0);
    }
}
