/*
 * Visibility check for action-sheet rows: the first row is reported hidden (false), and every
 * other position returns null, giving no answer.
 */
package app.deeplink;

import ui.actionsheet.ActionSheetFragment;
import ui.actionsheet.callbacks.ItemVisibilityCheck;

public final class NullableBooleanMapper implements ItemVisibilityCheck {
    public static final NullableBooleanMapper INSTANCE = new NullableBooleanMapper();

    @Override
    public final Boolean check(ActionSheetFragment actionSheetFragment, int position) {
        return position == 0 ? Boolean.FALSE : null;
    }
}
