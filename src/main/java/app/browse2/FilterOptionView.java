/*
 * Builds a rounded filter chip and a detached dropdown panel for one filter, wiring both to the
 * streams and callbacks in FilterConfig. The constructor runs once from top to bottom. It styles
 * the chip and adds a title text and a clear icon. It then builds the panel: a header with the
 * open title and a close icon, then one row per option. Last, it hands the panel to
 * config.addPopup. The set stream feeds the title's colours, text size and end constraint, and the
 * clear icon's binding. The toggled stream feeds the title's enabled consumer and a state on the
 * chip's reactive base. Every subscription goes into one CompositeDisposable released through
 * onCleared.
 */
package app.browse2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brisavo.reelgood.R;

import app.activation.BindingPair;
import app.activation.BindingUtils;
import app.avatar.CaseMapper;
import app.avatar.StateMapper2;
import app.binding.CaseConsumer;
import app.binding.DimensionUtils;
import app.binding.InstanceDisposableBinder;
import app.binding.Reactive;
import app.binding.WeakActionConsumer;
import app.binding.WeakViewConsumer;
import app.compat.GridViewUtils;
import app.drawable.Orientation;
import app.filter2.Option;
import app.filters.FiltersPopupViewConfig;
import app.layout.LayoutAttacher;
import app.ui.actions.ValueSupplier;
import app.ui.actions.Constrained;
import app.ui.actions.ConstraintExtensionsKt;
import app.ui.actions.HorizontalAnchor;
import app.ui.actions.ViewCallback;
import app.ui.actions.WeakBindingConsumer;
import app.view.ViewUtils;
import app.view2.TextSizer;

import ui.stack.StackView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

/**
 * Implements InstanceDisposableBinder by exposing its composite and delegating onCleared to
 * InstanceDisposeHelper.
 */
public final class FilterOptionView extends ConstraintLayout implements InstanceDisposableBinder {

    /**
     * Fixed at construction; every binding and click wiring in the constructor reads its streams
     * and callbacks.
     */
    public final FilterConfig config;
    /**
     * Collects every Disposable created in the constructor, so a single disposal point covers all
     * bindings.
     */
    public final io.reactivex.disposables.CompositeDisposable compositeDisposable;

    /**
     * Immutable holder of the streams and callbacks that one filter chip needs; equals, hashCode
     * and toString cover all eight fields in declaration order.
     */
    public static final class FilterConfig {

        /**
         * Called once, at the end of the FilterOptionView constructor, with the built popup panel.
         */
        public final kotlin.jvm.functions.Function1<FiltersPopupViewConfig, kotlin.Unit> addPopup;
        /**
         * Feeds the title's enabled consumer and the toggled state on the chip's reactive base.
         */
        public final io.reactivex.Observable<Boolean> toggled;
        public final kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> toggle;
        /**
         * Supplies the closed-state text stream for the chip and the open-state text for the popup
         * header.
         */
        public final Option.DropdownTitle title;
        /**
         * Read by five separate subscriptions plus bindAll; each one subscribes on its own, so a
         * cold source runs once per subscriber.
         */
        public final io.reactivex.Observable<Boolean> set;
        /**
         * One popup row is built per entry, in list order; an empty list leaves only the header.
         */
        public final List<Option.DropdownOption> options;
        public final kotlin.jvm.functions.Function1<Option.Changes, kotlin.Unit> commit;
        public final kotlin.jvm.functions.Function0<Option.Changes> clear;

