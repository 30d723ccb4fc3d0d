package metadata.model;

import qf.d_2;

/**
 * Redeclares getFqName with the same d_2 return type as FqNamed.
 */
public interface OwnedType extends TypeParameterContainer {
    d_2 getFqName();

    KotlinType getOwner();

    boolean isSealed();
}
