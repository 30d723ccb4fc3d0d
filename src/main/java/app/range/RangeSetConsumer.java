package app.range;

import java.lang.ref.WeakReference;

import app.binding.Optional;
import app.widget.RangeSeekBar;
import io.reactivex.functions.Consumer;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;

/**
 * Puts a stored range on a slider: the thumbs go to the range (floats truncated to whole steps) and
 * the label is written for it. No range puts the thumbs back at the ends. Nothing happens once the
 * slider has been collected. The owner and kind are kept as given; every kind does this.
 */
public final class RangeSetConsumer implements Consumer<Optional<Pair<Float, Float>>> {
    public final WeakReference<RangeSeekBar> seekBarRef;
    public final Object owner;
    public final Function2<Integer, Integer, ?> labelUpdater;
    public final int kind;

    public RangeSetConsumer(WeakReference<RangeSeekBar> seekBarRef, Object owner, Function2<? super Integer, ? super Integer, ?> labelUpdater, int kind) {
        this.seekBarRef = seekBarRef;
        this.owner = owner;
        this.labelUpdater = (Function2<Integer, Integer, ?>) labelUpdater;
        this.kind = kind;
    }

    @Override
    public void accept(Optional<Pair<Float, Float>> range) {
        RangeSeekBar seekBar = seekBarRef.get();
        if (seekBar == null) {
            return;
        }
        Pair<Float, Float> value = range.value;
        if (value == null) {
            seekBar.setProgress(seekBar.getMin(), seekBar.getMax());
        } else {
            seekBar.setProgress(value.getFirst().intValue(), value.getSecond().intValue());
        }
        labelUpdater.invoke(seekBar.getProgressFrom(), seekBar.getProgressTo());
    }
}
