/*
 * Base interface with a single accessor, getAnnotations, which returns a Name.
 */
package metadata.model;

import kotlin.reflect.jvm.internal.impl.name.Name;

public interface Annotated {
    Name getAnnotations();
}
