package app.browse.collection;

import app.browse.AccountManager;
import app.core.RGKit;
import app.filter.PagedCollection;
import app.logging.ErrorConsumer;
import app.util.AppUtils;
import kotlin.Unit;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlin.jvm.functions.Function2;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import scheduling.MainThreadSchedulers;
import ui.settingstab.SettingsActionConsumer;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Singleton that holds the tracked TV lists and the movie listings.
 */
public final class ListingTracker {

    public static final ListingTracker empty = null;

    /** The single instance of ListingTracker. */
    public static final ListingTracker instance = new ListingTracker();
    /** The same tracker, as the router's Watch Next opener names it. */
    public static final ListingTracker INSTANCE = instance;
    /** The same tracker, as the listings refresh names it. */
    public static final ListingTracker listings = instance;
    /** The same tracker, as the listings' response and error handlers name it. */
    public static final ListingTracker state = instance;
    public static final ListingTracker current = instance;
    /** The same tracker, as the tracked-list response and error handlers name it. */
    public static final ListingTracker sections = instance;
    /** The same tracker, as the watch-next adapter names it. */
    public static final ListingTracker Companion = instance;

    public final TrackedTvListModel allTracked = new TrackedTvListModel(TrackedTvMode.allTrackedTV);

    public final TrackedTvListModel watchNext = new TrackedTvListModel(TrackedTvMode.watchNextEpisodes);
    /** The watch-next list's loading flag, as its request's error handler names it. */
    public final com.jakewharton.rxrelay2.BehaviorRelay<Boolean> isLoading = watchNext.loading;

    public final TrackedTvListModel comingSoon = new TrackedTvListModel(TrackedTvMode.comingSoonEpisodes);

    /**
     * Arguments are (onSources, toSee); each of the four combinations appears once, and
     * getPagingFlow picks its query from these two flags.
     */
    public final MovieListing onSourcesToSee = new MovieListing(true, true);
    public final MovieListing offSourcesToSee = new MovieListing(false, true);
    public final MovieListing onSourcesSeen = new MovieListing(true, false);
    public final MovieListing offSourcesSeen = new MovieListing(false, false);

