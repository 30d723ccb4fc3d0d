/*
 * Passes every button press on the stop-tracking sheet to one RgAnswerListener made for the show's
 * id. The sheet, the pressed item and both indices are forwarded unchanged.
 */
package routing;

import app.deeplink.RgAnswerListener;
import app.model.SheetItem;

import ui.actionsheet.ActionSheetFragment;
import ui.actionsheet.callbacks.ItemClickListener;

/** The "Stop Tracking" sheet's Yes/No: yes stops tracking the show, as RgAnswerListener does. */
public final class StopTrackingAnswerListener implements ItemClickListener {
    public final RgAnswerListener answer;

    public StopTrackingAnswerListener(String rgId) {
        // The handler is built once, so every press on this sheet reuses the same instance.
        this.answer = new RgAnswerListener(rgId);
    }

    @Override
    public final void onItemClick(ActionSheetFragment actionSheetFragment, SheetItem.ButtonItem item, int index, int subIndex) {
        this.answer.onItemClick(actionSheetFragment, item, index, subIndex);
    }
}
