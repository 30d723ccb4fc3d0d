/*
 * A Classifier that exposes its upper bounds as NamedType values.
 */
package metadata.model;

import java.util.Collection;

public interface UpperBounded extends Classifier {
    Collection<NamedType> getUpperBounds();
}
