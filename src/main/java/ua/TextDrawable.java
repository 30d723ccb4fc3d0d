/*
 * Fills its shape with the builder's color and paints the builder's text centred on it. The
 * constructor copies the size settings and sets up a separate text paint. draw works out the text
 * size from the current bounds on every call, so the text rescales when the bounds change.
 */
package ua;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

/**
 * A shape filled with one color with a text centered on it (after amulyakhare's TextDrawable, whose
 * builder the callers fill field by field).
 */
public class TextDrawable extends ShapeDrawable {

    public static final class Builder {
        public String text = "";
        public int color = Color.GRAY;
        public int textColor = Color.WHITE;
        public Typeface typeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
        /** The text size in pixels; when not positive, textRatio of the smaller side is used. */
        public int textSize = -1;
        /** The text size as a share of the smaller side; when not positive, half of it. */
        public float textRatio = -1f;
        public RectShape shape = new RectShape();
        public int width = -1;
        public int height = -1;
    }

    private final Paint textPaint;
    private final String text;
    private final int textSize;
    private final float textRatio;
    private final int width;
    private final int height;

    public TextDrawable(Builder builder, Object unused) {
        super(builder.shape);
        this.text = builder.text;
        this.textSize = builder.textSize;
        this.textRatio = builder.textRatio;
        this.width = builder.width;
        this.height = builder.height;
        this.textPaint = new Paint();
        this.textPaint.setColor(builder.textColor);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTypeface(builder.typeface);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setStyle(Paint.Style.FILL);
        // getPaint is the shape's own paint, so builder.color fills the shape while textPaint
        // paints only the text.
        getPaint().setColor(builder.color);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect bounds = getBounds();
        int count = canvas.save();
        // Translating to the bounds' corner lets the text be placed in local coordinates;
        // restoreToCount undoes it.
        canvas.translate(bounds.left, bounds.top);
        // A negative width or height, the builder's -1, falls back to the bounds.
        int w = this.width < 0 ? bounds.width() : this.width;
        int h = this.height < 0 ? bounds.height() : this.height;
        float size;
        // Example: with 100x60 bounds and no size settings, size is min(100, 60) / 2 = 30; with
        // textRatio 0.4 it is 60 * 0.4 = 24.
        if (this.textSize > 0) {
            size = this.textSize;
        } else if (this.textRatio > 0) {
            size = Math.min(w, h) * this.textRatio;
        } else {
            size = Math.min(w, h) / 2f;
        }
        this.textPaint.setTextSize(size);
        // ascent is negative and descent positive, so subtracting their average moves the baseline
        // down by half the glyph height and centres the text on h/2.
        canvas.drawText(this.text, w / 2f, h / 2f - ((this.textPaint.descent() + this.textPaint.ascent()) / 2f), this.textPaint);
        canvas.restoreToCount(count);
    }

    @Override
    public void setAlpha(int alpha) {
        // The shape's paint is left alone, so alpha and color filter change only the text.
        this.textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        this.textPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 when no width was set, which Drawable reads as no intrinsic size.
        return this.width;
    }

    @Override
    public int getIntrinsicHeight() {
        return this.height;
    }
}
