package metadata.model;

import java.util.Collection;

import qf.a_2;

/**
 * getVisibility returns a_2 here, while FunctionLike returns b_2.
 */
public interface ClassLike extends Declaration {
    Collection<Annotated> getConstructors();

    FunctionLike getUnsubstitutedMemberScope();

    a_2 getVisibility();

    boolean isData();

    boolean isInline();
}
