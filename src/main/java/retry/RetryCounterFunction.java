package retry;

import impression.NetworkSessionRequest;

import io.reactivex.functions.Predicate;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Lets a failed request's errors through while it still has retries left (the retryWhen handler
 * of CaseDispatcher's default case, which builds it with kind 6). The counter is shared by all
 * errors of one errors stream; once request.retry errors have passed, the next one ends the
 * stream, and with it the retries.
 */
public final class RetryCounterFunction implements Predicate<Object> {
    public final AtomicInteger attempts;
    public final NetworkSessionRequest request;
    public final int kind;

    public RetryCounterFunction(AtomicInteger attempts, NetworkSessionRequest request, int kind) {
        this.attempts = attempts;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public final boolean test(Object error) {
        return this.attempts.getAndIncrement() < this.request.retry;
    }
}
