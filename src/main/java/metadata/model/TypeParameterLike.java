/*
 * Same supertypes as TypeLike, adding only an OwnedType argument list.
 */
package metadata.model;

import java.util.List;

public interface TypeParameterLike extends MemberHolder, TypeParameterHolder {
    List<OwnedType> getArguments();
}
