package app.filter2;

import app.filter.ContentKind;
import app.filter.FilterValue;
import app.filter2.Option.Changes;
import app.util.AppUtils;

/**
 * Default action for the TV toggle. Its first list holds one content-kind filter set to show.
 */
public final class ShowsDefault extends de.h_2 implements ce.a_2<Changes> {
    public static final ShowsDefault INSTANCE = new ShowsDefault();

    @Override
    public Changes invoke() {
        return new Changes(
                AppUtils.singletonListOf(
                        new FilterValue.ContentKindFilter(ContentKind.show)
                ),
                sd.q_2.v,
                sd.q_2.v
        );
    }

    public ShowsDefault() {
        super(0);
    }
}
