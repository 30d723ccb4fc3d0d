package app.filter2;

import app.filter.Availability;
import app.filter.FilterValue;
import app.filter2.Option.Changes;
import app.util.AppUtils;

/**
 * Default action for the Not On Services toggle. Its first list holds one availability filter set
 * to notOnServices.
 */
public final class NotOnServicesDefault extends de.h_2 implements ce.a_2<Changes> {
    public static final NotOnServicesDefault INSTANCE = new NotOnServicesDefault();

    @Override
    public Changes invoke() {
        return new Changes(
                AppUtils.singletonListOf(new FilterValue.AvailabilityFilter(Availability.notOnServices)),
                sd.q_2.v,
                sd.q_2.v
        );
    }

    public NotOnServicesDefault() {
        super(0);
    }
}