        /**
         * Compares field by field with Intrinsics.areEqual, which accepts nulls on either side,
         * and stops at the first mismatch.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof FilterConfig)) return false;

            FilterConfig that = (FilterConfig) other;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.addPopup, that.addPopup)) return false;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.toggled, that.toggled)) return false;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.toggle, that.toggle)) return false;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.title, that.title)) return false;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.set, that.set)) return false;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.options, that.options)) return false;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.commit, that.commit)) return false;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.clear, that.clear)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            // Folds the hashes in field order, ((addPopup*31 + toggled)*31 + toggle)*31 and so on
            // through clear, in int arithmetic that wraps on overflow; the order matches equals.
            return this.clear.hashCode() + (this.commit.hashCode() + (this.options.hashCode() + (this.set.hashCode() + (this.title.hashCode() + (this.toggle.hashCode() + (this.toggled.hashCode() + this.addPopup.hashCode() * 31) * 31) * 31) * 31) * 31) * 31) * 31;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("Config(addPopup=");
            sb.append(this.addPopup);
            sb.append(", toggled=");
            sb.append(this.toggled);
            sb.append(", toggle=");
            sb.append(this.toggle);
            sb.append(", title=");
            sb.append(this.title);
            sb.append(", set=");
            sb.append(this.set);
            sb.append(", options=");
            sb.append(this.options);
            sb.append(", commit=");
            sb.append(this.commit);
            sb.append(", clear=");
            sb.append(this.clear);
            sb.append(')');
            return sb.toString();
        }

        public FilterConfig(kotlin.jvm.functions.Function1<? super FiltersPopupViewConfig, kotlin.Unit> addPopup, io.reactivex.Observable<Boolean> toggled, kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> toggle, Option.DropdownTitle title, io.reactivex.Observable<Boolean> set, List<Option.DropdownOption> options, kotlin.jvm.functions.Function1<? super Option.Changes, kotlin.Unit> commit, kotlin.jvm.functions.Function0<Option.Changes> clear) {
            // Only title, set, options, commit and clear are null-checked here; FilterOptionView
            // still needs addPopup and toggled to be non-null.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(set, "set");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(options, "options");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(commit, "commit");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clear, "clear");
            // The casts only drop the wildcard from the parameter type; with erased generics they
            // add no runtime check.
            this.addPopup = (kotlin.jvm.functions.Function1<FiltersPopupViewConfig, kotlin.Unit>) addPopup;
            this.toggled = toggled;
            this.toggle = (kotlin.jvm.functions.Function1<Boolean, kotlin.Unit>) toggle;
            this.title = title;
            this.set = set;
            this.options = options;
            this.commit = (kotlin.jvm.functions.Function1<Option.Changes, kotlin.Unit>) commit;
            this.clear = clear;
        }
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getInstanceCompositeDisposable() {
        return compositeDisposable;
    }

    @Override
    public void onCleared() {
        // Passes this binder to InstanceDisposeHelper.disposeInstance, which can reach the
        // composite that holds every constructor subscription.
        InstanceDisposableBinder.InstanceDisposeHelper.disposeInstance(this);
    }

    public final FilterConfig getConfig() {
        return config;
    }

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * attrs is never forwarded: super gets a null AttributeSet. When bit 4 of defaultsMask is set,
     * the style attribute is replaced by 0. For example, a mask of 4 gives style 0, and a mask of
     * 0 keeps defStyleAttr.
     */
    public FilterOptionView(Context context, AttributeSet attrs, int defStyleAttr, FilterConfig config, int defaultsMask) {
        super(context, null, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
        this.config = config;
        this.compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        // Click consumers get this weak reference instead of the view itself, so a subscription
        // never holds the view strongly.
        WeakReference reference = new WeakReference<>(this);

        Constrained<ConstraintLayout> selfConstraints = ConstraintExtensionsKt.wrapLayout(this);
        Integer zero = 0;
        // Fixes the chip's own height at 40 through the constraint wrapper before the background
        // is styled.
        ConstraintExtensionsKt.constrainHeight(selfConstraints, 40, null, false, 6);
        ViewUtils.setBackgroundCornerRadius(this, 8.0F);
        Resources resources = context.getResources();
        ThreadLocal<TypedValue> tempTypedValue = new ThreadLocal<>();
        int sdkInt = Build.VERSION.SDK_INT;
        // Resources.getColor(int, Theme) exists only from API 23; older devices fall back to the
        // one-argument overload.
        ViewUtils.setBackgroundTint(this,
                sdkInt >= 23 ? resources.getColor(R.color.whiteAlpha12, null) : resources.getColor(R.color.whiteAlpha12));

        io.reactivex.Observable observable = config.set;
        CaseMapper caseMapper1 = CaseMapper.ACCENT_COLOR;
        // An ObservableMap built directly does not check its source, so the source is null-checked
        // here to fail at construction instead of at subscription.
        Objects.requireNonNull(observable);
        // Maps set through CaseMapper.ACCENT_COLOR into a weakly held reference to this view's
        // reactive wrapper.
        io.reactivex.disposables.Disposable binding = DimensionUtils.subscribeWith(new io.reactivex.internal.operators.observable.ObservableMap<>(observable, caseMapper1),
                ViewUtils.createWeakReference(GridViewUtils.getReactive(this)));
        io.reactivex.disposables.CompositeDisposable disposables = getInstanceCompositeDisposable();
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(disposables, "compositeDisposable");
        // Each Disposable joins the shared composite right after subscribing; the same three-step
        // add repeats after every binding below.
        disposables.add(binding);

        Context context1 = getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context1, "parent.context");
        // The chip title: a single line of text that truncates at its end and follows the set and
        // toggled streams.
        TextView view = new TextView(context1);
        LayoutAttacher.attachTo(view, this, null);
        // a final class can only be tested against the callback interface through Object
        boolean hasViewCallback = (Object) this instanceof ViewCallback;
        // A ViewCallback receives the child through onView instead of addView.
        if (hasViewCallback) {
            ((ViewCallback) (Object) this).onView(view);
        } else {
            addView(view);
        }
        ConstraintExtensionsKt.setMargins(ConstraintExtensionsKt.wrapView(view), zero, zero, 16, null, 8);
        view.setGravity(16);
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);

