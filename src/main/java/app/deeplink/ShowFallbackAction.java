/*
 * Callback shared through INSTANCE that opens the all-TV browse with default arguments;
 * createAction uses it for matched TV categories without a specific handler.
 */
package app.deeplink;

public final class ShowFallbackAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public static final ShowFallbackAction INSTANCE = new ShowFallbackAction();

    public ShowFallbackAction() {
        super(0);
    }

    @Override
    public final kotlin.Unit invoke() {
        RGRouter2.browseFilteredAllTv$default(RGRouter.instance, null, null, 1);
        return kotlin.Unit.INSTANCE;
    }
}
