/*
 * Writes a plural count of found devices into a label that it holds only weakly, taking resources
 * from the card view it receives.
 */
package app.home;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.brisavo.reelgood.R;

import java.lang.ref.WeakReference;

public final class DevicesFoundTextBinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public final WeakReference<TextView> viewRef;

    public DevicesFoundTextBinder(WeakReference<TextView> weakReference) {
        super(2);
        this.viewRef = weakReference;
    }

    @Override
    public Object invoke(Object receiver, Object countValue) {
        FrameLayout cardView = (MediaPlayCardView) receiver;
        int count = ((Number) countValue).intValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cardView, "$this$subscribeWeak");
        // If the label has already been collected, the update is skipped. Otherwise the count both
        // chooses the quantity string and fills its placeholder, so for example 1 and 3 can pick
        // different plural forms, each formatted with its own number.
        TextView textView = this.viewRef.get();
        if (textView != null) {
            textView.setText(cardView.getResources().getQuantityString(R.plurals.media_play_on_devices_found_count, count, Integer.valueOf(count)));
        }
        return kotlin.Unit.INSTANCE;
    }
}
