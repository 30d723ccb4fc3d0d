/*
 * Click handler for a two-button rating prompt sheet. Button 0 starts sharing the stored title
 * through the action-sheet presenter. Button 1 runs the completion callback, and any other index
 * does nothing.
 */
package app.deeplink;

import app.content.MediaTitle;
import app.event.ClickRenameDevice;
import app.model.SheetItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ui.actionsheet.ActionSheetFragment;
import ui.actionsheet.callbacks.ItemClickListener;

public final class RatingPromptAction implements ItemClickListener {
    public final MediaTitle $ratingProvider;
    public final Function0<Unit> $onComplete;

    public RatingPromptAction(MediaTitle mediaTitle, Function0<Unit> onComplete) {
        // The title is kept so its primary key can be read at click time, not when the handler is
        // built.
        this.$ratingProvider = mediaTitle;
        this.$onComplete = onComplete;
    }

    @Override
    public final void onItemClick(ActionSheetFragment actionSheetFragment, SheetItem.ButtonItem action, int index, int subIndex) {
        if (index != 0) {
            if (index == 1) {
                this.$onComplete.invoke();
            }
        } else {
            // The share is tagged with the ratingPrompt click value.
            PresenterActions.shareMedia(RGRouter.ActionSheetPresenter.INSTANCE, this.$ratingProvider.getPrimaryKey(), ClickRenameDevice.ratingPrompt);
        }
    }
}
