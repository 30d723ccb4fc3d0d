package app.catalog;

/**
 * Whether opening a title is reported to the backend (tracking/{type}s/{id}/interaction): the
 * interaction belongs to the user, so it is reported only while signed in
 * (ProviderPackages.isProviderSettingEnabled).
 */
public final class InteractionTracking {
    private InteractionTracking() {
    }

    public static boolean isEnabled() {
        return ProviderPackages.isProviderSettingEnabled();
    }
}
