package app.services;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brisavo.reelgood.extensions.ImageViewKt;

import java.lang.ref.WeakReference;
import java.util.List;

import app.binding.AppUtils;
import io.reactivex.functions.Consumer;
import ui.stack.StackView;

/**
 * Draws a list of service ids as logos in a stack, rebuilding the stack on every list. Kind 2 is
 * the services filter chip; the stack is held weakly, so a live stream does not keep it alive.
 */
public final class ServiceIconsConsumer implements Consumer<List<String>> {
    public final WeakReference<StackView> stackRef;
    public final Object owner;
    public final Context context;
    public final int kind;

    public ServiceIconsConsumer(WeakReference<StackView> stackRef, Object owner, Context context, int kind) {
        this.stackRef = stackRef;
        this.owner = owner;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void accept(List<String> services) {
        StackView stack = stackRef.get();
        if (stack == null) {
            return;
        }
        // Clearing first keeps repeated lists from stacking old logos.
        stack.clearArrangedSubviews();
        for (String sourceId : services) {
            ImageView logo = new ImageView(context);
            // One 36x24 dp slot per service, in list order.
            logo.setLayoutParams(new ViewGroup.LayoutParams(AppUtils.dpToPixels(36), AppUtils.dpToPixels(24)));
            ImageViewKt.loadSourceImage(logo, sourceId, 4, null, null, null, 28);
            stack.addArrangedSubview(logo);
        }
    }
}
