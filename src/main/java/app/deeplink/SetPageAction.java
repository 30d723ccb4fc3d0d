/*
 * Callback shared through INSTANCE that presents the main tabs on the shared router, passing 0;
 * createAction returns it for link ordinal 1.
 */
package app.deeplink;

public final class SetPageAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public static final SetPageAction INSTANCE = new SetPageAction();

    public SetPageAction() {
        super(0);
    }

    @Override
    public final kotlin.Unit invoke() {
        RGRouter2.presentMainTabs(RGRouter.instance, 0);
        return kotlin.Unit.INSTANCE;
    }
}
