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

    @Override
    public void accept(Object value) throws Exception {
        this.consumer.accept(null);
    }
}
