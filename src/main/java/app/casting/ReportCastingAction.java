/*
 * Stateless singleton callback that asks EventUtils to refresh the list value held by the
 * discovered-devices event on CastService; callers share INSTANCE rather than creating new
 * instances.
 */
package app.casting;

import app.cast.CastService;
import app.events.EventUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReportCastingAction extends Lambda<Unit> implements Function0<Unit> {
    public static final ReportCastingAction INSTANCE = new ReportCastingAction();

    public ReportCastingAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        EventUtils.refreshListValue(CastService.discoveredDevices.deviceEvent);
        return Unit.INSTANCE;
    }
}
