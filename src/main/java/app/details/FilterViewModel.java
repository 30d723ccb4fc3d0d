/*
 * Holds the Watch Next filter state as BehaviorRelays: which tab shows (movies or TV, continue
 * watching or coming soon) and whether the movie and TV sections are enabled in settings. The
 * constructor seeds every relay. It then subscribes to WatchNextSettings streams, mapping each
 * setting to a Boolean, dropping repeats and delivering on the Android main thread. Each
 * subscription goes into one CompositeDisposable, which onCleared disposes. The tab setters ignore
 * calls that would not change the value; otherwise they log a click event and then push the new
 * value.
 */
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

public final class FilterViewModel extends ViewModel {
    /**
     * Starts false, so the TV tab shows first; within this class it changes only through
     * setMovieMode.
     */
    public final com.jakewharton.rxrelay2.BehaviorRelay<Boolean> isMovieMode;
    /**
     * Starts true, which selects continue watching; setContinueWatching switches it, and false
     * means coming soon.
     */
    public final com.jakewharton.rxrelay2.BehaviorRelay<Boolean> isContinueWatching;
    public final com.jakewharton.rxrelay2.BehaviorRelay<Boolean> isComingSoon;
    /**
     * Starts true and is then fed by the tvSetting stream through FilterStateConsumer mode 1.
     */
    public final com.jakewharton.rxrelay2.BehaviorRelay<Boolean> isTvEnabled;
    /**
     * Starts true and is then fed by the moviesSetting stream through FilterStateConsumer mode 0.
     */
    public final com.jakewharton.rxrelay2.BehaviorRelay<Boolean> isMoviesEnabled;
    /** Movie mode under the name the Watch Next header binder uses: the TV header shows only while it is false. */
    public final com.jakewharton.rxrelay2.BehaviorRelay<Boolean> regionRestricted;
    /** The continue-watching tab flag under the name the Watch Next header binder uses. */
    public final com.jakewharton.rxrelay2.BehaviorRelay<Boolean> watchNextTabSelected;
    /**
     * Gathers every constructor subscription so onCleared can end them together. Without disposal,
     * the settings streams would keep delivering into this view model after it is cleared.
     */
    private final io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();

