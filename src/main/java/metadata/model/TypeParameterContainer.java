package metadata.model;

import java.util.Collection;

import qf.b_2;

/**
 * Shares a type with TypeParameterHolder, so that interface uses the distinct name
 * getTypeParameters2.
 */
public interface TypeParameterContainer extends Declaration {
    ClassLike getSubstitutedType(b_2 id);

    Collection<ClassLike> getTypeParameters();

    boolean isReified();
}
