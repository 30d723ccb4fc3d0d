/*
 * Reactive Streams subscriber type, redeclaring onSubscribe to receive the Subscription.
 */
package reactive;

import org.reactivestreams.Subscription;

public interface FlowableSubscriber<T> extends org.reactivestreams.Subscriber<T> {

    @Override
    void onSubscribe(Subscription s);
}
