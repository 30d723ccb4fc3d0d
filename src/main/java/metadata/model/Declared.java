/*
 * An Annotated type adding a Name from getFqName and a ClassId from getKind.
 */
package metadata.model;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface Declared extends Annotated {
    Name getFqName();

    ClassId getKind();
}
