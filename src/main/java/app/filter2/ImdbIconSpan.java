/*
 * An inline image span that draws the IMDb icon drawable inside text. It shifts the icon up from
 * the line's bottom by 1.9 times the font descent.
 */
package app.filter2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.brisavo.reelgood.R;
import com.brisavo.reelgood.RGApplication;

import kotlin.jvm.internal.Intrinsics;

public final class ImdbIconSpan extends ImageSpan {
    public ImdbIconSpan(RGApplication context) {
        super(context, R.drawable.rg_symbols_imdb_icon);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(paint, "paint");
        Drawable d = getDrawable();
        // Saving and restoring keeps the translation from affecting later drawing on the same
        // canvas.
        canvas.save();
        // The icon's bottom is aligned to the line bottom and then raised. For example, with
        // bottom 100, drawable bounds bottom 40 and descent 10, the offset is 100 - 40 - 19 = 41.
        canvas.translate(x, ((float) (bottom - d.getBounds().bottom)) - (((float) paint.getFontMetricsInt().descent) * 1.9f));
        d.draw(canvas);
        canvas.restore();
    }
}
