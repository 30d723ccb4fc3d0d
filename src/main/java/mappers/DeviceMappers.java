package mappers;

import cast.CastDevice;
import cast.discovery.DeviceGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Mappers over the discovered device groups.
 */
public enum DeviceMappers implements io.reactivex.functions.Function<Map<String, DeviceGroup>, List<CastDevice>> {
    /**
     * Every available device of every group, group by group.
     */
    GroupsToDevices;

    @Override
    public List<CastDevice> apply(Map<String, DeviceGroup> groups) {
        ArrayList<CastDevice> devices = new ArrayList<>();
        for (DeviceGroup group : groups.values()) {
            devices.addAll(group.getAvailableDevices());
        }
        return devices;
    }
}
