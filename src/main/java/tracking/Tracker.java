package tracking;

import app.deeplink.RGRouter;
import app.event.ClickGoRegionSelector;
import app.event.UiEvent;

/**
 * Records the TV help topic that a device-picker action asks for (UiEvent.ClickInfoDto with the
 * topic's analytics name); opening the topic is app.navigation.NavigationHelper.navigate.
 */
public final class Tracker {
    private Tracker() {
    }

    public static void track(RGRouter.ListingPresenter presenter, ClickGoRegionSelector topic) {
        app.tracking.EventDispatcher.dispatch(new UiEvent.ClickInfoDto(topic.value));
    }
}
