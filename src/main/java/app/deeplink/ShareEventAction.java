/*
 * Logs a play-on-device click for one cast device and one media item as an analytics event. At
 * call time it reads two pieces of shared CastService state: the current device groups and whether
 * casting is enabled. From the groups it counts those that report a nearest device. Device text
 * fields that can be null are sent as empty strings, so the event receives no null name, nickname,
 * manufacturer or model.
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
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShareEventAction extends Lambda implements Function0 {
    public final CastDevice device;
    public final CardPlacement option;
    public final RGMediaContentType mediaType;
    public final String rgId;

    @Override
    public Object invoke() {
        // If any of the four values given at construction is null, an exception is thrown before
        // any cast state is read or any event is logged.
        Intrinsics.checkNotNullParameter(mediaType, "type");
        Intrinsics.checkNotNullParameter(rgId, "rgId");
        Intrinsics.checkNotNullParameter(option, "option");
        Intrinsics.checkNotNullParameter(device, "device");
        String rawValue = mediaType.getRawValue();
        CastService castService = CastService.INSTANCE;
        // The device groups are a shared observable value that may be unset; in that case the list
        // stays null and the count below is 0.
        Map<String, DeviceGroup> value = CastService.deviceRegistry.deviceGroups.getValue();
        ArrayList arrayList = null;
        if (value != null) {
            Iterable<DeviceGroup> iterable = value.values();
            if (iterable != null) {
                arrayList = new ArrayList();
                // Only groups that report a nearest device are counted. For example, three groups
                // where one has no nearest device give a size of 2.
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
        // The uuid is passed to the event as it is, without the empty-string replacement used for
        // the other text fields.
        String uuid = device.getUuid();
        String manufacturer = device.getManufacturer();
        if (manufacturer == null) {
            manufacturer = "";
        }
        String model = device.getModel();
        if (model == null) {
            model = "";
        }
        // The device type's value, installed apps and active app are read straight from the device
        // when the event is built.
        AppUtils.trackMixpanelEvent(new UiEvent.PlayOnDeviceClick(rawValue, rgId, option, size, booleanValue, name, nickname, uuid, manufacturer, model, device.getType().value, device.getInstalledApps(), device.getActiveApp()));
        return Unit.INSTANCE;
    }

    public ShareEventAction(RGMediaContentType mediaType, String rgId, CardPlacement option, CastDevice device) {
        super(0);
        this.mediaType = mediaType;
        this.rgId = rgId;
        this.option = option;
        this.device = device;
    }
}
