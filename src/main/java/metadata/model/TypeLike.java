/*
 * A MemberHolder and TypeParameterHolder with OwnedType arguments, a containing type and a flag.
 */
package metadata.model;

import java.util.List;

public interface TypeLike extends MemberHolder, TypeParameterHolder {
    List<OwnedType> getArguments();

    KotlinType getContainingType();

    boolean isCrossinline();
}
