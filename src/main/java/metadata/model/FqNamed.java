/*
 * A Declaration that also exposes a Name through getFqName.
 */
package metadata.model;

import kotlin.reflect.jvm.internal.impl.name.Name;

public interface FqNamed extends Declaration {
    Name getFqName();
}
