package app.deeplink;

/**
 * RGRouter's alert marker, under the name some screens import.
 */
public final class AlertPresenter {
    public static final RGRouter.AlertPresenter INSTANCE = RGRouter.AlertPresenter.INSTANCE;

    private AlertPresenter() {
    }
}
