/*
 * Callback shared through INSTANCE that calls AppUtils.showRegionChangeInfo with
 * RGRouter.AlertPresenter.INSTANCE and returns Unit; createAction returns it for link ordinal 24.
 */
package app.deeplink;

public final class ConfigAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public static final ConfigAction INSTANCE = new ConfigAction();

    public ConfigAction() {
        super(0);
    }

    @Override
    public final kotlin.Unit invoke() {
        app.util.AppUtils.showRegionChangeInfo(RGRouter.AlertPresenter.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }
}
