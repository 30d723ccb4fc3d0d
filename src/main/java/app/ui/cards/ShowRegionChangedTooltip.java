/*
 * Kotlin coroutine body that shows a tooltip over the header's edit-region button, saying the
 * country seems to have changed and pointing to the flag. Unlike ShowChangeServicesTooltip, it
 * reads both colors from the application it is given rather than from the view's context. It also
 * writes the position and the dismiss callback straight onto builder.tooltip instead of going
 * through builder setters. create and invoke copy the holder and application into a fresh
 * instance, and invoke runs the body at once and returns Unit.
 */
package app.ui.cards;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import kotlin.Unit;

import binding.AppUtils;

import builders.TooltipBuilder;

import persistence.AppCallbacks;

import kotlin.jvm.internal.Intrinsics;

import com.brisavo.reelgood.RGApplication;

import compat.KotlinHelpers;
import app.util.ResourceCache;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.tooltip.Edge;
import tooltip.Tooltip;

@DebugMetadata(c = "com.brisavo.reelgood.ui.recyclerview.holders.misc.DiscoverTabHeaderHolder$showRegionHasChangedToolTip$1$1", f = "DiscoverTabHeaderHolder.kt", l = {}, m = "invokeSuspend")
public final class ShowRegionChangedTooltip extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DiscoverHeaderViewHolder holder;
    // Source of both color lookups; it is null-checked before use, so a null application throws
    // when the tooltip is built.
    public final RGApplication application;

    public ShowRegionChangedTooltip(DiscoverHeaderViewHolder discoverHeaderViewHolder, RGApplication rgApplication, Continuation<? super ShowRegionChangedTooltip> continuation) {
        // Arity 2 matches invoke(scope, continuation).
        super(2, (Continuation) continuation);
        this.holder = discoverHeaderViewHolder;
        this.application = rgApplication;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Ignores the passed value and carries the holder and application over to a new instance
        // tied to the given continuation.
        return (Continuation<Unit>) (Continuation) new ShowRegionChangedTooltip(this.holder, this.application, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume result before any view lookup.
        kotlin.ResultKt.throwOnFailure(result);
        View regionButton = this.holder.rootView.findViewById(com.brisavo.reelgood.R.id.discoverHeaderEditRegionButton);
        // Throws with the lookup expression as its message if the root view has no such button;
        // the cast that follows also needs the view to be an ImageView.
        Intrinsics.checkNotNullExpressionValue(regionButton, "view.findViewById(R.id.discoverHeaderEditRegionButton)");
        TooltipBuilder builder = Tooltip.builder((ImageView) regionButton, this.holder.rootView);
        builder.setText("You appear to have changed countries. Click the flag to browse a new country.");
        Context applicationContext = this.application;
        Intrinsics.checkNotNullParameter(applicationContext, "context");
        Resources resources = applicationContext.getResources();
        ThreadLocal<TypedValue> threadLocal = ResourceCache.TYPED_VALUE_CACHE;
        // Read once and used for both color calls; getColor(int, Theme) exists only from API 23.
        int sdkInt = Build.VERSION.SDK_INT;
        builder.setBackgroundColor(sdkInt >= 23 ? resources.getColor(com.brisavo.reelgood.R.color.reelgoodBlack, null) : resources.getColor(com.brisavo.reelgood.R.color.reelgoodBlack));
        Context textContext = this.application;
        Intrinsics.checkNotNullParameter(textContext, "context");
        Resources textResources = textContext.getResources();
        builder.setTextColor(sdkInt >= 23 ? textResources.getColor(com.brisavo.reelgood.R.color.white, null) : textResources.getColor(com.brisavo.reelgood.R.color.white));
        builder.setTextSize(16.0f);
        builder.setDismissOnTouch(true);
        builder.setMargin(AppUtils.dpToPixels(16));
        Edge edge = Edge.BOTTOM;
        ((Tooltip) builder.tooltip).contentView.setPosition$Reelgood_productionRelease(edge);
        builder.setButtonText("Got it!");
        AppCallbacks dismissCallback = AppCallbacks.SETTINGS_LOADER;
        ((Tooltip) builder.tooltip).dismissCallback = dismissCallback;
        // Shown after the position and callback are written, so both apply from the moment it
        // appears.
        TooltipBuilder.showWithDefaults(builder, 0L, 1);
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation completion = (Continuation) continuation;
        ShowRegionChangedTooltip created = new ShowRegionChangedTooltip(this.holder, this.application, completion);
        Unit unit = Unit.INSTANCE;
        // Runs the body synchronously with Unit as its result, so exceptions from the view lookup
        // or null checks reach invoke's caller.
        created.invokeSuspend(unit);
        return unit;
    }
}
