/*
 * Hands out one impression tracking session per view, building and caching the view's stream of
 * impression states on first use. A view's tracker is kept in viewStates under sessionLock, and
 * its state stream in viewStreams under globalLock; both maps are WeakHashMaps keyed by view. When
 * nothing is cached, the stream is derived from the layout listener's visibility observable.
 * Fractions become entered or exited, repeats are dropped, the thresholds are applied, and an
 * exited state is let through only after entered or impression. Each new ImpressionTracker reports
 * through the single ImpressionController built in the constructor.
 */
package impression;

import android.content.Context;
import android.view.View;
import kotlin.jvm.functions.Function0;
import com.brisavo.velocirabbit.ImpressionController;
import kotlin.jvm.internal.Lambda;
import java.util.List;
import java.util.WeakHashMap;
import kotlin.Unit;

public final class ImpressionTracker2 {
    /** Primary threshold applied to the visibility states */
    public final ImpressionThreshold primaryThreshold;
    /** Secondary threshold applied to the visibility states */
    public final ImpressionThreshold secondaryThreshold;
    /** Impression types to be reported */
    public final List<ImpressionEvent> states;
    /** Guards the cached view streams */
    public final NamedReadWriteLock globalLock;
    /** Guards the cached view trackers */
    public final NamedReadWriteLock sessionLock;
    /** Visibility state stream per view */
    public final WeakHashMap<View, io.reactivex.Observable<ImpressionEvent>> viewStreams;
    /** Impression tracker per view */
    public final WeakHashMap<View, ImpressionTracker> viewStates;
    /** Percentage of View defined as threshold for Entered and Exited events (ex: 0.5 as 50% of view to be considered entered) */
    public final float visibilityFraction;
    /** Source of the views' visibility updates */
    public final ImpressionTrackerLayoutListener impressionStore;
    /** The controller used to interface sending Impression items to each Impression endpoint */
    public final ImpressionController controller;

    /** The third threshold is not used by the tracker itself */
    @SuppressWarnings("unchecked")
    public ImpressionTracker2(Context context, float visibilityFraction, ImpressionThreshold threshold,
            ImpressionThreshold primaryThreshold, ImpressionThreshold secondaryThreshold, double connectionTimeout,
            int batchSize, List<? extends ImpressionEvent> states, String serverDomain, boolean disabled,
            ImpressionSender impressionSender, ImpressionListener impressionListener) {
        this.primaryThreshold = primaryThreshold;
        this.secondaryThreshold = secondaryThreshold;
        // The caller's list is kept by reference, not copied.
        this.states = (List<ImpressionEvent>) states;
        // This lock is not kept in a field; only the controller receives it.
        NamedReadWriteLock instanceLock = new NamedReadWriteLock("com.example.velocirabbit.instance.global_lock");
        globalLock = new NamedReadWriteLock("com.example.velocirabbit.instance.listeners");
        sessionLock = new NamedReadWriteLock("com.example.velocirabbit.instance.sessions");
        viewStreams = new WeakHashMap<>();
        viewStates = new WeakHashMap<>();
        this.visibilityFraction = visibilityFraction;
        // The layout listener comes from a shared lazy holder, so every ImpressionTracker2 reads
        // visibility from the same store and its cache.
        impressionStore = (ImpressionTrackerLayoutListener) ((kotlin.Lazy) ImpressionTrackerLayoutListener.instance).getValue();
        controller = new ImpressionController(context, instanceLock, serverDomain, connectionTimeout, batchSize,
                disabled, impressionSender);
        // The listener reaches the controller through its field rather than through the
        // controller's constructor.
        controller.listener = impressionListener;
    }

    /** Stores the view's state stream in viewStreams, replacing any earlier one for that view */
    public static final class StoreViewStream extends Lambda implements Function0 {
        public final ImpressionTracker2 tracker;
        public final View view;
        public final io.reactivex.Observable<ImpressionEvent> stream;

        public StoreViewStream(ImpressionTracker2 tracker, View view, io.reactivex.Observable<ImpressionEvent> stream) {
            super(0);
            this.tracker = tracker;
            this.view = view;
            this.stream = stream;
        }

