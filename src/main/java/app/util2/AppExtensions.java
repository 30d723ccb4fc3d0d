package app.util2;

import app.actions.MediaActions;
import app.event.UiEvent;

/** AppUtils's Mixpanel and playback helpers under the name their callers use. */
public final class AppExtensions {
    private AppExtensions() {
    }

    public static void trackMixpanelEvent(UiEvent event) {
        AppUtils.trackMixpanelEvent(event);
    }

    public static void openContentUri(MediaActions.NoOpListener receiver, String pKey) {
        AppUtils.openContentUri(receiver, pKey);
    }
}
