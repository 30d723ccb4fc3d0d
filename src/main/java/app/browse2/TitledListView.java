/*
 * Shows a view model's title above a wrapping grid of filter items and keeps the model's selection
 * in step with taps. The constructor lays out the title and a flexbox RecyclerView and binds the
 * model's item stream into the list's data source. It routes each item selection through
 * IndexSelectionHandler, which toggles the tapped index in the model. Both subscriptions live in
 * the view's CompositeDisposable, and onCleared disposes them.
 */
package app.browse2;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.google.android.flexbox.FlexboxLayoutManager;

import app.binding.AppUtils;
import app.binding.InstanceDisposableBinder;
import app.binding.WeakObservables;
import app.drawable.Axis;
import app.filter2.CollectionsView;
import app.list.BaseRecyclerView;
import app.ui.actions.ConstraintExtensionsKt;
import app.view.ViewSetup;
import app.view2.TextSizer;
import app.view2.ViewUtils;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;
import ui.stack.StackView;

public final class TitledListView extends StackView implements InstanceDisposableBinder {
    public final CollectionsView viewModel;
    public final CompositeDisposable compositeDisposable;

    @Override
    public CompositeDisposable getInstanceCompositeDisposable() {
        return this.compositeDisposable;
    }

    public final CollectionsView getViewModel() {
        return this.viewModel;
    }

    @Override
    public void onCleared() {
        // Disposes every subscription the constructor added; after that the list stops updating
        // and stops reacting to taps.
        InstanceDisposableBinder.DefaultImpls.disposeInstance(this);
    }

    // bit 4 of the mask selects the default style instead of defStyle
    public TitledListView(Context context, AttributeSet attributeSet, int defStyle, CollectionsView collectionsView, int mask) {
        super(context, null, (mask & 4) != 0 ? 0 : defStyle);
        this.viewModel = collectionsView;
        this.compositeDisposable = new CompositeDisposable();
        setAxis(Axis.vertical);
        setSpacing(16d);
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "parent.context");
        TextView textView = new TextView(context2);
        ViewSetup.prepare(textView, this, null);
        appendArrangedSubview(textView);
        textView.setText(getViewModel().getTitle());
        textView.setTextColor(-1);
        TextSizer.apply(textView, app.util.AppUtils.createBoldTextStyleForView(textView, 24f));
        Context context3 = getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "parent.context");
        BaseRecyclerView baseRecyclerView = new BaseRecyclerView(context3, null, 0);
        ViewSetup.prepare(baseRecyclerView, this, null);
        appendArrangedSubview(baseRecyclerView);
        baseRecyclerView.setBackgroundColor(0);
        // Flex direction 0 is row and flex wrap 1 is wrap, so items fill a line left to right and
        // continue on the next line.
        baseRecyclerView.setLayoutManager(new FlexboxLayoutManager(context, 0, 1));
        ConstraintExtensionsKt.wrapHeight(ConstraintExtensionsKt.wrapView(baseRecyclerView), false, 1);
        SectionHolderFactory collectionHolderFactory = new SectionHolderFactory();
        // Registered before items are bound, with FilterItemViewHolder's class name as its key.
        baseRecyclerView.getDataSource().registerFactory(collectionHolderFactory);
        Disposable b = AppUtils.subscribeAll(getViewModel().getItems(),
                ViewUtils.toWeakReferenceCallback(ViewUtils.wrap(baseRecyclerView.getDataSource())));
        CompositeDisposable composite = getInstanceCompositeDisposable();
        Intrinsics.checkParameterIsNotNull(composite, "compositeDisposable");
        composite.add(b);
        // Each selection event is passed together with this view to IndexSelectionHandler, which
        // toggles the event's index in the view model.
        Disposable b2 = WeakObservables.consumeWeak(baseRecyclerView.getItemSelected(), this, IndexSelectionHandler.INSTANCE);
        CompositeDisposable composite2 = getInstanceCompositeDisposable();
        Intrinsics.checkParameterIsNotNull(composite2, "compositeDisposable");
        composite2.add(b2);
        // Orientation 1 is vertical: a 16-pixel-tall drawable with no fill leaves blank gaps
        // between rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, 1);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setSize(0, 16);
        dividerItemDecoration.setDrawable(drawable);
        // Orientation 0 is horizontal: a 16-pixel-wide drawable with no fill spaces the items
        // within a row.
        DividerItemDecoration dividerItemDecoration2 = new DividerItemDecoration(context, 0);
        GradientDrawable drawable2 = new GradientDrawable();
        drawable2.setSize(16, 0);
        dividerItemDecoration2.setDrawable(drawable2);
        baseRecyclerView.addItemDecoration(dividerItemDecoration);
        baseRecyclerView.addItemDecoration(dividerItemDecoration2);
    }

}
