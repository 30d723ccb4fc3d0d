package app.deeplink;

/**
 * Used when a genre link matches no slug; browses all media with sd.r_2.v as the filter argument.
 */
public final class EmptyListAction extends de.h_2 implements ce.a_2<rd.n_2> {
    public static final EmptyListAction INSTANCE = new EmptyListAction();

    public EmptyListAction() {
        super(0);
    }

    @Override
    public final rd.n_2 invoke() {
        AppRouterExtensions.browseFilteredAllMedia(AppRouter.instance, sd.r_2.v, null);
        return rd.n_2.a;
    }
}
