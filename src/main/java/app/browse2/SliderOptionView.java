/*
 * Adapts the popup's slider settings to RangeSliderView: Config gathers the title, bounds, current
 * range stream and the change and commit callbacks, and the constructor converts it with
 * toRangeSliderConfig before calling the parent, so all drawing and behaviour come from
 * RangeSliderView.
 */
package app.browse2;

import android.content.Context;
import android.util.AttributeSet;

import app.binding.Optional;
import app.filter2.Option;
import io.reactivex.Observable;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A slider option inside the filters popup: the same view as RangeSliderView, configured the way the
 * popup names the fields (steps is the optional title icon, increment the label divisor).
 */
public final class SliderOptionView extends RangeSliderView {

    public SliderOptionView(Context context, AttributeSet attributeSet, int defStyleAttr, Config config, int mask) {
        super(context, attributeSet, defStyleAttr, config.toRangeSliderConfig(), mask);
    }

    public static final class Config {
        public final String title;
        public final Integer steps;
        public final float minimum;
        public final float maximum;
        public final float increment;
        public final Observable<Optional<Pair<Float, Float>>> range;
        public final Function2<Float, Float, Option.Changes> changes;
        public final Function1<Option.Changes, Unit> onCommit;

        /**
         * The callbacks are accepted with wildcard types so callers can pass functions over
         * supertypes; the unchecked casts narrow them to the exact types RangeSliderView.Config
         * takes.
         */
        public Config(String title, Integer steps, float minimum, float maximum, float increment, Observable<Optional<Pair<Float, Float>>> range, Function2<? super Float, ? super Float, Option.Changes> changes, Function1<? super Option.Changes, Unit> onCommit) {
            this.title = title;
            this.steps = steps;
            this.minimum = minimum;
            this.maximum = maximum;
            this.increment = increment;
            this.range = range;
            this.changes = (Function2<Float, Float, Option.Changes>) changes;
            this.onCommit = (Function1<Option.Changes, Unit>) onCommit;
        }

        /**
         * Every field is passed on in constructor order, so a field added to one Config must be
         * added to the other too.
         */
        public RangeSliderView.Config toRangeSliderConfig() {
            return new RangeSliderView.Config(title, steps, minimum, maximum, increment, range, changes, onCommit);
        }
    }
}
