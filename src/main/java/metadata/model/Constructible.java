/*
 * A Declaration adding three boolean flags and getTypeMapper, which returns an x0_2.
 */
package metadata.model;

import se.x0_2;

public interface Constructible extends Declaration {
    boolean isFun();

    boolean isInner();

    boolean isPrimary();

    x0_2 getTypeMapper();
}
