package app.deeplink;

/**
 * Names used by the popups and action sheets that the router presents.
 */
public final class Popup {
    private Popup() {
    }

    /**
     * The presenter that a popup's follow-up page (a help page opened from one of its rows) is
     * shown with; RGRouter.ListingPresenter is the one the TV-finding sheets pass.
     */
    public interface Callback {
    }
}
