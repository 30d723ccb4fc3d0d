package app.filter2;

import app.filter.QueryParam;
import app.filter2.Option.Changes;
import app.util.AppUtils;

/**
 * Reset action for the filters popup. It lists the imdb, rg, year and contentKind parameters for
 * removal, which are the four the popup can hold.
 */
public final class ImdbRgYearContentDefault extends de.h_2 implements ce.a_2<Changes> {

    public static final ImdbRgYearContentDefault INSTANCE = new ImdbRgYearContentDefault();

    @Override
    public Changes invoke() {
        return new Changes(
                sd.q_2.v,
                AppUtils.listOfElements(
                        QueryParam.imdb,
                        QueryParam.rg,
                        QueryParam.year,
                        QueryParam.contentKind
                ),
                sd.q_2.v
        );
    }

    public ImdbRgYearContentDefault() {
        super(0);
    }
}
