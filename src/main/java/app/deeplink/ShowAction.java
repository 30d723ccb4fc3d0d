/*
 * Callback shared through INSTANCE that opens the all-TV browse with default arguments;
 * createAction uses it when a two-level TV link produces no other action.
 */
package app.deeplink;

public final class ShowAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public static final ShowAction INSTANCE = new ShowAction();

    public ShowAction() {
        super(0);
    }

    @Override
    public final kotlin.Unit invoke() {
        RGRouter2.browseFilteredAllTv$default(RGRouter.instance, null, null, 1);
        return kotlin.Unit.INSTANCE;
    }
}
