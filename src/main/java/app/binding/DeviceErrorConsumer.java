package app.binding;

/**
 * BranchConsumer's cases under the name the DIAL discovery uses (case 5: a failed description
 * still stores and reports the device).
 */
public final class DeviceErrorConsumer implements io.reactivex.functions.Consumer<Object> {
    public final BranchConsumer consumer;

    public DeviceErrorConsumer(Object first, Object second, int kind) {
        this.consumer = new BranchConsumer(first, second, kind);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.consumer.accept(value);
    }
}
