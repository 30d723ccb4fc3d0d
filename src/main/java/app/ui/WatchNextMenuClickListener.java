package app.ui;

import android.view.View;

import app.auth.login.SignUpEmailFragment;
import app.deeplink.HowToConnectAction2;
import app.deeplink.RGRouter;
import app.deeplink.RGRouter2;
import app.event.LibraryFilter;
import app.event.UiEvent;
import app.util2.EventTracker;

/** Shared click listener; the index given at construction picks the action. */
public final class WatchNextMenuClickListener implements View.OnClickListener {
    public static final WatchNextMenuClickListener addedThisMonthAction = new WatchNextMenuClickListener(0);
    public static final WatchNextMenuClickListener settingsAction = new WatchNextMenuClickListener(1);
    public static final WatchNextMenuClickListener playlistAction = new WatchNextMenuClickListener(2);
    public static final WatchNextMenuClickListener remoteOverlayAction = new WatchNextMenuClickListener(3);
    /** The selected region: the same action as the region switch of location settings. */
    public static final View.OnClickListener discoverAction = MenuClickListener.SWITCH_LOCATION;
    /** Send-feedback buttons: the same action as the feedback row of the settings tab. */
    public static final View.OnClickListener scheduleAction = ActionClickListener.FEEDBACK;
    public static final View.OnClickListener devicePickerAction = ActionClickListener.FEEDBACK;

    public final int kind;

    public WatchNextMenuClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The filter click is tracked before browse opens, as for movies.
                EventTracker.trackMixpanelEvent(new UiEvent.ClickLibraryFilter(LibraryFilter.addedThisMonth));
                RGRouter2.browseFilteredRecent$default(RGRouter.INSTANCE, null, null, 1);
                return;
            case 1:
                // "About this function": how a TV is connected to the remote.
                HowToConnectAction2.INSTANCE.invoke();
                return;
            case 2:
                RGRouter.INSTANCE.push(new SignUpEmailFragment());
                return;
            case 3:
                RGRouter.showTvNotListed();
                return;
            default:
                return;
        }
    }
}
