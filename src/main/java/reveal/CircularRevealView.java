package reveal;

import a6.d_2;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

// The reveal members are stubs: each one throws a NullPointerException.
public class CircularRevealView extends x5.a_2 implements d_2 {
    /**
     * draw and isOpaque only defer to x5.a_2, so the view still draws even though every reveal
     * member throws.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    public void d() {
        throw null;
    }

    @Override
    public void f() {
        throw null;
    }

    @Override
    public boolean isOpaque() {
        return super.isOpaque();
    }

    @Override
    public void setRevealInfo(d_2.e_2 revealInfo) {
        throw null;
    }

    @Override
    public d_2.e_2 getRevealInfo() {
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
