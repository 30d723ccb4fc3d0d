package app.messages;

/** The in-app message bar, as the join screen names it; MessageCenterKt.showMessage shows a text. */
public final class MessageCenter {
    public static final MessageCenter instance = new MessageCenter();

    private MessageCenter() {
    }
}
