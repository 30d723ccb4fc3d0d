/*
 * Supplies, as one shared function, the Changes that set the availability filter to
 * Availability.notOnServices and remove nothing. It backs the "Not On Services" toggle entry in
 * FilterViewModel.
 */
package app.filter2;

import app.filter.Availability;
import app.filter.FilterValue;
import app.filter2.Option.Changes;
import app.util.AppUtils;

public final class NotOnServicesDefault extends kotlin.jvm.internal.Lambda<Changes> implements kotlin.jvm.functions.Function0<Changes> {
    public static final NotOnServicesDefault INSTANCE = new NotOnServicesDefault();

    @Override
    public Changes invoke() {
        return new Changes(
                AppUtils.singletonListOf(new FilterValue.AvailabilityFilter(Availability.notOnServices)),
                kotlin.collections.EmptyList.INSTANCE,
                kotlin.collections.EmptyList.INSTANCE
        );
    }

    public NotOnServicesDefault() {
        super(0);
    }
}
