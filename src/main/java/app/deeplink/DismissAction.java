/*
 * Callback shared through INSTANCE that opens the filtered recent browse on the shared router with
 * default arguments; createAction returns it for link ordinals 8 and 9.
 */
package app.deeplink;

public final class DismissAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public static final DismissAction INSTANCE = new DismissAction();

    public DismissAction() {
        super(0);
    }

    @Override
    public final kotlin.Unit invoke() {
        RGRouter2.browseFilteredRecent$default(RGRouter.instance, null, null, 1);
        return kotlin.Unit.INSTANCE;
    }
}
