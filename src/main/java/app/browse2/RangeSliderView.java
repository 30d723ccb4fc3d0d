/*
 * Lays out a vertical StackView with a header row (title, optional icon and range label) above a
 * RangeSeekBar bounded by the config's range. Seek-bar moves reach a WeakSeekBarListener, which
 * redraws the label through a RangeLabelUpdater and commits config.changes through
 * config.onCommit. Ranges that arrive on config.set go to a RangeSetConsumer, with immediate
 * repeats dropped, and that consumer shares the same label updater. The one subscription is kept
 * in disposables, which the InstanceDisposableBinder default methods reach through
 * getInstanceCompositeDisposable.
 */
package app.browse2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.brisavo.reelgood.R;

import java.lang.ref.WeakReference;

import app.binding.InstanceDisposableBinder;
import app.binding.Optional;
import app.drawable.Orientation;
import app.filter2.Option;
import cardstack.view.CardStackUtils;
import app.range.RangeSetConsumer;
import app.ui.actions.ConstraintExtensionsKt;
import app.util.AppUtils;
import app.view.ViewUtils;
import app.view2.TextSizer;
import app.widget.RangeSeekBar;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import ui.stack.StackView;

public class RangeSliderView extends StackView implements InstanceDisposableBinder {
    public static final int DEFAULT_VALUE = 0;

    public final RangeSliderView.Config config;
    /**
     * Holds only the config.set subscription from the constructor; the seek-bar listener is
     * attached directly and is not a Disposable.
     */
    public final CompositeDisposable disposables;


    public final RangeSliderView.Config getConfig() {
        return this.config;
    }

    @Override
    public CompositeDisposable getInstanceCompositeDisposable() {
        return this.disposables;
    }

    /**
     * Delegates to the interface's default implementation, which works on the container that
     * getInstanceCompositeDisposable returns.
     */
    @Override
    public void clearInstanceDisposables() {
        InstanceDisposableBinder.DefaultImpls.clearInstanceDisposables(this);
    }

    @Override
    public void onCleared() {
        InstanceDisposableBinder.DefaultImpls.onCleared(this);
    }


