package app.filter2;

import app.filter.QueryParam;
import app.filter2.Option.Changes;
import app.util.AppUtils;

/**
 * Reset action for the sort dropdown. It lists only the sort parameter for removal.
 */
public final class DefaultGenreChanges extends de.h_2 implements ce.a_2<Changes> {
    public static final DefaultGenreChanges INSTANCE = new DefaultGenreChanges();

    @Override
    public Changes invoke() {
        return new Changes(
                sd.q_2.v,
                AppUtils.singletonListOf(QueryParam.sort),
                sd.q_2.v
        );
    }

    public DefaultGenreChanges() {
        super(0);
    }
}
