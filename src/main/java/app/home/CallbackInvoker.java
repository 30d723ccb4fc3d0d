package app.home;

public final class CallbackInvoker extends de.h_2 implements ce.p_2 {

    /**
     * Holds no state, so one shared instance serves every card.
     */
    public static final CallbackInvoker instance = new CallbackInvoker();

    public CallbackInvoker() {
        super(2);
    }

    @Override
    public Object g(Object receiver, Object value) {
        MediaPlayCardView cardView = (MediaPlayCardView) receiver;
        rd.n_2 it = (rd.n_2) value;
        pe.f_2.h(cardView, "$this$subscribeWeak");
        pe.f_2.h(it, "it");
        // A card built without a click callback ignores taps.
        ce.a_2<rd.n_2> function0 = cardView.onButtonClick;
        if (function0 != null) {
            function0.invoke();
        }
        return rd.n_2.a;
    }
}
