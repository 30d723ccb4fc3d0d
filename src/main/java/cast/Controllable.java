package cast;

/**
 * An integer level setter, paired with a flag saying whether control is possible.
 */
public interface Controllable {
    void setLevel(int level);

    boolean isControllable();
}
