package app.binding;

/**
 * UiConsumer's cases under the name the DIAL discovery uses (case 20: a device description fills
 * in the discovery response).
 */
public final class ResponseConsumer implements io.reactivex.functions.Consumer<Object> {
    public final UiConsumer consumer;

    public ResponseConsumer(Object first, int kind) {
        this.consumer = new UiConsumer(first, kind);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.consumer.accept(value);
    }
}
