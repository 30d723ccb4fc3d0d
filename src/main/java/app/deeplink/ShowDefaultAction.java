/*
 * Callback shared through INSTANCE that opens the all-TV browse with default arguments;
 * createAction uses it when a TV genre slug matches no known genre.
 */
package app.deeplink;

public final class ShowDefaultAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public static final ShowDefaultAction INSTANCE = new ShowDefaultAction();

    public ShowDefaultAction() {
        super(0);
    }

    @Override
    public final kotlin.Unit invoke() {
        RGRouter2.browseFilteredAllTv$default(RGRouter.instance, null, null, 1);
        return kotlin.Unit.INSTANCE;
    }
}
