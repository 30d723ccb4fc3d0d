/*
 * A KotlinType that also exposes a receiver KotlinType.
 */
package metadata.model;

public interface ReceiverHolder extends KotlinType {
    KotlinType getReceiverType();
}
