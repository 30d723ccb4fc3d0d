/*
 * Kotlin coroutine body that shows a tooltip over the holder's services wrapper layout, giving the
 * number of entries in SourceSettings.instance.getNewSources(). create and invoke both build a
 * fresh instance bound to the same holder. invoke runs that instance's invokeSuspend straight away
 * with Unit and returns Unit, so with no suspension points the whole body runs on the caller's
 * thread. The builder is set up step by step and shown only at the end, so every setting is in
 * place before it appears.
 */
package app.ui.cards;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.TypedValue;

import kotlin.Unit;

import binding.AppUtils;
import app.binding.Dispatcher;

import builders.TooltipBuilder;

import kotlin.jvm.internal.Intrinsics;

import compat.KotlinHelpers;
import app.util.ResourceCache;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.browse.collection.SourceSettings;

import app.tooltip.Edge;
import tooltip.Tooltip;

@DebugMetadata(c = "com.brisavo.reelgood.ui.recyclerview.holders.misc.DiscoverTabHeaderHolder$showChangeServicesToolTip$1", f = "DiscoverTabHeaderHolder.kt", l = {}, m = "invokeSuspend")
public final class ShowChangeServicesTooltip extends SuspendLambda implements Function2<Object, Object, Object> {
    // Supplies the anchor layout, the root view and the context from which both colors are read.
    public final DiscoverHeaderViewHolder holder;

    public ShowChangeServicesTooltip(DiscoverHeaderViewHolder discoverHeaderViewHolder, Continuation<? super ShowChangeServicesTooltip> continuation) {
        // Arity 2 matches invoke(scope, continuation).
        super(2, (Continuation) continuation);
        this.holder = discoverHeaderViewHolder;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Ignores the passed value and copies only the holder into a new instance tied to the
        // given continuation.
        return (Continuation<Unit>) (Continuation) new ShowChangeServicesTooltip(this.holder, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume result before any UI work begins.
        kotlin.ResultKt.throwOnFailure(result);
        SourceSettings.Companion companion = SourceSettings.Companion;
        // This count goes straight into the text; e.g. 3 new sources gives "You're browsing 3
        // services.", and an empty list shows 0.
        int size = SourceSettings.instance.getNewSources().size();
        DiscoverHeaderViewHolder discoverHeaderViewHolder = this.holder;
        DiscoverHeaderViewHolder.Companion holderCompanion = DiscoverHeaderViewHolder.DEFAULT_HOLDER;
        TooltipBuilder builder = Tooltip.builder(discoverHeaderViewHolder.getServicesWrapperLayout(), this.holder.rootView);
        builder.setText("You're browsing " + size + " services. Add or remove services from your list here.");
        Context context = this.holder.rootView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        Resources resources = context.getResources();
        ThreadLocal<TypedValue> threadLocal = ResourceCache.TYPED_VALUE_CACHE;
        // getColor(int, Theme) exists only from API 23, so older devices use the single-argument
        // form; the null theme reads the color without theme attributes.
        builder.setBackgroundColor(Build.VERSION.SDK_INT >= 23 ? resources.getColor(com.brisavo.reelgood.R.color.reelgoodBlack, null) : resources.getColor(com.brisavo.reelgood.R.color.reelgoodBlack));
        Context textContext = this.holder.rootView.getContext();
        Intrinsics.checkNotNullExpressionValue(textContext, "view.context");
        Resources textResources = textContext.getResources();
        ThreadLocal<TypedValue> textThreadLocal = ResourceCache.TYPED_VALUE_CACHE;
        // Same API-level split as the background color, using the white color resource.
        builder.setTextColor(Build.VERSION.SDK_INT >= 23 ? textResources.getColor(com.brisavo.reelgood.R.color.white, null) : textResources.getColor(com.brisavo.reelgood.R.color.white));
        builder.setTextSize(16.0f);
        builder.setDismissOnTouch(true);
        builder.setMargin(AppUtils.dpToPixels(16));
        builder.setPosition(Edge.BOTTOM);
        builder.setButtonText("Got it!");
        builder.setDismissCallback(Dispatcher.SELECTOR_15);
        // Called last, after every setter above has run.
        TooltipBuilder.showWithDefaults(builder, 0L, 1);
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation completion = (Continuation) continuation;
        ShowChangeServicesTooltip created = new ShowChangeServicesTooltip(this.holder, completion);
        Unit unit = Unit.INSTANCE;
        // Runs the new instance's body directly with Unit as its result, so any exception from the
        // tooltip code reaches invoke's caller.
        created.invokeSuspend(unit);
        return unit;
    }
}
