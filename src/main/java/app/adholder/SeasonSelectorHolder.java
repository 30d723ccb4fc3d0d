/*
 * Builds one season tab in code: a bold title line over a thin rounded bar that marks the selected
 * season. TitleBinding.update pushes the title into textSubject, and selection flags go into
 * seasonSelectedSubject, which is also exposed as selectionConsumer. The flag stream feeds two
 * subscribers: one maps it through ItemMapper.dimmedColor to the title's text color, and the other
 * sets the bar's visibility. All three subscriptions are made once in the constructor and added to
 * instanceCompositeDisposable.
 */
package app.adholder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavo.reelgood.R;

import app.binding.AppUtils;
import app.binding.DisposableBinder;
import app.binding.InstanceDisposableBinder;
import app.browse2.ItemMapper;
import app.compat.GridViewUtils;
import app.ui.actions.ConstraintExtensionsKt;
import app.ui.actions.ViewCallback;
import app.view.ViewUtils;
import app.view2.TextSizer;

public final class SeasonSelectorHolder extends RecyclerView.ViewHolder implements DisposableBinder, InstanceDisposableBinder {
    public final io.reactivex.disposables.CompositeDisposable instanceCompositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    public io.reactivex.disposables.CompositeDisposable bindCompositeDisposable;
    /**
     * ReplaySubject.create keeps every value it receives and replays them all to each new
     * subscriber; here the only subscriber attaches in the constructor, before any value arrives.
     */
    public final io.reactivex.subjects.ReplaySubject<String> textSubject = io.reactivex.subjects.ReplaySubject.create();
    /**
     * Because the text color and the bar's visibility both subscribe to this one subject, they
     * always change together.
     */
    public final io.reactivex.subjects.ReplaySubject<Boolean> seasonSelectedSubject = io.reactivex.subjects.ReplaySubject.create();
    /** The selected state under the name the season adapter binds it by. */
    public final io.reactivex.subjects.ReplaySubject<Boolean> selectionConsumer = seasonSelectedSubject;
    /** Sets the season title, as the season adapter binds it. */
    public final TitleBinding titleBinding = new TitleBinding();

    /** Feeds the season title shown by this tab. */
    public final class TitleBinding {
        public void update(String title) {
            textSubject.onNext(title);
        }
    }
    public static final int DEFAULT_VIEW_TYPE = 0;
    
    public SeasonSelectorHolder(LinearLayout layout) {
        super(layout);
        // The tab is as wide as its content and has a fixed height of 30 in the units
        // constrainHeight takes.
        ConstraintExtensionsKt.wrapWidth(ConstraintExtensionsKt.wrapView(layout), false, 1);
        ConstraintExtensionsKt.constrainHeight(ConstraintExtensionsKt.wrapView(layout), 30, null, false, 6);
        // Left padding is 8dp and right padding 4dp, converted to pixels (16px and 8px at density
        // 2.0); top and bottom stay as they are.
        int dpToPixels = AppUtils.dpToPixels(8);
        int endPadding = AppUtils.dpToPixels(4);
        layout.setPadding(dpToPixels, layout.getPaddingTop(), endPadding, layout.getPaddingBottom());
        // 1 is LinearLayout.VERTICAL, so the title sits above the bar.
        layout.setOrientation(1);
        Context context = layout.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        TextView textView = new TextView(context);
        ViewUtils.prepareChild(textView, layout, null);
        boolean isCallback = layout instanceof ViewCallback;
        if (isCallback) {
            ((ViewCallback) layout).onView(textView);
        } else {
            layout.addView(textView);
        }
        ConstraintExtensionsKt.wrapWidth(ConstraintExtensionsKt.wrapView(textView), false, 1);
        ConstraintExtensionsKt.constrainHeight(ConstraintExtensionsKt.wrapView(textView), 20, null, false, 6);
        TextSizer.setTextSize(textView, app.util.AppUtils.createBoldTextStyleForView(textView, 16.0f));
        // Titles reach the text view in the order they are pushed to TitleBinding.update.
        this.instanceCompositeDisposable.add(AppUtils.subscribeOn(this.textSubject, GridViewUtils.text(GridViewUtils.ofTextView(textView))));
        ItemMapper colorMapper = ItemMapper.dimmedColor;
        // dimmedColor maps each selection flag to a color before it reaches the text color setter,
        // so the title's color follows selection.
        this.instanceCompositeDisposable.add(AppUtils.subscribeOn(new io.reactivex.internal.operators.observable.ObservableMap<>(this.seasonSelectedSubject, colorMapper), GridViewUtils.textColor(GridViewUtils.ofTextView(textView))));
        Context context2 = layout.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context2, "parent.context");
        View seasonSelectedView = new View(context2);
        ViewUtils.prepareChild(seasonSelectedView, layout, null);
        if (isCallback) {
            ((ViewCallback) layout).onView(seasonSelectedView);
        } else {
            layout.addView(seasonSelectedView);
        }
        ConstraintExtensionsKt.setMargins(ConstraintExtensionsKt.wrapView(seasonSelectedView), 4, null, null, null, 14);
        // The bar fills the tab's width and has a fixed height of 4.
        ConstraintExtensionsKt.matchParentWidth(ConstraintExtensionsKt.wrapView(seasonSelectedView));
        ConstraintExtensionsKt.constrainHeight(ConstraintExtensionsKt.wrapView(seasonSelectedView), 4, null, false, 6);
        Context context3 = seasonSelectedView.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context3, "seasonSelectedView.context");
        int sdkInt = Build.VERSION.SDK_INT;
        Drawable drawable;
        // Below API 24 the rounded shape loads through AppCompatResources; from 24 on it comes
        // straight from Resources.getDrawable with no theme.
        if (sdkInt < 24) {
            drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context3, R.drawable.rg_round_2dp);
        } else {
            Resources resources = context3.getResources();
            ThreadLocal<TypedValue> typedValue = new ThreadLocal<>();
            drawable = resources.getDrawable(R.drawable.rg_round_2dp, null);
        }
        seasonSelectedView.setBackground(drawable);
        Context context4 = seasonSelectedView.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context4, "seasonSelectedView.context");
        Resources resources = context4.getResources();
        ThreadLocal<TypedValue> typedValue = new ThreadLocal<>();
        // getColor with a theme argument exists only from API 23, so older devices use the
        // single-argument form; the tint recolors the rounded background and keeps its shape.
        seasonSelectedView.setBackgroundTintList(ColorStateList.valueOf(sdkInt >= 23
                ? resources.getColor(R.color.reelgoodGreen, null)
                : resources.getColor(R.color.reelgoodGreen)));
        // The bar's visibility is driven by the same selection flag as the text color.
        this.instanceCompositeDisposable.add(AppUtils.subscribeOn(this.seasonSelectedSubject, GridViewUtils.visible(GridViewUtils.ofView(seasonSelectedView))));
    }

    @Override
    public void onDestroy() {
        unbind();
    }

    @Override
    public void onCleared() {
        InstanceDisposableBinder.DefaultImpls.onCleared(this);
    }

    @Override
    public void unbind() {
        DisposableBinder.DefaultImpls.unbind(this);
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getBindCompositeDisposable() {
        // Returns whatever the field holds, which is null until something assigns it.
        return this.bindCompositeDisposable;
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getInstanceCompositeDisposable() {
        return this.instanceCompositeDisposable;
    }

    @Override
    public void disposeInstance() {
        InstanceDisposableBinder.DefaultImpls.disposeInstance(this);
    }
}
