/*
 * Adapts a no-argument Kotlin callback to the action sheet's dismiss listener, running the
 * callback on every dismissal, whether or not the sheet was cancelled.
 */
package app.deeplink;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ui.actionsheet.ActionSheetFragment;
import ui.actionsheet.callbacks.DismissListener;

public final class ActionListener implements DismissListener {
    public final Function0<Unit> callback;

    public ActionListener(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final void onDismissed(ActionSheetFragment sheet, boolean cancel) {
        callback.invoke();
    }
}
