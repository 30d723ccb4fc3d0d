/*
 * Builds a rounded 40-high filter chip with a title TextView and a clear ImageView. The title
 * text, the title styling, the clear button's state and the title's end constraint all follow Rx
 * subscriptions to the Config streams. The constructor adds each resulting Disposable to one
 * CompositeDisposable. Taps on the chip go to a UiActionConsumer that holds this view directly.
 * Taps on the clear button go to a WeakBindingConsumer that holds the chip only weakly. Config is
 * a plain value holder with field-wise equals, hashCode and toString.
 */
package app.browse2;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brisavo.reelgood.R;
import cardstack.view.CardStackUtils;

import app.avatar.CaseMapper;
import app.avatar.StateMapper2;
import app.background.BackgroundCornerRadiusKt;
import app.binding.AppUtils;
import app.binding.InstanceDisposableBinder;
import app.compat.GridViewUtils;
import app.drawable.DispatchFunction;
import app.filter.FilterValue;
import app.filter2.Option;
import app.toggle.ToggleBinder;
import app.toggle.ToggleBinding;
import app.ui.actions.ValueSupplier;
import app.ui.actions.ConstraintExtensionsKt;
import app.ui.actions.Constrained;
import app.ui.actions.HorizontalAnchor;
import app.ui.actions.UiActionConsumer;
import app.ui.actions.ViewCallback;
import app.ui.actions.WeakBindingConsumer;
import app.view.ViewUtils;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import viewevents.ViewClickObservable;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Exposes its CompositeDisposable through InstanceDisposableBinder, so the interface's default
 * onCleared can reach the subscriptions made in the constructor.
 */
public final class OptionsFilterView extends ConstraintLayout implements InstanceDisposableBinder {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Read once in the constructor, where its selected stream and title text are subscribed to;
     * getConfig returns this same instance.
     */
    public final OptionsFilterView.Config config;
    /** The constructor's subscriptions; onCleared disposes them when the view tree is released. */
    public final CompositeDisposable disposables;

