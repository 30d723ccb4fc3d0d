/*
 * Callback shared through INSTANCE that opens the all-movies browse with default arguments;
 * createAction uses it when a movie genre slug matches no known genre.
 */
package app.deeplink;

public final class FallbackAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public static final FallbackAction INSTANCE = new FallbackAction();

    public FallbackAction() {
        super(0);
    }

    @Override
    public final kotlin.Unit invoke() {
        RGRouter2.browseFilteredAllMovies$default(RGRouter.instance, null, null, 1);
        return kotlin.Unit.INSTANCE;
    }
}
