package app.details;

import androidx.lifecycle.ViewModel;

import app.browse2.ItemMapper;
import app.binding.ResultConsumers;
import app.browse.collection.WatchNextSettings;
import app.callbacks.IndexedConsumer;
import app.event.MediaType;
import app.event.RailType;
import app.event.UiEvent;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import ui.settingstab.SettingsActionConsumer;

/**
 * Watch-next filter state. Movie mode starts false. Continue-watching, coming-soon, TV and movies
 * start true.
 */
public final class FilterViewModel extends ViewModel {
    public final e9.b_2<Boolean> isMovieMode;
    public final e9.b_2<Boolean> isContinueWatching;
    public final e9.b_2<Boolean> isComingSoon;
    public final e9.b_2<Boolean> isTvEnabled;
    public final e9.b_2<Boolean> isMoviesEnabled;

    public FilterViewModel() {
        mc.a_2 subscriptions = new mc.a_2();
        this.isMovieMode = e9.b_2.T(Boolean.FALSE);
        Boolean enabled = Boolean.TRUE;
        this.isContinueWatching = e9.b_2.T(enabled);
        this.isComingSoon = e9.b_2.T(enabled);
        this.isTvEnabled = e9.b_2.T(enabled);
        this.isMoviesEnabled = e9.b_2.T(enabled);
        WatchNextSettings settings = WatchNextSettings.instance;
        e9.b_2 upcomingShows = settings.upcomingShows.relay;
        jc.g_2 showsEnabled = new vc.x<>(upcomingShows, SettingValueMapper.upcomingShows).s();
        e9.b_2 upcomingMovies = settings.upcomingMovies.relay;
        jc.g_2 moviesEnabled = new vc.x<>(upcomingMovies, SettingStateMapper.upcomingMovies).s();
        e9.b_2 upcomingEpisodes = settings.upcomingEpisodes.relay;
        jc.g_2 episodesEnabled = new vc.x<>(upcomingEpisodes, SettingValueMapper.upcomingEpisodes).s();
        e9.b_2 upcomingSeasons = settings.upcomingSeasons.relay;
        // Combines the four upcoming settings. The result is true only when all four are true, and
        // it is consumed by IndexedConsumer case 18.
        jc.g_2 allEnabled = jc.g_2.j(showsEnabled, moviesEnabled, episodesEnabled, new vc.x<>(upcomingSeasons, ItemMapper.upcomingSeasons).s(), new AllEnabledCombiner<>()).s().E(lc.a_2.a());
        IndexedConsumer onNext = new IndexedConsumer(this, 18);
        oc.a_2 onComplete = qc.a_2.c;
        oc.e_2<Object> onSubscribe = qc.a_2.d;
        subscriptions.a(allEnabled.K(onNext, ResultConsumers.logFilterStateError, onComplete, onSubscribe));
        jc.g_2 tvChanges = settings.tvSetting.changes.s();
        // TV setting changes feed isTvEnabled through mode 1. Errors go to the settings error
        // logger.
        subscriptions.a(new vc.x<>(tvChanges, SettingValueMapper.tvEnabled).s().E(lc.a_2.a()).K(new FilterStateConsumer(this, 1), SettingsActionConsumer.logSettingsError, onComplete, onSubscribe));
        jc.g_2 moviesChanges = settings.moviesSetting.changes.s();
        // Movie setting changes feed isMoviesEnabled through mode 0. Errors go to a separate
        // logger.
        subscriptions.a(new vc.x<>(moviesChanges, SettingStateMapper.moviesEnabled).s().E(lc.a_2.a()).K(new FilterStateConsumer(this, 0), SettingsActionConsumer.logNetworkError, onComplete, onSubscribe));
    }

    /**
     * A call with the current value returns early, so the tab click is tracked only on a real
     * change. Tracking runs before the new value is pushed.
     */
    public final void setMovieMode(boolean isMode) {
        if (Intrinsics.areEqual(this.isMovieMode.U(), isMode)) {
            return;
        }
        MediaType mediaType = isMode ? MediaType.movies : MediaType.tv;
        AppUtils.trackMixpanelEvent(new UiEvent.ClickWatchNextTab(mediaType));
        this.isMovieMode.e(isMode);
    }

    /**
     * Same early return as setMovieMode. True maps to the continue-watching rail and false to
     * coming-soon.
     */
    public final void setContinueWatching(boolean isEnabled) {
        if (Intrinsics.areEqual(this.isContinueWatching.U(), isEnabled)) {
            return;
        }
        RailType railType = isEnabled ? RailType.continueWatching : RailType.comingSoon;
        AppUtils.trackMixpanelEvent(new UiEvent.ClickYourEpisodesTab(railType));
        this.isContinueWatching.e(isEnabled);
    }

    // True only when all four values are true
    public static final class AllEnabledCombiner<T1, T2, T3, T4, R> implements oc.g_2<T1, T2, T3, T4, R> {
        @Override
        public final R a(T1 t1, T2 t2, T3 t3, T4 t4) {
            return (R) Boolean.valueOf(((Boolean) t1).booleanValue() && ((Boolean) t2).booleanValue()
                    && ((Boolean) t3).booleanValue() && ((Boolean) t4).booleanValue());
        }
    }
}
