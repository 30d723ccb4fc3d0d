package events;

import app.deeplink.Popup;
import app.deeplink.RGRouter;
import app.deeplink.RGRouter2;
import app.event.ClickGoSelector;
import app.event.UiEvent;

/**
 * Opens a popup row's help page: tracks the click (UiEvent.ClickInfoDto with the page) and shows
 * the page in the in-app web page on the router.
 */
public final class EventDispatcher {
    private EventDispatcher() {
    }

    public static void dispatch(Popup.Callback callback, ClickGoSelector page) {
        app.tracking.EventDispatcher.dispatch(new UiEvent.ClickInfoDto(page));
        RGRouter2.openUrl(RGRouter.INSTANCE, page.url);
    }
}
