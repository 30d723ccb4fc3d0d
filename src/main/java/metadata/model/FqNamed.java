package metadata.model;

import qf.d_2;

/**
 * Same getFqName signature as Declared and OwnedType, so one method satisfies all three.
 */
public interface FqNamed extends Declaration {
    d_2 getFqName();
}
