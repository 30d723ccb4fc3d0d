/*
 * An Annotated type that also reports a KotlinType through getReturnType.
 */
package metadata.model;

public interface HasReturnType extends Annotated {
    KotlinType getReturnType();
}
