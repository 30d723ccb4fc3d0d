/*
 * Shows the selected services as a horizontal stack of icons inside a rounded 40-high row. Each
 * list from config.selected is mapped through DispatchFunction.IMMUTABLE_COPY, moved to the
 * Android main thread and pushed into the services relay. Each distinct relay value goes to a
 * ServiceIconsConsumer that holds the stack weakly. Taps on the row go to a WeakActionConsumer
 * that holds this view weakly. All three subscriptions are added to disposables, which
 * getInstanceCompositeDisposable returns.
 */
package app.browse2;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brisavo.reelgood.R;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

import app.background.BackgroundCornerRadiusKt;
import app.binding.AppUtils;
import app.binding.WeakActionConsumer;
import app.drawable.DispatchFunction;
import app.drawable.Orientation;
import app.filter2.Option;
import app.services.ServiceIconsConsumer;
import app.ui.actions.ConstraintExtensionsKt;
import app.ui.actions.Relation;
import app.ui.actions.ViewCallback;
import app.view.ViewUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableMap;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import ui.stack.StackView;
import viewevents.ViewClickObservable;

/**
 * Unlike the other filter views, it does not implement InstanceDisposableBinder, so
 * getInstanceCompositeDisposable is a plain method here.
 */
public final class ServicesFilterView extends ConstraintLayout {
    public static final int DEFAULT_VALUE = 0;

    public final Config config;
    public final CompositeDisposable disposables;
    /**
     * Starts with an empty list and keeps the latest list. As a BehaviorRelay it replays that
     * value to each new subscriber, and as a relay it never ends with an error or a completion.
     */
    public final com.jakewharton.rxrelay2.BehaviorRelay<List<String>> services;

    public ServicesFilterView(Context context, AttributeSet attributeSet, int defStyleAttr, Config config, int mask) {
        // Bit 4 of the mask selects the default style attribute.
        super(context, null, (mask & 4) != 0 ? 0 : defStyleAttr);
        this.config = config;
        this.disposables = new CompositeDisposable();
        this.services = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(CollectionsKt.emptyList());
        WeakReference<ServicesFilterView> viewRef = new WeakReference<>(this);
        ConstraintExtensionsKt.constrainHeight$default(ConstraintExtensionsKt.wrapLayout(this), 40, null, false, 6);
        Resources resources = context.getResources();
        int sdkInt = Build.VERSION.SDK_INT;
        // The same whiteAlpha12 colour is applied here as the background colour and again, after
        // the corner radius is set, as the tint.
        setBackgroundColor(sdkInt >= 23 ? resources.getColor(R.color.whiteAlpha12, null)
                : resources.getColor(R.color.whiteAlpha12));
        BackgroundCornerRadiusKt.setBackgroundCornerRadius(this, 8.0F);
        Resources tintResources = context.getResources();
        BackgroundCornerRadiusKt.setBackgroundTint(this,
                sdkInt >= 23 ? tintResources.getColor(R.color.whiteAlpha12, null) : tintResources.getColor(R.color.whiteAlpha12));

        Context stackContext = getContext();
        StackView serviceStack = new StackView(stackContext, null, 0);
        ViewUtils.attachTo(serviceStack, this, null);
        if ((Object) this instanceof ViewCallback) {
            ((ViewCallback) (Object) this).onView(serviceStack);
        } else {
            addView(serviceStack);
        }
        serviceStack.setAxis(Orientation.horizontal);
        serviceStack.setSpacing(8.0);
        ConstraintExtensionsKt.setMargins$default(ConstraintExtensionsKt.wrapLayout(serviceStack), 8, 8, 10, null, 8);
        // The stack's end is tied to the parent with Relation.lessThanOrEqualTo rather than an
        // exact match, alongside the fixed width set on the next line.
        ConstraintExtensionsKt.constrainEndTo$default(ConstraintExtensionsKt.wrapLayout(serviceStack), this, null, 10, Relation.lessThanOrEqualTo, false, 18);
        ConstraintExtensionsKt.fixWidth$default(ConstraintExtensionsKt.wrapLayout(serviceStack), false, 1);

        Observable<List<String>> selected = getConfig().selected;
        Objects.requireNonNull(selected);
        // observeOn moves each mapped list to the main thread before the relay accepts it, so
        // relay subscribers get those updates there. The relay's initial empty list is delivered
        // on whatever thread subscribes, here the constructor's.
        Disposable servicesDisposable = AppUtils.subscribeRelay(
                new ObservableMap(selected, DispatchFunction.IMMUTABLE_COPY).observeOn(AndroidSchedulers.mainThread()), this.services);
        getInstanceCompositeDisposable().add(servicesDisposable);

        WeakReference<StackView> stackRef = new WeakReference<>(serviceStack);
        // Lists are compared with equals, which is order-sensitive: ["a","b"] followed by
        // ["a","b"] reaches the icons consumer once, but ["b","a"] counts as a change.
        Observable<List<String>> distinctServices = this.services.distinctUntilChanged();
        // The consumer gets the stack only weakly, plus this view and the context.
        ServiceIconsConsumer iconsConsumer = new ServiceIconsConsumer(stackRef, this, context, 2);
        Consumer<Throwable> onError = Functions.ON_ERROR_MISSING;
        Action onComplete = Functions.EMPTY_ACTION;
        Consumer<Object> onSubscribe = Functions.emptyConsumer();
        Disposable iconsDisposable = distinctServices.subscribe(iconsConsumer, onError, onComplete, onSubscribe);
        getInstanceCompositeDisposable().add(iconsDisposable);

        // The row's own tap handler reaches this view only through viewRef.
        Disposable clickDisposable = new ViewClickObservable(this).subscribe(new WeakActionConsumer(viewRef, 13), onError, onComplete, onSubscribe);
        getInstanceCompositeDisposable().add(clickDisposable);
    }

    public final Config getConfig() {
        return this.config;
    }

    public final CompositeDisposable getInstanceCompositeDisposable() {
        return this.disposables;
    }

    /**
     * Value holder whose equals and hashCode cover its three fields through their own equals;
     * hashCode throws NullPointerException if any field is null.
     */
    public static final class Config {
        public final Observable<List<String>> selected;
        public final Function1<List<String>, Option.Changes> changes;
        public final Function1<Option.Changes, Unit> onCommit;

        public Config(Observable<List<String>> selected, Function1<? super List<String>, Option.Changes> changes, Function1<? super Option.Changes, Unit> commit) {
            this.selected = selected;
            // The double cast through raw Function1 narrows the wildcard type without wrapping or
            // copying the function.
            this.changes = (Function1<List<String>, Option.Changes>) (Function1) changes;
            this.onCommit = (Function1<Option.Changes, Unit>) commit;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            // The labels set and commit stand for the selected and onCommit fields.
            builder.append("Config(set=").append(this.selected).append(", changes=").append(this.changes).append(", commit=").append(this.onCommit);
            return builder.append(")").toString();
        }

        @Override
        public int hashCode() {
            int result = this.selected.hashCode() * 31;
            result = (this.changes.hashCode() + result) * 31;
            return this.onCommit.hashCode() + result;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Config) {
                    Config config = (Config) other;
                    if (Intrinsics.areEqual(this.selected, config.selected) && Intrinsics.areEqual(this.changes, config.changes) && Intrinsics.areEqual(this.onCommit, config.onCommit)) {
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
