/*
 * Tracks impression events for one screen element and hands parsed context data to the controller.
 * The constructor subscribes to the event stream with a consumer given a WeakReference to the
 * tracker and keeps the subscription in a CompositeDisposable that dispose clears. For each event
 * listed in states, trackEvent asks the weakly held provider for properties, turns them into JSON
 * with Gson and parses that with the adapter. The result goes to the controller together with the
 * session id. Parse failures are logged with the chain of provider class names and rethrown as a
 * plain Exception.
 */
package impression;

import androidx.annotation.NonNull;

import app.binding.DeferredTask;
import app.binding.Dispatcher;
import app.binding.WeakActionConsumer;
import app.cast2.SettingsConsumer;
import app.util.AppUtils;

import com.google.gson.Gson;
import com.brisavo.velocirabbit.ImpressionController;
import com.squareup.moshi.JsonDataException;

import core.logging.ErrorReporter;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class ImpressionTracker implements io.reactivex.disposables.Disposable, ImpressionTrackingSession {
    public final ImpressionController controller;
    /**
     * Only events in this list are reported; others still change the session id.
     */
    public final List<ImpressionEvent> states;
    public final ImpressionTrackerSessionOptions options;
    /**
     * Set at construction and redrawn by trackEvent; this is the id passed to the controller with
     * each tracked impression.
     */
    @NonNull()
    public String sessionId;
    /**
     * Null once disposed, and isDisposed treats null as disposed.
     */
    public io.reactivex.disposables.CompositeDisposable subscription;
    @NonNull()
    public final ContextDataType<? extends JsonSerializable> adapter;
    /**
     * Held weakly so the tracker does not keep the provider alive; once it is collected, events
     * are parsed from an empty JSON object and the stack list is empty.
     */
    public WeakReference<ImpressionContextProvider> contextProvider;

    @Override
    public boolean isDisposed() {
        io.reactivex.disposables.CompositeDisposable current = subscription;
        return current == null ? true : current.isDisposed();
    }

    public ImpressionTracker(
            @NonNull()
            io.reactivex.Observable<ImpressionEvent> event,
            @NonNull()
            final ContextDataType<? extends JsonSerializable> adapter,
            @NonNull()
            final List<? extends ImpressionEvent> states,
            @NonNull()
            final ImpressionController controller,
            @NonNull()
            final ImpressionContextProvider contextProvider,

            @NonNull()
            final ImpressionTrackerSessionOptions options
    ) {


        // Only states and controller are checked explicitly.
        Intrinsics.checkNotNullParameter(states, "states");
        Intrinsics.checkNotNullParameter(controller, "controller");

        this.adapter = adapter;
        this.states = (List<ImpressionEvent>) states;
        this.controller = controller;
        this.options = options;

        this.contextProvider = new WeakReference<>(contextProvider);
        // A session id exists from construction, before any entered event arrives.
        this.sessionId = java.util.UUID.randomUUID().toString();

        io.reactivex.disposables.CompositeDisposable store = new io.reactivex.disposables.CompositeDisposable();
        WeakReference weakSelf = new WeakReference(this);

        // With exitOnDispose, DeferredTask becomes the stream's dispose action, so it runs when
        // the subscription is disposed; the subscribe action does nothing.
        if (options.exitOnDispose) {
            DeferredTask onDispose = new DeferredTask(weakSelf, this);
            io.reactivex.functions.Consumer onSubscribe = io.reactivex.internal.functions.Functions.emptyConsumer();
            event = new io.reactivex.internal.operators.observable.ObservableDoOnLifecycle<>(event, onSubscribe, onDispose);
        }

        WeakActionConsumer onNext = new WeakActionConsumer(weakSelf, 16);
        // The returned Disposable goes into the composite, so disposing the tracker cancels the
        // stream and, with exitOnDispose, fires the dispose action.
        store.add(event.subscribe(onNext, SettingsConsumer.ON_ERROR, Dispatcher.SELECTOR_24, io.reactivex.internal.functions.Functions.emptyConsumer()));
        io.reactivex.disposables.CompositeDisposable previous = this.subscription;
        if (previous != null) {
            previous.dispose();
        }

        this.subscription = store;
    }

    /**
     * Builds the provider chain as simple class names, this provider first and then each ancestor
     * reached through getParentImpressionContextProvider. A provider with parent P and grandparent
     * G yields [Self, P, G]. The walk stops at a null parent reference or a collected parent.
     */
    @NonNull()
    public final List<String> contextNames(ImpressionContextProvider provider) {
        List current = AppUtils.singletonListOf(provider.getClass().getSimpleName());
        WeakReference<ImpressionContextProvider> parentRef;
        List<String> where;
        if ((parentRef = provider.getParentImpressionContextProvider()) != null) {
            ImpressionContextProvider parent;
            if ((parent = parentRef.get()) != null) {
                where = this.contextNames(parent);
                return CollectionsKt.plus((Collection)current, (Iterable)(where == null ? CollectionsKt.emptyList() : where));
            }
        }

        where = null;
        return CollectionsKt.plus((Collection)current, (Iterable)(where == null ? CollectionsKt.emptyList() : where));
    }

    /**
     * Throws when the parsed data is null or the JSON does not fit the data class; such a throw
     * also skips the exited redraw at the end.
     */
    public final void trackEvent(@NonNull() ImpressionEvent event) throws Exception {


        // a new session id is drawn on entering, and again after exiting
        if (event == ImpressionEvent.entered) {
            // Drawn before tracking, so the entered event itself carries the new id.
            this.sessionId = java.util.UUID.randomUUID().toString();
        }

        if (this.states.contains(event)) {
            ImpressionContextProvider currentContext = this.contextProvider.get();
            Map properties;
            if (currentContext == null) {
                properties = null;
            } else {
                // The provider receives the event and the adapter's class; a null result is
                // treated as an empty map.
                properties = currentContext.getContextProperties(event, this.adapter.getClazz());
            }

            if (properties == null) {
                properties = MapsKt.emptyMap();
            }

            // Gson writes the property map as a JSON string that the Moshi adapter then parses, so
            // the property names and value shapes must fit the data class; an empty map gives {}.
            Gson gson = new Gson();
            String contextString = gson.toJson(properties);
            List<String> names;
            try {
                ContextDataType<? extends JsonSerializable> dataType = this.adapter;
                Intrinsics.checkNotNullExpressionValue(contextString, "contextString");
                // fromContextData reports and rethrows JsonDataException, so a mismatch is
                // reported there and logged again in the catch below.
                JsonSerializable contextData = dataType.fromContextData(contextString);
                // A null result is logged with the provider chain and turned into an Exception,
                // which the JsonDataException handler below does not catch.
                if (contextData == null) {
                    currentContext = this.contextProvider.get();
                    if (currentContext == null) {
                        names = null;
                    } else {
                        names = this.contextNames(currentContext);
                    }

                    if (names == null) {
                        names = CollectionsKt.emptyList();
                    }

                    // Joins names one per line, each prefixed with two tabs; a limit of -1 means
                    // no truncation, so the "..." marker never appears.
                    String contextNames =
                            CollectionsKt.joinToString(
                              names,
                              "\n",
                              "",
                              "",
                              -1,
                              "...",
                                StackLineIndenter.instance);
                    ErrorReporter.LoggerCompanion logger = ErrorReporter.instance;
                    String report = "Impression Event lost due to failing data conversion.\n                        |   Event: "
                            + this.adapter.getClazz()
                            + "\n                        |   Stack:\n                        |   "
                            + contextNames;
                    // trimMargin strips leading whitespace and the '|' prefix from each line, so
                    // the source indentation does not reach the log.
                    logger.log(StringsKt.trimMargin(report, "|"));
                    throw new Exception("Missing data for impression event - " + this.adapter.getClazz());
                }

                ImpressionController controller = this.controller;
                controller.trackImpression(contextData, event, this.sessionId);
            } catch (JsonDataException error) {
                currentContext = this.contextProvider.get();
                if (currentContext == null) {
                    names = null;
                } else {
                    names = this.contextNames(currentContext);
                }

                if (names == null) {
                    names = CollectionsKt.emptyList();
                }

                String errors =
                  CollectionsKt.joinToString(names,
                    "\n",
                    "",
                    "",
                    -1,
                    "...",
                    ErrorLineIndenter.instance
                  );
                ErrorReporter.LoggerCompanion logger = ErrorReporter.instance;
                StringBuilder builder = new StringBuilder()
                        .append(
                          "Impression Event lost due to missing data.\n                    |   Event: "
                        )
                        .append(this.adapter.getClazz())
                        .append("\n                    |   Error: ");
                // Falls back to "n/a" when the exception carries no message.
                String localizedMessage = error.getLocalizedMessage();
                if (localizedMessage == null) {
                    localizedMessage = "n/a";
                }

                String message = StringsKt.trimMargin(
                        builder.append(localizedMessage)
                        .append(
                          "\n                    |   Stack:\n                    |   ")
                        .append(errors)
                        .toString(),
                        "|"
                );

                logger.log(message);
                // The JsonDataException is not attached as the cause; only its message survives,
                // in the log.
                throw new Exception(
                        "Missing data for impression event - " + adapter.getClazz()
                  );
            }
        }
        // Redrawn after tracking, so the exited event keeps the visit's id and the next event
        // starts a new one; not reached when tracking threw.
        if (event == ImpressionEvent.exited) {
            this.sessionId = java.util.UUID.randomUUID().toString();
        }

    }

    public ImpressionEvent lastState;

    /**
     * Disposes the composite and drops it; isDisposed then returns true, and a second call finds
     * null and does nothing.
     */
    @Override
    public void dispose() {
        io.reactivex.disposables.CompositeDisposable current = subscription;
        if (current != null) {
            current.dispose();
        }
        subscription = (io.reactivex.disposables.CompositeDisposable) null;
    }

    /**
     * Adds a two-tab prefix to each provider name in the lost-data log; a null element fails the
     * not-null check.
     */
    public static final class StackLineIndenter extends Lambda implements Function1 {

        public final static StackLineIndenter instance = new StackLineIndenter();

        @Override
        public Object invoke(Object o) {
            String it = (String) o;
            Intrinsics.checkNotNullParameter(it, "it");
            return "\t\t" + it;
        }

        public StackLineIndenter() {
            super(1);
        }
    }

    /**
     * Adds the same two-tab prefix to the stack lines in the missing-data log.
     */
    public static final class ErrorLineIndenter extends Lambda implements Function1 {

        public final static ErrorLineIndenter instance = new ErrorLineIndenter();

        @NonNull()
        @Override
        public Object invoke(Object o) {
            String it = (String) o;
            Intrinsics.checkNotNullParameter(it, "it");
            return "\t\t" + it;
        }
        public ErrorLineIndenter() {
            super(1);
        }
    }
}
