package app.ui.actions;

/**
 * Subclasses supply isActive and setActive. The value field is public and mutable.
 */
public abstract class ToggleState {

    public int value;

    public ToggleState(int value) {
        this.value = value;
    }

    public abstract boolean isActive();

    public abstract void setActive(boolean active);
}