        // The chip text comes from title.closed, a stream, while the popup header below uses the
        // static title.open.
        io.reactivex.disposables.Disposable binding5 = DimensionUtils.subscribeWith(getConfig().title.closed,
                GridViewUtils.textConsumer(GridViewUtils.getViewReactive(view)));
        disposables = getInstanceCompositeDisposable();
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(disposables, "compositeDisposable");
        disposables.add(binding5);

        // Three more subscriptions on set feed the title's text colour, background colour and text
        // size, each through its own mapper.
        io.reactivex.Observable observable1 = getConfig().set;
        ItemMapper selectedColor = ItemMapper.selectedColor;
        Objects.requireNonNull(observable1);
        io.reactivex.disposables.Disposable binding4 = DimensionUtils.subscribeWith(new io.reactivex.internal.operators.observable.ObservableMap<>(observable1, selectedColor),
                GridViewUtils.asTextColorConsumer(GridViewUtils.getViewReactive(view)));
        disposables = getInstanceCompositeDisposable();
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(disposables, "compositeDisposable");
        disposables.add(binding4);

        io.reactivex.Observable observable2 = getConfig().set;
        StateMapper2 stateMapper21 = StateMapper2.accentColorRes;
        Objects.requireNonNull(observable2);
        io.reactivex.disposables.Disposable binding3 = DimensionUtils.subscribeWith(new io.reactivex.internal.operators.observable.ObservableMap<>(observable2, stateMapper21),
                GridViewUtils.asBackgroundColorConsumer(GridViewUtils.getViewReactive(view)));
        disposables = getInstanceCompositeDisposable();
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(disposables, "compositeDisposable");
        disposables.add(binding3);

        io.reactivex.Observable observable3 = getConfig().set;
        CaseMapper caseMapper2 = CaseMapper.TEXT_SIZE_FROM_BOOL;
        Objects.requireNonNull(observable3);
        io.reactivex.disposables.Disposable binding2 = DimensionUtils.subscribeWith(new io.reactivex.internal.operators.observable.ObservableMap<>(observable3, caseMapper2),
                app.util.Extensions.textSizeBinding(GridViewUtils.getViewReactive(view)));
        disposables = getInstanceCompositeDisposable();
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(disposables, "compositeDisposable");
        disposables.add(binding2);

