/*
 * Drawing depends only on progress and the view's size. Setting progress clamps it and
 * invalidates, so the next onDraw shows the new value. The paints and the oval are allocated once
 * and reused on every draw.
 */
package com.brisavo.reelgood.ui.utils.circularprogressbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.brisavo.reelgood.R
import kotlin.math.min

/**
 * A ring that fills clockwise from the top with progress out of 100 (the score card's score) in the
 * app's green, over a faint full circle.
 */
class CircularProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Four dp, so 12 pixels at density 3.
     */
    private val strokeWidthPx = 4f * resources.displayMetrics.density

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = strokeWidthPx
        // White at alpha 0x33, about 20% opaque.
        color = Color.argb(0x33, 0xFF, 0xFF, 0xFF)
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = strokeWidthPx
        strokeCap = Paint.Cap.ROUND
        color = context.resources.getColor(R.color.reelgoodGreen, null)
    }

    private val oval = RectF()

    /** 0 to 100; other values are clamped. */
    var progress: Int = 0
        set(value) {
            field = value.coerceIn(0, 100)
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A stroke is centred on its path, so the oval is inset by half the stroke width to keep
        // the ring inside the view.
        val inset = strokeWidthPx / 2
        val size = min(width, height).toFloat()
        oval.set(inset, inset, size - inset, size - inset)
        // The ring is a square of the shorter side, centred: a 300 by 200 view with a 12 px stroke
        // gives 6..194, shifted right by 50 to 56..244.
        oval.offset((width - size) / 2, (height - size) / 2)
        canvas.drawOval(oval, backgroundPaint)
        // Minus 90 degrees starts at the top, and a positive sweep runs clockwise; progress 25
        // sweeps 90 degrees.
        canvas.drawArc(oval, -90f, 360f * progress / 100f, false, progressPaint)
    }
}
