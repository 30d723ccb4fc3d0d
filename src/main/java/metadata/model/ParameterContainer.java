/*
 * An Annotated type that lists its declared parameters as Annotated values.
 */
package metadata.model;

import java.util.List;

public interface ParameterContainer extends Annotated {
    List<Annotated> getDeclaredParameters();
}
