/*
 * Produces Changes that set no filter and remove only QueryParam.sort. FilterViewModel passes this
 * instance to the sort dropdown as its last argument.
 */
package app.filter2;

import app.filter.QueryParam;
import app.filter2.Option.Changes;
import app.util.AppUtils;

public final class DefaultGenreChanges extends kotlin.jvm.internal.Lambda<Changes> implements kotlin.jvm.functions.Function0<Changes> {
    public static final DefaultGenreChanges INSTANCE = new DefaultGenreChanges();

    @Override
    public Changes invoke() {
        return new Changes(
                kotlin.collections.EmptyList.INSTANCE,
                AppUtils.singletonListOf(QueryParam.sort),
                kotlin.collections.EmptyList.INSTANCE
        );
    }

    public DefaultGenreChanges() {
        super(0);
    }
}
