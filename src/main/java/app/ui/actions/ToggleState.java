/*
 * Base for an on/off state kept alongside a mutable int flags value.
 */
package app.ui.actions;

public abstract class ToggleState {

    public int flags;

    public ToggleState(int value) {
        this.flags = value;
    }

    public abstract boolean isActive();

    public abstract void setActive(boolean active);
}
