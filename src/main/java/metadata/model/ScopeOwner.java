/*
 * A TypeParameterContainer and Declaration exposing an FqName, filtered members and nested
 * ScopeOwners.
 */
package metadata.model;

import java.util.Collection;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface ScopeOwner extends TypeParameterContainer, Declaration {
    FqName getClassId();

    /**
     * The filter maps each Name to a Boolean; implementations decide how it is applied.
     */
    Collection<FunctionLike> getMembers(Function1<? super Name, Boolean> function1);

    Collection<ScopeOwner> getNestedClasses();
}
