package app.notifications;

import java.util.List;

import app.actions.MediaActions;
import app.catalog.MessageChannel;
import app.catalog.NotificationKind;

/**
 * The user's notification choices per kind, as the notification settings sheet changes them:
 * each update replaces the kind's channels through MediaActions.updateNotificationPreferences,
 * which sends the request itself (an empty list means no notifications of that kind).
 */
public final class NotificationPreferences {
    public static final NotificationPreferences INSTANCE = new NotificationPreferences();

    private NotificationPreferences() {
    }

    public final void update(List<? extends MessageChannel> channels, NotificationKind kind) {
        MediaActions.INSTANCE.updateNotificationPreferences(channels, kind);
    }
}
