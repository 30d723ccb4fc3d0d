/*
 * Joins Classifier, Constructible and TypeParameterHolder, adding collection accessors, an int
 * arity, a getOriginal that returns FunctionLike again, and boolean flags.
 */
package metadata.model;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface FunctionLike extends Classifier, Constructible, TypeParameterHolder {
    Collection<Name> getCandidates();

    Collection<NamedType> getContextReceivers();

    int getArity();

    FunctionLike getOriginal();

    Collection<TypeParameterLike> getAnnotationsList();

    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    Collection<NamedType> getOverriddenFunctions();

    Collection<AliasedType> getTypeParameterList();

    /**
     * Returns an FqName here, whereas ClassLike.getVisibility returns a ClassId.
     */
    FqName getVisibility();

    Collection<ValueLike> getModifiers();

    Collection<TypeLike> getValueArguments();

    boolean isSuspend();

    boolean isTailrec();
}
