/*
 * A TypeParameterContainer with a Name, an owning KotlinType and a sealed flag.
 */
package metadata.model;

import kotlin.reflect.jvm.internal.impl.name.Name;

public interface OwnedType extends TypeParameterContainer {
    Name getFqName();

    KotlinType getOwner();

    boolean isSealed();
}
