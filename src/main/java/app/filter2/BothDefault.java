package app.filter2;

import app.filter.ContentKind;
import app.filter.FilterValue;
import app.filter2.Option.Changes;
import app.util.AppUtils;

/**
 * Default action for the Both toggle. Its first list holds one content-kind filter set to both.
 */
public final class BothDefault extends de.h_2 implements ce.a_2<Changes> {
    public static final BothDefault INSTANCE = new BothDefault();

    @Override
    public Changes invoke() {
        return new Changes(
                AppUtils.singletonListOf(
                        new FilterValue.ContentKindFilter(ContentKind.both)
                ),
                sd.q_2.v,
                sd.q_2.v
        );
    }

    public BothDefault() {
        super(0);
    }
}
