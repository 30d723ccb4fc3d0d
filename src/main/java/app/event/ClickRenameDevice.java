package app.event;

/**
 * Where a share of a title was offered from, sent with the share events. Each constant's value
 * matches its name and is returned by getValue.
 */
public enum ClickRenameDevice {
    actionSheet("actionSheet"), details("details"), ratingPrompt("ratingPrompt"),
    /** The roulette's share pill (MenuClickListener.ROULETTE). */
    roulette("roulette");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    ClickRenameDevice(String value) {
        this.value = value;
    }
}
