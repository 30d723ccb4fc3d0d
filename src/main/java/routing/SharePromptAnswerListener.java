package routing;

import app.content.MediaTitle;
import app.deeplink.RatingPromptAction;
import app.model.SheetItem;

import ui.actionsheet.ActionSheetFragment;
import ui.actionsheet.callbacks.ItemClickListener;

/**
 * The share prompt's buttons: row 0 shares the title, row 1 runs the handler (a declined prompt),
 * as RatingPromptAction does.
 */
public final class SharePromptAnswerListener implements ItemClickListener {
    public final RatingPromptAction answer;

    public SharePromptAnswerListener(MediaTitle title, SharePromptHandler handler) {
        this.answer = new RatingPromptAction(title, handler);
    }

    @Override
    public final void onItemClick(ActionSheetFragment actionSheetFragment, SheetItem.ButtonItem item, int index, int subIndex) {
        this.answer.onItemClick(actionSheetFragment, item, index, subIndex);
    }
}
