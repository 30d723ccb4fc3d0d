package app.filter2;

import app.filter.QueryParam;
import app.filter2.Option.Changes;
import app.util.AppUtils;

/**
 * Reset action for the filters sheet. It lists the same imdb, rg, year and contentKind parameters
 * for removal as the popup's reset.
 */
public final class ImdbRgYearContentDefaultAlt extends de.h_2 implements ce.a_2<Changes> {
    public static final ImdbRgYearContentDefaultAlt INSTANCE = new ImdbRgYearContentDefaultAlt();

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

    public ImdbRgYearContentDefaultAlt() {
        super(0);
    }
}
