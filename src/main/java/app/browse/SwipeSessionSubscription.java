/*
 * Starts the network request for one swipe-with-friends session when an RxJava observer
 * subscribes, and tracks that request in SwipeRequest's shared disposables. Each subscription
 * issues a fresh request. The response goes to SwipeSessionResponseHandler with the emitter, the
 * session id and the flag, and errors go to ErrorForward with the same emitter.
 */
package app.browse;

import app.catalog.SingleVariant;
import app.network.body.RequestClient;

public final class SwipeSessionSubscription implements io.reactivex.ObservableOnSubscribe {
    public final boolean flag;

    public final String sessionId;

    public final SwipeRequest owner;

    public SwipeSessionSubscription(SwipeRequest swipeRequest, String str, boolean z10) {
        this.owner = swipeRequest;
        this.sessionId = str;
        this.flag = z10;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter disposableObserver) {
        SwipeRequest swipeRequest = owner;
        String str = sessionId;
        boolean z10 = flag;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(swipeRequest, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "$sessionId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(disposableObserver, "observer");
        // For session id "s1" the path is social/swipe-with-friends/s1 on the v3 variant. Mask 318
        // keeps the URL, success handler and error handler as supplied and defaults the rest, and
        // subscribe() here starts the request at once.
        io.reactivex.disposables.Disposable subscription = RequestClient.Companion.requestRaw$default(swipeRequest, ApiClient2.DefaultImpls.buildUrl$default(swipeRequest, kotlin.jvm.internal.Intrinsics.stringPlus("social/swipe-with-friends/", str), null, null, null, SingleVariant.v3, 14, null), null, null, null, null, 0, new SwipeSessionResponseHandler(disposableObserver, str, z10), new ErrorForward(disposableObserver), null, 318, null).subscribe();
        io.reactivex.disposables.CompositeDisposable compositeDisposable = SwipeRequest.compositeDisposable;
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(compositeDisposable, "compositeDisposable");
        // Adding the subscription to the shared CompositeDisposable lets it be disposed along with
        // SwipeRequest's other requests; if that composite was already disposed, RxJava disposes
        // the new subscription immediately.
        compositeDisposable.add(subscription);
    }
}
