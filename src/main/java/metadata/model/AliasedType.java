/*
 * A MemberHolder that also reports an expanded KotlinType and an isExpect flag.
 */
package metadata.model;

public interface AliasedType extends MemberHolder {
    KotlinType getExpandedType();

    boolean isExpect();
}
