/*
 * Holds one swipe session: it turns the session's media results into the cards the card stack
 * shows, records each swipe, and syncs the session with SwipeRequest. Cards come from combining a
 * live copy of the media results with pendingIds, the ids swiped so far, through CardListCombiner
 * and SwipeMappers.CARD_LIST, and they land in items on the main thread. Because onCardSwiped
 * appends to pendingIds, every swipe re-derives the list. Page counts read from the session's
 * updates feed pageNumber, whose changes are paired, debounced and exposed as refreshTicks.
 * Subscriptions live in disposables until onCleared, and the results consumer and card mapper
 * reach this view model only through a WeakReference.
 */
package app.details;

import androidx.lifecycle.ViewModel;
import adplacement.SearchPartyListing;
import app.binding.AppUtils;
import app.binding.CurrentAndPrevious;
import app.binding.Optional;
import app.binding.WeakObservables;
import app.browse.SwipeRequest;
import app.home2.RankingEntry;
import com.yuyakaido.android.cardstackview.Direction;
import app.content.SwipeSession;
import app.deeplink.AppEventKeys;
import app.filter2.FilterSource;
import app.filter2.SwipeFilterViewModel;
import app.filters.FilterMapper;
import app.merge.CardListCombiner;
import app.onboarding.Mapper;
import app.predicates.PresenceFilter;
import app.onboarding.share.CardStackCallbacks;
import app.ui.actions.WeakBindingConsumer;
import app.util.Extensions;
import app.zip.PairZipper;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import core.disposables.CompositeDisposable;
import io.realm.RealmList;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.internal.operators.flowable.FlowableCreate;
import io.reactivex.internal.operators.flowable.FlowableJust;
import io.reactivex.internal.operators.flowable.FlowableUnsubscribeOn;
import io.reactivex.internal.operators.flowable.FlowableMap;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableCombineLatest;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableFromPublisher;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableFromIterable;
import reactive.subject.ReplaySubject;
import realmrx.DefaultRealmRxFactory;
import realmrx.DynamicResultsFlowableSource;
import realmrx.RealmRxFactory;
import realmrx.ResultsFlowableSource;
import com.jakewharton.rxrelay2.BehaviorRelay;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import scheduling.MainThreadSchedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class SwipeViewModel
extends ViewModel
implements CardStackCallbacks {
    /**
     * Maps SwipeRequest's shared selectionState through a FilterMapper bound to this session id;
     * loading is the same stream.
     */
    public final Observable<Boolean> sessionActive;
    /** sessionActive under the name the swipe mappers read: the session is waiting for its results. */
    public final Observable<Boolean> loading;
    /**
     * The current card list, starting empty and filled on the main thread from the media-results
     * pipeline; source is this same relay.
     */
    public final BehaviorRelay<List<RankingEntry>> items;
    /** The cards under the name the media mappers use. */
    public final BehaviorRelay<List<RankingEntry>> source;
    /**
     * Emits a Unit for settled page-count changes: at most one per 3-second quiet period, with the
     * first such tick skipped.
     */
    public final Observable<Unit> refreshTicks;
    /**
     * Ids of the titles swiped here, appended by onCardSwiped. swipedItems and listingIds are this
     * same relay, so an append under any name feeds the card list.
     */
    public final BehaviorRelay<ArrayList<String>> pendingIds;
    /** The ids of the swiped titles under the name the filter mappers use. */
    public final BehaviorRelay<ArrayList<String>> swipedItems;
    /** The ids of the swiped titles under the name the session-results consumer appends to. */
    public final BehaviorRelay<ArrayList<String>> listingIds;
    /**
     * Set once a Placeholder card is swiped; nothing here resets it.
     */
    public boolean swipedOnce;
    /**
     * The page count taken from each session update, with repeats dropped.
     */
    public final Observable<Integer> pageNumber;
    public final SearchPartyListing listing;
    public final CompositeDisposable disposables;
    /**
     * The share link, built once on first access by ShareUrlSupplier.
     */
    public final Lazy shareUrl;
    public final SwipeSession session;
    public final FilterSource filterSource;
    public final String sessionId;

    public SwipeViewModel(SwipeSession swipeSession) {
        this.session = swipeSession;
        this.disposables = new CompositeDisposable();
        this.sessionId = swipeSession.getSessionId();
        this.filterSource = new SwipeFilterViewModel(swipeSession);
        // Receives every session update (bound below), from which the page count is read.
        ReplaySubject pageSubject = ReplaySubject.create(1);
        SwipeMappers pageMapper = SwipeMappers.PAGE_COUNT;
        this.pageNumber = new ObservableMap<>(pageSubject, pageMapper).distinctUntilChanged();
        Wrap wrap = new Wrap<>();
        // Wraps each page count in an Optional and starts with an empty one; currentPages drops
        // that empty start and unwraps the rest.
        Observable previousPages = new ObservableMap<>(this.pageNumber, wrap).startWith(new Optional<>(null));
        Observable currentPages = WeakObservables.unwrapOptional(previousPages.skip(1L));
        PairZipper zipper = PairZipper.INSTANCE;
        Function zipFunction = Functions.toFunction(zipper);
        int bufferSize = Flowable.bufferSize();
        ObservableSource[] sources = {previousPages, currentPages};
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        // Pairs the latest wrapped count with the latest unwrapped count; ToPair turns each pair
        // into a CurrentAndPrevious.
        ObservableCombineLatest combined = new ObservableCombineLatest<>(sources, null, zipFunction, bufferSize, false);
        ToPair toPair = new ToPair<>();
        ObservableMap pagePairs = new ObservableMap<>(combined, toPair);
        PresenceFilter presenceFilter = PresenceFilter.INSTANCE;
        // PresenceFilter keeps only the pairs it accepts, and the first kept pair is skipped.
        Observable filteredPairs = new ObservableFilter<>(pagePairs, presenceFilter).skip(1L);
        TimeUnit unit = TimeUnit.SECONDS;
        // Passes a pair on only after 3 seconds with no newer one: counts 2, 3 and 4 arriving a
        // second apart yield one item, 3 seconds after the 4.
        Observable debouncedPairs = filteredPairs.debounce(3L, unit, MainThreadSchedulers.mainThread());
        Mapper toUnit = Mapper.TO_UNIT;
        // Only the fact of a change matters, so each pair becomes Unit, and one more leading item
        // is skipped.
        this.refreshTicks = new ObservableMap<>(debouncedPairs, toUnit).skip(1L);
        this.listing = new SearchPartyListing(swipeSession);
        this.items = BehaviorRelay.createDefault(EmptyList.INSTANCE);
        this.source = this.items;
        this.pendingIds = AppEventKeys.emptyEventList();
        this.swipedItems = this.pendingIds;
        this.listingIds = this.pendingIds;
        this.shareUrl = AppUtils.createDefaultLazy(new ShareUrlSupplier());
        SwipeRequest swipeRequest = SwipeRequest.instance;
        BehaviorRelay selectionState = SwipeRequest.selectionState;
        FilterMapper sessionFilter = new FilterMapper(this.sessionId, 3);
        this.sessionActive = new ObservableMap<>(selectionState, sessionFilter);
        this.loading = this.sessionActive;
        // The results consumer and the card mapper hold the view model only through this
        // reference.
        WeakReference reference = new WeakReference<>(this);
        Flowable sessionUpdates = swipeSession.asFlowable();
        // Pushes each session update into pageSubject, which drives pageNumber.
        this.disposables.add(AppUtils.bindToSubject(new ObservableFromPublisher<>(sessionUpdates), pageSubject));
        RealmList sessionResults = swipeSession.getSessionResults();
        // Iterates the session's results once, as they stand now, and drops only consecutive
        // duplicates (a, a, b gives a, b). Each item goes to a WeakBindingConsumer, and errors go
        // to the default error consumer.
        this.disposables.add(new ObservableFromIterable<>(sessionResults).distinctUntilChanged().subscribe(new WeakBindingConsumer(reference, 10), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        RealmList mediaResults = swipeSession.getMediaResults();
        // Builds a stream of the media results by realm type: a frozen realm emits the list once,
        // a live one uses a results source that is subscribed and unsubscribed on the factory's
        // scheduler, and any other realm type throws UnsupportedOperationException.
        io.realm.BaseRealm realm = mediaResults.baseRealm;
        Flowable resultsFlowable;
        if (realm instanceof io.realm.Realm) {
            RealmRxFactory factory = realm.configuration.getRxFactory();
            io.realm.BaseRealm typedRealm = (io.realm.Realm) mediaResults.baseRealm;
            // The realm's Rx factory must be a DefaultRealmRxFactory, or this cast throws
            // ClassCastException and ends the constructor.
            DefaultRealmRxFactory defaultFactory = (DefaultRealmRxFactory) factory;
            if (typedRealm.isFrozen()) {
                int flowableBufferSize = Flowable.bufferSize();
                resultsFlowable = new FlowableJust<>(mediaResults);
            } else {
                io.realm.RealmConfiguration configuration = typedRealm.configuration;
                Scheduler scheduler = defaultFactory.getScheduler();
                ResultsFlowableSource source = new ResultsFlowableSource(defaultFactory, mediaResults, configuration);
                int flowableBufferSize = Flowable.bufferSize();
                // LATEST keeps only the newest results while the consumer is behind.
                Flowable created = new FlowableCreate<>(source, BackpressureStrategy.LATEST).subscribeOn(scheduler);
                resultsFlowable = new FlowableUnsubscribeOn<>(created, scheduler);
            }
        } else {
            if (!(realm instanceof io.realm.DynamicRealm)) {
                throw new UnsupportedOperationException(String.valueOf(mediaResults.baseRealm.getClass()) + " does not support RxJava2.");
            }
            RealmRxFactory factory = realm.configuration.getRxFactory();
            io.realm.BaseRealm typedRealm = (io.realm.DynamicRealm) mediaResults.baseRealm;
            DefaultRealmRxFactory defaultFactory = (DefaultRealmRxFactory) factory;
            if (typedRealm.isFrozen()) {
                int flowableBufferSize = Flowable.bufferSize();
                resultsFlowable = new FlowableJust<>(mediaResults);
            } else {
                io.realm.RealmConfiguration configuration = typedRealm.configuration;
                Scheduler scheduler = defaultFactory.getScheduler();
                DynamicResultsFlowableSource source = new DynamicResultsFlowableSource(defaultFactory, mediaResults, configuration);
                int flowableBufferSize = Flowable.bufferSize();
                Flowable created = new FlowableCreate<>(source, BackpressureStrategy.LATEST).subscribeOn(scheduler);
                resultsFlowable = new FlowableUnsubscribeOn<>(created, scheduler);
            }
        }
        // ToList copies each RealmList into a plain list, so later changes to the Realm list do
        // not alter lists already emitted.
        ToList toList = new ToList<>();
        FlowableMap resultLists = new FlowableMap<>(resultsFlowable, toList);
        // Emits once both the results and pendingIds have a value, then again whenever either
        // changes; CardListCombiner merges the two.
        Observable combinedCards = Observable.combineLatest(new ObservableFromPublisher<>(resultLists), this.pendingIds.distinctUntilChanged(), CardListCombiner.INSTANCE);
        SwipeMappers cardMapper = SwipeMappers.CARD_LIST;
        Observable cards = new ObservableMap<>(combinedCards, cardMapper).distinctUntilChanged();
        MediaListMapper weakMapper = new MediaListMapper(reference, 0);
        // Maps through MediaListMapper, which holds only the weak reference, and writes the result
        // into items on the main thread.
        this.disposables.add(AppUtils.bindTo(new ObservableMap<>(cards, weakMapper).observeOn(MainThreadSchedulers.mainThread()), this.items));
        // Five seconds after construction, ExpireSession syncs this session once more.
        this.disposables.add(WeakObservables.subscribeWeak(Observable.timer(5L, unit).observeOn(MainThreadSchedulers.mainThread()), this, ExpireSession.INSTANCE));
        // Clears the session's waiting flag; onStackEmpty does the same.
        swipeSession.setWaiting(false);
    }

    @Override
    public void onCardSwiped(RankingEntry card, Direction direction) {
        if (card instanceof RankingEntry.Movie) {
            BehaviorRelay<ArrayList<String>> pending = this.pendingIds;
            RankingEntry.Movie mediaCard = (RankingEntry.Movie) card;
            Extensions.appendToList(pending, mediaCard.details.getMediaId());
            int n = direction.ordinal();
            if (n != 0) {
                if (n == 1) {
                    mediaCard.details.onLike(this.sessionId);
                }
            } else {
                mediaCard.details.onDislike(this.sessionId);
            }
        } else if (card instanceof RankingEntry.Placeholder) {
            this.swipedOnce = true;
        }
    }

    @Override
    public void onCleared() {
        this.disposables.dispose();
    }

    @Override
    public void onItemRemoved(RankingEntry card) {
        if (card instanceof RankingEntry.Movie) {
            ((RankingEntry.Movie) card).details.onOpenDetails(0);
        } else {
            boolean bl = card instanceof RankingEntry.Placeholder;
        }
    }

    @Override
    public Observable<List<RankingEntry>> getItemsObservable() {
        return this.items;
    }

    @Override
    public void onStackEmpty() {
        this.session.setWaiting(false);
    }

    /**
     * Returns a prefix followed by sessionId, with the prefix chosen by comparing two constant
     * strings; sessionId "abc" gives that prefix plus "abc".
     */
    public final class ShareUrlSupplier
    extends Lambda
    implements Function0 {
        public ShareUrlSupplier() {
            super(0);
        }

        @Override
        public Object invoke() {
            String id;
            String prefix;
            if (Intrinsics.areEqual("production", "staging")) {
                id = SwipeViewModel.this.sessionId;
                prefix = "staging.showapp.example/swipe/";
            } else {
                id = SwipeViewModel.this.sessionId;
                prefix = "showapp.example/swipe/";
            }
            return Intrinsics.stringPlus(prefix, id);
        }
    }

    /**
     * Called with the view model and the timer's tick, which is ignored; it calls syncSession with
     * false for the view model's session id.
     */
    public static final class ExpireSession
    extends Lambda
    implements Function2 {
        public static final ExpireSession INSTANCE = new ExpireSession();

        public ExpireSession() {
            super(2);
        }

        @Override
        public Object invoke(Object o, Object o1) {
            SwipeViewModel vm = (SwipeViewModel) o;
            Long tick = (Long) o1;
            SwipeRequest.instance.syncSession(vm.sessionId, false);
            return Unit.INSTANCE;
        }
    }

    public static final class ToList<T, R>
    implements Function {
        @Override
        public Object apply(Object o) {
            RealmList results = (RealmList) o;
            return CollectionsKt.toList(results);
        }
    }

    /**
     * Splits a combined pair: the second part becomes current, and the value inside the first
     * part's Optional becomes previous, which is null for the empty start.
     */
    public static final class ToPair<T, R>
    implements Function {
        @Override
        public Object apply(Object o) {
            Pair pair = (Pair) o;
            Object current = pair.getSecond();
            Object previous = ((Optional) pair.getFirst()).value;
            return new CurrentAndPrevious<>(current, previous);
        }
    }

    /**
     * Wraps any value in an Optional for the page stream that begins with an empty one.
     */
    public static final class Wrap<T, R>
    implements Function {
        @Override
        public Object apply(Object it) {
            return new Optional<>(it);
        }
    }
}
