package eventstore;

/**
 * DataTransport's event-store supplier (a stand-in until the merged code points at the served transport-runtime) under the package the merged code names:
 * a critical section that produces its result on demand.
 */
public interface ItemSupplier {
    Object get();
}
