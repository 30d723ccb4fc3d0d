package routing;

import ui.actionsheet.ActionSheetFragment;
import ui.actionsheet.callbacks.DismissListener;

/** Runs the share prompt's handler when the prompt is closed without an answer. */
public final class SharePromptDismissListener implements DismissListener {
    public final SharePromptHandler handler;

    public SharePromptDismissListener(SharePromptHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onDismissed(ActionSheetFragment sheet, boolean notify) {
        this.handler.invoke();
    }
}
