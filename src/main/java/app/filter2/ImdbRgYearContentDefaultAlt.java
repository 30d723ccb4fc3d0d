/*
 * Returns the same Changes as ImdbRgYearContentDefault, removing imdb, rg, year and contentKind
 * and setting nothing. FilterViewModel passes this instance to the group form of its Filters
 * control.
 */
package app.filter2;

import app.filter.QueryParam;
import app.filter2.Option.Changes;
import app.util.AppUtils;

public final class ImdbRgYearContentDefaultAlt extends kotlin.jvm.internal.Lambda<Changes> implements kotlin.jvm.functions.Function0<Changes> {
    public static final ImdbRgYearContentDefaultAlt INSTANCE = new ImdbRgYearContentDefaultAlt();

    @Override
    public Changes invoke() {
        // applyChanges turns these four, in this order, into FilterKey imdb, rg, year and
        // contentKind.
        return new Changes(
                kotlin.collections.EmptyList.INSTANCE,
                AppUtils.listOfElements(
                        QueryParam.imdb,
                        QueryParam.rg,
                        QueryParam.year,
                        QueryParam.contentKind
                ),
                kotlin.collections.EmptyList.INSTANCE
        );
    }

    public ImdbRgYearContentDefaultAlt() {
        super(0);
    }
}
