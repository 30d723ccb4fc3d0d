package cast;

/**
 * A discovery client that tells whether its previous scan has finished.
 */
public interface Controllable {
    boolean isIdle();
}
