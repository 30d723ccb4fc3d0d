/*
 * Bundles many small callbacks into one class: the kind fixed at construction picks which
 * behaviour the switch-based methods (b, c, test(Object), run) carry out, and the shared static
 * instances are meant to be passed wherever a filter, action, parser or listener is needed. With
 * RxJava, test(Object) acts as a stream filter and run as a completion or side-effect action. c
 * reads one thread object from Crashlytics report JSON, b turns a database cursor into a Boolean,
 * and getInstallerName classifies the device form factor. The only state is the final kind, so one
 * instance can be shared across streams and threads.
 */
package app.binding;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.util.JsonReader;

import app.actions.ActionResultHandler;
import app.actions.MediaActions;
import app.browse.AccountManager;
import app.browse.PreferencesApi;
import app.browse.PushNotifications;
import cast.Outcome;
import app.core.RGKit;
import deeplink.Router;
import deeplink.RouterActions;
import impression.ImpressionEvent;
import impression.ImpressionTracker2;
import impression.ObservableCurrentAndPrevious;
import app.auth.login.LoginFragment;
import app.model.OneTimePrompt;
import app.onboarding.share.OnboardingFiltersView;
import app.onboarding.share.OnboardingLayout;
import tooltip.Configurable;
import tooltip.TooltipBuilder;
import app.ui.RokuRemoteFragment;
import app.ui.ShowTrackingEpisodeSelectorFragment;
import app.ui.SwipeFilterFragment;
import app.ui.WatchNextFragment;

import java.io.IOException;
import java.util.Objects;

/**
 * The interfaces are unrelated, so a caller uses only the method that matches the interface it
 * expects; the other methods are simply not called for that instance.
 */
public final class Dispatcher implements io.reactivex.functions.Predicate, io.reactivex.functions.Action, Configurable, io.reactivex.functions.BiPredicate, persistence.SQLiteEventStore.b_2, transport.ScheduleCallback, platforminfo.LibraryVersions.Extractor, listeners.Subscribable.Subscriber, com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform.ObjectParser {
    /**
     * Kind 0, the filter used by WeakObservables.unwrapOptional: test passes an Optional only when
     * it holds a non-null value.
     */
    public static final Dispatcher UNWRAP_OPTIONAL = new Dispatcher(0);
    /**
     * No shared instance is declared for kind 2, so the kind-2 branch of b is reached only through
     * the public constructor.
     */
    public static final Dispatcher SELECTOR_1 = new Dispatcher(1);
    public static final Dispatcher SELECTOR_3 = new Dispatcher(3);
    public static final Dispatcher SELECTOR_4 = new Dispatcher(4);
    public static final Dispatcher SELECTOR_5 = new Dispatcher(5);
    public static final Dispatcher SELECTOR_6 = new Dispatcher(6);
    public static final Dispatcher SELECTOR_7 = new Dispatcher(7);
    public static final Dispatcher SELECTOR_8 = new Dispatcher(8);
    public static final Dispatcher SELECTOR_9 = new Dispatcher(9);
    public static final Dispatcher SELECTOR_10 = new Dispatcher(10);
    public static final Dispatcher SELECTOR_11 = new Dispatcher(11);
    public static final Dispatcher SELECTOR_12 = new Dispatcher(12);
    public static final Dispatcher SELECTOR_13 = new Dispatcher(13);
    public static final Dispatcher SELECTOR_14 = new Dispatcher(14);
    public static final Dispatcher SELECTOR_15 = new Dispatcher(15);
    public static final Dispatcher SELECTOR_16 = new Dispatcher(16);
    public static final Dispatcher SELECTOR_17 = new Dispatcher(17);
    public static final Dispatcher SELECTOR_18 = new Dispatcher(18);
    public static final Dispatcher SELECTOR_19 = new Dispatcher(19);
    public static final Dispatcher SELECTOR_20 = new Dispatcher(20);
    public static final Dispatcher SELECTOR_21 = new Dispatcher(21);
    public static final Dispatcher SELECTOR_22 = new Dispatcher(22);
    public static final Dispatcher SELECTOR_23 = new Dispatcher(23);
    public static final Dispatcher SELECTOR_24 = new Dispatcher(24);

    // Selects which of the shared callbacks this instance performs.
    public final int kind;

    /**
     * The kind is not range-checked; a number with no matching case runs each method's default
     * branch.
     */
    public Dispatcher(int i) {
        this.kind = i;
    }

    /**
     * Ignores both the kind and the builder: the addServices prompt is marked as presented before
     * it is removed from the router's menu items.
     */
    @Override
    public void configure(TooltipBuilder tooltipBuilder) {
        OneTimePrompt oneTimePrompt = OneTimePrompt.addServices;
        oneTimePrompt.setPresented(true);
        RouterActions.removeMenuItems(Router.instance, kotlin.collections.CollectionsKt.listOf(oneTimePrompt));
    }

