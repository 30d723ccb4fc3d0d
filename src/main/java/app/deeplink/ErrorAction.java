package app.deeplink;

/**
 * Used for a movie category link with missing or unresolvable data; calls showFallback.
 */
public final class ErrorAction extends de.h_2 implements ce.a_2<rd.n_2> {
    public static final ErrorAction INSTANCE = new ErrorAction();

    public ErrorAction() {
        super(0);
    }

    @Override
    public final rd.n_2 invoke() {
        AppRouterExtensions.showFallback(AppRouter.instance, null, null, 1);
        return rd.n_2.a;
    }
}
