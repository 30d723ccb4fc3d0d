package app.browse;

import app.catalog.SingleVariant;
import app.network.body.RequestClient;

public final class SwipeSessionSubscription implements jc.i_2 {
    public final boolean flag;

    public final String sessionId;

    public final SwipeRequest owner;

    public SwipeSessionSubscription(SwipeRequest swipeRequest, String str, boolean z10) {
        this.owner = swipeRequest;
        this.sessionId = str;
        this.flag = z10;
    }

    /**
     * Runs once per subscriber. It requests "social/swipe-with-friends/<sessionId>" and hands both
     * the success and error results to this observer. The resulting subscription joins
     * SwipeRequest's shared compositeDisposable, so it is disposed together with the others.
     */
    @Override
    public final void d(jc.h_2 disposableObserver) {
        SwipeRequest swipeRequest = owner;
        String str = sessionId;
        boolean z10 = flag;
        pe.f_2.h(swipeRequest, "this$0");
        pe.f_2.h(str, "$sessionId");
        pe.f_2.h(disposableObserver, "observer");
        mc.b_2 subscription = RequestClient.Companion.requestRaw$default(swipeRequest, ApiClient2.DefaultImpls.buildUrl$default(swipeRequest, pe.f_2.u("social/swipe-with-friends/", str), null, null, null, SingleVariant.v3, 14, null), null, null, null, null, 0, new SwipeSessionResponseHandler(disposableObserver, str, z10), new ErrorForward(disposableObserver), null, 318, null).J();
        mc.a_2 compositeDisposable = SwipeRequest.compositeDisposable;
        pe.f_2.i(compositeDisposable, "compositeDisposable");
        compositeDisposable.a(subscription);
    }
}
