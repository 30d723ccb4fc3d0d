package com.brisavo.reelgood.ui.subclasses

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view that crops its image like centerCrop, but places the visible part by a fraction of
 * the cut-off length instead of the centre: 0 keeps the top (or left) edge, 1 the bottom (or
 * right), 0.5 is centerCrop. The poster rows of the show and episode items set the vertical offset
 * to 0 so that a poster shows its top. With no offset set it behaves as its scale type says.
 */
class PercentageCropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var cropYCenterOffsetPct: Float? = null
        set(value) {
            field = value
            scaleType = ScaleType.MATRIX
            configureMatrix()
        }

    var cropXCenterOffsetPct: Float? = null
        set(value) {
            field = value
            scaleType = ScaleType.MATRIX
            configureMatrix()
        }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val changed = super.setFrame(l, t, r, b)
        configureMatrix()
        return changed
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        configureMatrix()
    }

    private fun configureMatrix() {
        if (cropYCenterOffsetPct == null && cropXCenterOffsetPct == null) return
        val drawable = drawable ?: return
        val drawableWidth = drawable.intrinsicWidth
        val drawableHeight = drawable.intrinsicHeight
        val viewWidth = width - paddingLeft - paddingRight
        val viewHeight = height - paddingTop - paddingBottom
        if (drawableWidth <= 0 || drawableHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) return

        val scale: Float
        var dx = 0f
        var dy = 0f
        if (drawableWidth * viewHeight > viewWidth * drawableHeight) {
            // wider than the view: the height fills it and the sides are cut
            scale = viewHeight.toFloat() / drawableHeight
            dx = (viewWidth - drawableWidth * scale) * (cropXCenterOffsetPct ?: 0.5f)
        } else {
            // taller than the view: the width fills it and the top and bottom are cut
            scale = viewWidth.toFloat() / drawableWidth
            dy = (viewHeight - drawableHeight * scale) * (cropYCenterOffsetPct ?: 0.5f)
        }
        val matrix = Matrix()
        matrix.setScale(scale, scale)
        matrix.postTranslate(Math.round(dx).toFloat(), Math.round(dy).toFloat())
        imageMatrix = matrix
    }
}
