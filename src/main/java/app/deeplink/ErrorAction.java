/*
 * Callback shared through INSTANCE that opens the all-movies browse with default arguments;
 * createAction uses it when a two-level movie link produces no other action.
 */
package app.deeplink;

public final class ErrorAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public static final ErrorAction INSTANCE = new ErrorAction();

    public ErrorAction() {
        super(0);
    }

    @Override
    public final kotlin.Unit invoke() {
        RGRouter2.browseFilteredAllMovies$default(RGRouter.instance, null, null, 1);
        return kotlin.Unit.INSTANCE;
    }
}
