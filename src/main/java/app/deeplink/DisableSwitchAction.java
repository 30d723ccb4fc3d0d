package app.deeplink;

/**
 * ListType ordinal 7; calls openWatchNext with false, true, the only action using that
 * combination.
 */
public final class DisableSwitchAction extends de.h_2 implements ce.a_2<rd.n_2> {
    public static final DisableSwitchAction INSTANCE = new DisableSwitchAction();

    public DisableSwitchAction() {
        super(0);
    }

    @Override
    public final rd.n_2 invoke() {
        AppRouterExtensions.openWatchNext(AppRouter.instance, false, true);
        return rd.n_2.a;
    }
}
