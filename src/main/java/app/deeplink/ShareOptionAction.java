/*
 * Click handler that answers every button the same way: it passes its four stored values to
 * MediaActions.syncEpisodeProgress.
 */
package app.deeplink;

import app.actions.MediaActions;
import app.model.SheetItem;
import ui.actionsheet.ActionSheetFragment;
import ui.actionsheet.callbacks.ItemClickListener;

public final class ShareOptionAction implements ItemClickListener {
    public final String $cancelText;
    public final int $primaryCount;
    public final int $primaryIndex;
    public final String $primaryText;

    public ShareOptionAction(String primaryText, String cancelText, int primaryCount, int primaryIndex) {
        this.$primaryText = primaryText;
        this.$cancelText = cancelText;
        this.$primaryCount = primaryCount;
        this.$primaryIndex = primaryIndex;
    }

    @Override
    public final void onItemClick(ActionSheetFragment actionSheetFragment, SheetItem.ButtonItem action, int index, int subIndex) {
        // The index and subIndex are not checked, so each button on the sheet triggers the same
        // call with the same values.
        MediaActions.INSTANCE.syncEpisodeProgress(this.$primaryText, this.$cancelText, this.$primaryCount, this.$primaryIndex);
    }
}
