package app.ui;

import app.binding.BranchConsumer;

/**
 * The DIAL description answered (ConnectDeviceLambda, kind 3): the device stored under the key is
 * looked up (created when missing) and reported to the discovery client's listener, as
 * BranchConsumer case 5 does when the description fails.
 */
public final class DeviceConsumer implements io.reactivex.functions.Consumer<Object> {
    public final int kind;
    public final BranchConsumer consumer;

    public DeviceConsumer(String key, app.cast2.DialDiscoveryClient client, int kind) {
        this.kind = kind;
        this.consumer = new BranchConsumer(key, client, 5);
    }

    /** The stored device that answered a re-probe (kind 2). */
    public cast.discovery.DeviceCollection collection;
    public cast.CastChannel device;

    /**
     * Kind 2: a stored webOS device was probed again after the manual IP changed; when it answered
     * (true) it is added to the discovered devices, as CaseConsumer cases 4 and 5 do for Roku and
     * DIAL devices.
     */
    public DeviceConsumer(cast.discovery.DeviceCollection collection, cast.CastChannel device, int kind) {
        this.kind = kind;
        this.consumer = null;
        this.collection = collection;
        this.device = device;
    }

    @Override
    public void accept(Object value) throws Exception {
        if (this.kind == 2) {
            if (Boolean.TRUE.equals(value)) {
                this.collection.addDevice(this.device);
            }
            return;
        }
        this.consumer.accept(null);
    }
}
