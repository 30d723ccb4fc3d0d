/*
 * Relays RangeSeekBar callbacks. Each progress change first goes to onChange; then, if the weakly
 * held slider still exists, both positions become floats, pass through config.changes, and the
 * result goes to config.onCommit. onStart and onStop do nothing, so commits happen on every
 * progress callback rather than when a drag ends.
 */
package app.browse2;

import android.widget.TextView;

import java.lang.ref.WeakReference;

import app.widget.RangeSeekBar;
import kotlin.jvm.functions.Function2;

public final class WeakSeekBarListener implements RangeSeekBar.SeekBarChangeListener {

    public final Function2<Integer, Integer, TextView> onChange;
    public final WeakReference<RangeSliderView> viewRef;

    @Override
    public void onProgressChanged(int progressFrom, int progressTo) {
        this.onChange.invoke(progressFrom, progressTo);
        RangeSliderView view = this.viewRef.get();
        if (view != null) {
            RangeSliderView.Config config = view.getConfig();
            // Positions are committed raw: in RangeSliderView, a position of 25 with divide 10
            // commits 25.0 while the label shows 2.5.
            config.onCommit.invoke(config.changes.invoke((float) progressFrom, (float) progressTo));
        }

    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    public WeakSeekBarListener(Function2<? super Integer, ? super Integer, ? extends TextView> onChange, WeakReference<RangeSliderView> viewRef) {
        this.onChange = (Function2<Integer, Integer, TextView>) onChange;
        this.viewRef = viewRef;
    }
}
