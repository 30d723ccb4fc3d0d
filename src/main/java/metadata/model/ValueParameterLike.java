/*
 * An Annotated type whose getType returns a ClassLike.
 */
package metadata.model;

public interface ValueParameterLike extends Annotated {
    ClassLike getType();
}
