/*
 * Handles the answer to an opt-in prompt for one title id. Entry 0 records a yes event and then
 * updates the title's tracking setting. Entry 1 records only a no event, and any other entry does
 * nothing.
 */
package app.deeplink;

import app.actions.MediaActions;
import app.catalog.UserListKind;
import app.event.OptInAnswer;
import app.event.UiEvent;
import app.model.SheetItem;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import ui.actionsheet.ActionSheetFragment;
import ui.actionsheet.callbacks.ItemClickListener;

public final class RgAnswerListener implements ItemClickListener {
    public final String $rgId;

    @Override
    public final void onItemClick(ActionSheetFragment modal, SheetItem.ButtonItem sheetItem, int index, int option) {
        if (index != 0) {
            if (index == 1) {
                OptInAnswer no = OptInAnswer.no;
                String rgId = this.$rgId;
                // checkNotNullParameter throws on a null id, so no event is sent.
                Intrinsics.checkNotNullParameter(rgId, "rgId");
                AppUtils.trackMixpanelEvent(new UiEvent.ClickOptInPrompt(no, rgId));
            }
        } else {
            OptInAnswer yes = OptInAnswer.yes;
            String rgId = this.$rgId;
            Intrinsics.checkNotNullParameter(rgId, "rgId");
            AppUtils.trackMixpanelEvent(new UiEvent.ClickOptInPrompt(yes, rgId));
            // Only the yes answer changes the title's tracking setting.
            MediaActions.INSTANCE.setShowTracking(this.$rgId, UserListKind.tracking, false);
        }
    }

    public RgAnswerListener(String str) {
        super();
        this.$rgId = str;
    }
}
