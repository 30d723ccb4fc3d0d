/*
 * Callback shared through INSTANCE that opens the all-movies browse on the shared router with
 * default arguments; createAction uses it for matched movie categories without a specific handler.
 */
package app.deeplink;

public final class DefaultAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public static final DefaultAction INSTANCE = new DefaultAction();

    public DefaultAction() {
        super(0);
    }

    @Override
    public final kotlin.Unit invoke() {
        RGRouter2.browseFilteredAllMovies$default(RGRouter.instance, null, null, 1);
        return kotlin.Unit.INSTANCE;
    }
}
