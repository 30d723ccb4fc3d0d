/*
 * A constraint layout that stacks option rows vertically and overlays one popup view chosen by
 * key. Lists pushed into mediaSubject are mapped by CaseDispatcher and fed to the stack. Popups
 * are registered in the popups map. Each value of selectionSubject removes the current popup view
 * and adds the one registered for the new key, subscribing to its anchor. Subscriptions made in
 * the constructor last until onCleared, while those of the shown popup sit in popupDisposables and
 * are replaced with each popup.
 */
package app.filters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.InstanceDisposableBinder;
import app.binding.Optional;
import app.binding.WeakActionConsumer;
import app.compat.AppUtils;
import app.dispatch.CaseDispatcher;
import app.drawable.BindingConsumer;
import app.drawable.Orientation;
import app.filter2.Option;
import app.ui.ActionConsumer;
import app.ui.actions.ConstraintExtensionsKt;
import app.ui.actions.ViewCallback;
import app.view.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.internal.operators.observable.ObservableMap;

import io.reactivex.Observable;

import reactive.subject.ReplaySubject;

import com.jakewharton.rxrelay2.BehaviorRelay;

import io.reactivex.internal.functions.Functions;

import ui.stack.StackView;

/**
 * Shows the popup view registered for the currently selected filter key.
 */
public final class FiltersPopupLayout extends ConstraintLayout implements InstanceDisposableBinder {
    public static final int CLASS_INIT = 0;
    public static final int DEFAULT_STATE = 0;
    public static final int DEFAULT_STYLE = 0;

    public final CompositeDisposable disposables;
    /**
     * Keeps only the latest list, so a late subscriber sees just the current options.
     */
    public final ReplaySubject<List<Option>> mediaSubject;
    /**
     * Starts with an empty Optional, so the subscription made in the constructor fires at once
     * with no selection and shows nothing.
     */
    public final BehaviorRelay<Optional<String>> selectionSubject;
    /**
     * Insertion-ordered, and registering a key again replaces its config. Registering alone never
     * shows a popup; only a later selection of that key does.
     */
    public final Map<String, FiltersPopupViewConfig> popups;
    /**
     * Weak, so the layout does not keep a removed popup view alive.
     */
    public WeakReference<View> popupViewRef;
    /**
     * Subscriptions of the popup now shown; this is null until the first popup is set.
     */
    public CompositeDisposable popupDisposables;