    public FilterViewModel() {
        io.reactivex.disposables.CompositeDisposable subscriptions = this.subscriptions;
        this.isMovieMode = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(Boolean.FALSE);
        Boolean enabled = Boolean.TRUE;
        this.isContinueWatching = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(enabled);
        this.isComingSoon = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(enabled);
        this.isTvEnabled = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(enabled);
        this.isMoviesEnabled = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(enabled);
        // These are aliases, not copies: each pair of names shares one relay, so a value pushed
        // through either name is seen under both.
        this.regionRestricted = this.isMovieMode;
        this.watchNextTabSelected = this.isContinueWatching;
        WatchNextSettings settings = WatchNextSettings.instance;
        com.jakewharton.rxrelay2.BehaviorRelay upcomingShows = settings.upcomingShows.relay;
        // Each upcoming setting is mapped to a Boolean, and repeats are dropped before combining,
        // so the combined flag is recomputed only on real changes.
        io.reactivex.Observable showsEnabled = new io.reactivex.internal.operators.observable.ObservableMap<>(upcomingShows, SettingValueMapper.upcomingShows).distinctUntilChanged();
        com.jakewharton.rxrelay2.BehaviorRelay upcomingMovies = settings.upcomingMovies.relay;
        io.reactivex.Observable moviesEnabled = new io.reactivex.internal.operators.observable.ObservableMap<>(upcomingMovies, SettingStateMapper.upcomingMovies).distinctUntilChanged();
        com.jakewharton.rxrelay2.BehaviorRelay upcomingEpisodes = settings.upcomingEpisodes.relay;
        io.reactivex.Observable episodesEnabled = new io.reactivex.internal.operators.observable.ObservableMap<>(upcomingEpisodes, SettingValueMapper.upcomingEpisodes).distinctUntilChanged();
        com.jakewharton.rxrelay2.BehaviorRelay upcomingSeasons = settings.upcomingSeasons.relay;
        // combineLatest emits nothing until all four inputs have emitted once. After that, shows,
        // movies and episodes on with seasons off gives false. Repeats are dropped again, and
        // results arrive on the main thread.
        io.reactivex.Observable allEnabled = io.reactivex.Observable.combineLatest(showsEnabled, moviesEnabled, episodesEnabled, new io.reactivex.internal.operators.observable.ObservableMap<>(upcomingSeasons, ItemMapper.upcomingSeasons).distinctUntilChanged(), new AllEnabledCombiner<>()).distinctUntilChanged().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        IndexedConsumer onNext = new IndexedConsumer(this, 18);
        io.reactivex.functions.Action onComplete = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
        io.reactivex.functions.Consumer<Object> onSubscribe = io.reactivex.internal.functions.Functions.emptyConsumer();
        // An error ends this stream and goes to logFilterStateError. Completion and subscription
        // need no handling, so empty callbacks fill those slots.
        subscriptions.add(allEnabled.subscribe(onNext, ResultConsumers.logFilterStateError, onComplete, onSubscribe));
        io.reactivex.Observable tvChanges = settings.tvSetting.changes.distinctUntilChanged();
        // Repeated TV setting changes are dropped both before and after mapping to a Boolean, so
        // isTvEnabled only receives real flips.
        subscriptions.add(new io.reactivex.internal.operators.observable.ObservableMap<>(tvChanges, SettingValueMapper.tvEnabled).distinctUntilChanged().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new FilterStateConsumer(this, 1), SettingsActionConsumer.logSettingsError, onComplete, onSubscribe));
        io.reactivex.Observable moviesChanges = settings.moviesSetting.changes.distinctUntilChanged();
        // The movies stream mirrors the TV one, but its errors go to a different logger.
        subscriptions.add(new io.reactivex.internal.operators.observable.ObservableMap<>(moviesChanges, SettingStateMapper.moviesEnabled).distinctUntilChanged().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new FilterStateConsumer(this, 0), SettingsActionConsumer.logNetworkError, onComplete, onSubscribe));
    }

    public final void setMovieMode(boolean isMode) {
        // A call matching the current value tracks no event and does not re-emit. For example,
        // setMovieMode(false) right after construction does nothing, because the relay starts
        // false.
        if (Intrinsics.areEqual(this.isMovieMode.getValue(), isMode)) {
            return;
        }
        // The logged event names the tab being switched to: true gives movies and false gives tv.
        MediaType mediaType = isMode ? MediaType.movies : MediaType.tv;
        AppUtils.trackMixpanelEvent(new UiEvent.ClickWatchNextTab(mediaType));
        this.isMovieMode.accept(isMode);
    }

    /** The header's segmented bar: the Movies tab (any index but 0) turns movie mode on. */
    public final void setFilterActive(boolean isMode) {
        setMovieMode(isMode);
    }

    public final void setContinueWatching(boolean isEnabled) {
        if (Intrinsics.areEqual(this.isContinueWatching.getValue(), isEnabled)) {
            return;
        }
        // In the logged event, true maps to the continue-watching rail and false to coming soon.
        // As in setMovieMode, an unchanged value logs nothing.
        RailType railType = isEnabled ? RailType.continueWatching : RailType.comingSoon;
        AppUtils.trackMixpanelEvent(new UiEvent.ClickYourEpisodesTab(railType));
        this.isContinueWatching.accept(isEnabled);
    }

    @Override
    protected void onCleared() {
        // Ends every settings subscription before the base cleanup; the relays keep their last
        // values but stop receiving setting updates.
        this.subscriptions.dispose();
        super.onCleared();
    }

    // True only when all four values are true
    public static final class AllEnabledCombiner<T1, T2, T3, T4, R> implements io.reactivex.functions.Function4<T1, T2, T3, T4, R> {
        @Override
        public final R apply(T1 t1, T2 t2, T3 t3, T4 t4) {
            // Each input is cast to Boolean and unboxed, so a non-Boolean or null input throws; &&
            // stops at the first false.
            return (R) Boolean.valueOf(((Boolean) t1).booleanValue() && ((Boolean) t2).booleanValue()
                    && ((Boolean) t3).booleanValue() && ((Boolean) t4).booleanValue());
        }
    }
}
