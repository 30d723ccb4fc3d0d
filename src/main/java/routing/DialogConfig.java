package routing;

import android.content.Context;
import android.view.View;

import app.deeplink.ShareButtonFactory;
import app.model.SheetItem;

import ui.actionsheet.ActionSheetFragment;
import ui.actionsheet.callbacks.ButtonRenderer;

/** The share prompt's two buttons ("Okay, Share it!", "No, Don't Share"), drawn by ShareButtonFactory. */
public final class DialogConfig implements ButtonRenderer {
    public static final DialogConfig instance = new DialogConfig();

    private DialogConfig() {
    }

    @Override
    public final View render(Context context, ActionSheetFragment sheet, SheetItem.ButtonItem item, int index, int subIndex) {
        return ShareButtonFactory.INSTANCE.render(context, sheet, item, index, subIndex);
    }
}
