/*
 * The button is its own touch listener. ACTION_DOWN records the raw touch point and the offset
 * from it to the view's position. ACTION_MOVE places the view at the finger plus that offset,
 * clamped inside the parent less the margins. ACTION_UP compares the finger with the down point to
 * choose between a click and the end of a drag.
 */
package com.brisavo.reelgood.ui.utils.movablefloatingactionbutton

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlin.math.abs

/**
 * A floating action button that the user can drag anywhere inside its parent. A touch that
 * moves less than CLICK_DRAG_TOLERANCE pixels is a click.
 */
class MovableFloatingActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FloatingActionButton(context, attrs, defStyleAttr), View.OnTouchListener {

    private var downRawX = 0f
    private var downRawY = 0f
    private var dX = 0f
    private var dY = 0f

    init {
        setOnTouchListener(this)
    }

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        // Params without margins leave the margins at 0.
        val layoutParams = view.layoutParams as? android.view.ViewGroup.MarginLayoutParams
        return when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = motionEvent.rawX
                downRawY = motionEvent.rawY
                // The offset keeps the grip point under the finger: view x 100 and rawX 130 give
                // dX -30, so a finger at 200 puts the view at 170.
                dX = view.x - downRawX
                dY = view.y - downRawY
                true
            }
            MotionEvent.ACTION_MOVE -> {
                // With no View parent the move is consumed but ignored.
                val parent = view.parent as? View ?: return true
                val viewWidth = view.width
                val viewHeight = view.height
                // Keeps the button, with its margins, inside the parent.
                val minX = (layoutParams?.leftMargin ?: 0).toFloat()
                val maxX = (parent.width - viewWidth - (layoutParams?.rightMargin ?: 0)).toFloat()
                val minY = (layoutParams?.topMargin ?: 0).toFloat()
                val maxY = (parent.height - viewHeight - (layoutParams?.bottomMargin ?: 0)).toFloat()
                // coerceIn throws when its maximum is below its minimum, so maxOf pins a button
                // larger than its parent to the leading margin.
                val newX = (motionEvent.rawX + dX).coerceIn(minX, maxOf(minX, maxX))
                val newY = (motionEvent.rawY + dY).coerceIn(minY, maxOf(minY, maxY))
                // Duration 0 moves the view at once.
                view.animate().x(newX).y(newY).setDuration(0).start()
                true
            }
            MotionEvent.ACTION_UP -> {
                val upDX = motionEvent.rawX - downRawX
                val upDY = motionEvent.rawY - downRawY
                // Only the net movement counts, so a drag that ends back near its start is a
                // click.
                if (abs(upDX) < CLICK_DRAG_TOLERANCE && abs(upDY) < CLICK_DRAG_TOLERANCE) {
                    performClick()
                } else {
                    // A drag is consumed without a click.
                    true
                }
            }
            else -> super.onTouchEvent(motionEvent)
        }
    }

    companion object {
        /**
         * Raw pixels, not dp, so the physical tolerance shrinks on denser screens.
         */
        const val CLICK_DRAG_TOLERANCE = 10f
    }
}