    public OptionsFilterView(Context context, AttributeSet attributeSet, int defStyleAttr, OptionsFilterView.Config config, int mask) {
        // Bit 4 of the mask selects the default style attribute.
        super(context, null, (mask & 4) != 0 ? 0 : defStyleAttr);
        this.config = config;
        CompositeDisposable disposable = new CompositeDisposable();
        this.disposables = disposable;
        Constrained<ConstraintLayout> constraintWrapper = ConstraintExtensionsKt.wrapLayout(this);
        Integer zero = 0;
        ConstraintExtensionsKt.constrainHeight$default(constraintWrapper, 40, null, false, 6);
        BackgroundCornerRadiusKt.setBackgroundCornerRadius(this, 8.0F);
        Resources resources = context.getResources();
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 23 and up, the getColor overload that takes a Theme is used with a null theme;
        // older releases have only the deprecated one-argument form.
        BackgroundCornerRadiusKt.setBackgroundTint(this,
                sdkInt >= 23 ? resources.getColor(R.color.whiteAlpha12, null) : resources.getColor(R.color.whiteAlpha12));

        Observable<Boolean> selected = config.selected;
        // Throws NullPointerException during construction if the Config has no selected stream,
        // before any child view is created.
        Objects.requireNonNull(selected);
        disposable.add(AppUtils.subscribeOn(new ObservableMap<>(selected, DispatchFunction.ACCENT_COLOR_FOR),
                BackgroundCornerRadiusKt.createWeakReference(GridViewUtils.rootStateOf(this))));

        Context titleContext = getContext();
        TextView txt = new TextView(titleContext);
        ViewUtils.attachTo(txt, this, null);
        // Computed once and reused when the clear button is added, so both children take the same
        // path into the layout.
        boolean isViewCallback = (Object) this instanceof ViewCallback;
        if (isViewCallback) {
            ((ViewCallback) (Object) this).onView(txt);
        } else {
            addView(txt);
        }
        ConstraintExtensionsKt.setMargins$default(ConstraintExtensionsKt.wrapView(txt), zero, zero, 16, null, 8);
        // 16 is Gravity.CENTER_VERTICAL, so the text sits in the middle of the fixed-height chip.
        txt.setGravity(16);
        // Single-line text with an END ellipsis keeps long titles from wrapping inside the fixed
        // height; they are cut with a trailing ellipsis instead.
        txt.setSingleLine(true);
        txt.setEllipsize(TextUtils.TruncateAt.END);
        disposable.add(AppUtils.subscribeOn(getConfig().title.text,
                GridViewUtils.bindText(GridViewUtils.viewStateOf(txt))));

        // The title's colour, alignment and text size are each derived from the same selected stream,
        // and each one gets its own subscription.
        Observable<Boolean> visibilitySource = getConfig().selected;
        Objects.requireNonNull(visibilitySource);
        disposable.add(AppUtils.subscribeOn(new ObservableMap<>(visibilitySource, ItemMapper.ACTIVE_COLOR),
                GridViewUtils.bindVisibility(GridViewUtils.viewStateOf(txt))));

        Observable<Boolean> enabledSource = getConfig().selected;
        Objects.requireNonNull(enabledSource);
        disposable.add(AppUtils.subscribeOn(new ObservableMap<>(enabledSource, StateMapper2.SPAN_SIZE_FIVE),
                GridViewUtils.bindEnabled(GridViewUtils.viewStateOf(txt))));

        Observable<Boolean> textSizeSource = getConfig().selected;
        Objects.requireNonNull(textSizeSource);
        // This binder comes from app.util.AppUtils, not from the app.binding.AppUtils whose
        // subscribeOn is called on the same line.
        disposable.add(AppUtils.subscribeOn(new ObservableMap<>(textSizeSource, CaseMapper.LARGE_TEXT_SIZE),
                app.util.AppUtils.createWeakReference(GridViewUtils.viewStateOf(txt))));

        // A weak reference, so the clear-button click subscription reaches this view only through
        // it.
        WeakReference<OptionsFilterView> viewRef = new WeakReference<>(this);
        Observable clicks = new ViewClickObservable(this);
        // Unlike the clear button's consumer, the chip's own click consumer receives this view
        // directly rather than through a WeakReference.
        UiActionConsumer clickConsumer = new UiActionConsumer(this, 12);
        // These three handlers are shared with the clear-button subscription. In RxJava 2,
        // ON_ERROR_MISSING sends any click-stream error to RxJavaPlugins.onError, wrapped in
        // OnErrorNotImplementedException.
        Consumer<Throwable> onError = Functions.ON_ERROR_MISSING;
        Action onComplete = Functions.EMPTY_ACTION;
        Consumer<Object> onSubscribe = Functions.emptyConsumer();
        disposable.add(clicks.subscribe(clickConsumer, onError, onComplete, onSubscribe));

        Context clearContext = getContext();
        ImageView clearButton = new ImageView(clearContext);
        ViewUtils.attachTo(clearButton, this, null);
        if (isViewCallback) {
            ((ViewCallback) (Object) this).onView(clearButton);
        } else {
            addView(clearButton);
        }
        ConstraintExtensionsKt.setMargins$default(ConstraintExtensionsKt.wrapView(clearButton), zero, zero, null, 16, 4);
        ConstraintExtensionsKt.fixWidth$default(ConstraintExtensionsKt.wrapView(clearButton), false, 1);
        ValueSupplier leadingConstraint = ConstraintExtensionsKt.constrainEndTo$default(ConstraintExtensionsKt.wrapView(txt),
                clearButton, HorizontalAnchor.leading, 4, null, false, 8);
        ValueSupplier parentConstraint = ConstraintExtensionsKt.constrainEndTo$default(ConstraintExtensionsKt.wrapView(txt),
                this, null, 16, null, false, 26);
        // The title ends at the clear button while selected, otherwise at the parent.
        disposable.add(ToggleBinder.bind(this,
                kotlin.collections.CollectionsKt.listOf(new ToggleBinding[]{
                        new ToggleBinding<>(leadingConstraint, BooleanUnwrap.INSTANCE),
                        new ToggleBinding<>(parentConstraint, BooleanNot.INSTANCE)}),
                getConfig().selected, Boolean.FALSE, null, null, 24));
        // 8 is View.GONE, so the button starts hidden and takes no space in the layout.
        clearButton.setVisibility(8);
        // Below API 24 the drawable is loaded through AppCompatResources, which can inflate vector
        // drawables on older releases; from 24 on, Resources.getDrawable is used with a null
        // theme.
        clearButton.setImageDrawable(sdkInt < 24 ? AppCompatResources.getDrawable(context, R.drawable.ic_close_black_13dp)
                : context.getResources().getDrawable(R.drawable.ic_close_black_13dp, null));
        // View.setForegroundGravity exists on every View only from API 23, so older releases skip
        // it.
        if (sdkInt >= 23) {
            // 8388629 is Gravity.END combined with Gravity.CENTER_VERTICAL.
            clearButton.setForegroundGravity(8388629);
        }
        disposable.add(new ViewClickObservable(clearButton).subscribe(new WeakBindingConsumer(viewRef, 8), onError, onComplete, onSubscribe));

        Observable<Boolean> clearSource = getConfig().selected;
        Objects.requireNonNull(clearSource);
        // Each selected Boolean is mapped through NOT_CHECKED before it reaches the clear button,
        // which is held only weakly through clearButtonRef.
        ObservableMap clearVisibility = new ObservableMap<>(clearSource, StateMapper2.NOT_CHECKED);
        WeakReference<ImageView> clearButtonRef = new WeakReference<>(clearButton);
        disposable.add(AppUtils.subscribeOn(clearVisibility, new WeakBindingConsumer(clearButtonRef, 2)));
    }

