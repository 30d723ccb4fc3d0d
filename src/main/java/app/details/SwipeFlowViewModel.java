/*
 * Drives the search-party swipe flow. stateSubject steps through State from empty to swiping, and
 * currentSession holds the SwipeViewModel for whatever id SwipeRequest.pendingId currently
 * carries. The constructor takes the session id from its argument or else from the pending id, and
 * that id decides the first state: with an id it syncs that session, and without one it waits for
 * SwipeRequest's next new session and then moves to the share step. positionOf and
 * observePositionFor place a State before, at or after the current one, and advance moves on by
 * one state. A notification whose type has ordinal 4 marks the flow non-empty, runs onDispose once
 * and removes this observer from the NotificationCenter.
 */
package app.details;

import androidx.lifecycle.ViewModel;
import app.binding.AppUtils;
import app.binding.Optional;
import app.binding.WeakObservables;
import app.browse.SwipeRequest;
import app.deeplink.ProviderRowsBuilder;
import app.dispatch.CaseDispatcher;
import app.notification.NotificationCenter;
import app.onboarding.Mapper;
import core.disposables.CompositeDisposable;
import io.reactivex.Observable;
import com.jakewharton.rxrelay2.BehaviorRelay;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import scheduling.MainThreadSchedulers;

import java.lang.ref.WeakReference;

