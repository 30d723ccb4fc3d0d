package app.ui;

import android.view.View;

import app.auth.login.LoginEmailFragment;
import app.cast.CastService;
import app.deeplink.EmailConfirmListener;
import app.deeplink.RGRouter;
import app.deeplink.RGRouter2;
import app.event.LibraryFilter;
import app.event.UiEvent;
import app.util2.EventTracker;

/** Shared click listener; the index given at construction picks the action. */
public final class HomeMenuClickListener implements View.OnClickListener {
    public static final HomeMenuClickListener moviesAction = new HomeMenuClickListener(0);
    public static final HomeMenuClickListener tvShowsAction = new HomeMenuClickListener(1);
    public static final HomeMenuClickListener settingsAction = new HomeMenuClickListener(2);
    public static final HomeMenuClickListener emailConfirmAction = new HomeMenuClickListener(3);
    public static final HomeMenuClickListener addAction = new HomeMenuClickListener(4);
    public static final HomeMenuClickListener devicePickerAction = new HomeMenuClickListener(5);
    /** Edit services: the same action as the services row of the settings tab. */
    public static final View.OnClickListener discoverAction = MenuClickListener.SETTINGS;

    public final int kind;

    public HomeMenuClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Watch Next's "All TV": every tracked show.
                RGRouter2.presentAllTracked(RGRouter.INSTANCE);
                return;
            case 1:
                // The filter click is tracked before browse opens, as for movies.
                EventTracker.trackMixpanelEvent(new UiEvent.ClickLibraryFilter(LibraryFilter.tvShows));
                RGRouter2.browseFilteredAllTv$default(RGRouter.INSTANCE, null, null, 1);
                return;
            case 2:
                // "Show Remote": lifts the hiding the remote overlay's Hide button set.
                CastService.manualSetting.accept(Boolean.FALSE);
                return;
            case 3:
                // The same as the confirmation sheet's first button.
                EmailConfirmListener.INSTANCE.onItemClick(null, null, 0, 0);
                return;
            case 4:
                RGRouter.INSTANCE.push(new LoginEmailFragment());
                return;
            case 5:
                // Hides the remote overlay until "Show Remote" in settings; not stored.
                CastService.manualSetting.accept(Boolean.TRUE);
                return;
            default:
                return;
        }
    }
}
