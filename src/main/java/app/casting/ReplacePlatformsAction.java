/*
 * Replaces the captured WebOsDevice's IP address list with the captured addresses. Clearing first
 * means the result holds exactly the new entries, in their given order.
 */
package app.casting;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class ReplacePlatformsAction extends Lambda<Unit> implements Function0<Unit> {
    public final WebOsDevice $device;
    public final ArrayList<String> $addresses;

    public ReplacePlatformsAction(WebOsDevice webOsDevice, ArrayList<String> arrayList) {
        super(0);
        this.$device = webOsDevice;
        this.$addresses = arrayList;
    }

    @Override
    public Unit invoke() {
        // An empty address list leaves the device with no addresses at all.
        this.$device.getIpAddresses().clear();
        this.$device.getIpAddresses().addAll(this.$addresses);
        return Unit.INSTANCE;
    }
}
