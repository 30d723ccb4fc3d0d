/*
 * Builds a row of tab labels over a background strip with a coloured marker, and keeps the chosen
 * tab in the selectedIndex relay. Labels come from dataSources, or from titles wrapped as
 * single-value observables, and are chained start to end in equal widths. Each label binds its
 * text to its source, its colour to selectedIndex, a marker callback to consecutive selections and
 * its click to SelectIndexAction, with every subscription kept in compositeDisposable.
 */
package app.home;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brisavo.reelgood.R;

import app.binding.AppUtils;
import app.binding.InstanceDisposableBinder;
import app.binding.Optional;
import app.binding.WeakObservables;
import app.compat.GridViewUtils;
import app.deeplink.MultiCallback;
import app.ui.actions.ConstraintExtensionsKt;
import app.ui.actions.HorizontalAnchor;
import app.ui.actions.ViewCallback;
import app.util.UiUtils;
import app.view.ChildViewHelper;
import app.view.ViewUtils;
import app.view2.TextSizer;
import app.view2.ViewColors;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import impression.OptionalIndexMapper;
import kotlin.collections.EmptyList;
import io.reactivex.Observable;
import reactive.ObservableSource;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableMap;
import com.jakewharton.rxrelay2.BehaviorRelay;
import viewevents.ViewClickObservable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class SegmentedTabBar extends ConstraintLayout implements InstanceDisposableBinder {
  public static final int initialIndex = 0;
  public final CompositeDisposable compositeDisposable = new CompositeDisposable();
  /**
   * Starts at 0, and as a BehaviorRelay replays its latest value, so each label's colour and
   * marker stream gets the current selection on subscribing.
   */
  public final BehaviorRelay<Integer> selectedIndex = BehaviorRelay.createDefault(0);

  // defaults holds the omitted-argument flags: 4 for defStyleAttr, 8 for titles, 16 for dataSources.
  public SegmentedTabBar(Context context, AttributeSet attrs, int defStyleAttr, String[] titles, List<Observable<String>> dataSources, int defaults) {
    super(context, null, (defaults & 4) != 0 ? 0 : defStyleAttr);
    if ((defaults & 8) != 0) {
      titles = null;
    }
    // Bit 0x10 drops dataSources and bit 8 drops titles, so defaults = 0x1C leaves neither and no
    // labels are built.
    Collection<Observable<String>> sources = (defaults & 0x10) != 0 ? null : dataSources;

    ViewUtils.assignViewId(this);
    this.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
    Context parentContext = this.getContext();
    CardView background = new CardView(parentContext, null);
    ChildViewHelper.prepareChild(background, this, null);
    if ((Object) this instanceof ViewCallback) {
      ((ViewCallback) (Object) this).onView(background);
    } else {
      this.addView(background);
    }

    background.setCardBackgroundColor(ViewColors.resolveColor(background, R.color.whiteAlpha20));
    // density times 1.5 turns 1.5 dp into pixels, for example 3.0 px at density 2.0.
    background.setRadius((float) (Resources.getSystem().getDisplayMetrics().density * 1.5));
    ConstraintExtensionsKt.constrainHeight(ConstraintExtensionsKt.wrapView(background), 3, null, false, 6);
    ConstraintExtensionsKt.constrainWidthEqualTo(ConstraintExtensionsKt.wrapView(background), this, false, 2);
    ConstraintExtensionsKt.centerInView(ConstraintExtensionsKt.wrapView(background), this, false, 2);
    ConstraintExtensionsKt.constrainBottomTo(ConstraintExtensionsKt.wrapView(background), this, null, 3, false, 10);
    parentContext = this.getContext();
    CardView marker = new CardView(parentContext, null);
    ChildViewHelper.prepareChild(marker, this, null);
    if ((Object) this instanceof ViewCallback) {
      ((ViewCallback) (Object) this).onView(marker);
    } else {
      this.addView(marker);
    }

    marker.setCardBackgroundColor(ViewColors.resolveColor(marker, R.color.reelgoodGreen));
    marker.setRadius(AppUtils.dpToPixels(3));
    // The marker is 6 high and its top is attached to the background strip.
    ConstraintExtensionsKt.constrainHeight(ConstraintExtensionsKt.wrapView(marker), 6, null, false, 6);
    ConstraintExtensionsKt.constrainTopTo(ConstraintExtensionsKt.wrapView(marker), background, null, 0, false, 14);

    // Explicit sources win; titles are used only when sources is null, each title becoming an
    // Observable.just that emits it once.
    if (sources == null) {
      Collection<Observable<String>> titleSources;
      if (titles == null) {
        titleSources = null;
      } else {
        ArrayList<Observable<String>> titleList = new ArrayList<>(titles.length);
        titleSources = titleList;
        for (int i = 0; i < titles.length; i++) {
          titleList.add(Observable.just(titles[i]));
        }
      }
      // With neither given, sources becomes Kotlin's EmptyList, the loop body never runs and only
      // the strip and marker remain.
      sources = titleSources == null ? (Collection<Observable<String>>) (Collection<?>) EmptyList.INSTANCE : titleSources;
    }

    Iterator<Observable<String>> iterator = sources.iterator();
    TextView previous = null;
    int index = 0;
    while (iterator.hasNext()) {
      Observable<String> source = iterator.next();
      int nextIndex = index + 1;
      if (index < 0) {
        kotlin.collections.CollectionsKt.throwIndexOverflow();
      }

      Context labelContext = this.getContext();
      TextView label = new TextView(labelContext);
      ChildViewHelper.prepareChild(label, this, null);
      if ((Object) this instanceof ViewCallback) {
        ((ViewCallback) (Object) this).onView(label);
      } else {
        this.addView(label);
      }

      Disposable textDisposable = AppUtils.subscribeOn(source, GridViewUtils.textConsumer(GridViewUtils.toConsumerTarget(label)));
      this.getInstanceCompositeDisposable().add(textDisposable);
      TextSizer.setTextStyle(label, UiUtils.createTextStyleForView(this, 20.0F));
      label.setTextAlignment(4);
      // Labels after the first start dimmed, matching the relay's initial 0, until the colour
      // subscription below takes over.
      if (index != 0) {
        label.setTextColor(ViewColors.resolveColor(label, R.color.whiteAlpha64));
      }

      ConstraintExtensionsKt.constrainHeight(ConstraintExtensionsKt.wrapView(label), 38, null, false, 6);
      // Each label takes an equal share of the width: with 3 sources, 1.0F / 3 gives about 0.333.
      ConstraintExtensionsKt.constrainWidthPercent(ConstraintExtensionsKt.wrapView(label), 1.0F / sources.size(), false, 2);
      ConstraintExtensionsKt.constrainTopTo(ConstraintExtensionsKt.wrapView(label), this, null, 0, false, 14);
      ConstraintExtensionsKt.constrainBottomTo(ConstraintExtensionsKt.wrapView(label), this, null, 0, false, 14);
      // The first label starts at the bar's leading edge and each later one at the previous
      // label's trailing edge, and the last label's end is tied to the bar's end.
      ConstraintExtensionsKt.constrainStartTo(ConstraintExtensionsKt.wrapView(label), previous == null ? this : previous, previous != null ? HorizontalAnchor.trailing : HorizontalAnchor.leading, 0, false, 12);
      if (index == sources.size() - 1) {
        ConstraintExtensionsKt.constrainEndTo(ConstraintExtensionsKt.wrapView(label), this, null, 0, null, false, 30);
      }

      // Each selectedIndex value goes through SelectedColorMapper built with this label's index,
      // and the result feeds the label's colour consumer.
      Disposable colorDisposable = AppUtils.subscribeOn(new ObservableMap(this.getSelectedIndex(), new SelectedColorMapper(index)), GridViewUtils.colorConsumer(GridViewUtils.toConsumerTarget(label)));
      this.getInstanceCompositeDisposable().add(colorDisposable);
      WeakReference<CardView> markerRef = new WeakReference<>(marker);
      // previous now points at this label for the click binding below and the next label's start
      // constraint, and weak references keep the callback from holding the views strongly.
      WeakReference<TextView> labelRef = new WeakReference<>(previous = label);

      // Each selection is combined with the one before it.
      Observable current = new ObservableMap(this.getSelectedIndex(), new OptionalIndexMapper()).startWith(new Optional(null));
      // before is current without its first element, so zip lines each value of current up with
      // the one after it, pairing the startWith placeholder with the relay's first value.
      Observable before = WeakObservables.unwrapOptional(current.skip(1L));
      Observable combined = Observable.zip(current, before, ChildViewHelper.INSTANCE);
      // Only pairs passing SelectedIndexFilter for this label's index reach MultiCallback, which
      // gets the label and marker references plus this bar.
      Disposable markerDisposable = new ObservableFilter(new ObservableMap(combined, new SelectionPairMapper()), new SelectedIndexFilter(index))
          .subscribe(new MultiCallback(labelRef, markerRef, this, 3), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION, Functions.emptyConsumer());
      this.getInstanceCompositeDisposable().add(markerDisposable);
      // Tapping the label runs a SelectIndexAction carrying this label's index.
      Disposable tapDisposable = WeakObservables.consumeWeak(new ViewClickObservable(previous), this, new SelectIndexAction(index));
      this.getInstanceCompositeDisposable().add(tapDisposable);
      index = nextIndex;
    }
  }

  @Override
  public CompositeDisposable getInstanceCompositeDisposable() {
    return this.compositeDisposable;
  }

  /**
   * Outside code can observe the selection here or push a new index with accept, which every
   * label's streams receive.
   */
  public final BehaviorRelay<Integer> getSelectedIndex() {
    return this.selectedIndex;
  }

  @Override
  public void onCleared() {
    InstanceDisposableBinder.InstanceDisposeHelper.disposeInstance(this);
  }
}