    public final Config getConfig() {
        return this.config;
    }

    /**
     * Returns the container the constructor filled; InstanceDisposableBinder's default methods act
     * on this same instance.
     */
    @Override
    public CompositeDisposable getInstanceCompositeDisposable() {
        return this.disposables;
    }

    @Override
    public void onCleared() {
        InstanceDisposableBinder.DefaultImpls.onCleared(this);
    }

    /**
     * Plain value holder. equals and hashCode cover all six fields using each field's own equals,
     * so two configs built around different stream or lambda instances are unequal unless those
     * classes override equals.
     */
    public static final class Config {
        public final Option.PopupTitle title;
        public final Observable<Boolean> selected;
        public final List<Option> options;
        public final Observable<Map<String, FilterValue>> filters;
        public final Function1<Option.Changes, Unit> onCommit;
        public final Function0<Option.Changes> onClear;

        public Config(Option.PopupTitle title, Observable<Boolean> selected, List<? extends Option> options, Observable<Map<String, FilterValue>> filters, Function1<? super Option.Changes, Unit> onCommit, Function0<Option.Changes> onClear) {
            this.title = title;
            this.selected = selected;
            // The unchecked cast narrows List<? extends Option> to List<Option> without copying,
            // so the caller's list object is the one stored.
            this.options = (List<Option>) options;
            this.filters = filters;
            this.onCommit = (Function1<Option.Changes, Unit>) onCommit;
            this.onClear = onClear;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            // The labels set, setFilters, commit and clear stand for the selected, filters,
            // onCommit and onClear fields.
            builder.append("Config(title=").append(this.title).append(", set=").append(this.selected).append(", options=").append(this.options).append(", setFilters=").append(this.filters).append(", commit=").append(this.onCommit).append(", clear=").append(this.onClear);
            return builder.append(')').toString();
        }

        @Override
        public int hashCode() {
            // title, onCommit and onClear are dereferenced directly, so a null in any of them
            // throws NullPointerException here; the other three fields go through
            // CardStackUtils.combineHash.
            int result = this.title.hashCode() * 31;
            result = CardStackUtils.combineHash(this.selected, result, 31);
            result = CardStackUtils.combineHash(this.options, result, 31);
            result = CardStackUtils.combineHash(this.filters, result, 31);
            result = (this.onCommit.hashCode() + result) * 31;
            return this.onClear.hashCode() + result;
        }

        @Override
        public boolean equals(Object other) {
            // The same object returns true at once. Otherwise Intrinsics.areEqual compares each
            // field with equals and treats two nulls as equal, so equals accepts null fields even
            // where hashCode would throw.
            if (this != other) {
                if (other instanceof OptionsFilterView.Config) {
                    OptionsFilterView.Config config = (OptionsFilterView.Config) other;
                    if (Intrinsics.areEqual(this.title, config.title) && Intrinsics.areEqual(this.selected, config.selected) && Intrinsics.areEqual(this.options, config.options) && Intrinsics.areEqual(this.filters, config.filters) && Intrinsics.areEqual(this.onCommit, config.onCommit) && Intrinsics.areEqual(this.onClear, config.onClear)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }
}
