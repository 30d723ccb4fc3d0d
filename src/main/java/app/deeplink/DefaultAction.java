package app.deeplink;

/**
 * Used for a movie category segment with no dedicated branch; calls showFallback.
 */
public final class DefaultAction extends de.h_2 implements ce.a_2<rd.n_2> {
    public static final DefaultAction INSTANCE = new DefaultAction();

    public DefaultAction() {
        super(0);
    }

    @Override
    public final rd.n_2 invoke() {
        AppRouterExtensions.showFallback(AppRouter.instance, null, null, 1);
        return rd.n_2.a;
    }
}