    public FiltersPopupLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask) {
        // Bit 4 of defaultsMask drops defStyleAttr: the one-argument constructor passes 6, and 6 &
        // 4 = 4, so style 0 is used.
        super(context, null, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
        this.disposables = new CompositeDisposable();
        this.mediaSubject = ReplaySubject.createWithSize(1);
        this.selectionSubject = BehaviorRelay.createDefault(new Optional(null));
        this.popups = new LinkedHashMap();
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "parent.context");
        StackView stackView = new StackView(context2, null, 0);
        ViewUtils.prepareChild(stackView, this, null);
        // A subclass implementing ViewCallback takes the stack itself, in place of addView.
        if ((Object) this instanceof ViewCallback) {
            ((ViewCallback) (Object) this).onView(stackView);
        } else {
            addView(stackView);
        }
        ConstraintExtensionsKt.setMarginsDefaults(ConstraintExtensionsKt.wrapLayout(stackView), null, null, 8, 8, 3);
        ConstraintExtensionsKt.wrapHeight(ConstraintExtensionsKt.wrapLayout(stackView), false, 1);
        stackView.setAxis(Orientation.vertical);
        stackView.setSpacing(16.0d);
        Observable stackItems = new ObservableMap(this.mediaSubject, new CaseDispatcher(this, 4));
        WeakReference weakReference = new WeakReference(stackView);
        // The stack is referenced weakly, and no error handler is supplied (ON_ERROR_MISSING).
        Disposable stackDisposable = stackItems.subscribe(new WeakActionConsumer(weakReference, 7), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        CompositeDisposable instanceCompositeDisposable = getInstanceCompositeDisposable();
        Intrinsics.checkNotNull(instanceCompositeDisposable, "compositeDisposable");
        instanceCompositeDisposable.add(stackDisposable);
        // The layout is held weakly so the relay subscription does not keep it alive.
        WeakReference weakReference2 = new WeakReference(this);
        Disposable selectionDisposable = this.selectionSubject.subscribe(new BindingConsumer(weakReference2, 9), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        CompositeDisposable instanceCompositeDisposable2 = getInstanceCompositeDisposable();
        Intrinsics.checkNotNull(instanceCompositeDisposable2, "compositeDisposable");
        instanceCompositeDisposable2.add(selectionDisposable);
    }

    /** A layout built in code: no attributes and no style. */
    public FiltersPopupLayout(Context context) {
        this(context, null, 0, 6);
    }

    private final void setPopupView(FiltersPopupViewConfig filtersPopupViewConfig) {
        // Built first so that the new anchor subscription exists before the old popup's
        // subscriptions are disposed further down.
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        addView(filtersPopupViewConfig.view);
        // View.INVISIBLE
        filtersPopupViewConfig.view.setVisibility(4);
        WeakReference weakReference = new WeakReference(this);
        // The anchor's Rect2 values go to an ActionConsumer that is given both the weak layout and
        // this config.
        compositeDisposable.add(filtersPopupViewConfig.anchor.subscribe(new ActionConsumer(weakReference, filtersPopupViewConfig, this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        this.popupViewRef = new WeakReference<>(filtersPopupViewConfig.view);
        CompositeDisposable compositeDisposable2 = this.popupDisposables;
        if (compositeDisposable2 != null) {
            // Disposes the previous popup's anchor subscription so it no longer acts on this
            // layout.
            compositeDisposable2.dispose();
        }
        this.popupDisposables = compositeDisposable;
    }

    /**
     * Removes the current popup view and shows the one registered for the selected key.
     */
    public static void selectPopup(WeakReference weakReference, Optional optional) {
        Intrinsics.checkNotNullParameter(weakReference, "$weakSelf");
        FiltersPopupLayout filtersPopupLayout2 = (FiltersPopupLayout) weakReference.get();
        if (filtersPopupLayout2 == null) {
            return;
        }
        // The old popup view is removed before the lookup, so an empty selection, or a key with no
        // registered popup, leaves no popup shown.
        WeakReference<View> weakReference2 = filtersPopupLayout2.popupViewRef;
        if (weakReference2 != null) {
            View view2 = weakReference2.get();
            if (view2 != null) {
                AppUtils.removeFromParent(view2);
            }
        }
        String str = (String) optional.value;
        if (str != null) {
            FiltersPopupViewConfig filtersPopupViewConfig = filtersPopupLayout2.popups.get(str);
            if (filtersPopupViewConfig != null) {
                filtersPopupLayout2.setPopupView(filtersPopupViewConfig);
            }
        }
    }

    /** selectPopup under the name the selection binding (BindingConsumer case 9) calls. */
    public static void bindSelection(WeakReference weakReference, Optional optional) {
        selectPopup(weakReference, optional);
    }

    @Override // app.binding.InstanceDisposableBinder
    public CompositeDisposable getInstanceCompositeDisposable() {
        return this.disposables;
    }

    @Override // app.binding.InstanceDisposableBinder
    public void onCleared() {
        // Disposes the constructor's subscriptions first, then the current popup's, then releases
        // every registered popup view, not just the one shown.
        InstanceDisposableBinder.InstanceDisposeHelper.disposeInstance(this);
        if (this.popupDisposables != null) {
            this.popupDisposables.dispose();
        }
        Iterator<FiltersPopupViewConfig> it = this.popups.values().iterator();
        while (it.hasNext()) {
            View view = it.next().view;
            // A ViewGroup goes through releaseViewTree; only a non-group view is asked directly to
            // clear itself as an InstanceDisposableBinder.
            if (view instanceof ViewGroup) {
                AppUtils.releaseViewTree((ViewGroup) view);
            } else if (view instanceof InstanceDisposableBinder) {
                ((InstanceDisposableBinder) view).onCleared();
            }
        }
    }
}
