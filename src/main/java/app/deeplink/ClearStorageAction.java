/*
 * Callback shared through INSTANCE that passes RGRouter.ReviewPresenter.INSTANCE to
 * JsonUtils.clearStorage and returns Unit; createAction returns it for link ordinal 26.
 */
package app.deeplink;

import util.JsonUtils;

public final class ClearStorageAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public static final ClearStorageAction INSTANCE = new ClearStorageAction();

    public ClearStorageAction() {
        super(0);
    }

    @Override
    public final kotlin.Unit invoke() {
        JsonUtils.clearStorage(RGRouter.ReviewPresenter.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }
}
