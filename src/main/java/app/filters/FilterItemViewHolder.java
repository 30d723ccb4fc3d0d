/*
 * Builds one filter cell: a rounded, bordered layout holding a single-line, centred, bold title
 * label. Strings pushed into titleSubject set the label text, and booleans pushed into
 * selectedSubject restyle both the cell and the label. All bindings are made once in the
 * constructor and collected in instanceDisposables. onDestroy and onCleared hand the holder to the
 * binder helpers, which reach the two disposable sets through the getters.
 */
package app.filters;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.DimensionUtils;
import app.binding.DisposableBinder;
import app.binding.InstanceDisposableBinder;
import app.binding.Reactive;
import app.binding.WeakActionConsumer;
import app.compat.GridViewUtils;
import app.drawable.DispatchFunction;
import app.filter2.CollectionsView;
import app.ui.actions.ConstraintExtensionsKt;
import app.ui.actions.ViewCallback;
import app.util.AppUtils;
import app.util.ResourceCache;
import app.view.ViewUtils;
import app.view2.TextSizer;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;

import io.reactivex.internal.operators.observable.ObservableMap;

import reactive.subject.ReplaySubject;

import shapes.ViewShapes;

public final class FilterItemViewHolder extends RecyclerView.ViewHolder implements DisposableBinder, InstanceDisposableBinder {
    public static final int DEFAULT_STYLE = 0;
    /**
     * Unbounded replay: every title pushed is kept and replayed to any later subscriber, so a
     * value pushed before a binding exists still reaches it.
     */
    public final ReplaySubject<String> titleSubject;
    public CollectionsView item;
    public final ReplaySubject<Boolean> selectedSubject;
    public final CompositeDisposable instanceDisposables;
    /**
     * Not assigned in this class, so getBindCompositeDisposable returns null unless it is set from
     * outside.
     */
    public CompositeDisposable bindDisposables;

    public FilterItemViewHolder(ConstraintLayout constraintLayout) {
        super(constraintLayout);
        this.instanceDisposables = new CompositeDisposable();
        this.titleSubject = ReplaySubject.create();
        this.selectedSubject = ReplaySubject.create();
        ViewShapes.setBackgroundCornerRadius(constraintLayout, 8.0f);
        Context context = constraintLayout.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "v.context");
        ThreadLocal<TypedValue> threadLocal = ResourceCache.typedValues;
        constraintLayout.setBackground(context.getResources().getDrawable(com.brisavo.reelgood.R.drawable.rg_white_selected_border, null));
        Reactive reactive = GridViewUtils.rx(constraintLayout);
        // Held weakly so that the selection binding does not keep the cell's view alive after the
        // holder is dropped.
        WeakReference weakReference = new WeakReference(reactive.base);
        // The same selectedSubject also drives the label's style below, so the cell and its label
        // always react to the same selection values.
        this.instanceDisposables.add(DimensionUtils.bind(this.selectedSubject, new WeakActionConsumer(weakReference, 2)));
        Context context2 = constraintLayout.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "parent.context");
        TextView textView = new TextView(context2);
        ViewUtils.prepareChild(textView, constraintLayout, null);
        // A layout that implements ViewCallback takes the label itself, in place of a plain
        // addView.
        if (constraintLayout instanceof ViewCallback) {
            ((ViewCallback) constraintLayout).onView(textView);
        } else {
            constraintLayout.addView(textView);
        }
        ConstraintExtensionsKt.setMargins(ConstraintExtensionsKt.wrapView(textView), 8, 8, 16, 16);
        TextSizer.applyTextStyle(textView, AppUtils.createBoldTextStyleForView(textView, 16.0f));
        // Long titles stay on one line rather than growing the cell.
        textView.setMaxLines(1);
        Context context3 = textView.getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "titleLabel.context");
        // From API 23 the theme-aware getColor is called with no theme; older releases only offer
        // the deprecated one-argument form.
        textView.setTextColor(Build.VERSION.SDK_INT >= 23 ? context3.getResources().getColor(com.brisavo.reelgood.R.color.black, null) : context3.getResources().getColor(com.brisavo.reelgood.R.color.black));
        // 4 is View.TEXT_ALIGNMENT_CENTER.
        textView.setTextAlignment(4);
        ConstraintExtensionsKt.fitContent(ConstraintExtensionsKt.wrapView(textView));
        // Selection flags pass through SELECTION_MAPPER before they reach the label's style
        // binding.
        this.instanceDisposables.add(DimensionUtils.bind(new ObservableMap(this.selectedSubject, DispatchFunction.SELECTION_MAPPER), GridViewUtils.style(GridViewUtils.rxText(textView))));
        this.instanceDisposables.add(DimensionUtils.bind(this.titleSubject, GridViewUtils.text(GridViewUtils.rxText(textView))));
    }

    @Override // app.binding.DisposableBinder
    public void onDestroy() {
        DisposableBinder.DisposeHelper.dispose(this);
    }

    @Override // app.binding.DisposableBinder
    public CompositeDisposable getBindCompositeDisposable() {
        return this.bindDisposables;
    }

    @Override // app.binding.InstanceDisposableBinder
    public CompositeDisposable getInstanceCompositeDisposable() {
        return this.instanceDisposables;
    }

    @Override // app.binding.InstanceDisposableBinder
    public void onCleared() {
        InstanceDisposableBinder.InstanceDisposeHelper.disposeInstance(this);
    }
}
