package catalog;

import app.catalog.MessageChannel;

/** The raw value of a notification channel in the analytics events: its name ("email", "push"). */
public final class MessageChannelNames {
    private MessageChannelNames() {
    }

    public static String toRawValue(MessageChannel channel) {
        return channel.name();
    }
}
