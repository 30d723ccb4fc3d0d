package app.util;

import app.deeplink.RGRouter;
import app.popup.PopupFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The LG TV pairing notice: a popup whose button runs onConfirm (for example opening the remote
 * once the user has accepted pairing on the TV).
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    public static void showTvPermissionDialog(RGRouter.NavigationPresenter.NavigationTransition transition, Function0<Unit> onConfirm) {
        PopupFragment.PopupConfig popupConfig = new PopupFragment.PopupConfig("TV Permission Required", "To connect, accept pairing on your LG smart TV using another remote. You will only have to do this once.", onConfirm, null, 0, false, 0.0f, 120);
        RGRouter.present(RGRouter.instance, new PopupFragment(popupConfig), false, false, false, 6);
    }
}
