/*
 * Zero-argument action that requests swipe sessions and handles each emission on the Android main
 * thread. The subscription is added to SwipeRequest's shared composite, whose owner can cancel it
 * together with other requests.
 */
package app.deeplink;

import app.binding.EventConsumer;
import app.browse.SwipeRequest;
import app.content.SwipeSession;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SubscribeDisposableAction extends Lambda implements Function0 {
    public final SwipeSession $disposable;

    public SubscribeDisposableAction(SwipeSession swipeSession, boolean flag) {
        super(0);
        this.$disposable = swipeSession;
    }

    @Override
    public Object invoke() {
        SwipeSession swipeSession = this.$disposable;
        if (swipeSession != null) {
            swipeSession.getPKey();
        }
        // Each item goes to EventConsumer.CASE_5 on the main thread. ON_ERROR_MISSING sends an
        // error to RxJavaPlugins' global handler, and the completion and subscription hooks do
        // nothing.
        Disposable subscription = SwipeRequest.Companion.requestSwipeSessions().observeOn(AndroidSchedulers.mainThread()).subscribe(EventConsumer.CASE_5, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        CompositeDisposable compositeDisposable = SwipeRequest.compositeDisposable;
        // The subscription lives until the shared composite is cleared or disposed; this action
        // keeps no handle of its own.
        compositeDisposable.add(subscription);
        return Unit.INSTANCE;
    }
}
