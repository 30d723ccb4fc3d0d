/*
 * A KotlinType with an expanded KotlinType and an isExpect flag, the same pair AliasedType
 * declares.
 */
package metadata.model;

public interface TypeAliasLike extends KotlinType {
    KotlinType getExpandedType();

    boolean isExpect();
}
