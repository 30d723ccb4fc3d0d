/*
 * An image span that draws the black score icon drawable in place of its text range, lifted by a
 * multiple of the font descent. Draw ignores the text and indices and positions the drawable from
 * x, bottom and the paint's font metrics only.
 */
package app.filter2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.brisavo.reelgood.R;
import com.brisavo.reelgood.RGApplication;

public final class RgScoreIconSpan extends ImageSpan {

    public RgScoreIconSpan(RGApplication context) {
        super(context, R.drawable.rg_symbols_rg_score_icon_black);
    }

    @Override
    public void draw(Canvas canvas, CharSequence __, int ___, int ____, float x, int top, int ___________, int bottom, Paint paint) {
        Drawable b = getDrawable();
        // Saving here and restoring after drawing keep the translation from shifting anything
        // drawn after the icon.
        canvas.save();
        float transY = bottom - b.getBounds().bottom; // Align image bottom with text bottom
        transY -= paint.getFontMetricsInt().descent * 1.9F; // Move image up by 1.9 times the font descent
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
