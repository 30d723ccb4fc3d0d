/*
 * Shows its drawable scaled to cover the padded content area and centred horizontally, using its
 * own image matrix. setFrame rebuilds that matrix on each bounds change, and setImageDrawable
 * reruns it so a new drawable is fitted at once.
 */
package app.avatar;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public final class CenterCropImageView extends AppCompatImageView {
    public CenterCropImageView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask) {
        super(context, null, (mask & 4) != 0 ? 0 : defStyleAttr);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    @Override
    public boolean setFrame(int left, int top, int right, int bottom) {
        super.setFrame(left, top, right, bottom);
        Matrix matrix = new Matrix();
        int width = (getWidth() - getPaddingLeft()) - getPaddingRight();
        int height = (getHeight() - getPaddingTop()) - getPaddingBottom();
        Drawable drawable = getDrawable();
        int intrinsicWidth = drawable == null ? width : drawable.getIntrinsicWidth();
        Drawable drawable2 = getDrawable();
        int intrinsicHeight = drawable2 == null ? height : drawable2.getIntrinsicHeight();
        // Takes the larger of the two scale factors so the image covers both sides. For example, a
        // 200x100 drawable in a 100x100 area gives 20000 > 10000, so f = 100/100 = 1 and 100 px of
        // width overflow.
        float f = intrinsicWidth * height > intrinsicHeight * width ? (float) height / intrinsicHeight : (float) width / intrinsicWidth;
        matrix.setScale(f, f);
        // Shifts left by half the overflow, which is -50 in that example. There is no vertical
        // shift, so taller images stay top-aligned.
        matrix.postTranslate(-(((intrinsicWidth * f) - width) / 2), 0.0f);
        setImageMatrix(matrix);
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        setFrame(getLeft(), getTop(), getRight(), getBottom());
    }
}
