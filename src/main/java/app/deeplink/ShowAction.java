package app.deeplink;

/**
 * Ends TV category links that have missing or unresolvable data; calls showDefault.
 */
public final class ShowAction extends de.h_2 implements ce.a_2<rd.n_2> {
    public static final ShowAction INSTANCE = new ShowAction();

    public ShowAction() {
        super(0);
    }

    @Override
    public final rd.n_2 invoke() {
        AppRouterExtensions.showDefault(AppRouter.instance, null, null, 1);
        return rd.n_2.a;
    }
}
