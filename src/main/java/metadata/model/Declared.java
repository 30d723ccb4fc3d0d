package metadata.model;

import qf.a_2;
import qf.d_2;

/**
 * Declares getFqName like FqNamed, but extends Annotated rather than Declaration.
 */
public interface Declared extends Annotated {
    d_2 getFqName();

    a_2 getKind();
}