public final class SwipeFlowViewModel
extends ViewModel
implements NotificationCenter.Observer {
    /**
     * Holds the session sync (or the wait for a new session) and the pendingId binding; onCleared
     * disposes them.
     */
    public final CompositeDisposable disposables;
    /**
     * The SwipeViewModel for the current pending session id, empty until one arrives; activeSwipe
     * is this same relay.
     */
    public final BehaviorRelay<Optional<SwipeViewModel>> currentSession;
    public final BehaviorRelay<Integer> indexSubject;
    /**
     * How many overlays the search party screen has open over its list (none opens one yet, so it
     * stays 0): while it is 0 the list shows and the swipe deck's cards take their own touches.
     */
    public final BehaviorRelay<Integer> overlayCount;
    /**
     * True when no session id was known at construction; the notification handler sets it to
     * false.
     */
    public final BehaviorRelay<Boolean> isEmpty;
    /**
     * Whether the share step is still in progress: true until the link has been shared or the step
     * skipped (the invite button's style follows it).
     */
    public final io.reactivex.subjects.BehaviorSubject<Boolean> progressSubject = io.reactivex.subjects.BehaviorSubject.createDefault(true);
    /**
     * The current State. It starts at swiping when a session id is known and at empty otherwise.
     */
    public final BehaviorRelay<State> stateSubject;
    /**
     * The argument as given, kept even when the constructor falls back to the pending id.
     */
    public final String initialSessionId;
    /** The session id and the current session under the names the Search Party menu uses. */
    public final String sessionId;
    public final BehaviorRelay<Optional<SwipeViewModel>> activeSwipe;
    /**
     * Run once by onNotification and then cleared, so a second matching notification cannot run it
     * again.
     */
    public Function0<Unit> onDispose;

    public SwipeFlowViewModel(String sessionId) {
        this.initialSessionId = sessionId;
        this.sessionId = sessionId;
        this.disposables = new CompositeDisposable();
        this.currentSession = BehaviorRelay.createDefault(new Optional<>(null));
        this.activeSwipe = this.currentSession;
        boolean notEmpty = false;
        this.indexSubject = BehaviorRelay.createDefault(0);
        this.overlayCount = BehaviorRelay.createDefault(0);
        // True for a null or empty id. The pending id from SwipeRequest is then used instead, and
        // the id may still end up null.
        if (!Intrinsics.areEqual(sessionId == null ? null : Boolean.valueOf(sessionId.length() > 0), Boolean.TRUE)) {
            SwipeRequest module = SwipeRequest.instance;
            Optional pending = SwipeRequest.pendingId.getValue();
            if (pending == null) {
                sessionId = null;
            } else {
                sessionId = (String) pending.value;
            }
        }
        // The id found decides the start: with one the flow goes straight to swiping, and without
        // one it starts empty.
        this.stateSubject = BehaviorRelay.createDefault(sessionId == null ? State.empty : State.swiping);
        // notEmpty never changes, so this comes down to sessionId == null.
        this.isEmpty = BehaviorRelay.createDefault(sessionId == null ? true : notEmpty);
        // With an id, the session stream is subscribed only for its side effects. Without one,
        // SwipeRequest's next new session is observed on the main thread, and ShowShareSession
        // moves the state to onboardingShareSession.
        this.disposables.add(sessionId != null ? this.observeSessionIdStream(sessionId).subscribe() : WeakObservables.subscribeWeak(SwipeRequest.instance.observeNewSession().observeOn(MainThreadSchedulers.mainThread()), this, ShowShareSession.INSTANCE));
        SwipeRequest module = SwipeRequest.instance;
        // Each distinct non-empty pending id becomes a SwipeViewModel through
        // Mapper.TO_SWIPE_VIEW_MODEL and is delivered on the main thread into currentSession.
        this.disposables.add(AppUtils.bindOptionalTo(WeakObservables.unwrapOptional(SwipeRequest.pendingId.observeOn(MainThreadSchedulers.mainThread())).distinctUntilChanged().map(Mapper.TO_SWIPE_VIEW_MODEL), this.currentSession));
    }

    /**
     * Compares the one-character State values as strings, which orders them as the enum does.
     * Example: with swiping ("3") current, onboardingSetFilters ("2") gives past and swiping
     * itself gives current. With no state yet the answer is current.
     */
    public final Position positionOf(State state) {
        Position current = Position.current;
        State currentState = this.stateSubject.getValue();
        if (currentState == null) {
            return current;
        }
        String value = currentState.value;
        if (value.compareTo(state.value) < 0) {
            current = Position.future;
        } else if (value.compareTo(state.value) > 0) {
            current = Position.past;
        }
        return current;
    }

    /**
     * Moves to the state after the one given, not after the current one: onboardingSetFilters
     * ("2") leads to index 3, swiping. Advancing from swiping reaches index 4, which surfaces as
     * an IllegalStateException.
     */
    public final void advance(State state) {
        try {
            State next = State.values()[Integer.parseInt(state.value) + 1];
            this.stateSubject.accept(next);
            return;
        }
        catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException) {
            throw new IllegalStateException(arrayIndexOutOfBoundsException.toString());
        }
    }

    /**
     * Syncs the session by id through SwipeRequest, with true as the second argument, and maps the
     * result through a ProviderRowsBuilder made with the same id.
     */
    public final Observable<String> observeSessionIdStream(String string) {
        SwipeRequest module = SwipeRequest.instance;
        Observable sessionStream = module.syncSession(string, true);
        ProviderRowsBuilder builder = new ProviderRowsBuilder(module, string, 2);
        return new io.reactivex.internal.operators.observable.ObservableMap<>(sessionStream, builder);
    }

    @Override
    public void onCleared() {
        // Empties currentSession first, so session observers see it go before the subscriptions
        // feeding it are disposed.
        this.currentSession.accept(new Optional<>(null));
        this.disposables.dispose();
    }

    /** Joins a shared session: fetches it by id (observeSessionIdStream) and emits its id. */
    public final Observable<String> joinSession(String sessionId) {
        return observeSessionIdStream(sessionId);
    }

    public final Observable<SwipeViewModel> observeSwipe() {
        return WeakObservables.unwrapOptional(this.currentSession);
    }

    /** The flow's state (stateSubject), under the name the search party screen reads it by. */
    public final BehaviorRelay<State> getState() {
        return this.stateSubject;
    }

    /** Each session of the flow once it is the current one (observeSwipe). */
    public final Observable<SwipeViewModel> sessions() {
        return observeSwipe();
    }

    /**
     * distinctUntilChanged skips repeats of the same state, and CaseDispatcher maps each new state
     * against the given one.
     */
    public final Observable<Position> observePositionFor(State state) {
        return this.stateSubject.distinctUntilChanged().map(new CaseDispatcher(state, 7));
    }

    @Override
    public void onNotification(NotificationCenter.Notification notification) {
        // Only the type with ordinal 4 is handled; every other type is ignored.
        NotificationCenter.NotificationType type = notification.type;
        switch (type.ordinal()) {
            default: {
                break;
            }
            case 4: {
                // Marks the flow non-empty before the one-shot onDispose callback runs.
                this.isEmpty.accept(Boolean.FALSE);
                Function0<Unit> function0 = this.onDispose;
                if (function0 != null) {
                    function0.invoke();
                }
                this.onDispose = null;
                // unregister this observer from every observer group
                NotificationCenter center = NotificationCenter.Companion.getInstance();
                // Holds the center's lock for the whole walk, and each group's lock while removing
                // from that group.
                synchronized (center) {
                    for (NotificationCenter.ObserverGroup group : center.observerGroups.values()) {
                        synchronized (group) {
                            group.observers.remove(new WeakReference(this));
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Called with the view model first and the new session's value second; the value is ignored
     * and the flow moves to the share step.
     */
    public static final class ShowShareSession
    extends Lambda
    implements Function2 {
        public static final ShowShareSession INSTANCE = new ShowShareSession();

        public ShowShareSession() {
            super(2);
        }

        @Override
        public Object invoke(Object o, Object o1) {
            SwipeFlowViewModel swipeFlowViewModel = (SwipeFlowViewModel) o;
            swipeFlowViewModel.stateSubject.accept(State.onboardingShareSession);
            return Unit.INSTANCE;
        }
    }

    /**
     * Where a State lies relative to the current one, as positionOf returns it; the strings passed
     * in are not stored.
     */
    public enum Position {
        future("0"),
        current("1"),
        past("2");

        Position(String string2) {
        }
    }

    /**
     * The steps of the flow in order. Each value is its ordinal as a single digit, which both the
     * string comparison in positionOf and the parseInt in advance rely on.
     */
    public enum State {
        empty("0"),
        onboardingShareSession("1"),
        onboardingSetFilters("2"),
        swiping("3");

        public final String value;
        /** value under the name observePositionFor's comparison (CaseDispatcher case 7) reads it by. */
        public final String position;

        State(String value) {
            this.value = value;
            this.position = value;
        }
    }
}
