package tooltip;

/**
 * A shown tooltip, as handed to its listeners.
 */
public interface TooltipTarget {
}
