/*
 * A Declaration giving constructors, a FunctionLike member scope, a ClassId visibility and two
 * boolean flags.
 */
package metadata.model;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.name.ClassId;

public interface ClassLike extends Declaration {
    Collection<Annotated> getConstructors();

    FunctionLike getUnsubstitutedMemberScope();

    ClassId getVisibility();

    boolean isData();

    boolean isInline();
}
