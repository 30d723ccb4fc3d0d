package app.event;

/**
 * The direction of a swipe on a group-session card, as UiEvent.SwipeContent sends it (under the
 * name the card's view model imports).
 */
public enum ClickRemoteDevicePicker {
    like("like"), dislike("dislike");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    ClickRemoteDevicePicker(String value) {
        this.value = value;
    }
}
