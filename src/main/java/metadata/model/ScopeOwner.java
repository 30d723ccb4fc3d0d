package metadata.model;

import java.util.Collection;

import ce.Function1;
import qf.b_2;
import qf.d_2;

/**
 * getMembers takes a predicate over d_2 values that returns Boolean.
 */
public interface ScopeOwner extends TypeParameterContainer, Declaration {
    b_2 getClassId();

    Collection<FunctionLike> getMembers(Function1<? super d_2, Boolean> function1);

    Collection<ScopeOwner> getNestedClasses();
}