        // toggled goes straight into the title's enabled consumer, with no mapping.
        io.reactivex.disposables.Disposable binding1 = DimensionUtils.subscribeWith(getConfig().toggled,
                GridViewUtils.asEnabledConsumer(GridViewUtils.getViewReactive(view)));
        disposables = getInstanceCompositeDisposable();
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(disposables, "compositeDisposable");
        disposables.add(binding1);

        // Taps anywhere on the chip reach WeakViewConsumer through the weak self reference.
        io.reactivex.Observable clicks = new viewevents.ViewClickObservable(this);
        WeakViewConsumer toggleConsumer = new WeakViewConsumer(reference, 4);
        // With ON_ERROR_MISSING, an error on any of these click streams is not handled here and
        // goes to RxJavaPlugins' global error handler.
        io.reactivex.functions.Consumer<Throwable> onError = io.reactivex.internal.functions.Functions.ON_ERROR_MISSING;
        io.reactivex.functions.Action onComplete = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
        io.reactivex.functions.Consumer<Object> onSubscribe = io.reactivex.internal.functions.Functions.emptyConsumer();
        io.reactivex.disposables.Disposable binding7 = clicks.subscribe(toggleConsumer, onError, onComplete, onSubscribe);
        disposables = getInstanceCompositeDisposable();
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(disposables, "compositeDisposable");
        disposables.add(binding7);

        io.reactivex.Observable toggled = config.toggled;
        ItemMapper toggledState = ItemMapper.toggledState;
        Objects.requireNonNull(toggled);
        // toggled is also mapped through ItemMapper.toggledState and sent to a consumer that holds
        // the reactive wrapper's base only weakly.
        io.reactivex.internal.operators.observable.ObservableMap toggledMap = new io.reactivex.internal.operators.observable.ObservableMap<>(toggled, toggledState);
        Reactive selfReactive = GridViewUtils.getReactive(this);
        WeakReference baseReference = new WeakReference<>(selfReactive.base);
        io.reactivex.disposables.Disposable binding6 = DimensionUtils.subscribeWith(toggledMap, new WeakViewConsumer(baseReference, 2));
        disposables = getInstanceCompositeDisposable();
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(disposables, "compositeDisposable");
        disposables.add(binding6);

        Context context2 = getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context2, "parent.context");
        // Clear icon on the chip; it starts hidden, and its later state comes from the inverted
        // set binding.
        ImageView imageView = new ImageView(context2);
        LayoutAttacher.attachTo(imageView, this, null);
        if (hasViewCallback) {
            ((ViewCallback) (Object) this).onView(imageView);
        } else {
            addView(imageView);
        }
        ConstraintExtensionsKt.setMargins(ConstraintExtensionsKt.wrapView(imageView), zero, zero, null, 16, 4);
        ConstraintExtensionsKt.fixWidth(ConstraintExtensionsKt.wrapView(imageView), false, 1);

        // Two alternative end constraints for the title, one anchored to the clear icon's leading
        // side and one to this view.
        ValueSupplier extendLtorRtoL = ConstraintExtensionsKt.constrainEndTo(ConstraintExtensionsKt.wrapView(view), imageView, HorizontalAnchor.leading, 4, null, false, 8);
        ValueSupplier extendLtorRtoL2 = ConstraintExtensionsKt.constrainEndTo(ConstraintExtensionsKt.wrapView(view), this, null, 16, null, false, 26);

