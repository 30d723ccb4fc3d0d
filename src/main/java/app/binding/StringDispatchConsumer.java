package app.binding;

/**
 * BranchConsumer's cases under the name the manual-IP screen uses (case 1: the probe result for
 * the typed address; a valid one is added to the manual Roku devices and the screen closes).
 */
public final class StringDispatchConsumer implements io.reactivex.functions.Consumer<Object> {
    public final BranchConsumer consumer;

    public StringDispatchConsumer(Object first, Object second, int kind) {
        this.consumer = new BranchConsumer(first, second, kind);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.consumer.accept(value);
    }
}
