/*
 * RxJava Function whose apply does one of two jobs, chosen by kind, with first and second holding
 * that job's two inputs. Kind 0 turns the given observable into a filtered, flat-mapped retry
 * stream for a ServiceRequest and a RequestClient. Any other kind maps an ImpressionEvent to an
 * observable and schedules the delayed events for entered on the Android main thread.
 */
package app.network.body;

import persistence.ServiceCallbacks;

import kotlin.NoWhenBranchMatchedException;

import impression.ImpressionDuration;
import impression.ImpressionEvent;

import io.reactivex.functions.Function;

import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableJust;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class FlowTransformer implements Function {
    /**
     * 0 selects the request branch and every other value selects the impression branch, so first
     * and second must have that branch's types or the casts throw.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public FlowTransformer(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                ServiceRequest request = (ServiceRequest) this.first;
                RequestClient client = (RequestClient) this.second;
                Observable errors = (Observable) obj;
                // A new counter is made on each apply call, so every returned stream starts
                // counting from zero, and the counter is shared only with its ServiceCallbacks
                // filter.
                AtomicInteger attempts = new AtomicInteger();
                ServiceCallbacks retryCheck = new ServiceCallbacks(attempts, request);
                // With delayErrors false, the first error from any TokenExpiryRetry inner stream
                // ends the result; concurrency is unbounded.
                return new ObservableFilter<>(errors, retryCheck).flatMap(new TokenExpiryRetry<>(client, request), false, Integer.MAX_VALUE);
            }
            default: {
                ImpressionDuration minDuration = (ImpressionDuration) this.first;
                ImpressionDuration fullDuration = (ImpressionDuration) this.second;
                ImpressionEvent state = (ImpressionEvent) obj;
                Observable result;
                switch (state) {
                    case entered: {
                        // Emits "entered" after the minimum duration and "impression" after the full one.
                        Observable entered = new ObservableJust<>(ImpressionEvent.entered);
                        long minMillis = minDuration.toMillis();
                        // toMillis runs before the type check, so a duration that is not Millis
                        // reaches toMillis first and only then throws
                        // NoWhenBranchMatchedException.
                        if (!(minDuration instanceof ImpressionDuration.Millis)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        TimeUnit unit = TimeUnit.MILLISECONDS;
                        Observable delayedEntered = entered.delay(minMillis, unit, AndroidSchedulers.mainThread());
                        Observable impression = new ObservableJust<>(ImpressionEvent.impression);
                        long fullMillis = fullDuration.toMillis();
                        if (!(fullDuration instanceof ImpressionDuration.Millis)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        // The two delays run independently: with min 1000 and full 3000 ms,
                        // entered arrives after about 1 s and impression after about 3 s; if min
                        // exceeds full, impression comes first.
                        result = Observable.merge(delayedEntered, impression.delay(fullMillis, unit, AndroidSchedulers.mainThread()));
                        break;
                    }
                    default:
                        // Every state other than entered is re-emitted once, without delay.
                        result = new ObservableJust<>(state);
                        break;
                }
                return result;
            }
        }
    }
}
