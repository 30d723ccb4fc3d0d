/*
 * Turns a click signal into a call on the card view it is invoked with: the single shared instance
 * runs that card's optional onButtonClick callback, then returns Unit.
 */
package app.home;

public final class CallbackInvoker extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public static final CallbackInvoker instance = new CallbackInvoker();

    public CallbackInvoker() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object value) {
        MediaPlayCardView cardView = (MediaPlayCardView) receiver;
        kotlin.Unit it = (kotlin.Unit) value;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cardView, "$this$subscribeWeak");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        // onButtonClick is null when the card was built without a click callback, and the signal
        // is then ignored.
        kotlin.jvm.functions.Function0<kotlin.Unit> function0 = cardView.onButtonClick;
        if (function0 != null) {
            function0.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }
}
