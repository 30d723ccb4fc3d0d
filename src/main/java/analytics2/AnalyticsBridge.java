/*
 * Adapts an analytics API onto a measurement service by posting one task per call to the service's
 * executor. Write-style methods only enqueue a task. Query methods enqueue a task together with a
 * ResultFuture, read the result back through that future using a per-method timeout value, and
 * substitute a fallback when nothing usable arrives. Some task classes appear in several methods,
 * told apart only by a trailing 0 or 1 and by whether they get a value or a future.
 */
package analytics2;

import android.os.Bundle;

import measurement.SetConditionalPropertyTask;
import measurement.LogEventTask;
import measurement.GetConditionalPropertiesTask;
import measurement.ServiceCallTask;
import measurement.ResetDataTask;
import measurement.GetStringTask;
import measurement.GetUserPropertiesTask;
import measurement.ResultFuture;
import measurement.GetMaxUserPropertiesTask;
import measurement.MeasurementService;

import measurementapi.AnalyticsApi;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

public final class AnalyticsBridge implements AnalyticsApi {
    public final MeasurementService service;

    public AnalyticsBridge(MeasurementService appMeasurementSdk) {
        service = appMeasurementSdk;
    }

    @Override
    public final void forwardEvent(String str, String str2, Bundle bundle) {
        // Unlike logEvent below, this calls the service directly and builds no task.
        service.logEvent(str, str2, bundle);
    }

    @Override
    public final void setUserId(String str) {
        MeasurementService svc = service;
        // Fails fast with NullPointerException before any task is built if the bridge was given a
        // null service. The same check opens every method that posts a task.
        Objects.requireNonNull(svc);
        ServiceCallTask task = new ServiceCallTask(svc, str, 0);
        svc.executor.execute(task);
    }

    @Override
    public final long getSessionId() {
        MeasurementService svc = service;
        Objects.requireNonNull(svc);
        ResultFuture future = new ResultFuture();
        ServiceCallTask task = new ServiceCallTask(svc, future, 1);
        svc.executor.execute(task);
        // A result that is missing or not a Long leaves result null, which triggers the fallback
        // below.
        Long result = ResultFuture.fromBundle(future.getBundle(500L), Long.class);
        if (result == null) {
            // The fallback id is nextLong from a Random seeded with nanoTime XOR wall-clock time,
            // plus the service counter after it is incremented. The sum may wrap silently on long
            // overflow.
            return new Random(System.nanoTime() ^ System.currentTimeMillis()).nextLong() + ++svc.idCounter;
        }
        return result.longValue();
    }

    @Override
    public final void logEvent(String str, String str2, Bundle bundle) {
        MeasurementService svc = service;
        Objects.requireNonNull(svc);
        LogEventTask logTask = new LogEventTask(svc, str, str2, bundle);
        svc.executor.execute(logTask);
    }

    @Override
    public final List<Bundle> getConditionalUserProperties(String str, String str2) {
        MeasurementService svc = service;
        Objects.requireNonNull(svc);
        ResultFuture future = new ResultFuture();
        GetConditionalPropertiesTask task = new GetConditionalPropertiesTask(svc, str, str2, future);
        svc.executor.execute(task);
        // This uses a longer timeout value (5000) than the string getters, and a null result
        // becomes an immutable empty list rather than null.
        List list = ResultFuture.fromBundle(future.getBundle(5000L), List.class);
        if (list == null) {
            list = Collections.emptyList();
        }
        return list;
    }

    @Override
    public final Map<String, Object> getUserProperties(String str, String str2, boolean z) {
        MeasurementService svc = service;
        Objects.requireNonNull(svc);
        ResultFuture future = new ResultFuture();
        GetUserPropertiesTask task = new GetUserPropertiesTask(svc, str, str2, z, future);
        svc.executor.execute(task);
        Bundle bundle = future.getBundle(5000L);
        // An absent or empty bundle yields an immutable empty map, not a new HashMap.
        if (bundle == null || bundle.size() == 0) {
            return Collections.emptyMap();
        }
        HashMap hashMap = new HashMap(bundle.size());
        for (String str3 : bundle.keySet()) {
            Object obj = bundle.get(str3);
            // Only Double, Long and String values are copied. A key holding any other type, for
            // example a Boolean or a nested Bundle, is dropped, so the map can hold fewer entries
            // than the bundle.
            if ((obj instanceof Double) || (obj instanceof Long) || (obj instanceof String)) {
                hashMap.put(str3, obj);
            }
        }
        return hashMap;
    }

    @Override
    public final String getAppInstanceId() {
        MeasurementService svc = service;
        Objects.requireNonNull(svc);
        ResultFuture future = new ResultFuture();
        // Uses the same task class as setConditionalUserProperty, but with a future and 1 instead
        // of a bundle and 0. Its timeout value of 50 is the smallest in this class.
        SetConditionalPropertyTask task = new SetConditionalPropertyTask(svc, future, 1);
        svc.executor.execute(task);
        return future.getString(50L);
    }

    @Override
    public final String getGmpAppId() {
        MeasurementService svc = service;
        Objects.requireNonNull(svc);
        ResultFuture future = new ResultFuture();
        GetStringTask task = new GetStringTask(svc, future, 1);
        svc.executor.execute(task);
        return future.getString(500L);
    }

    @Override
    public final void resetAnalyticsData(String str) {
        MeasurementService svc = service;
        Objects.requireNonNull(svc);
        ResetDataTask task = new ResetDataTask(svc, str, 0);
        svc.executor.execute(task);
    }

    @Override
    public final int getMaxUserProperties(String str) {
        MeasurementService svc = service;
        Objects.requireNonNull(svc);
        ResultFuture future = new ResultFuture();
        GetMaxUserPropertiesTask task = new GetMaxUserPropertiesTask(svc, str, future);
        svc.executor.execute(task);
        Integer result = ResultFuture.fromBundle(future.getBundle(10000L), Integer.class);
        if (result == null) {
            // The fallback limit is 25 when no Integer comes back within the 10000 timeout.
            return 25;
        }
        return result.intValue();
    }

    @Override
    public final String getCurrentScreenName() {
        MeasurementService svc = service;
        Objects.requireNonNull(svc);
        ResultFuture future = new ResultFuture();
        // The same task class as resetAnalyticsData, built here with a future and 1 instead of a
        // string and 0.
        ResetDataTask task = new ResetDataTask(svc, future, 1);
        svc.executor.execute(task);
        return future.getString(500L);
    }

    @Override
    public final void setConditionalUserProperty(Bundle bundle) {
        MeasurementService svc = service;
        Objects.requireNonNull(svc);
        SetConditionalPropertyTask task = new SetConditionalPropertyTask(svc, bundle, 0);
        svc.executor.execute(task);
    }

    @Override
    public final String getCurrentScreenClass() {
        MeasurementService svc = service;
        Objects.requireNonNull(svc);
        ResultFuture future = new ResultFuture();
        // Differs from getGmpAppId only in passing 0 instead of 1 to GetStringTask.
        GetStringTask task = new GetStringTask(svc, future, 0);
        svc.executor.execute(task);
        return future.getString(500L);
    }
}
