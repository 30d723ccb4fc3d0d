/*
 * An Annotated type that exposes one untyped value through getValue.
 */
package metadata.model;

public interface ValueHolder extends Annotated {
    Object getValue();
}
