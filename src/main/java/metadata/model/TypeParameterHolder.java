/*
 * A Declaration whose getTypeParameters2 sits beside TypeParameterContainer's getTypeParameters in
 * subtypes extending both.
 */
package metadata.model;

import java.util.List;

public interface TypeParameterHolder extends Declaration {
    List<UpperBounded> getTypeParameters2();
}
