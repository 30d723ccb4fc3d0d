package app.drawable;

/**
 * The axis of a stack view under the name the filter popup's stacks set it by: the Orientation
 * constants that StackView.axis takes.
 */
public final class Axis {
    private Axis() {
    }

    public static final Orientation horizontal = Orientation.horizontal;
    public static final Orientation vertical = Orientation.vertical;
}
