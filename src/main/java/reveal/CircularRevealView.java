/*
 * A MaterialCardView that also declares the CircularRevealWidget interface. The constructors, draw
 * and isOpaque pass straight to the card, so it draws and measures as a plain card. Code that
 * reaches it through the reveal interface, whether building or reading reveal state, scrim color
 * or overlay, gets an exception instead of a result.
 */
package reveal;

import com.google.android.material.circularreveal.CircularRevealWidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

// The reveal members are stubs: each one throws a NullPointerException.
public class CircularRevealView extends com.google.android.material.card.MaterialCardView implements CircularRevealWidget {
    public CircularRevealView(Context context) {
        super(context);
    }

    public CircularRevealView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public void draw(Canvas canvas) {
        // Drawing is entirely the card's own, with no reveal clipping or scrim applied.
        super.draw(canvas);
    }

    @Override
    public void buildCircularRevealCache() {
        throw null;
    }

    @Override
    public void destroyCircularRevealCache() {
        throw null;
    }

    @Override
    public boolean isOpaque() {
        return super.isOpaque();
    }

    @Override
    public void setRevealInfo(CircularRevealWidget.e_2 revealInfo) {
        throw null;
    }

    @Override
    public CircularRevealWidget.e_2 getRevealInfo() {
        throw null;
    }

    @Override
    public void setCircularRevealScrimColor(int i) {
        throw null;
    }

    @Override
    public int getCircularRevealScrimColor() {
        throw null;
    }

    @Override
    public void setCircularRevealOverlayDrawable(Drawable drawable) {
        throw null;
    }

    public Drawable getCircularRevealOverlayDrawable() {
        throw null;
    }

}
