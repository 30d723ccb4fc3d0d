/*
 * A Declaration with a lookup by FqName, a collection of ClassLike values and a reified flag.
 */
package metadata.model;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public interface TypeParameterContainer extends Declaration {
    ClassLike getSubstitutedType(FqName id);

    Collection<ClassLike> getTypeParameters();

    boolean isReified();
}
