package support;

import io.reactivex.functions.Action;

/**
 * Runs when the backend has accepted a notification-preferences update
 * (MediaActions.updateNotificationPreferences). The new preferences were stored locally
 * (SourceSettings.platformInfo) before the request was sent, so nothing is left to apply: the
 * completion is only logged.
 */
public final class NotificationPreferencesCompletion implements Action {
    public static final NotificationPreferencesCompletion INSTANCE = new NotificationPreferencesCompletion();

    private NotificationPreferencesCompletion() {
    }

    @Override
    public void run() {
        timber.log.Timber.Forest.d("Notification preferences updated");
    }
}
