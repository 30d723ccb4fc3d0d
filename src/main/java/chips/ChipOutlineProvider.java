/*
 * Gives the framework a Chip's view outline by copying it from the chip's ChipDrawable. The
 * drawable is fetched on each call, so the outline follows whichever drawable the chip holds at
 * that moment.
 */
package chips;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

public class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    @Override
    @TargetApi(21)
    public void getOutline(View view, Outline outline) {
        // The cast needs getChipDrawable to return a ChipDrawable or null; any other drawable type
        // throws here.
        ChipDrawable chipDrawable = (ChipDrawable) this.chip.getChipDrawable();
        if (chipDrawable != null) {
            // The drawable fills in the outline's shape.
            chipDrawable.getOutline(outline);
        } else {
            // No drawable yet: keep the outline fully transparent
            outline.setAlpha(0.0f);
        }
    }
}
