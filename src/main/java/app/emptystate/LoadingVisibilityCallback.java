/*
 * Callback shared through INSTANCE that takes a LoadingViewHolder and a Boolean loading flag, and
 * shows or hides the loading wrapper layout inside the holder's view to match the flag.
 */
package app.emptystate;

import android.widget.RelativeLayout;

import com.brisavo.reelgood.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LoadingVisibilityCallback extends Lambda implements Function2 {
    public static final LoadingVisibilityCallback INSTANCE = new LoadingVisibilityCallback();

    public LoadingVisibilityCallback() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        LoadingViewHolder loadingViewHolder = (LoadingViewHolder) obj;
        Boolean bool = (Boolean) obj2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loadingViewHolder, "$this$subscribeWeak");
        RelativeLayout relativeLayout = (RelativeLayout) loadingViewHolder.itemView.findViewById(R.id.loadingWrapperRelativeLayout);
        // Rows whose view has no loading wrapper are left unchanged.
        if (relativeLayout != null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bool, "isLoading");
            // 0 is View.VISIBLE and 8 is View.GONE, so a false flag also removes the wrapper's
            // space from layout. A null Boolean fails the check above before it is unboxed.
            relativeLayout.setVisibility(bool.booleanValue() ? 0 : 8);
        }
        return Unit.INSTANCE;
    }
}