        @Override
        public Object invoke() {
            // Runs under globalLock's write lock, so a ViewRequestLookup read never sees the map
            // in the middle of an update.
            tracker.viewStreams.put(view, stream);
            return Unit.INSTANCE;
        }
    }

    /** getImpression under the name the carousel and poster views call: the view's tracking session. */
    public final ImpressionTracker track(View view, ContextDataType<? extends JsonSerializable> event,
            ImpressionContextProvider contextProvider, ImpressionTrackerSessionOptions trackingConfig) {
        return getImpression(view, event, contextProvider, trackingConfig);
    }

    /**
     * Returns the view's existing tracker if it has one; in that case the event, provider and
     * config passed on later calls are ignored. Otherwise it builds a new tracker, reusing the
     * view's cached state stream when one exists.
     */
    public final ImpressionTracker getImpression(View view, ContextDataType<? extends JsonSerializable> event,
            ImpressionContextProvider contextProvider, ImpressionTrackerSessionOptions trackingConfig) {
        // Reuse the tracker already registered for the view
        kotlin.jvm.internal.Ref.ObjectRef<ImpressionTracker> trackerRef = new kotlin.jvm.internal.Ref.ObjectRef<>();
        // The lambda writes its lookup into trackerRef, because withReadLock cannot return a
        // value.
        sessionLock.withReadLock(new ViewImpressionLookup(trackerRef, this, view));
        ImpressionTracker impression = trackerRef.element;
        if (impression == null) {
            kotlin.jvm.internal.Ref.ObjectRef<io.reactivex.Observable<ImpressionEvent>> streamRef = new kotlin.jvm.internal.Ref.ObjectRef<>();
            // A cached stream lets a new tracker for the same view share one visibility pipeline.
            globalLock.withReadLock(new ViewRequestLookup(streamRef, this, view));
            io.reactivex.Observable viewStream = streamRef.element;
            if (viewStream == null) {
                // Visibility updates of the view, cached by the store
                ImpressionTrackerLayoutListener store = impressionStore;
                kotlin.jvm.internal.Ref.ObjectRef<io.reactivex.Observable> alphaRef = new kotlin.jvm.internal.Ref.ObjectRef<>();
                // alphaRef is filled under the store's own viewLock; null means the store has no
                // visibility stream for this view yet.
                store.viewLock.withReadLock(new FloatLookupLambda((kotlin.jvm.internal.Ref.ObjectRef) alphaRef, store, view));
                io.reactivex.Observable viewAlpha = alphaRef.element;
                if (viewAlpha == null) {
                    io.reactivex.Observable observed = store.observeView(view, true);
                    // Each update carries a weak reference to the view, which is mapped to the
                    // view's visible fraction; the mapped stream is wrapped by toSharedObservable
                    // before caching.
                    viewAlpha = rxutil.SharedObservableKt.toSharedObservable(new io.reactivex.internal.operators.observable.ObservableMap<>(observed, reference -> ViewUtilsKt.visibleFraction((java.lang.ref.WeakReference<View>) reference)));
                    // Cached in the store under its write lock, so another tracker for the same
                    // view reuses it.
                    store.viewLock.withWriteLock(new FloatCacheInsertLambda(store, view, viewAlpha));
                }
                // Visibility mapped to distinct entered/exited states, then combined with the thresholds
                VisibilityMapper visibilityMapper = new VisibilityMapper(visibilityFraction);
                // With visibilityFraction 0.5, fractions 0.2, 0.6, 0.8, 0.3 map to exited,
                // entered, entered, exited, and distinctUntilChanged reduces that to exited,
                // entered, exited. switchMap drops the threshold flow of the previous state
                // whenever a new state arrives.
                io.reactivex.Observable visibilityMap = new io.reactivex.internal.operators.observable.ObservableMap<>(viewAlpha, visibilityMapper).distinctUntilChanged()
                        .switchMap(new app.network.body.FlowTransformer(primaryThreshold, secondaryThreshold, 1));
                // A leading empty Optional gives the first state a missing predecessor; this
                // stream supplies the previous side of each pair.
                io.reactivex.Observable optionalStates = new io.reactivex.internal.operators.observable.ObservableMap<>(visibilityMap, state -> new Optional<>(state)).startWith(new Optional<>(null));
                // Skipping the leading empty value and unwrapping the rest yields the current
                // side, one step ahead of optionalStates.
                io.reactivex.Observable skippedStates = optionalStates.skip(1L);
                io.reactivex.internal.operators.observable.ObservableFilter filteredStates = new io.reactivex.internal.operators.observable.ObservableFilter<>(skippedStates, state -> ((Optional) state).value != null);
                io.reactivex.internal.operators.observable.ObservableMap previousStates = new io.reactivex.internal.operators.observable.ObservableMap<>(filteredStates, state -> ((Optional) state).value);
                io.reactivex.functions.Function zipper = io.reactivex.internal.functions.Functions.toFunction((previous, current) -> new kotlin.Pair<>(previous, current));
                int bufferSize = io.reactivex.Flowable.bufferSize();
                io.reactivex.ObservableSource[] sources = {optionalStates, previousStates};
                io.reactivex.internal.functions.ObjectHelper.verifyPositive(bufferSize, "bufferSize");
                // zip pairs the nth previous value with the nth current value, so states s1, s2,
                // s3 become (none, s1), (s1, s2), (s2, s3).
                io.reactivex.internal.operators.observable.ObservableZip pairedStates = new io.reactivex.internal.operators.observable.ObservableZip<>(sources, null, zipper, bufferSize, false);
                io.reactivex.internal.operators.observable.ObservableMap mappedStates = new io.reactivex.internal.operators.observable.ObservableMap<>(pairedStates, pair -> new ObservableCurrentAndPrevious<>(((kotlin.Pair) pair).getSecond(), ((Optional) ((kotlin.Pair) pair).getFirst()).value));
                // Every non-exited state passes; an exited state passes only right after entered
                // or impression, so a first exited with no predecessor is dropped. For example,
                // exited, entered, impression, exited yields entered, impression, exited.
                io.reactivex.internal.operators.observable.ObservableFilter acceptedStates = new io.reactivex.internal.operators.observable.ObservableFilter<>(mappedStates, states -> ((ObservableCurrentAndPrevious) states).current != ImpressionEvent.exited || ((ObservableCurrentAndPrevious) states).previous == ImpressionEvent.entered || ((ObservableCurrentAndPrevious) states).previous == ImpressionEvent.impression);
                // Only the current state is kept, and the shared stream is cached in viewStreams
                // under globalLock's write lock.
                viewStream = rxutil.SharedObservableKt.toSharedObservable(new io.reactivex.internal.operators.observable.ObservableMap<>(acceptedStates, states -> ((ObservableCurrentAndPrevious) states).current));
                globalLock.withWriteLock(new StoreViewStream(this, view, viewStream));
            }

            // The tracker receives the state stream, the reportable states and the shared
            // controller.
            ImpressionTracker tracker = new ImpressionTracker(viewStream, event, states, controller,
                    contextProvider, trackingConfig);
            final class StoreImpression extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    viewStates.put(view, tracker);
                    return Unit.INSTANCE;
                }

                public StoreImpression() {
                    super(0);
                }
            }
            // Stored under sessionLock's write lock, so later calls for this view return this
            // tracker.
            sessionLock.withWriteLock(new StoreImpression());
            impression = tracker;
        }
        return impression;
    }

    /**
     * The `when` over ImpressionEvent that the accepted-states filter makes, as Kotlin compiles it:
     * exited (2) is the event that passes only after entered or impression.
     */
    public static final class WhenMappings {
        public static final int[] $SwitchMap$impression$ImpressionEvent;

        static {
            // Sized by the enum's value count so every ordinal is a valid index; ordinals left
            // unset stay 0, which falls to the default branch.
            int[] map = new int[ImpressionEvent.values().length];
            map[ImpressionEvent.entered.ordinal()] = 1;
            map[ImpressionEvent.exited.ordinal()] = 2;
            $SwitchMap$impression$ImpressionEvent = map;
        }

        private WhenMappings() {
        }
    }
}
