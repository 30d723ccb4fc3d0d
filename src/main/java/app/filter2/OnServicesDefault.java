package app.filter2;

import app.filter.Availability;
import app.filter.FilterValue;
import app.filter2.Option.Changes;
import app.util.AppUtils;

/**
 * Default action for the On Services toggle. Its first list holds one availability filter set to
 * onServices, and it has nothing else.
 */
public final class OnServicesDefault extends de.h_2 implements ce.a_2<Changes> {
    public static final OnServicesDefault INSTANCE = new OnServicesDefault();

    @Override
    public Changes invoke() {
        return new Changes(
                AppUtils.singletonListOf(
                        new FilterValue.AvailabilityFilter(
                                Availability.onServices
                        )
                ),
                sd.q_2.v,
                sd.q_2.v
        );
    }

    public OnServicesDefault() {
        super(0);
    }
}
