/*
 * Supplies one shared renderer for an action sheet slot that shows a small line of hint text
 * instead of a button. The view is built in code on each render call.
 */
package app.deeplink;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisavo.reelgood.R;

import app.model.SheetItem;
import kotlin.jvm.internal.Intrinsics;
import ui.actionsheet.ActionSheetFragment;
import ui.actionsheet.callbacks.ButtonRenderer;

public final class ManualIpHintViewFactory implements ButtonRenderer {

    public static final ManualIpHintViewFactory INSTANCE = new ManualIpHintViewFactory();

    @Override
    public final View render(Context context, ActionSheetFragment modal, SheetItem.ButtonItem metadata, int optionCount, int optionIndex) {
        LinearLayout layout = null;
        // Only the first slot gets the hint text
        if (optionCount == 0) {
            layout = new LinearLayout(context);
            layout.setOrientation(0);
            layout.setGravity(17);
            TextView view = new TextView(context);
            view.setText(R.string.remote_manual_device_where_find_ip_more_info_faw);
            view.setTextAlignment(2);
            view.setTextSize(12.0f);
            view.setGravity(17);
            Intrinsics.checkNotNullExpressionValue(context, "context");
            Resources resources = context.getResources();
            // Resources.getColor with a theme argument exists only from API 23, so older devices
            // use the single-argument form.
            view.setTextColor(Build.VERSION.SDK_INT >= 23 ? resources.getColor(R.color.whiteAlpha70, null)
                    : resources.getColor(R.color.whiteAlpha70));
            view.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            layout.addView(view);
        }
        return layout;
    }
}