    public RangeSliderView(Context context, AttributeSet attributeSet, int defStyleAttr, RangeSliderView.Config config, int mask) {
        // Bit 4 of the mask selects the default style attribute.
        super(context, null, (mask & 4) != 0 ? 0 : defStyleAttr);
        this.config = config;
        this.disposables = new CompositeDisposable();
        // The seek-bar listener reaches this view only through this weak reference.
        WeakReference<RangeSliderView> viewRef = new WeakReference<>(this);
        setAxis(Orientation.vertical);
        setSpacing(8.0);
        // Taken from the constructor argument; only the label updater receives divide.
        float divide = config.divide;
        Observable<Optional<Pair<Float, Float>>> set = config.set;

        Context headerContext = getContext();
        StackView header = new StackView(headerContext, null, 0);
        ViewUtils.attachTo(header, this, null);
        appendArrangedSubview(header);
        header.setAxis(Orientation.horizontal);
        header.setDistribution(StackView.Distribution.fillLast);
        header.setSpacing(6.0);
        ConstraintExtensionsKt.constrainHeight$default(ConstraintExtensionsKt.wrapLayout(header), 24, null, false, 6);

        Context titleContext = header.getContext();
        TextView view = new TextView(titleContext);
        ViewUtils.attachTo(view, header, null);
        header.appendArrangedSubview(view);
        ConstraintExtensionsKt.matchParentSize(ConstraintExtensionsKt.wrapView(view));
        Resources res = context.getResources();
        int sdkInt = Build.VERSION.SDK_INT;
        // Uses the same API 23 split as the label colour below: the getColor overload that takes a
        // Theme, with a null theme, or the deprecated form on older releases.
        view.setTextColor(sdkInt >= 23 ? res.getColor(R.color.white, null) : res.getColor(R.color.white));
        TextSizer.applyStyle(view, AppUtils.createBoldTextStyleForView(view, 16.0F));
        view.setText(getConfig().title);

        // A null image skips the icon, leaving the header with just the title and the range label.
        Integer image = getConfig().image;
        if (image != null) {
            int imageRes = image.intValue();
            Drawable drawable;
            // Below API 24, AppCompatResources loads the drawable so vector resources still
            // inflate; from 24 on, Resources.getDrawable is used with a null theme.
            if (sdkInt < 24) {
                drawable = AppCompatResources.getDrawable(context, imageRes);
            } else {
                drawable = context.getResources().getDrawable(imageRes, null);
            }
            // If the resource yields no drawable, the icon is left out rather than added as an
            // empty ImageView.
            if (drawable != null) {
                Context iconContext = header.getContext();
                ImageView iconView = new ImageView(iconContext);
                ViewUtils.attachTo(iconView, header, null);
                header.appendArrangedSubview(iconView);
                iconView.setImageDrawable(drawable);
                ConstraintExtensionsKt.constrainHeight$default(ConstraintExtensionsKt.wrapView(iconView), 13, null, false, 6);
                // The ratio string comes from the drawable's intrinsic size. With the height fixed
                // at 13, a 26-by-13 drawable gives "26:13" and a width of 26.
                ConstraintExtensionsKt.setDimensionRatio$default(ConstraintExtensionsKt.wrapView(iconView),
                        drawable.getIntrinsicWidth() + ":" + drawable.getIntrinsicHeight(), false, 2);
            }
        }

        Context labelContext = header.getContext();
        TextView rangeLabel = new TextView(labelContext);
        ViewUtils.attachTo(rangeLabel, header, null);
        header.appendArrangedSubview(rangeLabel);
        // 6 is View.TEXT_ALIGNMENT_VIEW_END, which pushes the range text to the end of its slot.
        rangeLabel.setTextAlignment(6);
        TextSizer.applyStyle(rangeLabel, AppUtils.createBoldTextStyleForView(rangeLabel, 16.0F));
        Resources labelRes = context.getResources();
        rangeLabel.setTextColor(sdkInt >= 23 ? labelRes.getColor(R.color.white, null) : labelRes.getColor(R.color.white));

        // The float bounds are truncated toward zero, so a minRange of 2.9 becomes a seek-bar
        // minimum of 2.
        int minRange = (int) config.minRange;
        int maxRange = (int) config.maxRange;
        WeakReference<TextView> rangeLabelRef = new WeakReference<>(rangeLabel);
        Context seekBarContext = getContext();
        RangeSeekBar seekBar = new RangeSeekBar(seekBarContext, null, 0, 6);
        ViewUtils.attachTo(seekBar, this, null);
        appendArrangedSubview(seekBar);
        seekBar.setMin(minRange);
        seekBar.setMax(maxRange);
        // The seek-bar bounds are passed as selectedFrom and selectedTo, so the label is hidden
        // exactly when both thumbs sit at the ends, for example 0 and 100 for a 0 to 100 range.
        RangeLabelUpdater labelUpdater = new RangeLabelUpdater(rangeLabelRef, minRange, maxRange, divide);
        seekBar.setSeekBarChangeListener(new WeakSeekBarListener(labelUpdater, viewRef));
        WeakReference<RangeSeekBar> seekBarRef = new WeakReference<>(seekBar);
        // distinctUntilChanged drops any value equal, by equals, to the one just before it, so
        // re-emitting the same Optional range does nothing. The consumer shares labelUpdater with
        // the seek-bar listener, so both paths format the label the same way.
        Disposable setDisposable = set.distinctUntilChanged().subscribe(new RangeSetConsumer(seekBarRef, this, labelUpdater, 2),
                Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        getInstanceCompositeDisposable().add(setDisposable);
    }

    /**
     * Value holder; image is its one non-final field and may be null.
     */
    public static final class Config {
        public final String title;
        public Integer image;
        public final float minRange;
        public final float maxRange;
        public final float divide;
        public final Observable<Optional<Pair<Float, Float>>> set;
        /**
         * Builds the change object from the two raw seek-bar positions, converted to float.
         */
        public final Function2<Float, Float, Option.Changes> changes;
        public final Function1<Option.Changes, Unit> onCommit;

        public Config(String title, Integer image, float minRange, float maxRange, float divide, Observable<Optional<Pair<Float, Float>>> set, Function2<? super Float, ? super Float, Option.Changes> changes, Function1<? super Option.Changes, Unit> onCommit) {
            this.title = title;
            this.image = image;
            this.minRange = minRange;
            this.maxRange = maxRange;
            this.divide = divide;
            this.set = set;
            this.changes = (Function2<Float, Float, Option.Changes>) changes;
            this.onCommit = (Function1<Option.Changes, Unit>) onCommit;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            // The label commit stands for the onCommit field.
            builder.append("Config(title=").append(this.title).append(", image=").append(this.image).append(", minRange=").append(this.minRange).append(", maxRange=").append(this.maxRange).append(", divide=").append(this.divide).append(", set=").append(this.set).append(", changes=").append(this.changes).append(", commit=").append(this.onCommit);
            return builder.append(")").toString();
        }

        @Override
        public int hashCode() {
            int result = this.title.hashCode() * 31;
            Integer imageValue = this.image;
            // A null image contributes 0 to the hash.
            result = (result + (imageValue == null ? 0 : imageValue.hashCode())) * 31;
            // floatToIntBits agrees with the Float.compare checks in equals: NaN bounds count as
            // equal, while 0.0 and -0.0 hash and compare as different.
            result = (Float.floatToIntBits(this.minRange) + result) * 31;
            result = (Float.floatToIntBits(this.maxRange) + result) * 31;
            result = (Float.floatToIntBits(this.divide) + result) * 31;
            result = CardStackUtils.combineHash(this.set, result, 31);
            result = (this.changes.hashCode() + result) * 31;
            return this.onCommit.hashCode() + result;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof RangeSliderView.Config) {
                    RangeSliderView.Config config = (RangeSliderView.Config) other;
                    if (Intrinsics.areEqual(this.title, config.title) && Intrinsics.areEqual(this.image, config.image) && Float.compare(this.minRange, config.minRange) == 0 && Float.compare(this.maxRange, config.maxRange) == 0 && Float.compare(this.divide, config.divide) == 0 && Intrinsics.areEqual(this.set, config.set) && Intrinsics.areEqual(this.changes, config.changes) && Intrinsics.areEqual(this.onCommit, config.onCommit)) {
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
