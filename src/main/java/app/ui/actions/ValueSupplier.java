package app.ui.actions;

/**
 * What every constraint builder returns: a toggle whose flags (the margin or size in dp) can be
 * changed and which can be switched on and off.
 */
public abstract class ValueSupplier extends ToggleState {

    public ValueSupplier(int flags) {
        super(flags);
    }
}
