/*
 * Logs a play-on-device click on a streaming-service group as an analytics event, with the clicked
 * source key passed to invoke. The media type, id, placement and device are fixed at construction,
 * while the source key changes per call, so one instance can log clicks for several sources. The
 * device-group count, cast-enabled flag and empty-string replacement of null device fields work as
 * in the single-device click action.
 */
package app.deeplink;

import java.util.ArrayList;
import java.util.Map;

import app.cast.CastService;
import app.event.CardPlacement;
import app.event.UiEvent;
import app.util2.AppUtils;
import cast.CastDevice;
import cast.discovery.DeviceGroup;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SourceShareEventAction extends Lambda implements Function1 {
    public final CastDevice device;
    public final CardPlacement option;
    public final RGMediaContentType mediaType;
    public final String rgId;

    @Override
    public Object invoke(Object obj) {
        // The argument is cast to String, so an argument of any other type throws
        // ClassCastException. A null key passes the cast and then fails the check on the next
        // line.
        String sourceKey = (String) obj;
        Intrinsics.checkNotNullParameter(sourceKey, "sourceKey");
        Intrinsics.checkNotNullParameter(mediaType, "type");
        Intrinsics.checkNotNullParameter(rgId, "rgId");
        Intrinsics.checkNotNullParameter(option, "option");
        // Any null value given at construction throws here, before cast state is read, so no
        // partial event is logged.
        Intrinsics.checkNotNullParameter(device, "device");
        String rawValue = mediaType.getRawValue();
        CastService castService = CastService.INSTANCE;
        // If the device groups were never set, the list stays null and the logged count is 0.
        Map<String, DeviceGroup> value = CastService.deviceRegistry.deviceGroups.getValue();
        ArrayList arrayList = null;
        if (value != null) {
            Iterable<DeviceGroup> iterable = value.values();
            if (iterable != null) {
                arrayList = new ArrayList();
                // Only groups with a nearest device are counted. For example, two groups of which
                // both report a nearest device give a size of 2.
                for (DeviceGroup group : iterable) {
                    CastDevice nearestDevice = group.getNearestDevice();
                    if (nearestDevice != null) {
                        arrayList.add(nearestDevice);
                    }
                }
            }
        }
        int size = arrayList == null ? 0 : arrayList.size();
        Boolean value2 = CastService.castEnabled.getValue();
        // A cast-enabled value that was never set is logged as false.
        if (value2 == null) {
            value2 = Boolean.FALSE;
        }
        boolean booleanValue = value2.booleanValue();
        String name = device.getName();
        if (name == null) {
            name = "";
        }
        String nickname = device.getNickname();
        if (nickname == null) {
            nickname = "";
        }
        // The uuid goes to the event without a null replacement, unlike name, nickname,
        // manufacturer and model.
        String uuid = device.getUuid();
        String manufacturer = device.getManufacturer();
        if (manufacturer == null) {
            manufacturer = "";
        }
        String model = device.getModel();
        if (model == null) {
            model = "";
        }
        // The source key is the event's first argument; the remaining arguments match those of the
        // single-device click event.
        AppUtils.trackMixpanelEvent(new UiEvent.PlayOnDeviceServiceGroupClick(sourceKey, rawValue, rgId, option, size, booleanValue, name, nickname, uuid, manufacturer, model, device.getType().value, device.getInstalledApps(), device.getActiveApp()));
        return Unit.INSTANCE;
    }

    public SourceShareEventAction(RGMediaContentType mediaType, String rgId, CardPlacement option, CastDevice device) {
        // An arity of 1 tells the Kotlin Lambda base that invoke takes exactly one argument, the
        // source key.
        super(1);
        this.mediaType = mediaType;
        this.rgId = rgId;
        this.option = option;
        this.device = device;
    }
}
