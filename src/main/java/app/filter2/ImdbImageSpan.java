/*
 * Draws the rg_symbols_imdb_icon drawable inside text, placing it relative to the line bottom (the
 * i5 argument) instead of using ImageSpan's own vertical placement.
 */
package app.filter2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.brisavo.reelgood.R;
import com.brisavo.reelgood.RGApplication;

import kotlin.jvm.internal.Intrinsics;

public final class ImdbImageSpan extends ImageSpan {
    public ImdbImageSpan(RGApplication rGApplication) {
        super(rGApplication, R.drawable.rg_symbols_imdb_icon);
    }

    @Override
    public void draw(Canvas canvas, CharSequence charSequence, int i, int i2, float f, int i3, int i4, int i5, Paint paint) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(paint, "paint");
        Drawable drawable = getDrawable();
        canvas.save();
        // Lift the icon above the bottom line by almost twice the font descent
        float descent = (i5 - drawable.getBounds().bottom) - (paint.getFontMetricsInt().descent * 1.9f);
        // Example: a bottom of 100, a drawable bottom of 40 and a descent of 10 give y = 100 - 40
        // - 19 = 41.
        canvas.translate(f, descent);
        drawable.draw(canvas);
        canvas.restore();
    }
}
