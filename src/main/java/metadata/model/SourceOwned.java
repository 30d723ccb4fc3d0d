/*
 * A KotlinType that also yields an h_2 through getSourceElement.
 */
package metadata.model;

import pe.h_2;

public interface SourceOwned extends KotlinType {
    h_2 getSourceElement();
}
