package metadata.model;

import java.util.Collection;

import qf.b_2;
import qf.d_2;

/**
 * Also inherits getTypeParameters2. getTypeParameterList is a separate accessor returning
 * AliasedType values. getVisibility returns b_2, unlike ClassLike.
 */
public interface FunctionLike extends Classifier, Constructible, TypeParameterHolder {
    Collection<d_2> getCandidates();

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

    b_2 getVisibility();

    Collection<ValueLike> getModifiers();

    Collection<TypeLike> getValueArguments();

    boolean isSuspend();

    boolean isTailrec();
}