        // bindAll pairs each constraint with a mapper of set: the icon-anchored one with
        // BooleanValueMapper, and the parent-anchored one with BooleanNegator, which inverts set's
        // value. Boolean.FALSE is passed alongside set.
        io.reactivex.disposables.Disposable binding8 = BindingUtils.bindAll(this,
                kotlin.collections.CollectionsKt.listOf(new BindingPair[]{new BindingPair<>(extendLtorRtoL, BooleanValueMapper.INSTANCE), new BindingPair<>(extendLtorRtoL2, BooleanNegator.INSTANCE)}),
                getConfig().set, Boolean.FALSE, null, null, 24);
        disposables = getInstanceCompositeDisposable();
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(disposables, "compositeDisposable");
        disposables.add(binding8);
        // Starts as View.GONE; the INVERT_BOOLEAN binding below then receives set's values.
        imageView.setVisibility(8);
        imageView.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_close_black_13dp));
        // setForegroundGravity is available on every View only from API 23, so older devices skip
        // this call.
        if (sdkInt >= 23) {
            imageView.setForegroundGravity(8388629);
        }

        // Taps on the clear icon reach WeakActionConsumer through the same weak self reference.
        io.reactivex.disposables.Disposable binding9 = new viewevents.ViewClickObservable(imageView).subscribe(new WeakActionConsumer(reference, 9), onError, onComplete, onSubscribe);
        disposables = getInstanceCompositeDisposable();
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(disposables, "compositeDisposable");
        disposables.add(binding9);

        io.reactivex.Observable observable4 = getConfig().set;
        CaseMapper invertedState = CaseMapper.INVERT_BOOLEAN;
        Objects.requireNonNull(observable4);
        // set is inverted with CaseMapper.INVERT_BOOLEAN and sent to a consumer that holds the
        // clear icon weakly.
        io.reactivex.internal.operators.observable.ObservableMap invertedMap = new io.reactivex.internal.operators.observable.ObservableMap<>(observable4, invertedState);
        WeakReference imageReference = new WeakReference<>(imageView);
        io.reactivex.disposables.Disposable binding10 = DimensionUtils.subscribeWith(invertedMap, new WeakBindingConsumer(imageReference, 2));
        disposables = getInstanceCompositeDisposable();
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(disposables, "compositeDisposable");
        disposables.add(binding10);

        // The popup panel: a detached ConstraintLayout, never added to this view, that is handed
        // out through addPopup at the end.
        ViewGroup root = new ConstraintLayout(context);
        LayoutAttacher.attachTo(root, null, null);
        root.setBackgroundTintList(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(context, R.color.reelgoodDarkBackgroundGrayAlpha98)));
        root.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.rg_round_8dp));
        Context context6 = root.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context6, "parent.context");
        // A vertical stack with no spacing holds the header and then the options stack, in append
        // order.
        StackView stack = new StackView(context6, null, 0);
        LayoutAttacher.attachTo(stack, root, null);
        if (root instanceof ViewCallback) {
            ((ViewCallback) root).onView(stack);
        } else {
            root.addView(stack);
        }
        Orientation vertical = Orientation.vertical;
        stack.setAxis(vertical);
        stack.setSpacing(0.0);
        ConstraintExtensionsKt.setAllMargins(ConstraintExtensionsKt.wrapLayout(stack), zero, 16, zero, zero);
        ConstraintExtensionsKt.fitContent(ConstraintExtensionsKt.wrapLayout(stack), false, 1);

        Context context7 = stack.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context7, "parent.context");
        // Header row of height 40 that fills the stack's width; taps on it reach WeakViewConsumer
        // with the weak self reference.
        ConstraintLayout header = new ConstraintLayout(context7);
        LayoutAttacher.attachTo(header, stack, null);
        stack.appendArrangedSubview(header);
        ConstraintExtensionsKt.constrainHeight(ConstraintExtensionsKt.wrapLayout(header), 40, null, false, 6);
        ConstraintExtensionsKt.matchParentWidth(ConstraintExtensionsKt.wrapLayout(header));

        Context context8 = header.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context8, "parent.context");
        TextView textView2 = new TextView(context8);
        LayoutAttacher.attachTo(textView2, header, null);
        boolean headerHasViewCallback = header instanceof ViewCallback;
        if (headerHasViewCallback) {
            ((ViewCallback) header).onView(textView2);
        } else {
            header.addView(textView2);
        }
        // Set once from title.open; unlike the chip text, it does not follow a stream.
        textView2.setText(getConfig().title.open);
        TextSizer.apply(textView2, app.util.AppUtils.createBoldTextStyleForView(textView2, 16.0F));
        textView2.setTextAlignment(4);
        textView2.setGravity(16);
        textView2.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.white));
        ConstraintExtensionsKt.matchParentSize(ConstraintExtensionsKt.wrapView(textView2));

        io.reactivex.disposables.Disposable binding12 = new viewevents.ViewClickObservable(header).subscribe(new WeakViewConsumer(reference, 5), onError, onComplete, onSubscribe);
        disposables = getInstanceCompositeDisposable();
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(disposables, "compositeDisposable");
        disposables.add(binding12);

        Context context9 = header.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context9, "parent.context");
        // Close icon in the header, with the same margins and fixed width as the chip's clear icon
        // but no visibility binding.
        ImageView imageView2 = new ImageView(context9);
        LayoutAttacher.attachTo(imageView2, header, null);
        if (headerHasViewCallback) {
            ((ViewCallback) header).onView(imageView2);
        } else {
            header.addView(imageView2);
        }
        ConstraintExtensionsKt.setMargins(ConstraintExtensionsKt.wrapView(imageView2), zero, zero, null, 16, 4);
        ConstraintExtensionsKt.fixWidth(ConstraintExtensionsKt.wrapView(imageView2), false, 1);
        imageView2.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_close_white_24dp));
        if (sdkInt >= 23) {
            imageView2.setForegroundGravity(8388629);
        }

        // Its taps reach WeakBindingConsumer through the weak self reference.
        io.reactivex.disposables.Disposable binding13 = new viewevents.ViewClickObservable(imageView2).subscribe(new WeakBindingConsumer(reference, 7), onError, onComplete, onSubscribe);
        disposables = getInstanceCompositeDisposable();
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(disposables, "compositeDisposable");
        disposables.add(binding13);

        Context context10 = stack.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context10, "parent.context");
        // Options stack below the header, vertical with no spacing; one text row is appended to it
        // per option.
        StackView optionsStack = new StackView(context10, null, 0);
        LayoutAttacher.attachTo(optionsStack, stack, null);
        stack.appendArrangedSubview(optionsStack);
        optionsStack.setAxis(vertical);
        optionsStack.setSpacing(0.0);
        ConstraintExtensionsKt.setMargins(ConstraintExtensionsKt.wrapLayout(optionsStack), null, null, 16, 16, 3);

        // Iterates config.options in order; each row gets height 32, 16dp left padding and a click
        // subscription that carries its option.
        for (Option.DropdownOption option : getConfig().options) {
            Context context11 = optionsStack.getContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context11, "parent.context");
            TextView textView3 = new TextView(context11);
            LayoutAttacher.attachTo(textView3, optionsStack, null);
            optionsStack.appendArrangedSubview(textView3);
            ConstraintExtensionsKt.constrainHeight(ConstraintExtensionsKt.wrapView(textView3), 32, null, false, 6);
            textView3.setText(option.title);
            textView3.setBackgroundColor(0);
            TextSizer.apply(textView3, app.util.AppUtils.createBoldTextStyleForView(textView3, 16.0F));
            textView3.setTextColor(-1);
            textView3.setTextAlignment(5);
            // Only the left padding changes; top, right and bottom keep their current values.
            textView3.setPadding(DimensionUtils.dpToPixels(16), textView3.getPaddingTop(), textView3.getPaddingRight(), textView3.getPaddingBottom());

            // CaseConsumer receives the weak self reference plus this row's option, so each row's
            // subscription carries its own option.
            io.reactivex.disposables.Disposable binding15 = new viewevents.ViewClickObservable(textView3).subscribe(new CaseConsumer(reference, option, 3), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
            disposables = getInstanceCompositeDisposable();
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(disposables, "compositeDisposable");
            disposables.add(binding15);
        }

        // Called once, after every view and binding exists, with the panel and a state stream
        // built from this view's reactive; addPopup must be non-null here because FilterConfig
        // does not check it.
        getConfig().addPopup.invoke(new FiltersPopupViewConfig(root, (io.reactivex.Observable) ViewUtils.createStateFlow(GridViewUtils.getReactive(this))));
    }
}
