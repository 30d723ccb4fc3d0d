package app.deeplink;

/**
 * Used for a TV category segment with no dedicated branch; calls showDefault, not showFallback.
 */
public final class ShowFallbackAction extends de.h_2 implements ce.a_2<rd.n_2> {
    public static final ShowFallbackAction INSTANCE = new ShowFallbackAction();

    public ShowFallbackAction() {
        super(0);
    }

    @Override
    public final rd.n_2 invoke() {
        AppRouterExtensions.showDefault(AppRouter.instance, null, null, 1);
        return rd.n_2.a;
    }
}
