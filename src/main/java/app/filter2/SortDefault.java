package app.filter2;

import app.filter.FilterValue;
import app.filter.SortOrder;
import app.filter.SortOrder2;
import app.filter2.Option.Changes;
import app.util.AppUtils;

/**
 * Default action for one sort dropdown entry. It maps a SortOrder2 to the SortOrder with the same
 * name and wraps it in a single sort filter.
 */
public final class SortDefault extends de.h_2 implements ce.a_2<Changes> {
    public final SortOrder2 $sortOrder;

    public SortDefault(SortOrder2 sortOrder) {
        super(0);
        this.$sortOrder = sortOrder;
    }

    @Override
    public Changes invoke() {
        // The mapping goes by ordinal, so SortOrder2 must keep the order relevance, popular, imdb,
        // release, alphabetical, watchlisted, seen, rgContentScore. Any other ordinal throws, so a
        // new constant needs a case here.
        switch (this.$sortOrder.ordinal()) {
            case 0:
                return new Changes(
                        AppUtils.singletonListOf(new FilterValue.SortFilter(SortOrder.relevance)),
                        sd.q_2.v,
                        sd.q_2.v
                );
            case 1:
                return new Changes(
                        AppUtils.singletonListOf(new FilterValue.SortFilter(SortOrder.popular)),
                        sd.q_2.v,
                        sd.q_2.v
                );
            case 2:
                return new Changes(
                        AppUtils.singletonListOf(new FilterValue.SortFilter(SortOrder.imdb)),
                        sd.q_2.v,
                        sd.q_2.v
                );
            case 3:
                return new Changes(
                        AppUtils.singletonListOf(new FilterValue.SortFilter(SortOrder.release)),
                        sd.q_2.v,
                        sd.q_2.v
                );
            case 4:
                return new Changes(
                        AppUtils.singletonListOf(new FilterValue.SortFilter(SortOrder.alphabetical)),
                        sd.q_2.v,
                        sd.q_2.v
                );
            case 5:
                return new Changes(
                        AppUtils.singletonListOf(new FilterValue.SortFilter(SortOrder.watchlisted)),
                        sd.q_2.v,
                        sd.q_2.v
                );
            case 6:
                return new Changes(
                        AppUtils.singletonListOf(new FilterValue.SortFilter(SortOrder.seen)),
                        sd.q_2.v,
                        sd.q_2.v
                );
            case 7:
                return new Changes(
                        AppUtils.singletonListOf(new FilterValue.SortFilter(SortOrder.rgContentScore)),
                        sd.q_2.v,
                        sd.q_2.v
                );
            default:
                throw new c1.c_2();
        }
    }
}
