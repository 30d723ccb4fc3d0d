package ui.settingstab;

import android.view.View;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavo.reelgood.R;

import app.actions.ActionResultHandler;
import app.binding.DispatchTask;
import app.binding.EventConsumer;
import app.binding.LoggingConsumer;
import app.browse.collection.SourceSettings;
import app.catalog.NotificationKind;
import app.deeplink.RGRouter;
import app.deeplink.RGRouter2;
import app.ui.ActionClickListener;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableFilter;
import persistence.AppCallbacks;
import ui.binding.CheckedChangeObservable;

/**
 * Two settings tab rows: browse (kind 0: Watch Next as the start tab, tracked titles in browse,
 * episodes on your services only) and notifications (kind 1: turning notifications on, and the
 * channels of each kind). Every binding goes into disposables; nothing here disposes them, so the
 * owner of the holder has to.
 */
public final class SettingsTabBrowseViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public static final int DEFAULT_VALUE = 0;
    public final View containerView;
    public final int kind;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public SettingsTabBrowseViewHolder(View view, int kind) {
        super(view);
        this.containerView = view;
        this.kind = kind;
        if (kind == 0) {
            bindBrowse(view);
        } else {
            bindNotifications(view);
        }
    }

    private void bindBrowse(View view) {
        SourceSettings settings = SourceSettings.instance;
        Switch watchNextHome = (Switch) view.findViewById(R.id.settingsTabBrowseWatchNextHomeSwitch);
        Switch trackedMedia = (Switch) view.findViewById(R.id.settingsTabBrowseTrackedMediaSwitch);
        Switch episodesOnSources = (Switch) view.findViewById(R.id.settingsTabBrowseEpisodesOnServicesSwitch);
        // The switches start from the stored settings; skip(1) drops the switch stream's first
        // value (the state set here), so only a user's toggle is handled.
        watchNextHome.setChecked(Boolean.TRUE.equals(settings.watchNextHome.getValue()));
        trackedMedia.setChecked(Boolean.TRUE.equals(settings.trackingMedia.getValue()));
        episodesOnSources.setChecked(Boolean.TRUE.equals(settings.episodeOnSources.getValue()));
        this.disposables.add(new CheckedChangeObservable(watchNextHome).skip(1L).subscribe(ActionResultHandler.remoteEnabledSetter, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        this.disposables.add(new ObservableFilter(new CheckedChangeObservable(trackedMedia).skip(1L), DispatchTask.MATCHES_SETTING).subscribe(EventConsumer.CASE_20, EventConsumer.CASE_21, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        this.disposables.add(new ObservableFilter(new CheckedChangeObservable(episodesOnSources).skip(1L), AppCallbacks.VALUE_CHANGED_FILTER).subscribe(LoggingConsumer.CASE_26, LoggingConsumer.CASE_27, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    private void bindNotifications(View view) {
        view.findViewById(R.id.settingsTabNotificationsEnableButton).setOnClickListener(ActionClickListener.NOTIFICATIONS);
        view.findViewById(R.id.settingsTabNotificationsShowsButton).setOnClickListener(v -> RGRouter2.presentNotificationSettings(RGRouter.instance, NotificationKind.show));
        view.findViewById(R.id.settingsTabNotificationsMoviesButton).setOnClickListener(v -> RGRouter2.presentNotificationSettings(RGRouter.instance, NotificationKind.movie));
        view.findViewById(R.id.settingsTabNotificationsAnnouncementsButton).setOnClickListener(v -> RGRouter2.presentNotificationSettings(RGRouter.instance, NotificationKind.announcement));
    }
}
