/*
 * Produces Changes that set nothing and remove the imdb, rg, year and contentKind parameters
 * together. FilterViewModel passes this instance to the popup form of its Filters control.
 */
package app.filter2;

import app.filter.QueryParam;
import app.filter2.Option.Changes;
import app.util.AppUtils;

public final class ImdbRgYearContentDefault extends kotlin.jvm.internal.Lambda<Changes> implements kotlin.jvm.functions.Function0<Changes> {

    public static final ImdbRgYearContentDefault INSTANCE = new ImdbRgYearContentDefault();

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

    public ImdbRgYearContentDefault() {
        super(0);
    }
}
