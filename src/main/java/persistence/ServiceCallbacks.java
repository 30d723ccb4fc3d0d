/*
 * Holds two untyped values that each method casts to its own types, so an instance matches only
 * one method. test is a retry predicate against a shared attempt counter, run starts a WebOS
 * source lookup through Realm, and b reports whether any events exist for a send context.
 * onScheduled finishes a TaskSource with either the scheduling error or the crash report.
 */
package persistence;

import android.database.sqlite.SQLiteDatabase;

import app.cast2.WebOsDiscoveryClient;
import app.cast2.RealmSourceLookup;
import app.cast2.WebOsSourceUpdater;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Action;
import io.reactivex.functions.Predicate;
import app.network.body.ServiceRequest;
import realmaccess.RealmProvider;
import realmutil.ContextFactory;
import kotlin.jvm.internal.Ref.ObjectRef;
import reporting.ReportSender;
import reports.CrashReportEntry;
import runtime.SendContext;
import serialization.ReportJsonTransform;
import cast.SsdpResponse;
import tasks.TaskSource;
import transport.ScheduleCallback;

import java.util.concurrent.atomic.AtomicInteger;

public final class ServiceCallbacks implements SQLiteEventStore.b_2, ScheduleCallback, Action, Predicate {
    public final Object retryCounter;
    public final Object request;

    public ServiceCallbacks(Object obj, Object obj2) {
        this.retryCounter = obj;
        this.request = obj2;
    }

    @Override
    public boolean test(Object obj) {
        try {
            AtomicInteger counter = (AtomicInteger) this.retryCounter;
            ServiceRequest networkRequest = (ServiceRequest) this.request;
            Throwable error = (Throwable) obj;
            Intrinsics.checkNotNullParameter(counter, "$retryCounter");
            Intrinsics.checkNotNullParameter(networkRequest, "$request");
            Intrinsics.checkNotNullParameter(error, "it");
            // getAndIncrement counts this attempt; with retry 2 the first two errors see 0 and 1
            // and are retried, and the third is rethrown.
            if (counter.getAndIncrement() < networkRequest.retry) {
                return true;
            }
            throw error;
        }
        catch (Throwable thrown) {
            // Rethrows the original throwable, checked or not, so the stream receives the real
            // error instead of a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void run() {
        WebOsDiscoveryClient disposableBinder = (WebOsDiscoveryClient) this.retryCounter;
        SsdpResponse service = (SsdpResponse) this.request;
        Intrinsics.checkNotNullParameter(disposableBinder, "this$0");
        Intrinsics.checkNotNullParameter(service, "$service");
        // The same ObjectRef instance goes to both the lookup and the updater.
        ObjectRef<String> sourceRef = new ObjectRef<>();
        ContextFactory.runAsync(RealmProvider.instance, new RealmSourceLookup(sourceRef, disposableBinder), new WebOsSourceUpdater(service, sourceRef));
    }

    @Override
    public Object b(Object obj) {
        SQLiteEventStore store = (SQLiteEventStore) this.retryCounter;
        SendContext sendContext = (SendContext) this.request;
        Long contextId = store.m((SQLiteDatabase) obj, sendContext);
        // With no context id the answer is false and no events query runs.
        if (contextId == null) {
            return Boolean.FALSE;
        }
        // LIMIT 1 stops at the first matching row; CURSOR_HAS_NEXT turns that into true, or false
        // when no row matched.
        return (Boolean) SQLiteEventStore.t(store.h().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}), AppCallbacks.CURSOR_HAS_NEXT);
    }

    @Override
    public void onScheduled(Exception exception) {
        TaskSource taskSource = (TaskSource) this.retryCounter;
        CrashReportEntry report = (CrashReportEntry) this.request;
        ReportJsonTransform transform = ReportSender.TRANSFORM;
        // A non-null exception takes precedence, and the report is set as the result only when
        // scheduling reported none.
        if (exception != null) {
            taskSource.setException(exception);
        } else {
            taskSource.setResult(report);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the original throwable pass the compiler as T, so the declared
        // return value is never produced and callers can write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
