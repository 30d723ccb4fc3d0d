package app.deeplink;

/**
 * ListType ordinal 9; calls openWatchNext with both flags false.
 */
public final class DisableAllAction extends de.h_2 implements ce.a_2<rd.n_2> {
    public static final DisableAllAction INSTANCE = new DisableAllAction();

    public DisableAllAction() {
        super(0);
    }

    @Override
    public final rd.n_2 invoke() {
        AppRouterExtensions.openWatchNext(AppRouter.instance, false, false);
        return rd.n_2.a;
    }
}