    /** The same tracker, as the listings' parcel creators name it. */
    public static final ListingTracker lists = instance;
    /** The lists under the names the parcel creators give them (their tracking modes). */
    public final TrackedTvListModel allTrackedTv = allTracked;
    public final TrackedTvListModel watchNextEpisodes = watchNext;
    public final TrackedTvListModel comingSoonEpisodes = comingSoon;
    public final MovieListing onSourcesToSeeMovies = onSourcesToSee;
    public final MovieListing offSourcesToSeeMovies = offSourcesToSee;
    public final MovieListing onSourcesSeenMovies = onSourcesSeen;
    public final MovieListing offSourcesSeenMovies = offSourcesSeen;
    /** The tracker and the off-sources to-see listing, as the listings' handlers name them. */
    public final ListingTracker sources = this;
    public final MovieListing savedSources = offSourcesToSee;
    /**
     * The four movie listings under the names the movie state updates use: to see, then seen. Their "free"
     * titles (StreamingStatus.free: on a service the user selected, or free) go to the on-sources lists.
     */
    public final MovieListing watchlist = offSourcesToSee;
    public final MovieListing watchlistFree = onSourcesToSee;
    public final MovieListing seen = offSourcesSeen;
    public final MovieListing seenFree = onSourcesSeen;
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Sets up listeners for login state and source settings changes.
     */
    public ListingTracker() {
        // With no scope, no listeners are set up and nothing is loaded from here.
        CoroutineScope scope = RGKit.scope;
        if (scope != null) {
            // Loads all listings once, then again on every login state or source settings change.
            @DebugMetadata(c = "com.brisavo.rgkit.sdk.reelgood.model.other.RGTracking$1", f = "RGTracking.kt", l = {}, m = "invokeSuspend")
            final class ObserveChanges extends SuspendLambda implements Function2<Object, Object, Object> {
                @Override
                public Object invoke(Object receiver, Object continuation) {
                    // Runs the body on a fresh lambda right away and returns Unit, so no
                    // suspension happens here.
                    ObserveChanges lambda = new ObserveChanges((Continuation) continuation);
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }

                @Override
                public final Object invokeSuspend(Object result) {
                    AppUtils.throwOnFailure(result);
                    // The first load happens before any subscription, so listings load even if
                    // neither stream emits.
                    observeAllListings();
                    Scheduler io = Schedulers.io();
                    // Delivered on the main thread, so observeAllListings runs there on every
                    // login state change. The Observable it returns is not subscribed here.
                    Disposable accountDisposable = AccountManager.loggedInState
                            .subscribeOn(io)
                            .observeOn(MainThreadSchedulers.getMainThread())
                            .subscribe(state -> observeAllListings(),
                                    ErrorConsumer.logTrackingError,
                                    Functions.EMPTY_ACTION,
                                    Functions.emptyConsumer());
                    // Disposing this composite stops all reloads triggered by login and source
                    // changes.
                    disposables.add(accountDisposable);

                    Disposable sourceDisposable = SourceSettings.instance.sources
                            .subscribeOn(io)
                            .observeOn(MainThreadSchedulers.getMainThread())
                            .subscribe(settings -> observeAllListings(),
                                    SettingsActionConsumer.logError,
                                    Functions.EMPTY_ACTION,
                                    Functions.emptyConsumer());
                    disposables.add(sourceDisposable);
                    return Unit.INSTANCE;
                }

                public ObserveChanges(Continuation<? super ObserveChanges> continuation) {
                    super(2, (Continuation) continuation);
                }

                @Override
                public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
                    return (Continuation<Unit>) (Continuation) new ObserveChanges((Continuation) continuation);
                }
            }
            BuildersKt.launch(scope, MainDispatcherLoader.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new ObserveChanges(null));
        }
    }

    /**
     * Merges the first-page loads of all seven lists. Null flows are dropped, so a list that is
     * already fetching or has its provider setting off adds nothing.
     */
    public Observable<Object> observeAllListings() {
        Observable episodeFlow = observeEpisodeLists();
        Collection<Observable> movieFlows = new ArrayList<>();
        for (Observable flow : (Iterable<Observable>) AppUtils.listOfElements(new Observable[]{
                PagedCollection.DefaultImpls.loadFirstPage(onSourcesToSee),
                PagedCollection.DefaultImpls.loadFirstPage(offSourcesToSee),
                PagedCollection.DefaultImpls.loadFirstPage(onSourcesSeen),
                PagedCollection.DefaultImpls.loadFirstPage(offSourcesSeen)
        })) {
            // loadFirstPage can yield null, for example when getPagingFlow returns null, so nulls
            // must be filtered before merging.
            if (flow != null) {
                movieFlows.add(flow);
            }
        }
        Collection<Observable> flows = new ArrayList<>();
        for (Observable flow : (Iterable<Observable>) AppUtils.listOfElements(new Observable[]{
                episodeFlow,
                Observable.merge((Iterable) movieFlows)
        })) {
            if (flow != null) {
                flows.add(flow);
            }
        }
        return Observable.merge((Iterable) flows);
    }

    /**
     * Same null filtering as observeAllListings, for the three tracked TV lists only.
     */
    public Observable<Object> observeEpisodeLists() {
        Collection<Observable> flows = new ArrayList<>();
        for (Observable flow : (Iterable<Observable>) AppUtils.listOfElements(new Observable[]{
                PagedCollection.DefaultImpls.loadFirstPage(watchNext),
                PagedCollection.DefaultImpls.loadFirstPage(comingSoon),
                PagedCollection.DefaultImpls.loadFirstPage(allTracked)
        })) {
            if (flow != null) {
                flows.add(flow);
            }
        }
        return Observable.merge((Iterable) flows);
    }

}
