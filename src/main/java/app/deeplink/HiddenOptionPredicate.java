/*
 * Visibility check for action sheet items: answers false for indexes 0 and 1 and true for every
 * other index, through one shared instance.
 */
package app.deeplink;

import ui.actionsheet.ActionSheetFragment;
import ui.actionsheet.callbacks.ItemVisibilityCheck;

public final class HiddenOptionPredicate implements ItemVisibilityCheck {
    public static final HiddenOptionPredicate INSTANCE = new HiddenOptionPredicate();

    @Override
    public final Boolean check(ActionSheetFragment actionSheetFragment, int index) {
        return index != 0 && index != 1 ? Boolean.TRUE : Boolean.FALSE;
    }
}
