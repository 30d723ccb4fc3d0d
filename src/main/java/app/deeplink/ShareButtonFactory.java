/*
 * Singleton renderer for the share prompt sheet. Index 0 gets a green "Okay, Share it!" button,
 * index 1 a bold underlined text-only "No, Don't Share" button, and any other index gets no view.
 */
package app.deeplink;

import android.content.Context;
import android.view.View;
import app.model.ButtonStyle;
import app.model.SheetItem;
import com.brisavo.reelgood.ui.subclasses.RGButton;
import ui.actionsheet.ActionSheetFragment;
import ui.actionsheet.callbacks.ButtonRenderer;

public final class ShareButtonFactory implements ButtonRenderer {
    public static final ShareButtonFactory INSTANCE = new ShareButtonFactory();

    @Override
    public final View render(Context context, ActionSheetFragment actionSheetFragment, SheetItem.ButtonItem action, int index, int subIndex) {
        RGButton button;
        ButtonStyle buttonStyle;
        if (index != 0) {
            if (index != 1) {
                // Returning null means no button view is made for that index.
                return null;
            }
            button = new RGButton(context, null, 0, 6);
            button.setTitle("No, Don't Share");
            buttonStyle = ButtonStyle.textOnlyBoldUnderlined;
        } else {
            button = new RGButton(context, null, 0, 6);
            button.setTitle("Okay, Share it!");
            buttonStyle = ButtonStyle.green;
        }
        // The style chosen in either branch is applied here, after the title.
        button.setButtonType(buttonStyle);
        return button;
    }
}
