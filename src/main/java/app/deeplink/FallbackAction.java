package app.deeplink;

/**
 * Used for a movie genre link whose slug matches no loaded genre; calls showFallback.
 */
public final class FallbackAction extends de.h_2 implements ce.a_2<rd.n_2> {
    public static final FallbackAction INSTANCE = new FallbackAction();

    public FallbackAction() {
        super(0);
    }

    @Override
    public final rd.n_2 invoke() {
        AppRouterExtensions.showFallback(AppRouter.instance, null, null, 1);
        return rd.n_2.a;
    }
}
