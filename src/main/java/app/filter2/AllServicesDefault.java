/*
 * Supplies, as one shared no-argument function, the Changes that set the availability filter to
 * Availability.allServices and remove nothing. FilterViewModel uses it for the "All Services"
 * toggle entry.
 */
package app.filter2;

import app.filter.Availability;
import app.filter.FilterValue;
import app.filter2.Option.Changes;
import app.util.AppUtils;

public final class AllServicesDefault extends kotlin.jvm.internal.Lambda<Changes> implements kotlin.jvm.functions.Function0<Changes> {
    public static final AllServicesDefault INSTANCE = new AllServicesDefault();

    @Override
    public Changes invoke() {
        return new Changes(
                AppUtils.singletonListOf(
                        new FilterValue.AvailabilityFilter(
                                Availability.allServices
                        )
                ),
                kotlin.collections.EmptyList.INSTANCE,
                kotlin.collections.EmptyList.INSTANCE
        );
    }

    public AllServicesDefault() {
        // Passes an arity of zero to the Kotlin Lambda base, which matches Function0.
        super(0);
    }
}