    /**
     * Kind 2 treats obj as the cause of a failed lock wait and always throws SyncException. Every
     * other kind treats obj as a Cursor and reports whether the query returned rows.
     */
    @Override
    public Object b(Object obj) {
        switch (this.kind) {
            case 2: {
                transport.PayloadEncoding encoding = persistence.SQLiteEventStore.A;
                throw new synchronization.SyncException("Timed out while trying to acquire the lock.", (Throwable) obj);
            }
            default: {
                Cursor cursor = (Cursor) obj;
                transport.PayloadEncoding encoding = persistence.SQLiteEventStore.A;
                // The cursor is neither moved nor closed here. A cursor with 0 rows gives FALSE;
                // one with 3 rows gives TRUE.
                return cursor.getCount() > 0 ? Boolean.TRUE : Boolean.FALSE;
            }
        }
    }

    /**
     * Kind 6 hands the reader to CrashlyticsReportJsonTransform.b; every other kind parses one
     * execution thread with a name, an importance and a frames list.
     */
    @Override
    public Object c(JsonReader jsonReader) throws IOException {
        switch (this.kind) {
            case 6: 
                return com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform.b(jsonReader);
            default: 
                com.google.firebase.encoders.DataEncoder dataEncoder = com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform.CRASHLYTICS_REPORT_JSON_ENCODER;
                // The reader must be positioned at the start of an object, or beginObject throws
                // IllegalStateException.
                jsonReader.beginObject();
                String str = null;
                Integer num = null;
                com.google.firebase.crashlytics.internal.model.ImmutableList frames = null;
                // Keys may come in any order. Unknown keys are skipped so that extra fields do not
                // break parsing, and a repeated key keeps its last value.
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    switch (nextName) {
                        case "frames":
                            frames = com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform.parseArray(jsonReader, q3.b_2.z);
                            continue;
                        case "name":
                            str = jsonReader.nextString();
                            Objects.requireNonNull(str, "Null name");
                            continue;
                        case "importance":
                            // A non-integer importance makes nextInt throw NumberFormatException,
                            // which ends the parse.
                            num = jsonReader.nextInt();
                            continue;
                        default:
                            jsonReader.skipValue();
                            continue;
                    }
                }
                // Consumes the closing brace so that the caller's reader continues at the value
                // after this object.
                jsonReader.endObject();
                // str2 stays empty only when name, importance and frames were all read; any absent
                // field makes it non-empty. For example, an object with only "name" is rejected
                // with an IllegalStateException that lists what str2 holds.
                String str2 = "";
                if (str == null) {
                    str2 = str2 + " name";
                }
                if (num == null) {
                    str2 = j.f_2.a(str2, " importance");
                }
                if (frames == null) {
                    str2 = j.f_2.a(str2, " frames");
                }
                if (str2.isEmpty()) {
                    // The fourth constructor argument is passed as null; only the three parsed
                    // fields are set.
                    return new com.google.firebase.crashlytics.internal.model.AutoValue_CrashlyticsReport_Session_Event_Application_Execution_Thread(str, num, frames, null);
                }
                throw new IllegalStateException(j.f_2.a("Missing required properties:", str2));
        }
    }

    /**
     * Each kind is a different stream filter. Kotlin null checks make a null element throw instead
     * of returning false.
     */
    @Override
    public boolean test(Object obj) {
        boolean z = false;
        switch (this.kind) {
            // Kind 0: Optional(null) is rejected and Optional(x) passes.
            case 0: 
                Optional optional = (Optional) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(optional, "it");
                return optional.value != null;
            case 9: 
                Boolean bool = (Boolean) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bool, "it");
                return bool.booleanValue();
            case 10: 
                int i = SwipeFilterFragment.DEFAULT_VALUE;
                Boolean bool2 = (Boolean) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bool2, "it");
                return bool2.booleanValue();
            case 11: 
                Long l = (Long) obj;
                int i2 = RokuRemoteFragment.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(l, "cur");
                // Values of 10 or more pass; below 10, only even values pass. For example, 3 is
                // rejected, while 4 and 11 pass. Below 10 the parity test runs on the int cast, so
                // -3 (remainder -1) is rejected.
                return l.longValue() >= 10 || ((int) l.longValue()) % 2 == 0;
            case 12: 
                Boolean bool3 = (Boolean) obj;
                int i3 = ShowTrackingEpisodeSelectorFragment.defaultIndex;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bool3, "it");
                return bool3.booleanValue();
            case 13: 
                int i4 = WatchNextFragment.initialIndex;
                Integer num = (Integer) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(num, "it");
                // Kind 13 passes non-negative integers, so -1 is filtered out and 0 passes.
                return num.intValue() >= 0;
            case 14: 
                int i5 = LoginFragment.DEFAULT_VALUE;
                Boolean bool4 = (Boolean) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bool4, "it");
                return bool4.booleanValue();
            case 16: 
                kotlin.Triple triple = (kotlin.Triple) obj;
                int i6 = OnboardingFiltersView.ZERO2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(triple, "it");
                // Kind 16 compares the triple's third element by identity with the onboarding view
                // state; the first two elements are ignored.
                if (triple.getThird() == OnboardingLayout.ViewState.onboarding) {
                    z = true;
                }
                return z;
            case 18: 
                Outcome outcome = (Outcome) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outcome, "it");
                // Kind 18: Success passes, PairingRequired is rejected, and any other Outcome
                // subtype throws NoWhenBranchMatchedException.
                if (outcome instanceof Outcome.Success) {
                    z = true;
                } else if (!(outcome instanceof Outcome.PairingRequired)) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                return z;
            case 19: 
                kotlin.Pair pair = (kotlin.Pair) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pair, "it");
                Object obj2 = pair.getFirst();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj2, "it.first");
                // Kind 19 passes when either Boolean in the pair is true. For example, (false,
                // false) is rejected and (false, true) passes; a null element throws at the
                // expression check.
                if (!((Boolean) obj2).booleanValue()) {
                    Object obj3 = pair.getSecond();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj3, "it.second");
                    if (!((Boolean) obj3).booleanValue()) {
                        return z;
                    }
                }
                return true;
            case 22: 
                // Kind 22 mirrors kind 0 for the impression module's own Optional type.
                impression.Optional impressionValue = (impression.Optional) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(impressionValue, "it");
                return impressionValue.value != null;
            default: 
                // Covers every kind not listed above. An event passes unless its current value
                // maps to 2 in the switch map and its previous value is neither entered nor
                // impression. A null current maps to -1, so it passes.
                ObservableCurrentAndPrevious observableCurrentAndPrevious = (ObservableCurrentAndPrevious) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(observableCurrentAndPrevious, "currentPrevious");
                ImpressionEvent current = (ImpressionEvent) observableCurrentAndPrevious.current;
                ImpressionEvent previous = (ImpressionEvent) observableCurrentAndPrevious.previous;
                return (current == null ? -1 : ImpressionTracker2.WhenMappings.$SwitchMap$impression$ImpressionEvent[current.ordinal()]) != 2 || previous == ImpressionEvent.entered || previous == ImpressionEvent.impression;
        }
    }

    /**
     * Ignores kind. Checks run in a fixed order and the first match wins: tv, watch, auto, then
     * embedded, otherwise an empty string. The automotive check runs only from API 23 and the
     * embedded check only from API 26, so older devices never return "auto" or "embedded".
     */
    @Override
    public String getInstallerName(Object obj) {
        Context context = (Context) obj;
        int i = Build.VERSION.SDK_INT;
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : i >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : i >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
    }

    /**
     * Ignores kind. Returns true when both Optionals hold equal values under Optional.equals, so
     * two empty Optionals count as equal.
     */
    @Override
    public boolean test(Object obj, Object obj2) {
        Optional optional = (Optional) obj;
        Optional optional2 = (Optional) obj2;
        PushNotifications pushNotifications = PushNotifications.INSTANCE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(optional, "t1");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(optional2, "t2");
        return kotlin.jvm.internal.Intrinsics.areEqual(optional, optional2);
    }

    /**
     * Ignores the exception and does nothing.
     */
    @Override
    public void onScheduled(Exception exc) {
    }

    /**
     * Each kind runs a different side effect; an unlisted kind only logs a debug line.
     */
    @Override
    public void run() {
        switch (this.kind) {
            case 8: {
                AccountManager accountManager = AccountManager.INSTANCE;
                com.jakewharton.rxrelay2.BehaviorRelay subject = AccountManager.subject;
                io.reactivex.functions.Predicate<Boolean> mapper = Boolean::booleanValue;
                Objects.requireNonNull(subject);
                // Kind 8 waits for the first true value on AccountManager.subject and passes it
                // once to appleSettingSaver; take(1) then ends the subscription. A BehaviorRelay
                // replays its latest value, so an already-true subject fires at once.
                io.reactivex.disposables.Disposable disposable = new io.reactivex.internal.operators.observable.ObservableFilter<>(subject, mapper).take(1L).subscribe(ActionResultHandler.appleSettingSaver, Callbacks.ON_ERROR, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
                // Storing the disposable in MediaActions.disposables lets it be disposed together
                // with that group before the first true value arrives.
                MediaActions.disposables.add(disposable);
                return;
            }
            case 17: 
                // Kind 17 marks RGKit initialized and then drops its state flow reference.
                RGKit.initialized = true;
                RGKit.stateFlow = null;
                return;
            case 21: {
                PushNotifications pushNotifications = PushNotifications.INSTANCE;
                // Kind 21 asks PreferencesApi to fetch preferences with the flag false.
                PreferencesApi.instance.fetchPreferences(false);
                return;
            }
            default: 
                timber.log.Timber.Forest.d("ImpressionTrackerSession completed");
                return;
        }
    }

    /**
     * The provider is ignored.
     */
    @Override
    public void subscribe(listeners.Provider provider) {
        int value = a7.v_2.c;
    }
}
