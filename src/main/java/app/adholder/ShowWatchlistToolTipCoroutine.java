/*
 * A coroutine body that builds a tooltip anchored to the header's to-see button within the header
 * view, shows it, and stores it in the holder's tooltip field. The tooltip carries fixed to-see
 * text, the app's black background and white text colours, 16 text size, dismissal on click, a 24
 * dp gap from the button, 16 dp padding and placement on the top edge. invoke creates a fresh
 * instance for the given continuation and runs the body at once, since it makes no suspending
 * calls.
 */
package app.adholder;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.TypedValue;

import com.brisavo.reelgood.R;

import app.binding.AppUtils;
import app.callbacks.TooltipCallbacks;
import app.popup.TooltipBuilder;
import app.tooltip.Edge;
import app.tooltip.Tooltip;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.brisavo.reelgood.ui.recyclerview.holders.mediaDetails.MediaDetailsHeaderHolder$showMediaWatchlistToolTip$1", f = "MediaDetailsHeaderHolder.kt", l = {}, m = "invokeSuspend")

public final class ShowWatchlistToolTipCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaDetailsHeaderHolder host;

    @Override
    public final Object invokeSuspend(Object object0) {
        // Rethrows a failed resume result before any view is touched.
        kotlin.ResultKt.throwOnFailure(object0);
        MediaDetailsHeaderHolder host = this.host;
        TooltipBuilder builder0 = Tooltip.create(host.toSeeButton, host.view);
        builder0.setText("Add to your \"To-see\" list and get notified when it\'s streaming on your services.");
        Context context0 = this.host.view.getContext();
        Intrinsics.checkNotNullExpressionValue(context0, "view.context");
        Resources resources0 = context0.getResources();
        ThreadLocal<TypedValue> typedValue0 = new ThreadLocal<>();
        // From API 23 the theme-aware getColor is used with a null theme; older versions fall back
        // to the single-argument form. The text colour below follows the same rule.
        builder0.setBackgroundColor(Build.VERSION.SDK_INT >= 23 ? resources0.getColor(R.color.reelgoodBlack, null)
                : resources0.getColor(R.color.reelgoodBlack));
        Context context1 = this.host.view.getContext();
        Intrinsics.checkNotNullExpressionValue(context1, "view.context");
        Resources resources1 = context1.getResources();
        ThreadLocal<TypedValue> typedValue1 = new ThreadLocal<>();
        builder0.setTextColor(Build.VERSION.SDK_INT >= 23 ? resources1.getColor(R.color.white, null)
                : resources1.getColor(R.color.white));
        builder0.setTextSize(16.0f);
        builder0.setDismissOnClick(true);
        // Converted to pixels and set on the tooltip's bubble view directly rather than through
        // the builder.
        int distance = AppUtils.dpToPixels(24);
        ((Tooltip)builder0.tooltip).bubbleView.setDistanceWithView$Reelgood_productionRelease(distance);
        builder0.setPadding(AppUtils.dpToPixels(16));
        builder0.setPosition(Edge.TOP);
        builder0.setListener(TooltipCallbacks.DEFAULT);
        // Touches views, so this body has to run on the main thread; the shown tooltip replaces
        // whatever host.tooltip held.
        host.tooltip = TooltipBuilder.show$default(builder0, 0L, 1);
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object object0, Object object1) {
        return ((ShowWatchlistToolTipCoroutine)(Continuation)this.create(((CoroutineScope)object0), ((Continuation)object1))).invokeSuspend(Unit.INSTANCE);
    }


    public ShowWatchlistToolTipCoroutine(MediaDetailsHeaderHolder mediaDetailsHeaderHolder0, Continuation<? super ShowWatchlistToolTipCoroutine> continuation0) {
        super(2, (Continuation)continuation0);
        this.host = mediaDetailsHeaderHolder0;
    }

    @Override
    public final Continuation<Unit> create(Object object0, Continuation<?> continuation0) {
        return (Continuation<Unit>)(Continuation)new ShowWatchlistToolTipCoroutine(host, (Continuation)continuation0);
    }
}
