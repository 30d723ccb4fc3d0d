package markers;

/**
 * Marks a value that carries text styling (a list of spans) rather than text itself.
 */
public interface MarkerInterface {
}
