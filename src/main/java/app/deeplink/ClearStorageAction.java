package app.deeplink;

import util.JsonUtils;

/**
 * Each run calls JsonUtils.clearStorage with the ReviewPresenter instance.
 */
public final class ClearStorageAction extends de.h_2 implements ce.a_2<rd.n_2> {
    public static final ClearStorageAction INSTANCE = new ClearStorageAction();

    public ClearStorageAction() {
        super(0);
    }

    @Override
    public final rd.n_2 invoke() {
        JsonUtils.clearStorage(AppRouter.ReviewPresenter.instance);
        return rd.n_2.a;
    }
}
