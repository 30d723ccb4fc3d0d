package eventstore;

/**
 * DataTransport's event-store read (a stand-in until the merged code points at the served transport-runtime) under the package the merged code names: a
 * critical section that returns the item it holds.
 */
public interface ItemHolder {
    Object getItem();
}
