package app.deeplink;

/**
 * The "some episodes seen" follow-up of the tracking-amount sheet: the episode selector for the
 * show, where the user marks what has been seen.
 */
public final class PartialTrackingSheet {
    private PartialTrackingSheet() {
    }

    public static void show(AppNavigation.Presenter presenter, String pKey) {
        MediaActions.showSheet(RGRouter.ActionSheetPresenter.INSTANCE, pKey);
    }
}
